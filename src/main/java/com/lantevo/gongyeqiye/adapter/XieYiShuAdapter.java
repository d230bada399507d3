/*
 * Binds XiaoFangXieYi records to list rows and opens a detail screen on tap. Each row shows
 * RentName, a 1-based index and AddTime passed through DateFormatUtils.getDate. A tap sends the
 * host list activity's getInfo() value and the tapped item to QyXieYiShuActivity.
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
import com.lantevo.gongyeqiye.model.XiaoFangXieYi;
import com.lantevo.gongyeqiye.ui.QyXieYiShuActivity;
import com.lantevo.gongyeqiye.ui.QyXieYiShuListActivity;

import java.util.List;

public class XieYiShuAdapter extends QuickRecyclerAdapter<XiaoFangXieYi> {


    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data, QuickMultiSupport<XiaoFangXieYi> multiSupport) {
        super(context, data, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final XiaoFangXieYi item, int position) {
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_info, item.RentName);
        // Java adds left to right, so position 0 becomes the sum 1 and then the text "1", not
        // "01".
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInfo() is reached through a cast, so a tap does something only when mContext
                // is the list activity; in any other context the click is ignored.
                if (mContext instanceof QyXieYiShuListActivity) {
                    Intent intent = new Intent(mContext, QyXieYiShuActivity.class);
                    intent.putExtra("QyInfo", ((QyXieYiShuListActivity) mContext).getInfo());
                    intent.putExtra("XiaoFangXieYi", item);
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
