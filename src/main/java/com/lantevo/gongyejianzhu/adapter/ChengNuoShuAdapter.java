/*
 * Shows responsibility-letter rows with a title, a 1-based number and a formatted AddTime. A tap
 * opens one of two letter screens depending on DutyType. Taps only act when the adapter's context
 * is GyChengNuoShuListActivity, because the building is read from that activity.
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
import com.lantevo.gongyejianzhu.model.ZeRenShu;
import com.lantevo.gongyejianzhu.ui.GyChengNuoShuActivity;
import com.lantevo.gongyejianzhu.ui.GyChengNuoShuDefaultActivity;
import com.lantevo.gongyejianzhu.ui.GyChengNuoShuListActivity;

import java.util.List;

public class ChengNuoShuAdapter extends QuickRecyclerAdapter<ZeRenShu> {

    public ChengNuoShuAdapter(Context context, List<ZeRenShu> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public ChengNuoShuAdapter(Context context, List<ZeRenShu> data, QuickMultiSupport<ZeRenShu> multiSupport) {
        super(context, data, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final ZeRenShu item, final int position) {
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_info, item.DutyTitle);
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_position, position + 1 + "");
        // AddTime is passed through DateFormatUtils.getDate instead of being shown as it arrives.
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast below needs this check. From any other context, taps do nothing.
                if (mContext instanceof GyChengNuoShuListActivity) {
                    // DutyType 1 opens the default-letter screen and 2 opens the letter screen.
                    // Any other value leaves the tap with no effect.
                    if (item.DutyType == 1) {
                        Intent intent = new Intent(mContext, GyChengNuoShuDefaultActivity.class);
                        // The activity's building is converted by AnJianTong.getInfoByT and sent
                        // under "Info" together with the letter.
                        intent.putExtra("Info", AnJianTong.getInfoByT(((GyChengNuoShuListActivity) mContext).getInfo()));
                        intent.putExtra("ZeRenShu", item);
                        mContext.startActivity(intent);
                    } else if (item.DutyType == 2) {
                        Intent intent = new Intent(mContext, GyChengNuoShuActivity.class);
                        intent.putExtra("Info", AnJianTong.getInfoByT(((GyChengNuoShuListActivity) mContext).getInfo()));
                        intent.putExtra("ZeRenShu", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
