/*
 * Shows check-in records in a RecyclerView. An item with a non-empty yM is a header that shows
 * only that text; any other item is a record row with the user name, a number, the date and its
 * pass state. Tapping a record row opens its detail screen with the record under the extra key
 * AnQuanDaKa.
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

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanDaKa;
import com.valratro.lib_public.ui.PbDaKaJiLuDetailActivity;

import java.util.List;

public class PbAnQuanDaKaJiLuAdapter extends QuickRecyclerAdapter<AnQuanDaKa> {

    /**
     * Parsed once per adapter: green for passing rows, red for failing rows.
     */
    private int okColor = Color.parseColor("#009A11");
    private int noColor = Color.parseColor("#FF3B3A");

    public PbAnQuanDaKaJiLuAdapter(Context context, List<AnQuanDaKa> data) {
        super(context, data, R.layout.adapter_da_ka_list_item);
    }

    public PbAnQuanDaKaJiLuAdapter(Context context, List<AnQuanDaKa> data, QuickMultiSupport<AnQuanDaKa> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final AnQuanDaKa item, int position) {
        if (!TextUtils.isEmpty(item.yM))
            holder.setText(R.id.msg_view, item.yM);
        else {
            holder.setText(R.id.tv_info, item.UserName);
            // With a QuickMultiSupport the raw position is shown, so header rows ahead of a record
            // count toward its number; without one, numbering starts at 1 at position 0.
            if (mSupport != null)
                holder.setText(R.id.tv_position, "" + position);
            else
                holder.setText(R.id.tv_position, "" + (position + 1));
            // AddTime is parsed into a timestamp and then formatted back into text through
            // DateFormatUtils.
            long l = DateFormatUtils.date2TimeStamp(item.AddTime);
            holder.setText(R.id.tv_date, DateFormatUtils.formatDateString(l));
            // IsSatisfy 0 means pass, and any other value, such as 1, is shown as fail; the state
            // and the date both take the matching colour.
            if (item.IsSatisfy == 0) {
                holder.setText(R.id.tv_state, "合格");
                holder.setTextColor(R.id.tv_state, okColor);
                holder.setTextColor(R.id.tv_date, okColor);
            } else {
                holder.setText(R.id.tv_state, "不合格");
                holder.setTextColor(R.id.tv_state, noColor);
                holder.setTextColor(R.id.tv_date, noColor);
            }

            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PbDaKaJiLuDetailActivity.class);
                intent.putExtra("AnQuanDaKa", item);
                mContext.startActivity(intent);
            });
        }
    }
}
