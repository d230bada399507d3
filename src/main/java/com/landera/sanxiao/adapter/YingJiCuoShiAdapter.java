/*
 * Shows YingJiCuoShi records as numbered rows with title and formatted date, and on tap opens one
 * of two activities chosen by EmergencyType. The click listener acts only when the context is
 * SxYingJiCuoShiListAcitity. It casts that context to read its SxInfo and forwards it together
 * with the tapped record.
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
import com.landera.sanxiao.model.YingJiCuoShi;
import com.landera.sanxiao.ui.SxMYingJiCuoShiActivity;
import com.landera.sanxiao.ui.SxYingJiCuoShiDefaultActivity;
import com.landera.sanxiao.ui.SxYingJiCuoShiListAcitity;

import java.util.List;

public class YingJiCuoShiAdapter extends QuickRecyclerAdapter<YingJiCuoShi> {

    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data, QuickMultiSupport<YingJiCuoShi> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final YingJiCuoShi item, final int position) {

        // Reads the lowercase title field; position 2 shows "3" because the addition runs before
        // concatenation.
        holder.setText(com.landera.sanxiao.R.id.tv_info,item.title);
        holder.setText(com.landera.sanxiao.R.id.tv_position,position + 1 + "");
        holder.setText(com.landera.sanxiao.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without this check the cast below would fail; in any other context a tap does
                // nothing.
                if (mContext instanceof SxYingJiCuoShiListAcitity){



                    // Only EmergencyType 4 opens SxMYingJiCuoShiActivity. Every other value,
                    // including 0, goes to SxYingJiCuoShiDefaultActivity, so inside the list
                    // activity every tap opens a screen.
                    if (item.EmergencyType == 4){

                        Intent intent =  new Intent(mContext, SxMYingJiCuoShiActivity.class);
                        intent.putExtra("SxInfo",((SxYingJiCuoShiListAcitity)mContext).getInfo());
                        intent.putExtra("YingJiCuoShi",item);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent =  new Intent(mContext, SxYingJiCuoShiDefaultActivity.class);
                        intent.putExtra("SxInfo",((SxYingJiCuoShiListAcitity)mContext).getInfo());
                        intent.putExtra("YingJiCuoShi",item);
                        mContext.startActivity(intent);
                    }



                }



            }
        });

    }
}
