/*
 * Lists safety rules with their title and date. Tapping a row whose SafetyType is 2 opens the rule
 * screen, passing the rule under AnQuanZhiDu and the Info given through setInfo under Info. Taps
 * on rows of any other type are ignored.
 */
package com.valratro.lib_public.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.ui.PbMAnQuanZhiDuActivity;

import java.util.List;

public class PbAnQuanZhiDuAdapter extends QuickRecyclerAdapter<AnQuanZhiDu> {

    /**
     * Read when a row is tapped, not when it is bound, so setInfo can be called after the list is
     * shown; it is null if never set.
     */
    private Info info;

    public PbAnQuanZhiDuAdapter(Context context, List<AnQuanZhiDu> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public PbAnQuanZhiDuAdapter(Context context, List<AnQuanZhiDu> data, QuickMultiSupport<AnQuanZhiDu> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final AnQuanZhiDu item, final int position) {
        holder.setText(R.id.tv_info, item.SafetyTitle);
        holder.setText(R.id.tv_position, "" + (position + 14));
        // The date text comes from DateFormatUtils.getDate applied to AddTime.
        holder.setText(R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        // The listener is reset on every bind and captures this item, so a recycled row acts on
        // its current rule.
        holder.itemView.setOnClickListener(v -> {
            if (item.SafetyType == 2) {
                Intent intent = new Intent(mContext, PbMAnQuanZhiDuActivity.class);
                intent.putExtra("Info", info);
                intent.putExtra("AnQuanZhiDu", item);
                mContext.startActivity(intent);
            }
        });
    }

    public void setInfo(Info info) {
        this.info = info;
    }
}
