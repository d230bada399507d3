/*
 * Binds emergency-measure records into numbered rows with their display title and added date. On
 * tap it opens one of two screens, chosen by the record's emergency type. Both screens get the
 * same extras: the list activity's getInfo result under "GcInfo" and the record under
 * "YingJiCuoShi".
 */
package com.lantevo.gonggongchangsuo.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.lantevo.gonggongchangsuo.model.YingJiCuoShi;
import com.lantevo.gonggongchangsuo.ui.GcMYingJiCuoShiActivity;
import com.lantevo.gonggongchangsuo.ui.GcYingJiCuoShiDefaultActivity;
import com.lantevo.gonggongchangsuo.ui.GcYingJiCuoShiListAcitity;

import java.util.List;

public class YingJiCuoShiAdapter extends QuickRecyclerAdapter<YingJiCuoShi> {

    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data) {
        // Uses the shared list item layout. The other constructor passes a support object and no
        // fixed layout.
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data, QuickMultiSupport<YingJiCuoShi> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final YingJiCuoShi yingJiCuoShi, final int position) {
        // The row text comes from the title field, not from EmergencyTitle, so whatever fills the
        // list must set title.
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_info, yingJiCuoShi.title);
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_date, DateFormatUtils.getDate(yingJiCuoShi.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs the host to be the emergency-measure list activity, because
                // getInfo is read from it; in any other context the tap is ignored.
                if (mContext instanceof GcYingJiCuoShiListAcitity) {
                    // type 5 opens its own screen, all others share the default one
                    if (yingJiCuoShi.EmergencyType == 5) {
                        Intent intent = new Intent(mContext, GcMYingJiCuoShiActivity.class);
                        intent.putExtra("GcInfo", ((GcYingJiCuoShiListAcitity) mContext).getInfo());
                        intent.putExtra("YingJiCuoShi", yingJiCuoShi);
                        mContext.startActivity(intent);
                    } else {
                        // Covers types 1 to 4 and any other value; for example, a record with type
                        // 2 opens the default screen.
                        Intent intent = new Intent(mContext, GcYingJiCuoShiDefaultActivity.class);
                        intent.putExtra("GcInfo", ((GcYingJiCuoShiListAcitity) mContext).getInfo());
                        intent.putExtra("YingJiCuoShi", yingJiCuoShi);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }


}
