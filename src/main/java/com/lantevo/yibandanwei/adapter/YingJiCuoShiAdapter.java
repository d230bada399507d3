/*
 * Lists YingJiCuoShi items with their title, a one-based position and the formatted AddTime. A tap
 * opens one of two screens, chosen by EmergencyType. This only happens inside a
 * YbYingJiCuoShiListAcitity host, whose getInfo() provides the YbInfo sent with the item.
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
import com.lantevo.yibandanwei.model.YingJiCuoShi;
import com.lantevo.yibandanwei.ui.YbMYingJiCuoShiActivity;
import com.lantevo.yibandanwei.ui.YbYingJiCuoShiDefaultActivity;
import com.lantevo.yibandanwei.ui.YbYingJiCuoShiListAcitity;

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
        holder.setText(com.lantevo.yibandanwei.R.id.tv_info, item.title);
        holder.setText(com.lantevo.yibandanwei.R.id.tv_position, (position + 1) + "");
        holder.setText(com.lantevo.yibandanwei.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under any other host the cast below would fail, so the tap is ignored there.
                if (mContext instanceof YbYingJiCuoShiListAcitity) {
                    // Type 5 goes to YbMYingJiCuoShiActivity. Every other value, including
                    // unexpected ones, falls through to the default screen, unlike
                    // ChengNuoShuAdapter, which drops unknown types.
                    if (item.EmergencyType == 5) {
                        Intent intent = new Intent(mContext, YbMYingJiCuoShiActivity.class);
                        // getInfo() is called at tap time, so the host's current YbInfo is sent.
                        intent.putExtra("YbInfo", ((YbYingJiCuoShiListAcitity) mContext).getInfo());
                        intent.putExtra("YingJiCuoShi", item);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, YbYingJiCuoShiDefaultActivity.class);
                        intent.putExtra("YbInfo", ((YbYingJiCuoShiListAcitity) mContext).getInfo());
                        intent.putExtra("YingJiCuoShi", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
