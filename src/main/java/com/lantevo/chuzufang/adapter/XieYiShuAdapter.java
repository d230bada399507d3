/*
 * Binds XiaoFangXieYi records to rows showing RentName, a one-based index and the formatted
 * AddTime, and opens CzXieYiShuActivity on tap. The launch needs the CzInfo held by
 * CzXieYiShuListActivity, so taps do nothing unless that activity is the adapter's context. There
 * is no type switch: every record goes to the same screen.
 */
package com.lantevo.chuzufang.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.lantevo.chuzufang.model.XiaoFangXieYi;
import com.lantevo.chuzufang.ui.CzXieYiShuActivity;
import com.lantevo.chuzufang.ui.CzXieYiShuListActivity;

import java.util.List;

public class XieYiShuAdapter extends QuickRecyclerAdapter<XiaoFangXieYi> {

    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data, QuickMultiSupport<XiaoFangXieYi> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder helper, final XiaoFangXieYi item, int position) {
        helper.setText(com.lantevo.chuzufang.R.id.tv_info, item.RentName);
        helper.setText(com.lantevo.chuzufang.R.id.tv_position, (position + 1) + "");
        helper.setText(com.lantevo.chuzufang.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before the cast below, which would otherwise throw ClassCastException
                // for any other context.
                if (!(XieYiShuAdapter.this.mContext instanceof CzXieYiShuListActivity)) {
                    return;
                }
                // The record goes in the "XiaoFangXieYi" extra next to the list's CzInfo; for
                // putExtra to accept it, the model has to be Serializable or Parcelable.
                Intent intent = new Intent(XieYiShuAdapter.this.mContext, CzXieYiShuActivity.class);
                intent.putExtra("CzInfo", ((CzXieYiShuListActivity) XieYiShuAdapter.this.mContext).getInfo());
                intent.putExtra("XiaoFangXieYi", item);
                XieYiShuAdapter.this.mContext.startActivity(intent);
            }
        });
    }
}
