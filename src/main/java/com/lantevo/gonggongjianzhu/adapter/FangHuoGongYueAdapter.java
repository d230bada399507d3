/*
 * Binds FangHuoGongYue records to numbered rows, and a tap opens one of two screens chosen by
 * TreatyType. Type 1 rows show a fixed title and open the default screen, while type 2 rows show
 * their own TreatyTitle and open the other screen. The host GgFangHuoGongYueListActivity supplies
 * the info that is sent as GgInfo.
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
import com.lantevo.gonggongjianzhu.model.FangHuoGongYue;
import com.lantevo.gonggongjianzhu.ui.GgFangHuoGongYueActivity;
import com.lantevo.gonggongjianzhu.ui.GgFangHuoGongYueDefaultActivity;
import com.lantevo.gonggongjianzhu.ui.GgFangHuoGongYueListActivity;

import java.util.List;

public class FangHuoGongYueAdapter extends QuickRecyclerAdapter<FangHuoGongYue> {

    public FangHuoGongYueAdapter(Context context, List<FangHuoGongYue> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public FangHuoGongYueAdapter(Context context, List<FangHuoGongYue> data, QuickMultiSupport<FangHuoGongYue> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final FangHuoGongYue item, final int position) {
        // For a TreatyType other than 1 or 2, tv_info is not set here and keeps whatever text the
        // row already had.
        if (item.TreatyType == 1) {
            holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_info, "防火公约");
        } else if (item.TreatyType == 2) {
            holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_info, item.TreatyTitle);
        }
        // Numbering is 1-based: position 2 shows "3".
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the cast to the list activity, whose getInfo() result travels under
                // GgInfo; in any other host the tap does nothing.
                if (mContext instanceof GgFangHuoGongYueListActivity) {
                    // Uses the same type split as the title: 1 opens the default screen, 2 opens
                    // the other, and any other value is ignored.
                    if (item.TreatyType == 1) {
                        Intent intent = new Intent(mContext, GgFangHuoGongYueDefaultActivity.class);
                        intent.putExtra("GgInfo", ((GgFangHuoGongYueListActivity) mContext).getInfo());
                        intent.putExtra("FangHuoGongYue", item);
                        mContext.startActivity(intent);
                    } else if (item.TreatyType == 2) {
                        Intent intent = new Intent(mContext, GgFangHuoGongYueActivity.class);
                        intent.putExtra("GgInfo", ((GgFangHuoGongYueListActivity) mContext).getInfo());
                        intent.putExtra("FangHuoGongYue", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
