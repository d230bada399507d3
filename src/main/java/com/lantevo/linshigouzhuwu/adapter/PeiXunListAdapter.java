/*
 * Shows PeiXun records as numbered rows with the training theme and formatted add date. On tap it
 * opens LsAddPeiXunActivity with the record and a page_type of 3.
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
import com.valratro.lib_public.model.PeiXun;
import com.lantevo.linshigouzhuwu.ui.LsAddPeiXunActivity;

import java.util.List;

public class PeiXunListAdapter extends QuickRecyclerAdapter<PeiXun> {

    private int type;

    public PeiXunListAdapter(Context context, List<PeiXun> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public PeiXunListAdapter(Context context, List<PeiXun> data, QuickMultiSupport<PeiXun> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final PeiXun item, int position) {
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_info, item.TrainTheme);
        // tv_name is cleared on every bind, so a reused row never shows text left over from
        // another item.
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_name, "");
        // Numbering is one-based: position 0 reads "1".
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_position, "" + (position + 1));
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LsAddPeiXunActivity.class);
                intent.putExtra("PeiXun", item);
                // The opened screen reads the "PeiXun" and "page_type" extras. No check of the
                // host type is made here, so any hosting context triggers the launch.
                intent.putExtra("page_type", 3);
                mContext.startActivity(intent);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }
}
