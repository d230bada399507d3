/*
 * Binds AnQuanZhiDu records to rows of the shared adapter_pei_xun_list_item layout and opens a
 * detail screen when a row is tapped. convert fills the label, a one-based row number and the
 * formatted add time. It then attaches a click listener that acts only when the adapter's context
 * is a CzAnQuanZhiDuListAcitity, because that activity supplies the CzInfo sent along with the
 * record. SafetyType picks both the label and the target activity.
 */
package com.lantevo.chuzufang.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.model.AnQuanZhiDu;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.ui.CzAnQuanZhiDuDefaultActivity;
import com.lantevo.chuzufang.ui.CzAnQuanZhiDuListAcitity;
import com.lantevo.chuzufang.ui.CzMAnQuanZhiDuActivity;

import java.util.List;

public class AnQuanZhiDuAdapter extends QuickRecyclerAdapter<AnQuanZhiDu> {

    public AnQuanZhiDuAdapter(Context context, List<AnQuanZhiDu> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * No layout id is passed here; the given QuickMultiSupport goes to the base class instead of
     * the fixed row layout.
     */
    public AnQuanZhiDuAdapter(Context context, List<AnQuanZhiDu> data, QuickMultiSupport<AnQuanZhiDu> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder helper, final AnQuanZhiDu item, final int position) {
        // Type 1 shows a fixed label and type 2 shows the record's own SafetyTitle; any other type
        // leaves tv_info untouched by this call.
        if (item.SafetyType == 1) {
            helper.setText(R.id.tv_info, "安全制度");
        } else if (item.SafetyType == 2) {
            helper.setText(R.id.tv_info, item.SafetyTitle);
        }
        // position is zero-based, so the first row shows "1".
        helper.setText(R.id.tv_position, (position + 1) + "");
        helper.setText(R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard protects the cast to CzAnQuanZhiDuListAcitity below; in any other
                // context a tap does nothing.
                if (!(AnQuanZhiDuAdapter.this.mContext instanceof CzAnQuanZhiDuListAcitity)) {
                    return;
                }
                // Both branches send the same two extras, CzInfo and the tapped record, and differ
                // only in the target screen; a SafetyType other than 1 or 2 opens nothing.
                if (item.SafetyType == 1) {
                    Intent intent = new Intent(AnQuanZhiDuAdapter.this.mContext, CzAnQuanZhiDuDefaultActivity.class);
                    intent.putExtra("CzInfo", ((CzAnQuanZhiDuListAcitity) AnQuanZhiDuAdapter.this.mContext).getInfo());
                    intent.putExtra("AnQuanZhiDu", item);
                    AnQuanZhiDuAdapter.this.mContext.startActivity(intent);
                } else if (item.SafetyType == 2) {
                    Intent intent2 = new Intent(AnQuanZhiDuAdapter.this.mContext, CzMAnQuanZhiDuActivity.class);
                    intent2.putExtra("CzInfo", ((CzAnQuanZhiDuListAcitity) AnQuanZhiDuAdapter.this.mContext).getInfo());
                    intent2.putExtra("AnQuanZhiDu", item);
                    AnQuanZhiDuAdapter.this.mContext.startActivity(intent2);
                }
            }
        });
    }
}
