/*
 * Lists YingJiCuoShi records as numbered rows with their title and formatted AddTime, and routes a
 * tap by EmergencyType. Type 4 goes to one screen and every other type goes to the default screen.
 * Navigation only happens when the hosting context is SxYingJiCuoShiListAcitity, since that
 * activity supplies the SxInfo extra through getInfo.
 */
package com.landera.xiao_san.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.landera.xiao_san.model.YingJiCuoShi;
import com.landera.xiao_san.ui.SxMYingJiCuoShiActivity;
import com.landera.xiao_san.ui.SxYingJiCuoShiDefaultActivity;
import com.landera.xiao_san.ui.SxYingJiCuoShiListAcitity;

import java.util.List;

public class YingJiCuoShiAdapter extends QuickRecyclerAdapter<YingJiCuoShi> {
    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> date) {
        super(context, date, R.layout.adapter_pei_xun_list_item);
    }

    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> date, QuickMultiSupport<YingJiCuoShi> multiSupport) {
        super(context, date, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final YingJiCuoShi item, final int position) {
        // Always shows the record's title; the type does not change the label.
        holder.setText(com.landera.xiao_san.R.id.tv_info, item.title);
        // One-based numbering: position 0 shows "1".
        holder.setText(com.landera.xiao_san.R.id.tv_position, (position + 1) + "");
        holder.setText(com.landera.xiao_san.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the casts below; in any other context the tap is ignored.
                if (mContext instanceof SxYingJiCuoShiListAcitity) {
                    // Only type 4 opens SxMYingJiCuoShiActivity. Unlike the type 1/type 2
                    // adapters, every other value, including 0 or an unknown type, falls through
                    // to the default screen. Both paths pass SxInfo and the record under
                    // "YingJiCuoShi".
                    if (item.EmergencyType== 4){
                        Intent intent1 = new Intent(mContext, SxMYingJiCuoShiActivity.class);
                        intent1.putExtra("SxInfo", ((SxYingJiCuoShiListAcitity) mContext).getInfo());
                        intent1.putExtra("YingJiCuoShi", item);
                        mContext.startActivity(intent1);
                    }else {
                        Intent intent1 = new Intent(mContext, SxYingJiCuoShiDefaultActivity.class);
                        intent1.putExtra("SxInfo", ((SxYingJiCuoShiListAcitity) mContext).getInfo());
                        intent1.putExtra("YingJiCuoShi", item);
                        mContext.startActivity(intent1);
                    }



                }
            }
        });

    }
}
