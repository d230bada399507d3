/*
 * Shows a full-screen pager over a list of images passed in the intent. The title shows the
 * current index, and a checkbox toggles the current image in the shared selection list. initData
 * reads the start position and the list, initView builds the pages and jumps to the start page,
 * and changeTitle keeps the stored position, title text and checkbox in step with the visible
 * page. Selection changes are posted on EventBus so that other screens can follow them. Each page
 * can save its image to storage from a background thread, and tapping the image closes the screen.
 */
package alan.image;

import alan.adapter.viewpager.QuickPagerAdapter;
import alan.adapter.viewpager.QuickPagerHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.image.bean.ImageBean;
import alan.imageload.glide.GlideEngine;
import alan.utils.FileUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.test.basislibrary.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ImagePreViewActivity extends AppActivity {

    public static final String POSITION = "position";
    public static final String IMAGE_BEANS = "ImageBeans";
    public static final String isShowCamera = "isShowCamera";
    public static final String isOnlyShow = "isOnlyShow";
    private ImageView mIvTitleRight;
    private ViewPager mViewPager;
    /**
     * Index of the page on screen, updated by changeTitle. changeImage acts on the image at this
     * index.
     */
    private int position;
    private ArrayList<ImageBean> mResultList;

    @Override
    protected Object getContentLayout() {
        return R.layout.base_image_activity_pre_view;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.addRightView(R.layout.base_image_item_preview_title_right);
        mIvTitleRight = (ImageView) titleBar.findViewById(R.id.iv_image_title_right);
        mIvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeImage();
            }
        });
        // When the caller asked for view-only mode, the checkbox is hidden, so changeImage cannot
        // be reached.
        if(getIntent().getBooleanExtra(isOnlyShow,false)){
            mIvTitleRight.setVisibility(View.GONE);
        }
    }

    private void changeImage() {
        ImageBean imageBean = mResultList.get(position);
        if (ImageLoaderManager.getSelectedImages().contains(imageBean)) {
            ImageLoaderManager.getSelectedImages().remove(imageBean);
            imageBean.isSelected = false;
        } else {
            // The limit here is ImageLoaderManager.mMaxCount, not the count given to ImageHelper.
            if (ImageLoaderManager.getSelectedImages().size() >= ImageLoaderManager.mMaxCount) {
                Toast.makeText(getAppActivity(), "最多选择" + ImageLoaderManager.mMaxCount + "张", Toast.LENGTH_SHORT).show();
                return;
            } else {
                ImageLoaderManager.getSelectedImages().add(imageBean);
                imageBean.isSelected = true;
            }
        }
        changeTitle(position);
        // The event is the changed bean itself, with isSelected already updated, so subscribers
        // can tell whether it was added or removed.
        EventBus.getDefault().post(imageBean);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Position defaults to 0 when the extra is missing. changeTitle does nothing when the list
        // is null or empty.
        position = getIntent().getIntExtra(POSITION, 0);
        mResultList = (ArrayList<ImageBean>) getIntent().getSerializableExtra(IMAGE_BEANS);
    }

    @Override
    protected void initView(View view) {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(new QuickPagerAdapter<ImageBean>(mResultList, R.layout.base_image_item_preview_banner,false) {
            @Override
            public void onBind(QuickPagerHolder<ImageBean> holder, final ImageBean imageBean, int position) {
                // Remote images are shown from imageUrl when it is set; otherwise the local path
                // is used.
                if(imageBean.imageUrl!=null){
                    holder.displayImage(R.id.iv_banner,  imageBean.imageUrl);
                }else{
                    holder.displayImage(R.id.iv_banner,  imageBean.path);
                }
                PhotoView iv_banner = (PhotoView) holder.getView(R.id.iv_banner);
                iv_banner.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View view) {
                        try {
                            final GlideEngine glideEngine = new GlideEngine();
                            // A new thread loads the bitmap, through Glide for a URL or by
                            // decoding the local file, and then writes it out, so none of that
                            // work runs on the main thread.
                            new Thread() {
                                public void run() {
                                    super.run();
                                    Bitmap bitmap = imageBean.imageUrl != null ? glideEngine.getBitmap(ImagePreViewActivity.this, imageBean.imageUrl) : BitmapFactory.decodeFile(imageBean.path);
                                    FileUtil.saveViewToSDCard(ImagePreViewActivity.this, bitmap);
                                }
                            }.start();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
                ImageView iv_save = (ImageView) holder.getView(R.id.iv_save);
                iv_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            final GlideEngine glideEngine = new GlideEngine();
                            new Thread() {
                                public void run() {
                                    super.run();
                                    Bitmap bitmap = imageBean.imageUrl != null ? glideEngine.getBitmap(ImagePreViewActivity.this, imageBean.imageUrl) : BitmapFactory.decodeFile(imageBean.path);
                                    FileUtil.saveViewToSDCard(ImagePreViewActivity.this, bitmap);
                                }
                            }.start();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                holder.setOnClickListener(R.id.iv_banner, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }


        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeTitle(position);
            }
        });
        // Jumps straight to the requested page without animation. changeTitle is also called
        // directly so that the title and checkbox are set for the first page without relying on a
        // page-change callback.
        mViewPager.setCurrentItem(position, false);
        changeTitle(position);

    }

    private void changeTitle(int position) {

        this.position = position;
        if (mResultList != null && mResultList.size() > 0) {
            // Concatenation runs left to right after the arithmetic. Position 2 in a list of 5
            // gives 2 % 5 + 1 = 3, and the title 3/5.
            String title = position % mResultList.size() + 1 + "/" + mResultList.size();
            mTitleBar.setTitle(title);
            ImageBean imageBean = mResultList.get(position);
            // The checkbox icon is refreshed from the shared list on each page change and each
            // toggle.
            if (!ImageLoaderManager.getSelectedImages().contains(imageBean)) {
                mIvTitleRight.setImageResource(R.drawable.base_image_gmacs_btn_checkbox_unchecked);
            } else {
                mIvTitleRight.setImageResource(R.drawable.base_image_gmacs_btn_checkbox_checked);
            }
        }
    }
}
