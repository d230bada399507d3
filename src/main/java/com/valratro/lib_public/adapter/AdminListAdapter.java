/*
 * Binds AdminInfo rows into a recycler list of administrators, showing avatar, name, account and a
 * remark. Click behaviour depends on which activity hosts the adapter: tapping the account dials
 * it only under PbAdminListActivity, and long-pressing a row asks that activity to delete it.
 * Tapping a row asks GiveWayAdminActivity to hand over the role. Rows with ISAdmin 0 get a fixed
 * marker label and highlight colours, and are left out of both the delete and the hand-over
 * actions.
 */
package com.valratro.lib_public.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.ui.GiveWayAdminActivity;
import com.valratro.lib_public.ui.PbAdminListActivity;
import com.valratro.lib_public.utils.AnJianTong;

import java.util.List;

public class AdminListAdapter extends QuickRecyclerAdapter<AdminInfo> {

    /**
     * Single-layout constructor that inflates adapter_admin_list for every row.
     */
    public AdminListAdapter(Context context, List<AdminInfo> datas) {
        super(context, datas, R.layout.adapter_admin_list);
    }

    public AdminListAdapter(Context context, List<AdminInfo> datas, QuickMultiSupport<AdminInfo> itemSupport) {
        super(context, datas, itemSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, AdminInfo item, int position) {
        holder.displayCircleImage(R.id.iv_head, item.F_HeadIcon, R.mipmap.ico_head);
        holder.setText(R.id.tv_name, item.UserName);
        holder.setText(R.id.tv_phone, item.F_Account);
        // The account string is used as the phone number to dial. Under any host other than
        // PbAdminListActivity the tap does nothing.
        holder.setOnClickListener(R.id.tv_phone, v -> {
            if (mContext instanceof PbAdminListActivity) {
                AnJianTong.callPhone((Activity) mContext, item.F_Account);
            }
        });
        // Both branches set the label text and both colours because holders are recycled. Without
        // the else, a reused row would keep the marker label and highlight of an ISAdmin 0 row.
        if (item.ISAdmin == 0) {
            holder.setText(R.id.tv_mark, "(创建者)");
            holder.setTextColor(R.id.tv_mark, Color.parseColor("#0873ee"));
            holder.setTextColor(R.id.tv_name, Color.parseColor("#0873ee"));
        } else {
            holder.setText(R.id.tv_mark, item.UserRemark);
            holder.setTextColor(R.id.tv_mark, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
        holder.itemView.setOnLongClickListener(v -> {
            if (item.ISAdmin != 0) {
                if (mContext instanceof PbAdminListActivity) {
                    ((PbAdminListActivity) mContext).showDeleteDialog(item);
                }
            }
            // Returning false reports the long press as not consumed.
            return false;
        });
        holder.itemView.setOnClickListener(v -> {
            if (mContext instanceof GiveWayAdminActivity) {
                if (item.ISAdmin != 0) {
                    ((GiveWayAdminActivity) mContext).showGiveWayAdminDialog(item);
                }
            }
        });
    }
}
