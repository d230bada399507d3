/*
 * Lists PeiXun training records with theme, row number and formatted date, and blanks tv_name.
 * Tapping a row opens GcAddPeiXunActivity for that record with page_type 3.
 */
package com.lantevo.gonggongchangsuo.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.PeiXun;
import com.lantevo.gonggongchangsuo.ui.GcAddPeiXunActivity;

import java.util.List;

public class PeiXunListAdapter extends QuickRecyclerAdapter<PeiXun> {
    public PeiXunListAdapter(Context context, List<PeiXun> data) {
        // The layout comes from lib_public's R, while convert uses ids from the gonggongchangsuo R
        // class.
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public PeiXunListAdapter(Context context, List<PeiXun> data, QuickMultiSupport<PeiXun> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final PeiXun item, int position) {
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_info, item.TrainTheme);
        // Set to an empty string on every bind, so this list never shows a name there.
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_name, "");
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GcAddPeiXunActivity.class);
                intent.putExtra("PeiXun", item);
                // page_type is fixed at 3 for every record opened from this list.
                intent.putExtra("page_type", 3);
                mContext.startActivity(intent);
            }
        });
    }

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
