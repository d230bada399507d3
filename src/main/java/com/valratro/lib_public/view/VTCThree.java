/*
 * Shows a grid of picked images followed by one trailing empty ImageBean that acts as the add
 * tile. Tapping that tile opens the ImageHelper picker, tapping an image previews it, and a long
 * press asks before removing it. Each picked image that has no URL yet is uploaded through
 * OssManager on a network thread. Upload callbacks post progress text to the matching grid child
 * through a main-looper Handler, store the returned URL on the bean and lower a lock-guarded
 * pending counter. getUploadImages, getUrlsList and getUrlList read the adapter afterwards and
 * return null while that counter is above zero.
 */
package com.valratro.lib_public.view;

import alan.adapter.DefActivityLifecycleCallbacks;
import alan.adapter.QuickViewHolder;
import alan.app.base.ViewCreator;
import alan.event.EventBeans;
import alan.image.ImageHelper;
import alan.image.OnImageListener;
import alan.image.bean.ImageBean;
import alan.oss.OssManager;
import alan.utils.FileUtil;
import alan.utils.LogUtils;
import alan.utils.TSUtil;
import alan.utils.ThreadTask;
import alan.view.adapterview.XGridLayout;
import alan.view.adapterview.adapter.CommAdapter;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.app.Activity;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.interfaces.OnInvokeListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VTCThree extends ViewCreator implements OnImageListener {

    public static final int MIN_IMAGE_COUNT = 1;

    private XGridLayout mGridLayout;
    private List<ImageBean> mData;
    private CommAdapter<ImageBean> mAdapter;
    /**
     * Stored by setOnPosImgUrlInvoke; the position parameter in convert shadows it and does not
     * read this field.
     */
    int position;
    /**
     * Minimum number of uploaded images that getUrlsList accepts, set by setMinCount.
     */
    private int mCount = 1;
    /**
     * Passed as count to the ImageHelper picker when the add tile is tapped.
     */
    private int mMaxCount = 10;
    OnInvokeListener listener;
    OnInvokeListener urlListener;
    private OnThreeListener mOnThreeListener;
    /**
     * Kept in a field so the dialog's own OK and cancel handlers can dismiss it.
     */
    private QuickDialog deleteImage;
    /**
     * Bound to the main looper so upload callbacks, which run off the UI thread, can touch views
     * through it.
     */
    private Handler mHandler;
    private int uploadCount = 0;
    private final Object mUploadLock = new Object();
    /**
     * Blocks only opening the picker and long-press delete; preview on tap still works when false.
     */
    private boolean isEnable = true;

    public VTCThree(Activity activity, ViewGroup parent) {
        super(activity, parent);
        mHandler = new Handler(Looper.getMainLooper());
        // Reacts only when the owning activity is destroyed. It drops every pending post,
        // including progress updates and the delayed scroll, so none of them touch dead views,
        // then unregisters itself and clears the file cache.
        activity.getApplication().registerActivityLifecycleCallbacks(new DefActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == mActivity) {
                    mHandler.removeCallbacksAndMessages(null);
                    mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    FileUtil.deleteCache();
                }
            }
        });
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.view_select_image;
    }

    @Override
    protected void initView(View contentView) {
        // The grid starts with only the add tile, so getCount() - 1 is position 0.
        mData = new ArrayList<>();
        mData.add(new ImageBean());

        mGridLayout = (XGridLayout) findViewById(R.id.grid_layout);
        mAdapter = new CommAdapter<ImageBean>(mActivity, mData, R.layout.view_select_image_item) {
            @Override
            public void convert(QuickViewHolder holder, ImageBean imgBean, final int position) {
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick(position);
                    }
                });
                holder.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemLongClick(position);
                        return true;
                    }
                });
                // The last position is always treated as the add tile and gets the camera icon
                // instead of an image.
                if (position == mAdapter.getCount() - 1) {
                    holder.setVisible(R.id.sfl, View.VISIBLE);
                    holder.setVisible(R.id.tv_add_image, View.GONE);
                    holder.setImageResource(R.id.iv_image, R.mipmap.icon_camera_check);
                } else {
                    holder.setVisible(R.id.tv_add_image, View.GONE);
                    holder.setVisible(R.id.sfl, View.VISIBLE);
                    if (imgBean.imageUrl != null) { // 以url为主
                        holder.displayRadiusImage(R.id.iv_image, imgBean.imageUrl, 10);
                    } else {
                        holder.displayRadiusImage(R.id.iv_image, imgBean.path, 10);
                    }
                }
            }
        };
        mGridLayout.setAdapter(mAdapter);
    }

    private void itemClick(int position) {
        // The last item opens the picker and any other item opens a preview.
        if (position == mAdapter.getCount() - 1) { // 相机或选择图片
            if (!isEnable) {
                return;
            }
            ArrayList<ImageBean> origin = null;
            List<ImageBean> data = mAdapter.getData();
            // With only the add tile present, origin stays null. Otherwise the current images
            // minus the add tile are handed to the picker as its starting selection.
            if (data.size() > 1) {
                origin = new ArrayList<>(data);
                origin.remove(origin.size() - 1);
            }
            ImageHelper.with(mActivity)
                    .origin(origin)
                    .showCamera(true)
                    .count(mMaxCount)
                    .start(this);
        } else { // 预览
            ArrayList<ImageBean> data = new ArrayList<>(mAdapter.getData());
            // Dropping the trailing add tile keeps preview indices equal to grid positions.
            data.remove(data.size() - 1);
            ImageHelper.preview(mActivity, data, position);
        }
    }

    private void itemLongClick(final int position) {
        if (!isEnable) {
            return;
        }
        // The add tile cannot be deleted.
        if (position != mAdapter.getCount() - 1) {
            deleteImage = DialogBuilder.create(mActivity)
                    .setContentView(com.test.basislibrary.R.layout.base_dialog_to_login)
                    .setOnClickListener(com.test.basislibrary.R.id.tv_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteImage.dismiss();
                            // Uses the position captured when the item was bound. Listeners then
                            // get false and an empty URL even if other images remain.
                            mAdapter.remove(position);
                            if (listener != null) {
                                listener.onInvoke(false);
                            }
                            if (urlListener != null) {
                                urlListener.onInvoke("");
                            }
                        }
                    })
                    .setOnClickListener(com.test.basislibrary.R.id.tv_cancle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteImage.dismiss();
                        }
                    })
                    .setWidthScale(0.75f)
                    .create();
            // Replaces the text of the shared dialog layout with a delete-confirmation prompt.
            TextView content = deleteImage.getView(R.id.tv_content);
            content.setText("确定要删除这张图片吗？");
            deleteImage.show();
        }
    }

    public CommAdapter<ImageBean> getImgAdapter() {
        return mAdapter;
    }

    /**
     * Replaces the whole grid with the selection plus a fresh add tile, because the picker was
     * given the existing images as its origin.
     */
    private void updateImage(List<ImageBean> imageBeans) {
        List<ImageBean> data = new ArrayList<>(imageBeans);
        data.add(new ImageBean()); // 增加最后一个itemImage
        mAdapter.clear();
        mAdapter.addAll(data);
    }

    @Override
    public void onImageSelected(final List<ImageBean> images) {
        // A null or empty selection changes nothing and triggers no upload or scroll.
        if (images != null && images.size() > 0) {
            updateImage(images);
            // Counts the uploads still in flight. It goes up here for each image without a URL
            // and down in onSuccess or onFailure, so getUploadImages refuses while it is above
            // zero.
            synchronized (mUploadLock) {
                for (ImageBean image : images) {
                    if (TextUtils.isEmpty(image.imageUrl)) {
                        uploadCount++;
                    }
                }
            }
            ThreadTask.getInstance().executorNetThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i("--------上传图片开始------------");
                    // Index i serves both as the grid child index and as the upload position. This
                    // relies on updateImage having placed the selection, in order, at the first
                    // children.
                    for (int i = 0; i < images.size(); i++) {
                        final ImageBean bean = images.get(i);
                        if (TextUtils.isEmpty(bean.imageUrl)) {
                            // The child view is looked up here on the network thread, and only the
                            // later visibility and text changes are posted to the main thread.
                            final TextView tvProgress = (TextView) mGridLayout.getChildAt(i).findViewById(R.id.tv_progress);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tvProgress.setVisibility(View.VISIBLE);
                                    tvProgress.setText("上传中。。。");
                                }
                            });
                            OssManager.getInstance().upload(mActivity, i, bean.path, new OssManager.OnUploadListener() {
                                @Override
                                public void onProgress(final int position, final long currentSize, final long totalSize) {
                                    mHandler.postDelayed(() -> tvProgress.setText("正在上传" + currentSize / totalSize * 100 / 100), 0);
                                }

                                @Override
                                public void onSuccess(int position, String path, final String imageUrl) {
                                    // View updates and listener calls run on the main thread,
                                    // while the URL is written under the lock on the callback's
                                    // thread.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvProgress.setText("上传成功");
                                            tvProgress.setVisibility(View.GONE);

                                            if (listener != null) {
                                                listener.onInvoke(true);
                                            }
                                            if (urlListener != null) {
                                                urlListener.onInvoke(imageUrl);
                                            }
                                        }
                                    }, 0);
                                    synchronized (mUploadLock) {
                                        // bean is the same object the adapter holds, since
                                        // updateImage copied references only. Setting imageUrl
                                        // here is therefore what makes getUploadImages include it.
                                        bean.imageUrl = imageUrl;
                                        uploadCount--;
                                    }
                                }

                                @Override
                                public void onFailure(int position) {
                                    // A failed bean keeps an empty imageUrl, so getUploadImages
                                    // later skips it instead of reporting it.
                                    mHandler.post(() -> tvProgress.setVisibility(View.GONE));
                                    synchronized (mUploadLock) {
                                        uploadCount--;
                                    }
                                }
                            });
                        }
                    }
                }
            }, 10);
            // About 300 ms later, asks the host to scroll to the bottom so the enlarged grid is
            // visible.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOnThreeListener != null) {
                        mOnThreeListener.onScrollToBottom();
                    }
                }
            }, 300);
        }
    }

    public void setOnThreeListener(OnThreeListener onThreeListener) {
        mOnThreeListener = onThreeListener;
    }

    /**
     * 获取已上传成功的图片
     * <p>(上传中时不可获取数据)
     */
    public List<ImageBean> getUploadImages() {
        int pending;
        // Reads a snapshot under the lock because upload callbacks decrement the counter from
        // another thread.
        synchronized (mUploadLock) {
            pending = uploadCount;
        }
        // Posts event 19, shows a toast and returns null, which getUrlsList and getUrlList pass on
        // as null.
        if (pending > 0) {
            TSUtil.show("正在上传图片，不能提交数据");
            EventBeans.crate(19).post();
            return null;
        }
        // A count above 1 means at least one real image besides the add tile, and that case posts
        // event 20.
        if (mAdapter.getCount() > 1) {
            EventBeans.crate(20).post();
        }
        List<ImageBean> newList = new ArrayList<>();
        List<ImageBean> data = mAdapter.getData();
        // The add tile has no URL, so this loop drops it along with failed uploads.
        for (ImageBean bean : data) {
            if (TextUtils.isEmpty(bean.imageUrl)) { // 未上传成功
                continue;
            }
            newList.add(bean);
        }
        return newList;
    }

    /**
     * 获取已上传成功的图片
     *
     * @return ses1,ses2
     */
    public String getUrlsList() {
        // For example, with mCount 2 and uploaded URLs a and b, this returns "a,b". With only a
        // uploaded, it shows a toast and returns null.
        List<ImageBean> uploadImages = getUploadImages();
        if (uploadImages == null) {
            return null;
        } else if (uploadImages.size() < mCount) {
            TSUtil.show("至少上传" + mCount + "张图片");
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ImageBean bean : uploadImages) {
            sb.append(bean.imageUrl + ",");
        }
        // Guards the case of no uploaded images when mCount is 0 or less; the method then returns
        // an empty string.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public String getUrlList() {
        List<ImageBean> uploadImages = getUploadImages();
        if (uploadImages == null) {
            return null;
        } else if (uploadImages.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ImageBean bean : uploadImages) {
            sb.append(bean.imageUrl + ",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public void setMinCount(int count) {
        this.mCount = count;
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    /**
     * 设置图片信息
     *
     * @param list
     */
    public void setImageData(List<ImageBean> list) {
        // mAdapter is null until initView runs, so an earlier call is ignored. The add tile is
        // appended after the given images.
        if (this.mAdapter != null) {
            this.mAdapter.clear();
            this.mAdapter.addAll(list);
            this.mAdapter.add(new ImageBean());
        }
    }

    public void setImageData(ImageBean... iamgeBean) {
        if (this.mAdapter != null) {
            this.mAdapter.clear();
            // Same as the list overload, but it takes its images as varargs.
            this.mAdapter.addAll(Arrays.asList(iamgeBean));
            this.mAdapter.add(new ImageBean());
        }
    }

    @Subscribe
    public void onEvent(ImageBean bean) {
    }

    /**
     * 复制EXIF信息
     *
     * @param src  原文件
     * @param dest 目标文件
     */
    private void copyExif(String src, String dest) {
        // Walks ExifInterface's declared fields. For each field named TAG_* whose value is a
        // String tag name, it copies that attribute from src to dest and saves dest. Any exception
        // stops the copy silently.
        try {
            ExifInterface sExif = new ExifInterface(src);
            ExifInterface dExif = new ExifInterface(dest);
            Class<ExifInterface> c = ExifInterface.class;
            Field fields[] = c.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object value = field.get(sExif);
                if (field.getName().startsWith("TAG_") && value instanceof String) {
                    dExif.setAttribute(value.toString(), sExif.getAttribute(value.toString()));
                    dExif.saveAttributes();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Leaves only the add tile and notifies the boolean listener with false. urlListener is not
     * called.
     */
    public void clearImages() {
        if (this.mAdapter != null) {
            this.mAdapter.clear();
            this.mAdapter.add(new ImageBean());
            if (listener != null) {
                listener.onInvoke(false);
            }
        }
    }

    public void setOnImgInvoke(OnInvokeListener<Boolean> listener) {
        this.listener = listener;
    }

    public void setOnImgUrlInvoke(OnInvokeListener<String> listener) {
        this.urlListener = listener;
    }

    /**
     * This shares the urlListener field with setOnImgUrlInvoke, so whichever setter is called last
     * wins. The listener gets {position, url}, with an empty url when an image is removed.
     */
    public void setOnPosImgUrlInvoke(int position, OnInvokeListener<String[]> listener) {
        // Wraps the array listener so that every String the class reports, such as a URL or "" on
        // delete, arrives as {position, data}.
        this.urlListener = new OnInvokeListener<String>() {
            @Override
            public void onInvoke(String data) {
                listener.onInvoke(new String[]{"" + position, data});
            }
        };
        this.position = position;
    }

    /**
     * Called from onImageSelected after a non-empty selection.
     */
    public interface OnThreeListener {
        void onScrollToBottom();
    }
}
