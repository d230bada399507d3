/*
 * Binds the check items of a clock-in detail list. Items with a null ItemId are section headers
 * and all other items are checkable rows. The multi-support callback picks the layout and view
 * type from ItemId, and convert() then fills either the header label or the item row. The type
 * field switches rows between an editable mode and a read-only mode. The editable mode toggles a
 * photo panel and writes IsCheck back to the item; the read-only mode shows a pass or fail label
 * and the item's stored images. Photo panels are kept on each item's vtcThree, so a rebound row
 * shows the panel its item already had.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickMultiSupport;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanDaKaItem;
import com.valratro.lib_public.view.GridImages;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

public class PbDaKaDetailAdapter extends QuickAdapter<AnQuanDaKaItem> {

    private int type = 0; // 0 可拍照上传   其他只展示

    public PbDaKaDetailAdapter(Activity context, List<AnQuanDaKaItem> data) {
        super(context, data, new QuickMultiSupport<AnQuanDaKaItem>() {
            @Override
            public int getLayoutId(AnQuanDaKaItem data, int position) {
                // A null ItemId selects the header layout. getItemViewType applies the same test,
                // so the two layouts line up with the two view types counted by getViewTypeCount.
                if (data.ItemId == null) {
                    return R.layout.adapter_da_ka_detail_head;
                }
                return R.layout.adapter_da_ka_detail;
            }

            @Override
            public boolean isSpan(AnQuanDaKaItem data) {

                return false;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(AnQuanDaKaItem data, int position) {
                // The view type follows the layout: header rows (null ItemId) give type 0 and
                // check items give type 1.
                if (data.ItemId == null) {
                    return 0;
                }
                return 1;
            }
        });

    }

    @Override
    protected void convert(QuickViewHolder holder, final AnQuanDaKaItem item, int position) {
        if (item.ItemId == null) {
            // Only the first header is labelled as the required section and hides its divider
            // line. Every later header gets the common-section label.
            if (position == 0) {
                holder.setText(R.id.tv_tag, "必选项");
                holder.setVisible(R.id.view_line, View.GONE);

            } else {
                holder.setText(R.id.tv_tag, "公选项");
            }
            return;
        }

        CheckBox cbName = holder.getView(R.id.cb_name);
        // A row whose layout has no check box is left unbound.
        if (cbName == null) {
            return;
        }
        LinearLayout llPic = holder.getView(R.id.ll_pic);
        RelativeLayout rlItem = holder.getView(R.id.rl_item);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);


        cbName.setText("" + item.ItemName);
        // The photo container is emptied first because the holder may have been used for another
        // item.
        llPic.removeAllViews();
        if (type == 0) {
            // Tapping anywhere on the row toggles the check box, which then writes IsCheck through
            // the listener set further down.
            rlItem.setOnClickListener(v -> cbName.setChecked(!cbName.isChecked()));
            ivArrow.setVisibility(View.VISIBLE);
            // A non-null vtcThree means the item got a photo panel in an earlier bind, so that
            // panel's view is put back and the camera icon shows the active state.
            if (item.vtcThree != null) {
                llPic.setVisibility(View.VISIBLE);
                llPic.addView(item.vtcThree.getContentView());
                ivArrow.setImageResource(R.mipmap.icon_camera);
            } else {
                llPic.setVisibility(View.GONE);
                ivArrow.setImageResource(R.mipmap.icon_camera_nor);
            }
            holder.setVisible(R.id.tv_state_item, View.GONE);
            ivArrow.setOnClickListener(v -> {
                // The arrow toggles the panel. When it is shown, its images are cleared and the
                // item's vtcThree is dropped. When it is hidden, a new VTCThree is created,
                // attached and stored on the item.
                if (llPic.getVisibility() == View.VISIBLE) {
                    llPic.setVisibility(View.GONE);

                    // 删除图片
                    item.vtcThree.clearImages();
                    item.vtcThree = null;
                    llPic.removeAllViews();
                    ivArrow.setImageResource(R.mipmap.icon_camera_nor);

                } else {
                    VTCThree vtc = new VTCThree(mContext, llPic);
                    llPic.addView(vtc.getContentView());
                    item.vtcThree = vtc;
                    llPic.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.icon_camera);
                }
            });
            // The old listener is removed before setChecked, so restoring this item's state in a
            // reused holder does not write into the previous item's IsCheck.
            cbName.setOnCheckedChangeListener(null);
            cbName.setChecked(item.IsCheck == 1);
            cbName.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.IsCheck = isChecked ? 1 : 0;
            });
        } else {

            holder.setVisible(R.id.tv_state_item, View.VISIBLE);
            // In read-only mode the check box only mirrors IsCheck. A value of 1 shows the green
            // pass label and any other value shows the red fail label.
            cbName.setEnabled(false);
            cbName.setChecked(item.IsCheck == 1);
            if (item.IsCheck == 1) {
                holder.setText(R.id.tv_state_item, "合格");
                holder.setTextColor(R.id.tv_state_item, Color.parseColor("#009A11"));
            } else {
                holder.setText(R.id.tv_state_item, "不合格");
                holder.setTextColor(R.id.tv_state_item, Color.parseColor("#FF3B3A"));
            }
            // A new grid is built on every bind and filled with each image's FilePath in list
            // order. A null ImgList hides the container, while an empty list leaves it visible
            // with no images.
            GridImages images = new GridImages(mContext, llPic);
            llPic.addView(images.getContentView());
            if (item.ImgList != null) {
                llPic.setVisibility(View.VISIBLE);
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < item.ImgList.size(); i++) {
                    strings.add(item.ImgList.get(i).FilePath);
                }
                images.setData(strings);
            } else {
                llPic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * convert() reads the mode on each bind, so only rows bound after this call use the new value.
     */
    public void setType(int type) {
        this.type = type;
    }


}
