/*
 * Binds PeiXun training records to rows and opens CzAddPeiXunActivity for the tapped record with
 * page_type 3. convert shows TrainTheme, empties tv_name, and fills a one-based row number and the
 * formatted AddTime. The launch does not check what kind of context the adapter holds.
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
import com.valratro.lib_public.model.PeiXun;
import com.lantevo.chuzufang.ui.CzAddPeiXunActivity;

import java.util.List;

public class PeiXunListAdapter extends QuickRecyclerAdapter<PeiXun> {
    private int type;

    public PeiXunListAdapter(Context context, List<PeiXun> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * The given QuickMultiSupport goes to the base class instead of the single fixed layout.
     */
    public PeiXunListAdapter(Context context, List<PeiXun> data, QuickMultiSupport<PeiXun> multiSupport) {
        super(context, data, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder helper, final PeiXun item, int position) {

        helper.setText(com.lantevo.chuzufang.R.id.tv_info, item.TrainTheme);

        // Set to an empty string on every bind, so the row shows no name whatever the view held
        // before.
        helper.setText(com.lantevo.chuzufang.R.id.tv_name, "");

        helper.setText(com.lantevo.chuzufang.R.id.tv_position, (position + 1) + "");

        helper.setText(com.lantevo.chuzufang.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CzAddPeiXunActivity.class);
                intent.putExtra("PeiXun", item);
                // Every row sends the fixed page_type 3 together with the record under "PeiXun".
                intent.putExtra("page_type", 3);
                mContext.startActivity(intent);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }
}
