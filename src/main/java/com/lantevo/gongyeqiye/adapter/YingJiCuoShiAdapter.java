/*
 * Binds YingJiCuoShi records to list rows and routes a tap by EmergencyType. Each row shows the
 * item's title field, a 1-based index and the formatted AddTime. On tap, type 5 opens
 * QyMYingJiCuoShiActivity and every other type opens QyYingJiCuoShiDefaultActivity. Both get the
 * host list activity's getInfo() value under QyInfo and the item under YingJiCuoShi.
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
import com.lantevo.gongyeqiye.model.YingJiCuoShi;
import com.lantevo.gongyeqiye.ui.QyMYingJiCuoShiActivity;
import com.lantevo.gongyeqiye.ui.QyYingJiCuoShiDefaultActivity;
import com.lantevo.gongyeqiye.ui.QyYingJiCuoShiListAcitity;

import java.util.List;

public class YingJiCuoShiAdapter extends QuickRecyclerAdapter<YingJiCuoShi> {


    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data, QuickMultiSupport<YingJiCuoShi> multiSupport) {
        super(context, data, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final YingJiCuoShi item, final int position) {
        // Displays the model's title field, which is separate from EmergencyTitle.
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_info,item.title);
        // Position 0 shows "1".
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_position,position+1+"");
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are handled only when mContext is QyYingJiCuoShiListAcitity, since
                // getInfo() is called through a cast to it.
                if(mContext instanceof QyYingJiCuoShiListAcitity){
                    // Only 5 picks the custom screen; for example, EmergencyType 0 or 3 falls to
                    // the default one.
                    if (item.EmergencyType==5){
                        Intent intent = new Intent(mContext, QyMYingJiCuoShiActivity.class);
                        intent.putExtra("QyInfo",((QyYingJiCuoShiListAcitity)mContext).getInfo());
                        intent.putExtra("YingJiCuoShi",item);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, QyYingJiCuoShiDefaultActivity.class);
                        intent.putExtra("QyInfo",((QyYingJiCuoShiListAcitity)mContext).getInfo());
                        intent.putExtra("YingJiCuoShi",item);
                        mContext.startActivity(intent);
                    }

                }
            }
        });
    }

}
