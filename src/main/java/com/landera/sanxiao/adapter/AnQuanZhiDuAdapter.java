/*
 * Binds AnQuanZhiDu records into numbered RecyclerView rows and opens a detail screen when a row
 * is tapped. convert fills each row's label, 1-based index and formatted date, then attaches a
 * click listener. That listener acts only when the adapter's context is SxAnQuanZhiDuListAcitity:
 * it picks the target activity from SafetyType and sends that activity's SxInfo along with the
 * tapped record.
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
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.landera.sanxiao.ui.SxAnQuanZhiDuDefaultActivity;
import com.landera.sanxiao.ui.SxAnQuanZhiDuListAcitity;
import com.landera.sanxiao.ui.SxMAnQuanZhiDuActivity;

import java.util.List;

public class AnQuanZhiDuAdapter extends QuickRecyclerAdapter<AnQuanZhiDu> {


    /**
     * Uses the shared list-item layout from lib_public, while the view ids in convert come from
     * this module's R, so that layout has to contain tv_info, tv_position and tv_date.
     */
    public AnQuanZhiDuAdapter(Context context, List<AnQuanZhiDu> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public AnQuanZhiDuAdapter(Context context, List<AnQuanZhiDu> data, QuickMultiSupport<AnQuanZhiDu> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder,final AnQuanZhiDu item, final int position) {

        // SafetyType 1 shows a fixed label and 2 shows the record's own SafetyTitle; any other
        // value leaves tv_info with whatever text it already had.
        if (item.SafetyType == 1){
            holder.setText(com.landera.sanxiao.R.id.tv_info,"安全制度");
        }else if (item.SafetyType == 2){
            holder.setText(com.landera.sanxiao.R.id.tv_info,item.SafetyTitle);
        }
        // position + 1 is evaluated before the string concatenation, so position 0 shows "1", not
        // "01".
        holder.setText(com.landera.sanxiao.R.id.tv_position,position + 1 + "");
        holder.setText(com.landera.sanxiao.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast to the list activity below depends on this check; with any other
                // context a tap does nothing, and SafetyType values other than 1 or 2 also open
                // nothing.
                if (mContext instanceof SxAnQuanZhiDuListAcitity){
                    if (item.SafetyType == 1){
                        Intent intent =  new Intent(mContext, SxAnQuanZhiDuDefaultActivity.class);
                        intent.putExtra("SxInfo",((SxAnQuanZhiDuListAcitity)mContext).getInfo());
                        intent.putExtra("AnQuanZhiDu",item);
                        mContext.startActivity(intent);
                    }else if (item.SafetyType == 2){
                        Intent intent =  new Intent(mContext, SxMAnQuanZhiDuActivity.class);
                        intent.putExtra("SxInfo",((SxAnQuanZhiDuListAcitity)mContext).getInfo());
                        intent.putExtra("AnQuanZhiDu",item);
                        mContext.startActivity(intent);
                    }
                }


            }
        });

    }
}
