/*
 * Lists XiaoFangXieYi records in the shared item layout, with RentName as the title, a 1-based
 * index and the formatted AddTime. When hosted by XieYiShuListActivity, a tap opens
 * XieYiShuActivity for the tapped record. The host's getInfo() supplies the "JianZhuInfo" extra,
 * so the detail screen receives both the building and the record.
 */
package com.obvelia.zhuzhai.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvelia.zhuzhai.model.XiaoFangXieYi;
import com.obvelia.zhuzhai.ui.XieYiShuActivity;
import com.obvelia.zhuzhai.ui.XieYiShuListActivity;
import com.valratro.lib_public.R;

import java.util.List;

public class XieYiShuAdapter extends QuickRecyclerAdapter<XiaoFangXieYi> {
    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data, QuickMultiSupport<XiaoFangXieYi> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, XiaoFangXieYi item, int position) {
        int rsid =com.obvelia.zhuzhai.R.id.tv_info;
        holder.setText(rsid, item.RentName);
        holder.setText(com.obvelia.zhuzhai.R.id.tv_position, (position + 1) + "");
        int rsid_name = com.obvelia.zhuzhai.R.id.tv_date;
        holder.setText(rsid_name, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check guards the cast two lines down; under any other host the tap is
                // ignored.
                if (mContext instanceof XieYiShuListActivity) {
                        Intent intent = new Intent(mContext, XieYiShuActivity.class);
                        intent.putExtra("JianZhuInfo", ((XieYiShuListActivity) mContext).getInfo());
                        intent.putExtra("XiaoFangXieYi", item);
                        // "type" is fixed at 5 for every record; unlike the sibling adapters,
                        // there is no branching on a field of the item.
                        intent.putExtra("type",5);
                        mContext.startActivity(intent);

                }
            }
        });
    }
}
