/*
 * Recycler adapter for training records: each row shows TrainTheme, a 1-based number and the
 * AddTime formatted by DateFormatUtils.getDate, and a tap opens QyAddPeiXunActivity with the
 * record under "PeiXun" and page_type 3.
 */
package com.lantevo.gongyeqiye.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.PeiXun;
import com.lantevo.gongyeqiye.ui.QyAddPeiXunActivity;

import java.util.List;

public class PeiXunListAdapter extends QuickRecyclerAdapter<PeiXun> {
    public PeiXunListAdapter(Context context, List<PeiXun> mDatas) {
        super(context, mDatas, R.layout.adapter_pei_xun_list_item);
    }

    public PeiXunListAdapter(Context context, List<PeiXun> mDatas, QuickMultiSupport<PeiXun> typeSupport) {
        super(context, mDatas, typeSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final PeiXun item, int position) {
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_info, item.TrainTheme);
        // The shared row layout has a name field that this list blanks, so a reused row view never
        // shows a leftover name.
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_name, "");
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QyAddPeiXunActivity.class);
                intent.putExtra("PeiXun", item);
                intent.putExtra("page_type", 3);
                mContext.startActivity(intent);
            }
        });
    }
}
