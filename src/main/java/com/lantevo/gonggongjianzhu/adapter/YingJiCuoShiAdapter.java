/*
 * Binds emergency-measure records to list rows and opens a detail screen when a row is tapped.
 * Each row shows the record's title, its one-based position and a formatted add time. The click
 * listener acts only when the adapter's context is the emergency list activity, because it reads
 * that activity's building info and passes it, together with the tapped record, to the next
 * screen. Records of type 5 open one detail screen, and all other types open a default one.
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
import com.lantevo.gonggongjianzhu.model.YingJiCuoShi;
import com.lantevo.gonggongjianzhu.ui.GgMYingJiCuoShiActivity;
import com.lantevo.gonggongjianzhu.ui.GgYingJiCuoShiDefaultActivity;
import com.lantevo.gonggongjianzhu.ui.GgYingJiCuoShiListAcitity;

import java.util.List;

/**
 * 应急措施
 */
public class YingJiCuoShiAdapter extends QuickRecyclerAdapter<YingJiCuoShi> {
    /**
     * Uses one fixed row layout for every item, while the second constructor lets a multi-type
     * support choose the layout instead.
     */
    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public YingJiCuoShiAdapter(Context context, List<YingJiCuoShi> data, QuickMultiSupport<YingJiCuoShi> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final YingJiCuoShi item, final int position) {
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_info,item.title);
        // Rows are numbered from 1, so position 0 shows "1" and position 4 shows "5".
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_position,""+(position+1));
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside the list activity a tap does nothing, since the cast below needs that
                // activity to supply the building info.
                if (mContext instanceof GgYingJiCuoShiListAcitity) {
                    // Both branches send the same two extras under the keys "GgInfo" and
                    // "YingJiCuoShi", and only the target screen differs.
                    if (item.EmergencyType==5){
                        Intent intent = new Intent(mContext, GgMYingJiCuoShiActivity.class);
                        intent.putExtra("GgInfo", ((GgYingJiCuoShiListAcitity) mContext).getInfo());
                        intent.putExtra("YingJiCuoShi",item);
                        mContext.startActivity(intent);
                    }else{
                        Intent intent=new Intent(mContext,GgYingJiCuoShiDefaultActivity.class);
                        intent.putExtra("GgInfo", ((GgYingJiCuoShiListAcitity) mContext).getInfo());
                        intent.putExtra("YingJiCuoShi",item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
