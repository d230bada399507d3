/*
 * Lists XiangMuLeiXing items with their title and id, and forwards a tapped item to a listener
 * registered through onInvoke.
 */
package com.landera.xiao_san.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.content.Context;
import android.view.View;

import com.valratro.lib_public.interfaces.OnInvokeListener;
import com.landera.xiao_san.R;
import com.landera.xiao_san.model.XiangMuLeiXing;

import java.util.List;

public class XiangMuLeiXingAdapter extends QuickRecyclerAdapter<XiangMuLeiXing> {
    private OnInvokeListener listener;

    public XiangMuLeiXingAdapter(Context context, List<XiangMuLeiXing> data) {
        super(context, data, R.layout.adapter_xiang_mu_lei_xing_item);
    }


    @Override
    protected void convert(QuickRecyclerViewHolder holder, final XiangMuLeiXing item, final int position) {
        holder.setText(R.id.tv_info, item.title);
        // Shows the item's own id, not its row position.
        holder.setText(R.id.tv_position, String.valueOf(item.id));
        holder.itemView.setOnClickListener(v -> {
            // Taps before onInvoke has been called, or after it was given null, are ignored.
            if (listener != null) {
                listener.onInvoke(item);
            }
        });
    }

    /**
     * Keeps only the latest listener; a second call replaces the first.
     */
    public void onInvoke(OnInvokeListener listener) {
        this.listener = listener;
    }
}
