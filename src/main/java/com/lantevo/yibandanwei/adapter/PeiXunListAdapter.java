/*
 * Shows each PeiXun record as a row with its TrainTheme, a blank name, its one-based position and
 * the formatted AddTime. Tapping a row opens YbAddPeiXunActivity with the record and page_type 3.
 */
package com.lantevo.yibandanwei.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.PeiXun;
import com.lantevo.yibandanwei.ui.YbAddPeiXunActivity;

import java.util.List;

public class PeiXunListAdapter extends QuickRecyclerAdapter<PeiXun> {
    private int type;
    public PeiXunListAdapter(Context context, List<PeiXun> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public PeiXunListAdapter(Context context, List<PeiXun> data, QuickMultiSupport<PeiXun> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final PeiXun item, int position) {
        holder.setText(com.lantevo.yibandanwei.R.id.tv_info, item.TrainTheme);
        // tv_name is cleared on every bind, so a recycled row never keeps text left over from an
        // earlier binding.
        holder.setText(com.lantevo.yibandanwei.R.id.tv_name, "");
        // Adding one turns the zero-based position into the shown number; for example, position 4
        // displays "5".
        holder.setText(com.lantevo.yibandanwei.R.id.tv_position, (position + 1) + "");
        holder.setText(com.lantevo.yibandanwei.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YbAddPeiXunActivity.class);
                intent.putExtra("PeiXun", item);
                // Every row from this list sends the same page_type value, 3, whatever the record
                // holds.
                intent.putExtra("page_type",3);
                mContext.startActivity(intent);
            }
        });


    }

    public void setType(int type) {
        this.type = type;
    }
}
