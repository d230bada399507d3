/*
 * Renders one item as a header, made of its serial number and F_QuickQuery text, followed by one
 * EditDetailChildItem per DangerList entry stacked into ll_list_item.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.RiChangJianChaItem;

public class EditDetailGroupItem extends ViewCreator {
    private TextView tv_index, tv_desc;
    private LinearLayout ll_list_item;

    private RiChangJianChaItem oldModel;

    public EditDetailGroupItem(Activity mActivity, ViewGroup contentView) {
        super(mActivity, contentView);
    }

    public EditDetailGroupItem(Activity mActivity) {
        super(mActivity);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.item_edit_detail_group;
    }

    @Override
    protected void initView(View contentView) {
        tv_index = findViewById(R.id.tv_index);
        tv_desc = findViewById(R.id.tv_desc);
        ll_list_item = findViewById(R.id.ll_list_item);
    }

    /**
     * 设置数据
     */
    public void setDate(RiChangJianChaItem model) {
        oldModel = model;
        tv_index.setText(model.SerialNumber + "");
        tv_desc.setText(oldModel.F_QuickQuery);

        // DangerList must be non-null. Rows are only appended, never cleared, and are numbered
        // SerialNumber-n starting at 1: SerialNumber 3 with two dangers gives 3-1 and 3-2.
        for (int i = 0; i < model.DangerList.size(); i++) {
            EditDetailChildItem editDetailChildItem = new EditDetailChildItem(mActivity, ll_list_item);
            editDetailChildItem.setDate(model.SerialNumber + "-" + (i + 1), model.DangerList.get(i));
            ll_list_item.addView(editDetailChildItem.getContentView());
        }

    }
}
