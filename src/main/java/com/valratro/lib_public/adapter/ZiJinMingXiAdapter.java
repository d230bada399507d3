/*
 * Shows each QianBaoModel as a list row with its remark, amount, time and remaining balance.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.QianBaoModel;

import java.util.List;

public class ZiJinMingXiAdapter extends QuickAdapter<QianBaoModel> {

    public ZiJinMingXiAdapter(Activity context, List<QianBaoModel> data) {
        super(context, data, R.layout.adapter_zi_jin_ming_xi);
    }

    @Override
    protected void convert(QuickViewHolder holder, QianBaoModel item, int position) {
        holder.setText(R.id.tv_item_name, item.Remark);
        // The plus sign is added as text in front of the value, so 12.5 shows as "+12.5".
        holder.setText(R.id.tv_item_number, "+" + item.OperateMoney);
        holder.setText(R.id.tv_item_time, item.AddTime);
        // The balance follows a fixed label and two spaces.
        holder.setText(R.id.tv_item_total, "余额  " + item.SurplusMoney);
    }
}
