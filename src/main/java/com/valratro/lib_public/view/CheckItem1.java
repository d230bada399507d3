/*
 * Shows one numbered check item from a RiChangJianChaItem, with a growing list of CheckItemsItem
 * rows, one per recorded Danger. It turns score events from those rows into event 34 carrying a
 * signed kouFen. setDate must run before anything else, because addItemView, onEvent and the popup
 * all read oldModel. Rows post events 36 and 106 with their CheckUIData. onEvent keeps only those
 * whose prentId matches this item's F_ItemDetailId, applies F_IsDefault with a sign, and reposts
 * the data as 34. getData collects one Danger per row in display order.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.event.EventBeans;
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
import com.valratro.lib_public.model.CheckUIData;
import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.ui.PbRiChangJianChaActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CheckItem1 extends ViewCreator {

    private TextView tvIndex;
    private TextView tvDesc;
    private ImageView ivDetail;
    private LinearLayout llListItem;
    private TextView tvNext;
    /**
     * Rows in display order. getData and onDestroy walk this list, so every row added to
     * llListItem must be added here too.
     */
    private List<CheckItemsItem> viewList = new ArrayList<>();
    private int index;
    private QuickPopup mQuickPopup;

    /**
     * Set by setDate; its F_IsDefault is the point value used by every score event.
     */
    private RiChangJianChaItem oldModel;

    private int kouFen;
    private List<String> yinHuanIndex = new ArrayList<>();

    public CheckItem1(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    public CheckItem1(Activity activity) {
        super(activity);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.adapter_ri_chang_jian_cha_item1;
    }

    @Override
    protected void initView(View view) {
        tvIndex = findViewById(R.id.tv_index);
        tvDesc = findViewById(R.id.tv_desc);
        ivDetail = findViewById(R.id.iv_detail);
        llListItem = findViewById(R.id.ll_list_item);
        tvNext = findViewById(R.id.tv_next);

        ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBiaoZhunDialog();
            }
        });

        // Adds a blank row and, when hosted by PbRiChangJianChaActivity, asks it to scroll to that
        // row.
        tvNext.setOnClickListener(v -> {
            CheckItemsItem item = addItemView();
            if (mActivity instanceof PbRiChangJianChaActivity)
                ((PbRiChangJianChaActivity) mActivity).scorllTo(item);
        });

    }

    /**
     * With no saved dangers, one blank row is created, so the item always shows at least one row.
     */
    public void setDate(int index, RiChangJianChaItem model) {
        oldModel = model;
        this.index = index;
        tvIndex.setText(index + "");
        tvDesc.setText(model.F_QuickQuery);
        viewList.clear();
        if (viewList == null) {
            viewList = new ArrayList<>();
        }

        if (model.Dangers != null && model.Dangers.DangerList != null && model.Dangers.DangerList.size() > 0) {
            for (int i = 0; i < model.Dangers.DangerList.size(); i++) {
                CheckItemsItem item = new CheckItemsItem(mActivity, llListItem);
                llListItem.addView(item.getContentView());
                viewList.add(item);
                // Copies this item's text, spelling and id into each saved Danger, so the row's
                // getData and its CheckUIData.prentId point back to this item.
                model.Dangers.DangerList.get(i).ExamineItemContent = oldModel.F_QuickQuery;
                model.Dangers.DangerList.get(i).F_SimpleSpelling = oldModel.F_SimpleSpelling;
                model.Dangers.DangerList.get(i).ExamineItem = oldModel.F_ItemDetailId;
                // Row labels are the item index and the 1-based row count. For example, item 3
                // with two rows already gives "3-3".
                item.setDate(index + "-" + viewList.size(), model.Dangers.DangerList.get(i));

            }
        } else {
            addItemView();
        }
    }

    private CheckItemsItem addItemView() {
        CheckItemsItem item = new CheckItemsItem(mActivity, llListItem);
        llListItem.addView(item.getContentView());
        viewList.add(item);
        Danger danger = new Danger();
        danger.ExamineItemContent = oldModel.F_QuickQuery;
        danger.F_SimpleSpelling = oldModel.F_SimpleSpelling;
        danger.ExamineItem = oldModel.F_ItemDetailId;
        item.setDate(index + "-" + viewList.size(), danger);
        item.setIndexLongClick(v -> {
            // Rows are removed only while more than one exists. Returning false leaves the long
            // click unconsumed.
            if (viewList.size() > 1) {
                CheckUIData checkUIData = item.getCheckUIData();
                // A hazard row with no rectification content had a deduction posted for it, so
                // cutFen posts the opposite value before the row disappears.
                if (checkUIData.isYinHuan && !checkUIData.hasAdded) {
                    cutFen(checkUIData);
                }
                llListItem.removeView(item.getContentView());
                viewList.remove(item);
                item.onDestroy();
            }
            return false;
        });
        return item;
    }

    private void cutFen(CheckUIData checkUIData) {
        // With F_IsDefault 5 this posts kouFen -5.
        checkUIData.kouFen = 0 - oldModel.F_IsDefault;
        EventBeans.crate(34).data(checkUIData).post();
    }

    public List<Danger> getData() {
        List<Danger> list = new ArrayList<>();
        for (int i = 0; i < viewList.size(); i++) {
            list.add(viewList.get(i).getData());
        }
        return list;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        if (36 == beans.event) {
            CheckUIData data = (CheckUIData) beans.data;
            // Every CheckItem1 sees these events; the prentId check keeps only rows of this item.
            if (!data.prentId.equals(oldModel.F_ItemDetailId)) {
                return;
            }
            int i = oldModel.F_IsDefault;
            // For F_IsDefault 5, a hazard posts 5 and a reversal posts -5.
            if (data.isYinHuan)
                data.kouFen = i;// 减分
            else data.kouFen = 0 - i;// 复原
            EventBeans.crate(34).data(data).post();
        } else if (4 == beans.event) {
            // Here event 4 stops new rows from being added; the rows lock their own inputs.
            tvNext.setEnabled(false);
        } else if (106 == beans.event) {
            CheckUIData data = (CheckUIData) beans.data;
            if (!data.prentId.equals(oldModel.F_ItemDetailId)) return;
            // For F_IsDefault 5, rectification content appearing posts -5 and disappearing posts
            // 5.
            if (data.hasAdded) {// 整改有内容 恢复分数
                data.kouFen = 0 - oldModel.F_IsDefault;
            } else {
                data.kouFen = oldModel.F_IsDefault;
            }
            EventBeans.crate(34).data(data).post();
        }
    }

    private void showBiaoZhunDialog() {

        // A new popup is built on every tap; the close button dismisses whichever popup
        // mQuickPopup holds at that moment.
        mQuickPopup = PopupBuilder.create(mActivity)
                .setContentView(R.layout.dialog_jian_cha_biao_zhun)
                .setOnClickListener(R.id.tv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mQuickPopup.dismiss();
                    }
                }).setIsDimEnabled(true).setBackGroundLevel(0.5f).fullWidth()

                .create();
        TextView tvBiaoZhun = mQuickPopup.getView(R.id.tv_desc_biao_zhun);
        TextView tvZuoZheng = mQuickPopup.getView(R.id.tv_desc_zuo_zheng);

        tvBiaoZhun.setText(oldModel.F_ItemValue);
        tvZuoZheng.setText(oldModel.F_Description);


        // Anchored to the activity's ll_content view, so the host layout must contain that id.
        mQuickPopup.showAtLocation(mActivity.findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroy() {
        // Child rows are destroyed as well.
        super.onDestroy();
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).onDestroy();
        }
    }
}
