/*
 * Binds a list of danger check records to rows, using a message layout for items whose yM text is
 * non-empty and a detail layout for the rest. A detail row shows its row number, remark, formatted
 * add time and rectification state. Tapping a detail row opens PbYinHuanDetailActivity with the
 * record and the Info set through setInfo. setInfo should be called before rows are tapped, or the
 * Info extra is null.
 */
package com.valratro.lib_public.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.CheckDanger;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.ui.PbYinHuanDetailActivity;

import java.util.List;

/**
 * 检查信息适配器
 */

public class PbYinHuanListAdapter extends QuickRecyclerAdapter<CheckDanger> {

    /**
     * Read by every row's click handler at tap time, so a later setInfo call also affects rows
     * that are already bound.
     */
    private Info mInfo;

    public PbYinHuanListAdapter(Context context, List<CheckDanger> list, QuickMultiSupport<CheckDanger> support) {
        super(context, list, support);
    }

    public PbYinHuanListAdapter(Context context, List<CheckDanger> list) {
        super(context, list, new QuickMultiSupport<CheckDanger>() {
            @Override
            public int getLayoutId(CheckDanger itemBean) {
                if (TextUtils.isEmpty(itemBean.yM)) {
                    return R.layout.adapter_jian_cha_list_item;
                }
                return R.layout.adapter_jian_cha_list_item_1;
            }

            @Override
            public int getSpanSize(CheckDanger data) {
                return 0;
            }

            @Override
            public boolean isSpan(CheckDanger data) {
                return false;
            }
        });
    }

    @Override
    protected void convert(QuickRecyclerViewHolder helpers, CheckDanger item, int position) {

        // Message rows stop here because their layout only carries msg_view, and the detail views
        // set below are not in it; this test must match the layout choice in the constructor.
        if (!TextUtils.isEmpty(item.yM)) {
            helpers.setText(R.id.msg_view, item.yM);
            return;
        }
        helpers.setText(R.id.tv_position, "" + item.rowNum);
        helpers.setText(R.id.tv_info, item.Remark);
        helpers.setText(R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        // Any DangerState other than 0 is shown as rectified, not only 1.
        if (item.DangerState == 0) {//未整改
            helpers.setText(R.id.tv_state, "未整改");
            helpers.setTextColor(R.id.tv_state, Color.parseColor("#f72c2c"));
        } else {//已整改
            helpers.setText(R.id.tv_state, "已整改");
            helpers.setTextColor(R.id.tv_state, Color.parseColor("#01B80E"));
        }
        // iv_chou is hidden on every detail row.
        helpers.setVisible(R.id.iv_chou, View.GONE);

        helpers.itemView.setOnClickListener(v -> {//点击 查看隐患详情

            Intent intent = new Intent(mContext, PbYinHuanDetailActivity.class);
            intent.putExtra("CheckDanger", item);
            intent.putExtra("Info", mInfo);
            mContext.startActivity(intent);
        });
    }

    public void setInfo(Info info) {
        mInfo = info;
    }
}
