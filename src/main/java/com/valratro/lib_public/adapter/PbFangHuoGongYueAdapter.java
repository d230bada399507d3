/*
 * Shows fire-prevention pact entries as numbered, dated rows and opens the matching pact screen
 * when a row is tapped. Tapping only navigates when the adapter's context is a
 * PbFangHuoGongYueListActivity. The Info from setInfo() is read at click time and sent along with
 * the entry.
 */
package com.valratro.lib_public.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.FangHuoGongYue;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.ui.PbFangHuoGongYueActivity;
import com.valratro.lib_public.ui.PbFangHuoGongYueDefaultActivity;
import com.valratro.lib_public.ui.PbFangHuoGongYueListActivity;

import java.util.List;

public class PbFangHuoGongYueAdapter extends QuickRecyclerAdapter<FangHuoGongYue> {
    private Info info;

    public PbFangHuoGongYueAdapter(Context context, List<FangHuoGongYue> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * Lets the caller supply its own layout choice instead of the single list-item layout.
     */
    public PbFangHuoGongYueAdapter(Context context, List<FangHuoGongYue> data, QuickMultiSupport<FangHuoGongYue> multiSupport) {
        super(context, data, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final FangHuoGongYue item, final int position) {
        // TreatyType 1 shows the fixed default-pact label and 2 shows the entry's own TreatyTitle.
        // Any other value leaves tv_info as the holder last had it.
        if (item.TreatyType == 1) {
            holder.setText(R.id.tv_info, "防火公约");
        } else if (item.TreatyType == 2) {
            holder.setText(R.id.tv_info, item.TreatyTitle);
        }

        // Numbering follows the adapter position, so the first row shows 1.
        holder.setText(R.id.tv_position, "" + (position + 1));
        holder.setText(R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof PbFangHuoGongYueListActivity) {
                    // TreatyType 1 opens the default-pact screen and 2 opens the custom-pact
                    // screen. Both receive the Info and the entry, and other values do nothing.
                    if(item.TreatyType == 1) {
                        // 默认的公约
                        Intent intent = new Intent(mContext, PbFangHuoGongYueDefaultActivity.class);
                        intent.putExtra("Info", info);
                        intent.putExtra("FangHuoGongYue",item);
                        mContext.startActivity(intent);
                    }else if(item.TreatyType == 2){
                        Intent intent = new Intent(mContext, PbFangHuoGongYueActivity.class);
                        intent.putExtra("Info", info);
                        intent.putExtra("FangHuoGongYue",item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

    }

    public void setInfo(Info info) {
        this.info = info;
    }
}
