/*
 * Lists ZeRenShu records as numbered rows with a title and formatted date, and on tap opens one of
 * two screens chosen by the record's DutyType. Routing needs the host to be
 * LsChengNuoShuListActivity, whose getInfo() value is forwarded with the tapped record under fixed
 * extra keys.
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
import com.lantevo.linshigouzhuwu.model.ZeRenShu;
import com.lantevo.linshigouzhuwu.ui.LsChengNuoShuActivity;
import com.lantevo.linshigouzhuwu.ui.LsChengNuoShuDefaultActivity;
import com.lantevo.linshigouzhuwu.ui.LsChengNuoShuListActivity;

import java.util.List;

public class ChengNuoShuAdapter extends QuickRecyclerAdapter<ZeRenShu> {
    public ChengNuoShuAdapter(Context context, List<ZeRenShu> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * Hands the multi-type support object to the base class in place of a fixed layout id.
     */
    public ChengNuoShuAdapter(Context context, List<ZeRenShu> data, QuickMultiSupport<ZeRenShu> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final ZeRenShu item ,final int position) {
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_info, item.DutyTitle);
        // Row numbers are one-based, so the item at position 0 shows "1".
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_position, "" + (position + 1));
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast to the list activity happens only after this check. Under any other
                // host a tap does nothing.
                if (mContext instanceof LsChengNuoShuListActivity) {
                    // DutyType 1 opens the default screen and 2 opens LsChengNuoShuActivity. Any
                    // other value leaves the tap without effect, though both screens receive the
                    // same "LsInfo" and "ZeRenShu" extras.
                    if (item.DutyType == 1) {
                        Intent intent = new Intent(mContext, LsChengNuoShuDefaultActivity.class);
                        intent.putExtra("LsInfo", ((LsChengNuoShuListActivity) mContext).getInfo());
                        intent.putExtra("ZeRenShu", item);
                        mContext.startActivity(intent);
                    } else if (item.DutyType == 2) {
                        Intent intent = new Intent(mContext, LsChengNuoShuActivity.class);
                        intent.putExtra("LsInfo", ((LsChengNuoShuListActivity) mContext).getInfo());
                        intent.putExtra("ZeRenShu", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
