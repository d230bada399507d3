/*
 * Binds ZeRenShu records to numbered rows showing the title and formatted add date, and a tap
 * opens one of two screens chosen by DutyType. The host activity must be
 * GgChengNuoShuListActivity, because its getInfo() result, converted through
 * AnJianTong.getInfoByT, is sent along with the record.
 */
package com.lantevo.gonggongjianzhu.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongjianzhu.model.ZeRenShu;
import com.lantevo.gonggongjianzhu.ui.GgChengNuoShuActivity;
import com.lantevo.gonggongjianzhu.ui.GgChengNuoShuDefaultActivity;
import com.lantevo.gonggongjianzhu.ui.GgChengNuoShuListActivity;

import java.util.List;

public class ChengNuoShuAdapter extends QuickRecyclerAdapter<ZeRenShu> {

    /**
     * Uses the shared lib_public row layout, whose ids tv_info, tv_position and tv_date are filled
     * in convert.
     */
    public ChengNuoShuAdapter(Context context, List<ZeRenShu> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public ChengNuoShuAdapter(Context context, List<ZeRenShu> data, QuickMultiSupport<ZeRenShu> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final ZeRenShu item, final int position) {
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_info, item.DutyTitle);
        // Numbering is 1-based: position 4 shows "5".
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast below needs this check; in any other host the tap does nothing.
                if (mContext instanceof GgChengNuoShuListActivity) {
                    // DutyType 1 opens the default screen and 2 opens the other one; any other
                    // value leaves the tap without effect. Both branches pass Info and ZeRenShu.
                    if (item.DutyType == 1) {
                        Intent intent = new Intent(mContext, GgChengNuoShuDefaultActivity.class);
                        intent.putExtra("Info", AnJianTong.getInfoByT(((GgChengNuoShuListActivity) mContext).getInfo()));
                        intent.putExtra("ZeRenShu", item);
                        mContext.startActivity(intent);
                    } else if (item.DutyType == 2) {
                        Intent intent = new Intent(mContext, GgChengNuoShuActivity.class);
                        intent.putExtra("Info", AnJianTong.getInfoByT(((GgChengNuoShuListActivity) mContext).getInfo()));
                        intent.putExtra("ZeRenShu", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

}
