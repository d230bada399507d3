/*
 * Shows fire-safety pact rows and opens a detail screen on tap. TreatyType decides both the row
 * title and the screen, with 1 for the default pact and 2 for a titled custom one. The building is
 * taken from the hosting GyFangHuoGongYueListActivity, so taps only act inside that activity.
 */
package com.lantevo.gongyejianzhu.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.lantevo.gongyejianzhu.model.FangHuoGongYue;
import com.lantevo.gongyejianzhu.ui.GyFangHuoGongYueActivity;
import com.lantevo.gongyejianzhu.ui.GyFangHuoGongYueDefaultActivity;
import com.lantevo.gongyejianzhu.ui.GyFangHuoGongYueListActivity;

import java.util.List;

public class FangHuoGongYueAdapter extends QuickRecyclerAdapter<FangHuoGongYue> {

    public FangHuoGongYueAdapter(Context context, List<FangHuoGongYue> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public FangHuoGongYueAdapter(Context context, List<FangHuoGongYue> data, QuickMultiSupport<FangHuoGongYue> multiSupport) {
        super(context, data, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final FangHuoGongYue item, final int position) {
        // Type 1 always shows the fixed pact label and type 2 shows its own TreatyTitle. For any
        // other type, tv_info is not set in this method.
        if(item.TreatyType == 1){
            holder.setText(com.lantevo.gongyejianzhu.R.id.tv_info, "防火公约");
        }else if(item.TreatyType == 2){
            holder.setText(com.lantevo.gongyejianzhu.R.id.tv_info, item.TreatyTitle);
        }
        // Position 0 appears as "1", since the int sum is computed before it is joined to the
        // empty string.
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before the cast that fetches the building. In other contexts, taps are
                // ignored.
                if (mContext instanceof GyFangHuoGongYueListActivity) {
                    if (item.TreatyType == 1) {
                        Intent intent = new Intent(mContext, GyFangHuoGongYueDefaultActivity.class);
                        // This screen passes the building under "GyInfo", unlike the "Info" key
                        // used by the letter adapter.
                        intent.putExtra("GyInfo", ((GyFangHuoGongYueListActivity) mContext).getInfo());
                        intent.putExtra("FangHuoGongYue", item);
                        mContext.startActivity(intent);
                    } else if (item.TreatyType == 2) {
                        Intent intent = new Intent(mContext, GyFangHuoGongYueActivity.class);
                        intent.putExtra("GyInfo", ((GyFangHuoGongYueListActivity) mContext).getInfo());
                        intent.putExtra("FangHuoGongYue", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
