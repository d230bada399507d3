/*
 * Binds each AnQuanZhiDu record into the shared list-item layout and sends a tap to one of two
 * detail screens. The row shows a title chosen by SafetyType, a 1-based index and the formatted
 * AddTime. A tap navigates only when the adapter's context is an AnQuanZhiDuListAcitity, whose
 * getInfo() result travels with the tapped record.
 */
package com.obvelia.zhuzhai.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvelia.zhuzhai.ui.AnQuanZhiDuActivity;
import com.obvelia.zhuzhai.ui.AnQuanZhiDuListAcitity;
import com.obvelia.zhuzhai.ui.MAnQuanZhiDuActivity;
import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanZhiDu;

import java.util.List;

public class AnQuanZhiDuAdapter extends QuickRecyclerAdapter<AnQuanZhiDu> {

    public AnQuanZhiDuAdapter(Context context, List<AnQuanZhiDu> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public AnQuanZhiDuAdapter(Context context, List<AnQuanZhiDu> data, QuickMultiSupport<AnQuanZhiDu> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, AnQuanZhiDu item, int position) {
        int rsid = com.obvelia.zhuzhai.R.id.tv_info;
        // SafetyType 1 shows a fixed label instead of the record's own title; a SafetyType other
        // than 1 or 2 sets no text on tv_info at all.
        if (item.SafetyType == 1) {//默认版
            holder.setText(rsid, "消防安全制度");
        } else if (item.SafetyType == 2) {//模板版
            holder.setText(rsid, item.SafetyTitle);
        }
        // position is 0-based, so the first row shows "1" and the fifth shows "5".
        holder.setText(com.obvelia.zhuzhai.R.id.tv_position, (position + 1) + "");
        int rsid_name = com.obvelia.zhuzhai.R.id.tv_date;
        holder.setText(rsid_name, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check guards the casts below, so from any other host the tap does nothing;
                // inside the list activity a SafetyType other than 1 or 2 also opens nothing.
                if (mContext instanceof AnQuanZhiDuListAcitity) {
                    if (item.SafetyType == 1) {
                        Intent intent = new Intent(mContext, AnQuanZhiDuActivity.class);
                        intent.putExtra("JianZhuInfo", ((AnQuanZhiDuListAcitity) mContext).getInfo());
                        intent.putExtra("AnQuanZhiDu", item);
                        mContext.startActivity(intent);
                    } else if (item.SafetyType == 2) {
                        // Both branches put the same two extras, "JianZhuInfo" and "AnQuanZhiDu";
                        // only the target activity differs.
                        Intent intent = new Intent(mContext, MAnQuanZhiDuActivity.class);
                        intent.putExtra("JianZhuInfo", ((AnQuanZhiDuListAcitity) mContext).getInfo());
                        intent.putExtra("AnQuanZhiDu", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

}
