/*
 * Binds a list of events, showing each one's logo, title, issuer, start date, view, pass and
 * winner counts, and a prize icon. Tapping a row opens the detail screen with that event. The
 * IsExpire flag chooses between a greyed style with the top overlay shown and the normal colors
 * with the overlay hidden.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.utils.DateFormatUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.lantevo.video.R;
import com.lantevo.video.model.ZaiXianHuoDongInfo;
import com.lantevo.video.ui.HuoDongDetailActivity;

import java.util.List;

public class HuoDongListAdapter extends QuickAdapter<ZaiXianHuoDongInfo> {

    public HuoDongListAdapter(Activity context, List<ZaiXianHuoDongInfo> data) {
        super(context, data, R.layout.huo_dong_adapter_huo_dong_view);
    }

    public HuoDongListAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, ZaiXianHuoDongInfo item, int position) {
        holder.displayImage(R.id.iv_image, item.Logo);
        holder.setText(R.id.tv_title, item.Title);
        holder.setText(R.id.tv_issued, item.Issued);
        // StartTime is formatted through DateFormatUtils.getDate before display.
        holder.setText(R.id.tv_time, DateFormatUtils.getDate(item.StartTime));
        // Counts get unit suffixes: views in 人次 and the pass and winner counts in 人.
        holder.setText(R.id.tv_liu_lan, item.BrowseNum + "人次");
        holder.setText(R.id.tv_he_ge, item.ReachNum + "人");
        holder.setText(R.id.tv_zhong_jiang, item.WinNum + "人");
        // The prize icon is shown only when IsPrize is 1. For any other value it is GONE.
        holder.setVisible(R.id.iv_jiang, item.IsPrize == 1 ? View.VISIBLE : View.GONE);
        // The whole event object goes to the detail screen under the key "ZaiXianHuoDongInfo". The
        // receiving screen must read that same key.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HuoDongDetailActivity.class);
            intent.putExtra("ZaiXianHuoDongInfo", item);
            mContext.startActivity(intent);
        });

        // Both branches set every colored view and the view_top visibility. This way a reused row
        // never keeps the other branch's style.
        if (item.IsExpire == 0) {//过期
            holder.setTextColor(R.id.tv_title, Color.parseColor("#cccccc"));
            holder.setTextColor(R.id.tv_issued, Color.parseColor("#cccccc"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#cccccc"));
            holder.setTextColor(R.id.tv_liu_lan, Color.parseColor("#cccccc"));
            holder.setTextColor(R.id.tv_he_ge, Color.parseColor("#cccccc"));
            holder.setTextColor(R.id.tv_zhong_jiang, Color.parseColor("#cccccc"));
            holder.setTextColor(R.id.tv_tag1, Color.parseColor("#cccccc"));
            holder.setTextColor(R.id.tv_tag2, Color.parseColor("#cccccc"));
            holder.setTextColor(R.id.tv_tag3, Color.parseColor("#cccccc"));
            holder.setVisible(R.id.view_top, View.VISIBLE);
        } else {
            holder.setVisible(R.id.view_top, View.GONE);
            holder.setTextColor(R.id.tv_title, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_issued, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#ff999999"));
            holder.setTextColor(R.id.tv_liu_lan, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_he_ge, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_zhong_jiang, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_tag1, Color.parseColor("#ff666666"));
            holder.setTextColor(R.id.tv_tag2, Color.parseColor("#ff666666"));
            holder.setTextColor(R.id.tv_tag3, Color.parseColor("#ff666666"));
        }
    }
}
