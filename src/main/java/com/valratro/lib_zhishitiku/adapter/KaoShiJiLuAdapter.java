/*
 * Fills one adapter_kao_shi_ji_lu row per exam record. A ring progress view shows Score against a
 * fixed maximum of 100, and text fields show the row number, title, score, start date, right and
 * wrong counts and time used. The single visibility flag set through setTitleVisible hides or
 * shows the title on every row bound after the call.
 */
package com.valratro.lib_zhishitiku.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.utils.DateFormatUtils;
import alan.view.ProgressView;

import android.app.Activity;
import android.view.View;

import com.valratro.lib_zhishitiku.R;
import com.valratro.lib_zhishitiku.model.KaoShiJiLuModel;

import java.util.List;

public class KaoShiJiLuAdapter extends QuickAdapter<KaoShiJiLuModel> {

    private int visible = View.VISIBLE;//标题隐藏或显示

    public KaoShiJiLuAdapter(Activity context, List<KaoShiJiLuModel> data) {
        super(context, data, R.layout.adapter_kao_shi_ji_lu);
    }

    @Override
    protected void convert(QuickViewHolder holder, KaoShiJiLuModel item, int position) {
        ProgressView view = holder.getView(R.id.progress);
        view.setCurrentProgress(item.Score);
        view.setMaxProgress(100);
        view.setStartAngle(-90);
        view.isPaintPr(false);

        holder.setText(R.id.tv_num, item.rowNum + "");
        holder.setText(R.id.tv_title, item.PaperTitle);
        holder.setText(R.id.tv_score,  item.Score + "分");
        holder.setText(R.id.tv_date, DateFormatUtils.getDate(item.StartTime));
        holder.setText(R.id.tv_correct, item.CorrectNum+"题");
        holder.setText(R.id.tv_error, item.WrongNum+"题");
        // TimeUse is split as seconds, so 125 is shown as 2分5秒.
        holder.setText(R.id.tv_time,  item.TimeUse/60 + "分" + item.TimeUse % 60 + "秒");
        holder.setVisible(R.id.tv_title, visible);
    }

    public void setTitleVisible(int visible) {
        this.visible = visible;
    }

}
