/*
 * Binds YingJiCuoShi records, showing title, a 1-based index and the formatted AddTime, into the
 * shared layout. When hosted by YingJiCuoShiListAcitity, a tap opens one of two detail screens,
 * chosen by EmergencyType, and passes the host's building info with the record.
 */
package com.obvelia.zhuzhai.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;

import com.obvelia.zhuzhai.model.YingJiCuoShi;
import com.obvelia.zhuzhai.ui.MYingJiCuoShiActivity;
import com.obvelia.zhuzhai.ui.YingJiCuoShiActivity;
import com.obvelia.zhuzhai.ui.YingJiCuoShiListAcitity;
import com.valratro.lib_public.R;

import java.util.List;

public class YingJiCuoShiAdapter extends QuickRecyclerAdapter<YingJiCuoShi> {
    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, YingJiCuoShi item,  int position) {
        holder.setText(com.obvelia.zhuzhai.R.id.tv_info, item.title);
        holder.setText(com.obvelia.zhuzhai.R.id.tv_position, (position + 1) + "");
        holder.setText(com.obvelia.zhuzhai.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(v -> {
            // Guards the casts below; under any other host the tap does nothing.
            if (mContext instanceof YingJiCuoShiListAcitity) {
                // The split is on a single value: EmergencyType 5 opens MYingJiCuoShiActivity, and
                // every other value, such as 1 or 3, opens YingJiCuoShiActivity. So every tap
                // inside the list activity opens some screen.
                if (item.EmergencyType != 5) {
                    Intent intent = new Intent(mContext, YingJiCuoShiActivity.class);
                    intent.putExtra("JianZhuInfo", ((YingJiCuoShiListAcitity) mContext).getInfo());
                    intent.putExtra("YingJiCuoShi", item);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, MYingJiCuoShiActivity.class);
                    intent.putExtra("JianZhuInfo", ((YingJiCuoShiListAcitity) mContext).getInfo());
                    intent.putExtra("YingJiCuoShi", item);
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
