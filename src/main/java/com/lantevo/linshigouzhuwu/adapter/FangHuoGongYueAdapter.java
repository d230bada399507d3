/*
 * Lists FangHuoGongYue records as numbered, dated rows, where TreatyType chooses both the row
 * title and the screen opened on tap. The host must be LsFangHuoGongYueListActivity, since its
 * getInfo() result is sent with the record to the opened screen.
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
import com.lantevo.linshigouzhuwu.model.FangHuoGongYue;
import com.lantevo.linshigouzhuwu.ui.LsFangHuoGongYueActivity;
import com.lantevo.linshigouzhuwu.ui.LsFangHuoGongYueDefaultActivity;
import com.lantevo.linshigouzhuwu.ui.LsFangHuoGongYueListActivity;

import java.util.List;

public class FangHuoGongYueAdapter extends QuickRecyclerAdapter<FangHuoGongYue> {

    public FangHuoGongYueAdapter(Context context, List<FangHuoGongYue> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public FangHuoGongYueAdapter(Context context, List<FangHuoGongYue> data, QuickMultiSupport<FangHuoGongYue> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final FangHuoGongYue item, final int position) {
        // Type 1 rows show a fixed title string instead of the record's own title, and type 2 rows
        // show TreatyTitle. For any other type tv_info is not set in this method and keeps
        // whatever text the holder last had.
        if (item.TreatyType == 1) {
            holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_info, "防火公约");
        } else if (item.TreatyType == 2) {
            holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_info, item.TreatyTitle);
        }

        // Row numbers count from one, so position 4 shows "5".
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_position, "" + (position + 1));
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this host a tap does nothing, and no cast is attempted.
                if (mContext instanceof LsFangHuoGongYueListActivity) {
                    // The same type codes pick the screen: 1 opens the default screen, 2 opens
                    // LsFangHuoGongYueActivity, and any other value opens nothing. Both screens
                    // receive the "LsInfo" and "FangHuoGongYue" extras.
                    if (item.TreatyType == 1) {
                        Intent intent = new Intent(mContext, LsFangHuoGongYueDefaultActivity.class);
                        intent.putExtra("LsInfo", ((LsFangHuoGongYueListActivity) mContext).getInfo());
                        intent.putExtra("FangHuoGongYue", item);
                        mContext.startActivity(intent);
                    } else if (item.TreatyType == 2) {
                        Intent intent = new Intent(mContext, LsFangHuoGongYueActivity.class);
                        intent.putExtra("LsInfo", ((LsFangHuoGongYueListActivity) mContext).getInfo());
                        intent.putExtra("FangHuoGongYue", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
