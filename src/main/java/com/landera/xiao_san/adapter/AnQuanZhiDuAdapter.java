/*
 * Binds AnQuanZhiDu records to rows of the shared list-item layout and opens a detail screen when
 * a row is tapped. convert fills in the title, a one-based row number and the formatted AddTime,
 * then attaches a click listener that branches on SafetyType. A tap only navigates when the
 * adapter's context is an SxAnQuanZhiDuListAcitity, because the SxInfo extra is read from that
 * activity through getInfo.
 */
package com.landera.xiao_san.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.landera.xiao_san.ui.SxAnQuanZhiDuDefaultActivity;
import com.landera.xiao_san.ui.SxAnQuanZhiDuListAcitity;
import com.landera.xiao_san.ui.SxMAnQuanZhiDuActivity;

import java.util.List;

public class AnQuanZhiDuAdapter extends QuickRecyclerAdapter<AnQuanZhiDu> {
    public AnQuanZhiDuAdapter(Context context, List<AnQuanZhiDu> date) {
        super(context, date, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * Lets the caller supply a multi-layout support object in place of the fixed row layout.
     */
    public AnQuanZhiDuAdapter(Context context, List<AnQuanZhiDu> date, QuickMultiSupport<AnQuanZhiDu> multiSupport) {
        super(context, date, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final AnQuanZhiDu item, final int position) {
        // Type 1 rows show a fixed label instead of the record's title, and type 2 rows show
        // SafetyTitle. Any other type leaves tv_info as it was.
        if (item.SafetyType==1){
            holder.setText(com.landera.xiao_san.R.id.tv_info, "安全制度");
        }else if (item.SafetyType==2){
            holder.setText(com.landera.xiao_san.R.id.tv_info, item.SafetyTitle);
        }
        // Row numbers are one-based, so position 0 shows "1".
        holder.setText(com.landera.xiao_san.R.id.tv_position, (position + 1) + "");
        holder.setText(com.landera.xiao_san.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The casts below depend on this check; with any other context the tap does
                // nothing.
                if (mContext instanceof SxAnQuanZhiDuListAcitity) {
                    // Type 1 opens the default-content screen and type 2 opens
                    // SxMAnQuanZhiDuActivity. Both receive the list's SxInfo and the tapped record
                    // under "AnQuanZhiDu", and other types ignore the tap.
                    if (item.SafetyType==1){
                        Intent intent1 = new Intent(mContext, SxAnQuanZhiDuDefaultActivity.class);
                        intent1.putExtra("SxInfo", ((SxAnQuanZhiDuListAcitity) mContext).getInfo());
                        intent1.putExtra("AnQuanZhiDu", item);
                        mContext.startActivity(intent1);
                    }else if (item.SafetyType==2){
                        Intent intent1 = new Intent(mContext, SxMAnQuanZhiDuActivity.class);
                        intent1.putExtra("SxInfo", ((SxAnQuanZhiDuListAcitity) mContext).getInfo());
                        intent1.putExtra("AnQuanZhiDu", item);
                        mContext.startActivity(intent1);
                    }

                }
            }
        });

    }
}
