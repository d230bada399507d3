/*
 * Binds a grid of local images in which, when the camera option is on, position 0 is a camera tile
 * instead of a picture. Selection lives in the static list held by ImageLoaderManager, so the
 * checkboxes drawn here, the preview screen and ImageHelper all read and change the same state.
 * Tapping a tile either opens the camera through the listener or previews that single image.
 * Tapping the checkbox toggles selection within mMaxCount, reports the whole list to the listener
 * and redraws.
 */
package alan.image;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.image.bean.ImageBean;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.test.basislibrary.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends QuickAdapter<ImageBean> {
    /**
     * Selection limit. It starts at 0, so until setMaxCount is called, every attempt to add an
     * image or to open the camera hits the limit and only shows the toast.
     */
    private int mMaxCount;
    private OnSelectedListener mOnSelectedListener;
    private boolean isShowCamera;

    public ImageAdapter(Activity context, List<ImageBean> data, int layoutId, boolean isShowCamera) {
        super(context, data, layoutId);
        this.isShowCamera = isShowCamera;
    }

    @Override
    protected void convert(final QuickViewHolder holder, final ImageBean item, final int position) {
        // 拍照
        if (position == 0 && isShowCamera) {
            holder.setVisible(R.id.iv_normal, View.GONE);
            holder.setVisible(R.id.iv_select, View.GONE);
            holder.setVisible(R.id.fl_camera, View.VISIBLE);

        } else {
            holder.setVisible(R.id.iv_normal, View.VISIBLE);
            holder.setVisible(R.id.iv_select, View.VISIBLE);
            holder.setVisible(R.id.fl_camera, View.GONE);
            holder.displayImage(R.id.iv_normal, item.path);
        }
        if (ImageLoaderManager.getSelectedImages().contains(item)) {
            holder.setImageResource(R.id.iv_select, R.drawable.base_image_gmacs_btn_checkbox_checked);
        } else {
            holder.setImageResource(R.id.iv_select, R.drawable.base_image_gmacs_btn_checkbox_unchecked);
        }
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拍照
                if (position == 0 && isShowCamera) {
                    // The camera is blocked once the selection is full, since a new photo would
                    // push it past the limit.
                    if (ImageLoaderManager.getSelectedImages().size() >= mMaxCount) {
                        Toast.makeText(mContext, "最多选择" + mMaxCount + "张", Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        if (mOnSelectedListener != null) {
                            mOnSelectedListener.openCamera();
                        }
                    }
                } else {
                    // Previews just this image as a one-item list at index 0. Passing false keeps
                    // ImageLoaderManager.preview from dropping that entry as if it were a camera
                    // tile.
                    List<ImageBean> images = new ArrayList();
                    images.add(item);
                    ImageLoaderManager.preview(mContext, images, 0,false);

                }
            }
        });
        holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ImageLoaderManager.getSelectedImages().contains(item)) {
                    ImageLoaderManager.getSelectedImages().remove(item);
                } else {
                    if (ImageLoaderManager.getSelectedImages().size() >= mMaxCount) {
                        Toast.makeText(mContext, "最多选择" + mMaxCount + "张", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        ImageLoaderManager.getSelectedImages().add(item);
                    }
                }
                // The listener receives the shared list itself rather than a copy, so later
                // selection changes are visible through the reference it holds.
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onImageSelected(ImageLoaderManager.getSelectedImages());
                }
                // Redraws all rows so that every checkbox reflects the new selection.
                notifyData();
            }
        });
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }


    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public void removeSelectedItem(ImageBean imageBean) {
        if (ImageLoaderManager.getSelectedImages() != null) {
            ImageLoaderManager.getSelectedImages().remove(imageBean);
            notifyData();
        }
    }

    public interface OnSelectedListener {
        void openCamera();

        void onImageSelected(List<ImageBean> images);
    }


}
