/*
 * Image picker screen: once camera permission is granted, it loads device images through
 * ImageLoaderManager and shows the "Camera" folder if it has any, otherwise all images, in a
 * four-column grid. Below the grid, a horizontal strip shows the current picks. Picks live in
 * ImageLoaderManager's static selected list, which the grid, the strip, the event handler, the
 * commit button and the camera flow all read and change. An album dialog switches folders. A
 * camera shot goes through ImageHelper and then IMGEditActivity before it is added. Commit passes
 * the list to a static listener and closes the screen.
 */
package alan.image;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.app.AppActivity;
import alan.app.base.BaseActivity;
import alan.app.titlebar.DefTitleBar;
import alan.image.bean.DirBean;
import alan.image.bean.ImageBean;
import alan.list.decoration.LinearItemDecoration;
import alan.utils.LogUtils;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;
import com.test.basislibrary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.minetsh.imaging.IMGEditActivity;

import org.greenrobot.eventbus.Subscribe;

public class ImageSelectActivity extends AppActivity implements ImageLoaderManager.OnImageLoadedListener, ImageAdapter.OnSelectedListener, View.OnClickListener {

    /**
     * Static, so callers set it through setImageListener before launching; onDestroy clears it, so
     * each launch needs a fresh set.
     */
    private static OnImageListener mImageListener;

    private QuickDialog mImageDialog;
    private RecyclerView mImageRecyclerView;
    private ImageAdapter mImageAdapter;
    private RecyclerView mRecyclerView;
    private TextView mBtnCommit;
    private QuickAdapter<ImageBean> mBottomAdapter;
    private ImageLoaderManager mLoaderManager;
    /**
     * Default is 17 (16 | 1); EXTRA_SELECT_MODE can replace it.
     */
    private int mMode = 1 << 4 | 1;
    /**
     * Default limit of 8; initView copies it into the grid adapter and into the static
     * ImageLoaderManager.mMaxCount.
     */
    private int mMaxCount = 8;
    private boolean mShowCamera = true;
    private boolean mOnly = false;
    /**
     * Name of the folder now shown; compared with DirBean.dirName to place the check mark and to
     * skip reloading the same folder.
     */
    private String mDirKey = "";
    private List<DirBean> mDirs = new ArrayList<>();
    private ImageHelper mImageHelper;
    /**
     * Path of the photo just taken; saved in onSaveInstanceState so it survives recreation while
     * the camera or editor is in front.
     */
    private String resultPath;

    @Override
    protected Object getContentLayout() {
        return R.layout.base_image_activity_image_select;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("选择图片");
        titleBar.setRightText("相册");
        titleBar.setRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(v);
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mImageHelper = ImageHelper.with(this);
        mLoaderManager = ImageLoaderManager.with(getAppActivity());
        if (savedInstanceState != null) {
            resultPath = savedInstanceState.getString("resultPath");
        }

        Intent intent = getIntent();
        // Each extra falls back to the field's default when the intent lacks it.
        mMode = intent.getIntExtra("EXTRA_SELECT_MODE", mMode);
        mMaxCount = intent.getIntExtra("EXTRA_SELECT_COUNT", mMaxCount);
        mShowCamera = intent.getBooleanExtra("EXTRA_SHOW_CAMERA", mShowCamera);
        mOnly = intent.getBooleanExtra("EXTRA_SELECT_ONLY", mOnly);
    }

    @Override
    protected void initView(View contentView) {
        mImageRecyclerView = (RecyclerView) findViewById(R.id.two_way_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mBtnCommit = (TextView) findViewById(R.id.btn_commit);

        mImageAdapter = new ImageAdapter(this, null, R.layout.base_image_recycle_item_image_select, mShowCamera);
        mImageAdapter.setMaxCount(mMaxCount);
        // Static copy so ImageLoaderManager enforces the same limit as the grid.
        ImageLoaderManager.mMaxCount = mMaxCount;

        mImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mImageRecyclerView.setAdapter(mImageAdapter);
        mImageAdapter.setOnSelectedListener(this);

        mBottomAdapter = new QuickAdapter<ImageBean>(this, null, R.layout.base_image_recycle_item_image_bottom_select) {
            @Override
            protected void convert(QuickViewHolder holder, final ImageBean item, final int position) {
                // Local file path first; the remote URL is used only when the path is empty.
                if (!TextUtils.isEmpty(item.path)) {
                    holder.displayImage(R.id.iv_normal, item.path);
                } else {
                    holder.displayImage(R.id.iv_normal, item.imageUrl);
                }
                holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by position from both the shared list and the strip's own list.
                        // This works because onImageSelected refills the strip from that list in
                        // the same order. notifyDataSetChanged then rebinds, so captured positions
                        // stay current.
                        ImageLoaderManager.getSelectedImages().remove(position);
                        mImageAdapter.notifyDataSetChanged();
                        getData().remove(position);
                        notifyDataSetChanged();
                        changeBtn(ImageLoaderManager.getSelectedImages());
                    }
                });
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageLoaderManager.preview(getAppActivity(), getData(), position, false);
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mBottomAdapter);
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void initNet() {
        ((BaseActivity) getAppActivity()).showPopup("读写文件及使用摄像头权限说明", "为了实现扫码定位隐患场所，" +
                "或从手机相册中找到隐患场所的场所码，" +
                "进入隐患场所详情页面以便整改隐患，请您允许小安检文件读写权限、摄像头权限。");
        // The explanation popup appears before the request and closes in onDismiss; images load
        // only in onSucceed.
        new XPermission(getAppActivity()).permissions(Permission.CAMERA).request(new PermissionListener() {
            @Override
            public void onSucceed() {
                mLoaderManager.loadAllImage(ImageSelectActivity.this);
            }

            @Override
            public void onDismiss() {
                ((BaseActivity) getAppActivity()).DismissPopup();
            }
        });
    }


    @Override
    public void onImageLoaded(List<ImageBean> images, Map<String, List<ImageBean>> dirMap) {
        //仅显示相机中的照片
        List<ImageBean> camera = dirMap.get("Camera");
        // The Camera folder wins whenever it holds at least one image.
        if (camera != null && camera.size() > 0) {
            mDirKey = "Camera";
            mTitleBar.setTitle("Camera");
            setImageData(camera);
        } else {
            mDirKey = "所有图片";
            mImageAdapter.addAll(images);
            setImageData(images);
        }

        mDirs.clear();
        // One DirBean per folder; count is stored as text, and firstImagePath and dirName stay
        // unset for an empty folder.
        for (Map.Entry<String, List<ImageBean>> entry : dirMap.entrySet()) {
            String key = entry.getKey();
            List<ImageBean> value = entry.getValue();
            DirBean dirBean = new DirBean();
            dirBean.images = value;
            dirBean.dir = key;
            dirBean.count = value.size() + "";
            if (value.size() > 0) {
                dirBean.firstImagePath = value.get(0).path;
                dirBean.dirName = value.get(0).dirName;
            }
            mDirs.add(dirBean);
        }
        // Brings the strip and button in line with picks already in the static list, which can
        // outlive an earlier screen.
        if (null != mBottomAdapter) {
            List<ImageBean> images1 = ImageLoaderManager.getSelectedImages();
            onImageSelected(images1);
            changeBtn(images1);
        }
    }

    private void setImageData(List<ImageBean> images) {
        mImageAdapter.clear();
        // An empty ImageBean goes at the front as the camera tile when mShowCamera is set.
        if (mShowCamera) {
            ImageBean camera = new ImageBean();
            mImageAdapter.addFirst(camera);
        }
        mImageAdapter.addAll(images);
        mImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImageSelected(List<ImageBean> images) {
        // The strip is rebuilt from the given list on every call, not patched.
        mBottomAdapter.clear();
        mBottomAdapter.addAll(images);
        changeBtn(images);
    }

    /**
     * 打开相机拍照
     */
    @Override
    public void openCamera() {
        mImageHelper.openCamera();
    }

    /**
     * 展示相册选择窗口
     */
    public void showDialog(View view) {
        // Built once on first use and reused by later calls.
        if (mImageDialog == null) {
            RecyclerView data = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.base_image_item_select_dialog, null, false);
            data.setLayoutManager(new LinearLayoutManager(this));
            data.addItemDecoration(new LinearItemDecoration(this));
            data.setAdapter(new QuickAdapter<DirBean>(this, mDirs, R.layout.base_image_item_select_dir) {
                @Override
                protected void convert(QuickViewHolder holder, final DirBean item, int position) {
                    // The first row takes the same label onImageLoaded uses as mDirKey when no
                    // Camera photos exist, so that row can receive the check mark.
                    if (position == 0) {
                        item.dirName = "所有图片";
                    }
                    holder.setText(R.id.dir_name, item.dirName);
                    holder.setText(R.id.dir_count, item.count);
                    holder.displayImage(R.id.dir_image, item.firstImagePath);
                    holder.setVisible(R.id.dir_right_image, View.INVISIBLE);
                    if (mDirKey.equals(item.dirName)) {
                        holder.setVisible(R.id.dir_right_image, View.VISIBLE);
                    }
                    holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the current folder only closes the dialog; a different
                            // folder retitles, redraws the marks and reloads the grid.
                            if (!mDirKey.equals(item.dirName)) {
                                mDirKey = item.dirName;
                                mTitleBar.setTitle("" + mDirKey);
                                notifyDataSetChanged();
                                setImageData(item.images);
                            }
                            mImageDialog.dismiss();
                        }
                    });
                }
            });
            // Sheet anchored to the bottom, full width, at three quarters of screen height.
            mImageDialog = DialogBuilder.create(this).fullWidth().fromBottom(true).setContentView(data).setHeight(getDialogHeight()).create();
        }
        mImageDialog.show();
    }

    public int getDialogHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // For example, a 2000 px tall display gives a 1500 px dialog.
        return (int) (wm.getDefaultDisplay().getHeight() * 0.75f);
    }

    /**
     * Any non-null ImageBean event refreshes the grid, strip and button from the shared selection.
     */
    @Subscribe
    public void onEvent(ImageBean evt) {
        if (null != evt) {
            notifyImageData();
        }
    }

    private void notifyImageData() {
        List<ImageBean> images = ImageLoaderManager.getSelectedImages();
        if (null != mBottomAdapter) {
            onImageSelected(images);
        }
        if (null != mImageAdapter) {
            // Grid refresh so its selected marks follow the shared list.
            mImageAdapter.notifyData();
        }
        changeBtn(images);
    }

    private void changeBtn(List<ImageBean> images) {
        // For example, three picks show "确定(3)". Zero picks use the grey style and any picks use
        // the primary style, but the click is not blocked.
        mBtnCommit.setText("确定(" + images.size() + ")");
        if (images.size() <= 0) {
            mBtnCommit.setBackgroundResource(R.drawable.base_image_btn_f3_05bg);
            mBtnCommit.setTextColor(Color.parseColor("#999999"));
        } else {
            mBtnCommit.setBackgroundResource(R.drawable.base_image_btn_primary_05bg);
            mBtnCommit.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("resultPath", resultPath);
    }

    @Override
    protected void onDestroy() {
        // Drops the static reference so the listener is not held after the screen is gone.
        mImageListener = null;
        super.onDestroy();
    }

    /**
     * 设置选择照片回调
     */
    public static void setImageListener(OnImageListener imageListener) {
        mImageListener = imageListener;
    }

    @Override
    public void onClick(View v) {
        // Hands over the shared list object itself and closes even when no listener is set.
        if (v == mBtnCommit) {
            if (null != mImageListener) {
                mImageListener.onImageSelected(ImageLoaderManager.getSelectedImages());
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or editor results are ignored, and resultPath keeps its old value.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Second step: the editor has saved over resultPath, so that path is appended to the
        // shared selection. handleCameraResult is called with 51 and its return value is ignored.
        if (requestCode == 1001) {  //编辑图片
            LogUtils.i("=========编辑完成=========");
            mImageHelper.handleCameraResult(this, 51);
            ImageBean item = new ImageBean();
            item.path = resultPath;
            ImageLoaderManager.getSelectedImages().add(item);
            this.notifyImageData();
        } else {
            // First step: get the captured file's path. An empty result ends here, and the editor
            // is not opened.
            resultPath = mImageHelper.handleCameraResult(this, requestCode);
            if (TextUtils.isEmpty(resultPath)) {
                return; // 图片不存在
            }
            Intent intent = new Intent(this, IMGEditActivity.class);
            intent.putExtra("IMAGE_URI", Uri.fromFile(new File(resultPath)));
            // Edit source and save target are the same path, so the path added on request 1001
            // points to the edited image.
            intent.putExtra("IMAGE_SAVE_PATH", resultPath);
            startActivityForResult(intent, 1001);
        }
    }
}
