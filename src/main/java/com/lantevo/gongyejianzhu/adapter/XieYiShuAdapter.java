/*
 * Lists XiaoFangXieYi agreements in the shared item layout, showing RentName, a one-based row
 * number and the formatted AddTime. A tap opens GyXieYiShuActivity with the record and an Info
 * extra built from the hosting list activity's getInfo(). The adapter therefore relies on that
 * activity being its context.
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
import com.lantevo.gongyejianzhu.model.XiaoFangXieYi;
import com.lantevo.gongyejianzhu.ui.GyXieYiShuActivity;
import com.lantevo.gongyejianzhu.ui.GyXieYiShuListActivity;

import java.util.List;

public class XieYiShuAdapter extends QuickRecyclerAdapter<XiaoFangXieYi> {

    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data, QuickMultiSupport<XiaoFangXieYi> support) {
        super(context, data, support);
    }


    @Override
    protected void convert(QuickRecyclerViewHolder holder, final XiaoFangXieYi item, int position) {
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_info, item.RentName);
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a GyXieYiShuListActivity context can supply getInfo(), so with any other
                // context a tap does nothing.
                if (mContext instanceof GyXieYiShuListActivity) {
                    Intent intent = new Intent(mContext, GyXieYiShuActivity.class);
                    // Info is whatever AnJianTong.getInfoByT returns for the activity's getInfo()
                    // result, read when the row is tapped, not when it is bound.
                    intent.putExtra("Info", AnJianTong.getInfoByT(((GyXieYiShuListActivity) mContext).getInfo()));
                    intent.putExtra("XiaoFangXieYi", item);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
