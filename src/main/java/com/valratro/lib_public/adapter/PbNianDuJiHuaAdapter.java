/*
 * Lists annual plans as numbered rows with a formatted date and a title, and opens a plan on tap.
 * The Info given to setInfo is sent with the plan and page_type 3. Plans with IsDefault 0 open
 * PbAddNianDuJiHuaActivity, and any other value opens PbDanWeiJiHuaDefaultActivity.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.utils.DateFormatUtils;

import android.app.Activity;
import android.content.Intent;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.NianDuJiHua;
import com.valratro.lib_public.ui.PbAddNianDuJiHuaActivity;
import com.valratro.lib_public.ui.PbDanWeiJiHuaDefaultActivity;

import java.util.List;

public class PbNianDuJiHuaAdapter extends QuickAdapter<NianDuJiHua> {
    private Info info;
    public PbNianDuJiHuaAdapter(Activity context, List<NianDuJiHua> data) {
        super(context, data, R.layout.adapter_ren_ming_shu_item);
    }

    @Override
    protected void convert(QuickViewHolder holder, NianDuJiHua item, int position) {
        holder.setText(R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.setText(R.id.tv_info, item.Title);
        // Numbers are 1-based: position 0 shows "1".
        holder.setText(R.id.tv_position, "" + (position + 1));
        holder.itemView.setOnClickListener(v->{
            if (item.IsDefault == 0) {
                Intent intent = new Intent(mContext, PbAddNianDuJiHuaActivity.class);
                intent.putExtra("Info", info);
                intent.putExtra("NianDuJiHua", item);
                intent.putExtra("page_type", 3);
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent(mContext, PbDanWeiJiHuaDefaultActivity.class);
                intent.putExtra("Info", info);
                intent.putExtra("NianDuJiHua", item);
                intent.putExtra("page_type", 3);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Needs to be called before rows are tapped; until then the Info extra sent to either activity
     * is null.
     */
    public void setInfo(Info info) {
        this.info = info;
    }
}
