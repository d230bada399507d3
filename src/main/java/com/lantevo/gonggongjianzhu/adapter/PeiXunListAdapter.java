/*
 * Binds PeiXun training records to numbered rows showing the theme and formatted date. A tap opens
 * GgAddPeiXunActivity with the record and page_type 3.
 */
package com.lantevo.gonggongjianzhu.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.PeiXun;
import com.lantevo.gonggongjianzhu.ui.GgAddPeiXunActivity;

import java.util.List;

public class PeiXunListAdapter extends QuickRecyclerAdapter<PeiXun> {
    
    private int type;

    /**
     * Uses the shared lib_public row layout, whose tv_info, tv_name, tv_position and tv_date ids
     * are filled in convert.
     */
    public PeiXunListAdapter(Context context, List<PeiXun> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public PeiXunListAdapter(Context context, List<PeiXun> data, QuickMultiSupport<PeiXun> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final PeiXun item, int position) {
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_info, item.TrainTheme);
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_name, "");
        // Numbering is 1-based: position 0 shows "1".
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole PeiXun record is put as an extra, so it must be Serializable or
                // Parcelable for putExtra to accept it.
                Intent intent = new Intent(mContext, GgAddPeiXunActivity.class);
                intent.putExtra("PeiXun", item);
                intent.putExtra("page_type", 3);
                mContext.startActivity(intent);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }
}
