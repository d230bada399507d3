/*
 * Lists FangHuoGongYue notices with a label, row number and formatted add date. NoticeType 1 shows
 * a fixed label and opens the default screen, while type 2 shows its own title and opens
 * GcFangHuoGongYueActivity. Navigation only happens when the context is a
 * GcFangHuoGongYueListActivity, which supplies the GcInfo extra.
 */
package com.lantevo.gonggongchangsuo.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.model.FangHuoGongYue;
import com.lantevo.gonggongchangsuo.ui.GcFangHuoGongYueActivity;
import com.lantevo.gonggongchangsuo.ui.GcFangHuoGongYueDefaultActivity;
import com.lantevo.gonggongchangsuo.ui.GcFangHuoGongYueListActivity;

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
        // Only types 1 and 2 set tv_info; any other type leaves that text unchanged.
        if (item.NoticeType == 1) {
            holder.setText(R.id.tv_info, "防火公告");
        } else if (item.NoticeType == 2) {
            holder.setText(R.id.tv_info, item.NoticeTitle);
        }
        // Row number is one-based, so position 4 shows "5".
        holder.setText(R.id.tv_position, position + 1 + "");
        holder.setText(R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check guards the cast used for the GcInfo extra; in any other
                // context the tap does nothing.
                if (mContext instanceof GcFangHuoGongYueListActivity) {
                    // Each type passes the same two extras to its own screen; types other than 1
                    // and 2 open nothing.
                    if (item.NoticeType == 1) {
                        Intent intent = new Intent(mContext, GcFangHuoGongYueDefaultActivity.class);
                        intent.putExtra("GcInfo", ((GcFangHuoGongYueListActivity) mContext).getInfo());
                        intent.putExtra("FangHuoGongYue", item);
                        mContext.startActivity(intent);
                    } else if (item.NoticeType == 2) {
                        Intent intent = new Intent(mContext, GcFangHuoGongYueActivity.class);
                        intent.putExtra("GcInfo", ((GcFangHuoGongYueListActivity) mContext).getInfo());
                        intent.putExtra("FangHuoGongYue", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
