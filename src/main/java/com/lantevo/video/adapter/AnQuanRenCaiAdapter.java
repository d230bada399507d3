/*
 * Binds person records to rows showing job intention, workplace, name, update time, and labelled
 * education, experience, phone and major. Tapping a row opens ZhaoPinDetailActivity with the
 * record.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;

import com.lantevo.video.R;
import com.lantevo.video.model.RenCaiModel;
import com.lantevo.video.ui.ZhaoPinDetailActivity;

import java.util.List;

public class AnQuanRenCaiAdapter extends QuickAdapter<RenCaiModel> {

    public AnQuanRenCaiAdapter(Activity context, List<RenCaiModel> data) {
        super(context, data, R.layout.adapter_an_quan_ren_cai);
    }

    @Override
    protected void convert(QuickViewHolder holder, RenCaiModel item, int position) {

        holder.setText(R.id.tv_zhi_wei, item.IntentionJob);
        holder.setText(R.id.tv_xin_zi, item.Workplace);
        holder.setText(R.id.tv_name, item.Name);
        holder.setText(R.id.tv_time, item.UpdateTime);
        // Each labelled field is a fixed prefix concatenated with the value, so a null value
        // appears as the text null after its label.
        holder.setText(R.id.tv_xue_li, "学历：" + item.Education);
        holder.setText(R.id.tv_jing_yan, "工作经验：" + item.Experience);
        holder.setText(R.id.tv_phone, "电话：" + item.LinkPhone);
        holder.setText(R.id.tv_zhuan_ye, "专业：" + item.Major);
        holder.setText(R.id.tv_phone, "电话：" + item.LinkPhone);

        // AnQuanZhaoPinAdapter opens this same detail activity, so the only difference between the
        // two routes is the extra key: RenCaiModel here.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ZhaoPinDetailActivity.class);
            intent.putExtra("RenCaiModel", item);
            mContext.startActivity(intent);
        });
    }
}
