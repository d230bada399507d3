/*
 * Recycler adapter for pledge letters. convert picks the title from PledgeType, a fixed title for
 * type 1 and the record's own PledgeTitle for type 2, then sets a 1-based number and the AddTime
 * formatted by DateFormatUtils.getDate. A tap opens a screen only inside
 * QyChengNuoShuListActivity, choosing QyChengNuoShuDefaultActivity for type 1 and
 * QyChengNuoShuActivity for type 2.
 */
package com.lantevo.gongyeqiye.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.lantevo.gongyeqiye.model.ChengNuoShu;
import com.lantevo.gongyeqiye.ui.QyChengNuoShuActivity;
import com.lantevo.gongyeqiye.ui.QyChengNuoShuDefaultActivity;
import com.lantevo.gongyeqiye.ui.QyChengNuoShuListActivity;

import java.util.List;

public class ChengNuoShuAdapter extends QuickRecyclerAdapter<ChengNuoShu> {
    public ChengNuoShuAdapter(Context context, List<ChengNuoShu> mDatas) {
        super(context, mDatas, R.layout.adapter_pei_xun_list_item);
    }

    public ChengNuoShuAdapter(Context context, List<ChengNuoShu> mDatas, QuickMultiSupport<ChengNuoShu> typeSupport) {
        super(context, mDatas, typeSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final ChengNuoShu item, final int position) {
        // Any PledgeType other than 1 or 2 sets no title text here.
        if (item.PledgeType == 1) {
            holder.setText(com.lantevo.gongyeqiye.R.id.tv_info, "安全生产承诺书");
        } else if (item.PledgeType == 2) {
            holder.setText(com.lantevo.gongyeqiye.R.id.tv_info, item.PledgeTitle);
        }

        // For example, position 4 shows "5".
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast below needs the list activity, which supplies the QyInfo passed on;
                // from any other context the tap does nothing.
                if (mContext instanceof QyChengNuoShuListActivity) {
                    if (item.PledgeType == 1) {
                        Intent intent = new Intent(mContext, QyChengNuoShuDefaultActivity.class);
                        intent.putExtra("QyInfo", ((QyChengNuoShuListActivity) mContext).getInfo());
                        intent.putExtra("ChengNuoShu", item);
                        mContext.startActivity(intent);
                    } else if (item.PledgeType == 2) {
                        Intent intent = new Intent(mContext, QyChengNuoShuActivity.class);
                        intent.putExtra("QyInfo", ((QyChengNuoShuListActivity) mContext).getInfo());
                        intent.putExtra("ChengNuoShu", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
