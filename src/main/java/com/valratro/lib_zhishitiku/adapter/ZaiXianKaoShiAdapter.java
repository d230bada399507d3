/*
 * Lists exam papers in adapter_zai_xian_kao_shi_item rows, each with average score, score, attempt
 * count and a numbered title. The mv_kao_shi button starts MoNiKaoShiActivity with the tapped
 * paper and the column id.
 */
package com.valratro.lib_zhishitiku.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;

import com.valratro.lib_zhishitiku.R;
import com.valratro.lib_zhishitiku.model.ShiJuanModel;
import com.valratro.lib_zhishitiku.ui.MoNiKaoShiActivity;

import java.util.List;

public class ZaiXianKaoShiAdapter extends QuickAdapter<ShiJuanModel> {

    private String F_ItemDetailId;

    public ZaiXianKaoShiAdapter(Activity context, List<ShiJuanModel> data) {
        super(context, data, R.layout.adapter_zai_xian_kao_shi_item);
    }

    @Override
    protected void convert(QuickViewHolder holder, ShiJuanModel item, int position) {
        holder.setText(R.id.tv_avg_score, item.AvgScore + "分");
        holder.setText(R.id.tv_pre_score, item.Score + "分");
        holder.setText(R.id.tv_count, item.ExamNum + "次");
        // rowNum supplies the visible number, so rowNum 3 with title Test shows as 3、Test.
        holder.setText(R.id.tv_title, item.rowNum + "、" + item.PaperTitle);
        holder.setOnClickListener(R.id.mv_kao_shi, v -> {
            Intent intent = new Intent(mContext, MoNiKaoShiActivity.class);
            intent.putExtra("ShiJuanModel", item);
            // F_ItemDetailId is read at tap time, so setItemId must already have been called or
            // this extra is null.
            intent.putExtra("F_ItemDetailId", F_ItemDetailId);
            mContext.startActivity(intent);
        });
    }

    public void setItemId(String ItemId) {
        this.F_ItemDetailId = ItemId;
    }
}
