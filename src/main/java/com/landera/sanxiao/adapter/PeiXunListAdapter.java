/*
 * Lists PeiXun training records as numbered rows showing TrainTheme and a formatted AddTime, and
 * opens SxAddPeiXunActivity for the tapped record. The row click sends the record under "PeiXun"
 * together with page_type 3, so every tap from this list opens that screen with the same mode
 * value.
 */
package com.landera.sanxiao.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.PeiXun;
import com.landera.sanxiao.ui.SxAddPeiXunActivity;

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
    protected void convert(QuickRecyclerViewHolder holder,final PeiXun item, int position) {

        holder.setText(com.landera.sanxiao.R.id.tv_info,item.TrainTheme);
        // tv_name is cleared on every bind, so a recycled row never keeps a name from an item it
        // showed earlier.
        holder.setText(com.landera.sanxiao.R.id.tv_name,"");
        // Position 0 shows "1" because position + 1 is computed before the string conversion.
        holder.setText(com.landera.sanxiao.R.id.tv_position,position + 1 + "");
        holder.setText(com.landera.sanxiao.R.id.tv_date,DateFormatUtils.getDate(item.AddTime));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                Intent intent = new Intent(mContext, SxAddPeiXunActivity.class);
                intent.putExtra("PeiXun",item);
                // 3 is the fixed page_type sent for every tap from this list, regardless of the
                // record.
                intent.putExtra("page_type",3);
                mContext.startActivity(intent);

            }
        });

    }


    /**
     * Stores the value in type; neither convert nor the click listener shown here reads it.
     */
    public void setType(int type) {
        this.type = type;
    }
}
