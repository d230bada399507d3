/*
 * Lists XiaoFangXieYi agreements as numbered rows headed by RentName with a formatted date, and
 * opens LsXieYiShuActivity on tap. Every record goes to the same screen, but only when the host is
 * LsXieYiShuListActivity, whose getInfo() result is forwarded as "LsInfo".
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
import com.lantevo.linshigouzhuwu.model.XiaoFangXieYi;
import com.lantevo.linshigouzhuwu.ui.LsXieYiShuActivity;
import com.lantevo.linshigouzhuwu.ui.LsXieYiShuListActivity;

import java.util.List;

public class XieYiShuAdapter extends QuickRecyclerAdapter<XiaoFangXieYi> {
    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * Hands the multi-type support object to the base class instead of a fixed layout id.
     */
    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data, QuickMultiSupport<XiaoFangXieYi> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final XiaoFangXieYi item, int position) {
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_info, item.RentName);
        // position + 1 gives the visible number, so the first row reads "1".
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_position, "" + (position + 1));
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check runs before the cast, and any other host makes the tap a no-op. The
                // record travels under the "XiaoFangXieYi" key.
                if (mContext instanceof LsXieYiShuListActivity) {
                    Intent intent = new Intent(mContext, LsXieYiShuActivity.class);
                    intent.putExtra("LsInfo", ((LsXieYiShuListActivity) mContext).getInfo());
                    intent.putExtra("XiaoFangXieYi", item);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
