/*
 * Shows one item: its position, its F_QuickQuery text and one ShowCheckItemsItem row per hazard,
 * plus a detail icon that opens a bottom popup with the item's F_ItemValue and F_Description.
 * setDate stores the model that the popup later reads, so it must run before the icon is tapped.
 * Before each row is filled, its hazard receives copies of the parent item's F_QuickQuery,
 * F_SimpleSpelling and F_ItemDetailId.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.RiChangJianChaItem;

import java.util.ArrayList;
import java.util.List;

public class ShowCheckItem1 extends ViewCreator {

    private LinearLayout llListItem;
    private TextView tvIndex, tvDesc;
    private ImageView ivDetail;
    /**
     * Holds the rows created by setDate, and its size right after each add gives that row's
     * sequence number.
     */
    private List<ShowCheckItemsItem> viewList = new ArrayList<>();

    private int index;

    private RiChangJianChaItem oldModel;
    private QuickPopup mQuickPopup;

    public ShowCheckItem1(Activity mActivity) {
        super(mActivity);
    }

    public ShowCheckItem1(Activity mActivity, ViewGroup contentView) {
        super(mActivity, contentView);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.adapter_ri_chang_jian_cha_item1;
    }

    @Override
    protected void initView(View contentView) {
        tvIndex = (TextView) findViewById(R.id.tv_index);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        ivDetail = (ImageView) findViewById(R.id.iv_detail);
        llListItem = (LinearLayout) findViewById(R.id.ll_list_item);

        // This view always hides the tv_next button of the shared layout.
        findViewById(R.id.tv_next).setVisibility(View.GONE);

        // Every tap builds and shows a new popup.
        ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBiaoZhunDialog();
            }
        });

        ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBiaoZhunDialog();
            }
        });


    }

    /**
     * 设置数据
     */
    public void setDate(final int position, final RiChangJianChaItem model) {

        oldModel = model;
        index = position;

        tvIndex.setText((position) + "");
        tvDesc.setText(model.F_QuickQuery);

        viewList.clear();

        if (viewList == null) {
            viewList = new ArrayList<>();
        }

        // Rows are added to llListItem without removing earlier ones. Each existing Danger is
        // changed in place with fields copied from the item.
        if (model.Dangers != null && model.Dangers.DangerList != null && model.Dangers.DangerList.size() > 0) {

            for (int i = 0; i < model.Dangers.DangerList.size(); i++) {
                ShowCheckItemsItem showCheckItemsItem = new ShowCheckItemsItem(mActivity, llListItem);
                llListItem.addView(showCheckItemsItem.getContentView());
                viewList.add(showCheckItemsItem);
                model.Dangers.DangerList.get(i).ExamineItemContent = oldModel.F_QuickQuery;
                model.Dangers.DangerList.get(i).F_SimpleSpelling = oldModel.F_SimpleSpelling;
                model.Dangers.DangerList.get(i).ExamineItem = oldModel.F_ItemDetailId;
                // viewList.size() has just grown, so numbers start at 1: position 2 with three
                // hazards gives 2-1, 2-2 and 2-3.
                showCheckItemsItem.setDate(position + "-" + viewList.size(), model.Dangers.DangerList.get(i));
            }
        }
        // 如果子项为空，做一个默认项
        else {

            // A blank Danger carrying only the copied item fields keeps one row on screen,
            // numbered position-1.
            ShowCheckItemsItem showCheckItemsItem = new ShowCheckItemsItem(mActivity, llListItem);
            llListItem.addView(showCheckItemsItem.getContentView());
            viewList.add(showCheckItemsItem);
            Danger danger = new Danger();
            danger.ExamineItemContent = oldModel.F_QuickQuery;
            danger.F_SimpleSpelling = oldModel.F_SimpleSpelling;
            danger.ExamineItem = oldModel.F_ItemDetailId;
            showCheckItemsItem.setDate(position + "-" + viewList.size(), danger);

        }



    }


    /**
     * 标准对话框
     */
    private void showBiaoZhunDialog() {


        // Each call replaces mQuickPopup with a new popup. The close button dismisses through that
        // field, which is assigned before the popup is shown.
        mQuickPopup = PopupBuilder.create(mActivity)
                .setContentView(R.layout.dialog_jian_cha_biao_zhun)
                .setOnClickListener(R.id.tv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mQuickPopup.dismiss();
                    }
                })
                .setIsDimEnabled(true)
                .setBackGroundLevel(0.5f)
                .fullWidth()
                .create();

        final TextView tvBiaoZhun = (TextView) mQuickPopup.getView(R.id.tv_desc_biao_zhun);
        final TextView tvZuoZhen = (TextView) mQuickPopup.getView(R.id.tv_desc_zuo_zheng);

        tvBiaoZhun.setText(oldModel.F_ItemValue);// 标准内容
        tvZuoZhen.setText(oldModel.F_Description);// 指正描述

        // Anchored to the activity's R.id.ll_content view, so the hosting activity's layout must
        // contain that id. Gravity.BOTTOM with zero offsets places the popup at the bottom edge.
        mQuickPopup.showAtLocation(mActivity.findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }

}
