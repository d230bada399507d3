/*
 * Lists responsibility notices as rows of number, title and formatted date. A tap opens
 * PbAddZeRenGaoZhiActivity with the Info from setInfo, the notice and page_type 3.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.utils.DateFormatUtils;

import android.app.Activity;
import android.content.Intent;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.ZeRenGaoZhiModel;
import com.valratro.lib_public.ui.PbAddZeRenGaoZhiActivity;

import java.util.List;

public class PbXiaoFangGaoZhiAdapter extends QuickAdapter<ZeRenGaoZhiModel> {
    private Info info;
    public PbXiaoFangGaoZhiAdapter(Activity context, List<ZeRenGaoZhiModel> data) {
        super(context, data, R.layout.adapter_ren_ming_shu_item);
    }

    @Override
    protected void convert(QuickViewHolder holder, ZeRenGaoZhiModel item, int position) {
        // Numbering starts at 2: position 0 shows "2", position 1 shows "3".
        holder.setText(R.id.tv_position, "" + (position + 2));
        holder.setText(R.id.tv_info, item.Title);
        holder.setText(R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(v->{
            Intent intent = new Intent(mContext, PbAddZeRenGaoZhiActivity.class);
            intent.putExtra("Info", info);
            intent.putExtra("page_type", 3);
            intent.putExtra("ZeRenGaoZhiModel", item);
            mContext.startActivity(intent);
        });
    }

    /**
     * Needs to be set before a row is tapped; otherwise the Info extra sent to the activity is
     * null.
     */
    public void setInfo(Info info) {
        this.info = info;
    }
}
