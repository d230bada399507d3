/*
 * Lists YingJiCuoShi records by their title field, with a one-based row number and the formatted
 * AddTime. A tap picks one of two detail screens by EmergencyType. It passes the record plus an
 * Info extra taken from the hosting GyYingJiCuoShiListAcitity, so the click handler needs that
 * activity as the adapter's context.
 */
package com.lantevo.gongyejianzhu.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyejianzhu.model.YingJiCuoShi;
import com.lantevo.gongyejianzhu.ui.GyMYingJiCuoShiActivity;
import com.lantevo.gongyejianzhu.ui.GyYingJiCuoShiDefaultActivity;
import com.lantevo.gongyejianzhu.ui.GyYingJiCuoShiListAcitity;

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
        // Shows the title field, not EmergencyTitle.
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_info, item.title);
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this activity provides getInfo(), so with any other context a tap is
                // ignored.
                if (mContext instanceof GyYingJiCuoShiListAcitity) {
                    // EmergencyType 5 opens GyMYingJiCuoShiActivity. Every other value, including
                    // the int default 0, opens GyYingJiCuoShiDefaultActivity. Both branches send
                    // the same two extras under the same keys.
                    if (item.EmergencyType == 5) {
                        Intent intent = new Intent(mContext, GyMYingJiCuoShiActivity.class);
                        intent.putExtra("Info", AnJianTong.getInfoByT(((GyYingJiCuoShiListAcitity) mContext).getInfo()));
                        intent.putExtra("YingJiCuoShi", item);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, GyYingJiCuoShiDefaultActivity.class);
                        intent.putExtra("Info", AnJianTong.getInfoByT(((GyYingJiCuoShiListAcitity) mContext).getInfo()));
                        intent.putExtra("YingJiCuoShi", item);
                        mContext.startActivity(intent);
                    }

                }
            }
        });
    }
}
