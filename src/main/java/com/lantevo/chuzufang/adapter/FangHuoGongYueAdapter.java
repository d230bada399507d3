/*
 * Binds FangHuoGongYue records to rows of the shared list layout and opens one of two screens when
 * a row is tapped. convert picks the label from NoticeType and adds a one-based row number and the
 * formatted AddTime. The click listener needs a CzFangHuoGongYueListActivity as context, because
 * it pulls CzInfo from that activity and sends it with the record. NoticeType decides both what
 * the row shows and where a tap goes.
 */
package com.lantevo.chuzufang.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.lantevo.chuzufang.model.FangHuoGongYue;
import com.lantevo.chuzufang.ui.CzFangHuoGongYueActivity;
import com.lantevo.chuzufang.ui.CzFangHuoGongYueDefaultActivity;
import com.lantevo.chuzufang.ui.CzFangHuoGongYueListActivity;

import java.util.List;

public class FangHuoGongYueAdapter extends QuickRecyclerAdapter<FangHuoGongYue> {

    public FangHuoGongYueAdapter(Context context, List<FangHuoGongYue> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * The QuickMultiSupport replaces the fixed row layout, so the base class takes its layout
     * choice from there.
     */
    public FangHuoGongYueAdapter(Context context, List<FangHuoGongYue> data, QuickMultiSupport<FangHuoGongYue> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder helper, final FangHuoGongYue item, final int position) {
        // NoticeType 1 shows a fixed label and 2 shows the record's NoticeTitle; any other value
        // leaves tv_info as convert found it.
        if (item.NoticeType == 1) {
            helper.setText(com.lantevo.chuzufang.R.id.tv_info, "防火公约");
        } else if (item.NoticeType == 2) {
            helper.setText(com.lantevo.chuzufang.R.id.tv_info, item.NoticeTitle);
        }
        helper.setText(com.lantevo.chuzufang.R.id.tv_position, (position + 1) + "");
        helper.setText(com.lantevo.chuzufang.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this check the cast to CzFangHuoGongYueListActivity below could fail;
                // other contexts simply ignore the tap.
                if (!(mContext instanceof CzFangHuoGongYueListActivity)) {
                    return;
                }
                // Type 1 goes to CzFangHuoGongYueDefaultActivity and type 2 to
                // CzFangHuoGongYueActivity, both with CzInfo and the record; other types open
                // nothing.
                if (item.NoticeType == 1) {
                    Intent intent = new Intent(mContext, CzFangHuoGongYueDefaultActivity.class);
                    intent.putExtra("CzInfo", ((CzFangHuoGongYueListActivity) mContext).getInfo());
                    intent.putExtra("FangHuoGongYue", item);
                    mContext.startActivity(intent);
                } else if (item.NoticeType == 2) {
                    Intent intent = new Intent(mContext, CzFangHuoGongYueActivity.class);
                    intent.putExtra("CzInfo", ((CzFangHuoGongYueListActivity) mContext).getInfo());
                    intent.putExtra("FangHuoGongYue", item);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
