/*
 * Shows the history of one danger record as a list of NewDanger entries. The CheckDanger set
 * through setCheckDanger supplies the shared title, item content and rectified state. The first
 * row carries the full header, state icon, description and images. The last row shows its
 * description and images only when it is a rectification entry. Rows in between show only date,
 * name and state text. Images come from DangerImgs, filtered by DangerImgType to match whether the
 * entry is a rectification (ISDanger 3). setCheckDanger should be called before binding, since
 * every row reads it.
 */
package com.valratro.lib_public.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.CheckDanger;
import com.valratro.lib_public.model.NewDanger;
import com.valratro.lib_public.view.GridImages;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患详情 适配器
 */

public class YinHuanDetailAdapter extends QuickRecyclerAdapter<NewDanger> {

    /**
     * While this is null, every row reads as not rectified and the title texts are left unset.
     */
    private CheckDanger mCheckDanger;

    public YinHuanDetailAdapter(Context context, List<NewDanger> list, QuickMultiSupport<NewDanger> support) {
        super(context, list, support);
    }

    public YinHuanDetailAdapter(Context context, List<NewDanger> list) {
        super(context, list, R.layout.adapter_yin_huan_detail);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder helpers, NewDanger item, int position) {

        LinearLayout ll_yin_huan_image = helpers.getView(R.id.ll_yin_huan_image);
        helpers.setText(R.id.tv_check_date, item.AddTime);
        helpers.setText(R.id.tv_check_name, item.AddName);
        // Every row shows the record-level state, not a per-entry one; DangerState 1 adds
        // AfterTime in brackets.
        if (mCheckDanger != null && mCheckDanger.DangerState == 1) {//已整改
            helpers.setText(R.id.tv_zheng_gai_data, "已整改（" + mCheckDanger.AfterTime + ")");
            helpers.setTextColor(R.id.tv_zheng_gai_data, Color.parseColor("#01B80E"));
        } else {
            helpers.setText(R.id.tv_zheng_gai_data, "未整改");
            helpers.setTextColor(R.id.tv_zheng_gai_data, Color.parseColor("#f72c2c"));
        }

        // ISDanger 3 marks a rectification entry, which shows AfterRemark under rectification
        // labels. Any other value shows Remark under danger labels.
        if (item.ISDanger == 3) {//整改
            helpers.setText(R.id.tv_check_desc, item.AfterRemark);
            helpers.setText(R.id.tv_image_tag, "整改图片");
            helpers.setText(R.id.tv_check_desc_tag, "整改描述");
        } else {
            helpers.setText(R.id.tv_check_desc, item.Remark);
            helpers.setText(R.id.tv_image_tag, "隐患图片");
            helpers.setText(R.id.tv_check_desc_tag, "隐患描述");
        }

        // Each branch sets every section's visibility because a reused holder keeps what the
        // previous row set. A one-entry list takes this branch, since position 0 is checked before
        // the last position.
        if (position == 0) {
            helpers.setVisible(R.id.ll_title, View.VISIBLE);
            helpers.setVisible(R.id.ll_title1, View.VISIBLE);
            helpers.setVisible(R.id.ll_state, View.VISIBLE);
            helpers.setVisible(R.id.ll_desc, View.VISIBLE);
            helpers.setVisible(R.id.ll_images, View.VISIBLE);
            if (mCheckDanger != null && mCheckDanger.DangerState == 1)//已整改
                helpers.setImageResource(R.id.iv_yin_huan_state, R.mipmap.icon_check_yin_huan_1);
            else {
                helpers.setImageResource(R.id.iv_yin_huan_state, R.mipmap.icon_check_yin_huan_2);
            }

            if (mCheckDanger != null) {
                helpers.setText(R.id.tv_title, mCheckDanger.F_ItemName);
                helpers.setText(R.id.tv_item_title, mCheckDanger.ExamineItemContent);
            }
            // The container is emptied and given a new grid on each bind, so images from a
            // previously bound row do not remain. The grid is attached even when there are no
            // images. The cast requires the adapter to be built with an Activity.
            GridImages images = new GridImages((Activity) mContext, ll_yin_huan_image);
            ll_yin_huan_image.removeAllViews();
            ll_yin_huan_image.addView(images.getContentView());
            if (item.DangerImgs != null && item.DangerImgs.size() > 0) {
                List<String> images_src = new ArrayList<>();
                for (int i = 0; i < item.DangerImgs.size(); i++) {
                    // Example: with ISDanger 3 and images of types 0, 1, 1, the two type-1 paths
                    // are shown. Any other ISDanger keeps only type-0 images.
                    if (item.ISDanger == 3) {
                        if (item.DangerImgs.get(i).DangerImgType == 1) {//整改
                            images_src.add(item.DangerImgs.get(i).DangerPath);
                        }
                    } else {//原始隐患
                        if (item.DangerImgs.get(i).DangerImgType == 0) {
                            images_src.add(item.DangerImgs.get(i).DangerPath);
                        }
                    }
                }
                images.setData(images_src);
            }

        } else if (position == mData.size() - 1) {

            if (item.ISDanger == 3) {
                helpers.setVisible(R.id.ll_desc, View.VISIBLE);
                helpers.setVisible(R.id.ll_images, View.VISIBLE);
            } else {
                helpers.setVisible(R.id.ll_desc, View.GONE);
                helpers.setVisible(R.id.ll_images, View.GONE);
            }

            helpers.setVisible(R.id.ll_title, View.GONE);
            helpers.setVisible(R.id.ll_title1, View.GONE);
            helpers.setVisible(R.id.ll_state, View.GONE);

            helpers.setText(R.id.tv_check_date, item.AddTime);
            helpers.setText(R.id.tv_check_name, item.AddName);
            GridImages images = new GridImages((Activity) mContext, ll_yin_huan_image);
            ll_yin_huan_image.removeAllViews();
            ll_yin_huan_image.addView(images.getContentView());
            if (item.DangerImgs != null && item.DangerImgs.size() > 0) {
                List<String> images_src = new ArrayList<>();
                for (int i = 0; i < item.DangerImgs.size(); i++) {
                    if (item.ISDanger == 3) {
                        if (item.DangerImgs.get(i).DangerImgType == 1) {//整改
                            images_src.add(item.DangerImgs.get(i).DangerPath);
                        }
                    } else {//原始隐患
                        if (item.DangerImgs.get(i).DangerImgType == 0) {
                            images_src.add(item.DangerImgs.get(i).DangerPath);
                        }
                    }
                }
                images.setData(images_src);
            }

        } else {
            // Middle rows hide every section, so their descriptions and images are never shown and
            // no grid is built for them.
            helpers.setVisible(R.id.ll_title, View.GONE);
            helpers.setVisible(R.id.ll_title1, View.GONE);
            helpers.setVisible(R.id.ll_state, View.GONE);
            helpers.setVisible(R.id.ll_desc, View.GONE);
            helpers.setVisible(R.id.ll_images, View.GONE);
        }

    }

    public void setCheckDanger(CheckDanger checkDanger) {
        mCheckDanger = checkDanger;
    }
}
