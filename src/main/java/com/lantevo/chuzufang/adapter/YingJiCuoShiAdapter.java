/*
 * Binds YingJiCuoShi records to rows of the shared list layout and, on tap, opens one of two
 * screens chosen by EmergencyType. convert shows the title field, a one-based row number and the
 * formatted AddTime. The listener reads CzInfo from the hosting CzYingJiCuoShiListAcitity and
 * sends it with the record, so taps work only when that activity is the adapter's context.
 */
package com.lantevo.chuzufang.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.lantevo.chuzufang.model.YingJiCuoShi;
import com.lantevo.chuzufang.ui.CzMYingJiCuoShiActivity;
import com.lantevo.chuzufang.ui.CzYingJiCuoShiDefaultActivity;
import com.lantevo.chuzufang.ui.CzYingJiCuoShiListAcitity;

import java.util.List;

public class YingJiCuoShiAdapter extends QuickRecyclerAdapter<YingJiCuoShi> {

    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data, QuickMultiSupport<YingJiCuoShi> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder helper, final YingJiCuoShi item, final int position) {
        // The label is the lower-case title field for every record, with no substitution based on
        // type.
        helper.setText(com.lantevo.chuzufang.R.id.tv_info, item.title);
        helper.setText(com.lantevo.chuzufang.R.id.tv_position, (position + 1) + "");
        helper.setText(com.lantevo.chuzufang.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the cast to CzYingJiCuoShiListAcitity below; other contexts ignore the
                // tap.
                if (!(mContext instanceof CzYingJiCuoShiListAcitity)) {
                    return;
                }

                // Only EmergencyType 5 opens CzMYingJiCuoShiActivity; every other value, 0
                // included, falls through to CzYingJiCuoShiDefaultActivity, so every tap inside
                // the list activity opens a screen.
                if (item.EmergencyType == 5) {
                    Intent intent = new Intent(mContext, CzMYingJiCuoShiActivity.class);
                    intent.putExtra("CzInfo", ((CzYingJiCuoShiListAcitity) mContext).getInfo());
                    intent.putExtra("YingJiCuoShi", item);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CzYingJiCuoShiDefaultActivity.class);
                    intent.putExtra("CzInfo", ((CzYingJiCuoShiListAcitity) mContext).getInfo());
                    intent.putExtra("YingJiCuoShi", item);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
