/*
 * Lists YinHuan records with a 1-based index, name and report time. Tapping a row routes through
 * ARouter to "/lib_public/public/yinhuanzhenggai" and passes the whole record as a Serializable
 * extra under the key "YinHuan".
 */
package com.landera.anjiangtong.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.content.Context;
import android.view.View;

import com.valratro.lib_public.model.YinHuan;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.video.R;

import java.util.List;

public class MyJvBaoListAdapter extends QuickRecyclerAdapter<YinHuan> {

    private int pagePath;

    public MyJvBaoListAdapter(Context context, List<YinHuan> list) {
        super(context, list, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * With a QuickMultiSupport, the row layout is chosen per item instead of fixed, but convert
     * still sets the same view ids.
     */
    public MyJvBaoListAdapter(Context context, List<YinHuan> list, QuickMultiSupport<YinHuan> multiSupport) {
        super(context, list, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final YinHuan item, int position) {
        // The adapter position is 0-based, so the first row shows "1".
        holder.setText(com.lantevo.lib_equipment.R.id.tv_position, "" + (position + 1));
        holder.setText(R.id.tv_info, item.Name);
        holder.setText(R.id.tv_date, item.ReportTime);
        // The listener is replaced on every bind, so a recycled row always routes the record it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/lib_public/public/yinhuanzhenggai")
                        .withSerializable("YinHuan", item)
                        .navigation();
            }
        });

    }

    public void setPagePath(int pagePath) {
        this.pagePath = pagePath;
    }
}
