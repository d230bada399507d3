/*
 * Lists YingJiCuoShi measures as numbered rows with a title and formatted date, and opens a detail
 * screen on tap. EmergencyType 5 goes to LsMYingJiCuoShiActivity, and every other value, zero
 * included, goes to the default screen. No tap is dropped once the host check passes.
 */
package com.lantevo.linshigouzhuwu.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.lantevo.linshigouzhuwu.model.YingJiCuoShi;
import com.lantevo.linshigouzhuwu.ui.LsMYingJiCuoShiActivity;
import com.lantevo.linshigouzhuwu.ui.LsYingJiCuoShiDefaultActivity;
import com.lantevo.linshigouzhuwu.ui.LsYingJiCuoShiListAcitity;

import java.util.List;

public class YingJiCuoShiAdapter extends QuickRecyclerAdapter<YingJiCuoShi> {

    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * Passes the multi-type support object on in place of a fixed layout id.
     */
    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data, QuickMultiSupport<YingJiCuoShi> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final YingJiCuoShi item, final int position) {
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_info, item.title);
        // Numbers count from one: position 2 displays "3".
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_position, "" + (position + 1));
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be LsYingJiCuoShiListAcitity, whose getInfo() result is sent as
                // "LsInfo". Under any other host the tap does nothing.
                if (mContext instanceof LsYingJiCuoShiListAcitity) {
                    if (item.EmergencyType == 5) {
                        Intent intent = new Intent(mContext, LsMYingJiCuoShiActivity.class);
                        intent.putExtra("LsInfo", ((LsYingJiCuoShiListAcitity) mContext).getInfo());
                        // Both branches send the record under "YingJiCuoShi", so either screen
                        // reads the same key.
                        intent.putExtra("YingJiCuoShi", item);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, LsYingJiCuoShiDefaultActivity.class);
                        intent.putExtra("LsInfo", ((LsYingJiCuoShiListAcitity) mContext).getInfo());
                        intent.putExtra("YingJiCuoShi", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
