/*
 * Renders company leader rows in a RecyclerView, styling each row by its area layer and giving
 * rows of layers 5 and 6 a click that opens CommanderManageActivity. Before starting that
 * activity, a click writes the row's area id and layer into static setters on
 * AnJianTongApplication. The intent carries no extras, so those values reach the next screen only
 * through the application-level state.
 */
package com.landera.anjiangtong.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.CompanyUserLeaderInfo;
import com.landera.anjiangtong.ui.CommanderManageActivity;

import java.util.List;

import scaq.com.xiaoanjian_android.R;

public class CommanderListAdapter extends QuickRecyclerAdapter<CompanyUserLeaderInfo> {

    public CommanderListAdapter(Context context, List<CompanyUserLeaderInfo> list) {
        super(context, list, R.layout.adapter_commander);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final CompanyUserLeaderInfo item, int position) {
        // Layers other than 4, 5 and 6 skip all styling. Only layers 5 and 6 get a click handler;
        // layer 4 rows clear it.
        switch (item.getAreaLayer()){
            case 4:
                holder.setImageResource(com.obvelia.zhuzhai.R.id.iv_icon, R.mipmap.icon_jiedao);
                holder.setBackgroundRes(R.id.ll_left, R.drawable.commander_border1);
                holder.setText(R.id.tv_left_txt1, "街道");
                holder.setTextColor(R.id.tv_left_txt1, com.lantevo.video.R.color.base_blue1);
                holder.setTextColor(R.id.tv_left_txt2, com.lantevo.video.R.color.base_blue1);
                // Setting the listener to null clears any handler this recycled holder kept from
                // an earlier layer-5 or layer-6 row. The cast picks which setOnClickListener
                // overload a bare null goes to.
                holder.setOnClickListener((View.OnClickListener) null);
                break;
            case 5:
                holder.setImageResource(com.obvelia.zhuzhai.R.id.iv_icon, R.mipmap.icon_shequ);
                holder.setBackgroundRes(R.id.ll_left, R.drawable.commander_border2);
                holder.setText(R.id.tv_left_txt1, "社区");
                holder.setTextColor(R.id.tv_left_txt1, com.lantevo.video.R.color.base_green2);
                holder.setTextColor(R.id.tv_left_txt2, com.lantevo.video.R.color.base_green2);
                // item is declared final so the anonymous listener can capture it, and each bind
                // installs a new listener tied to the row now shown.
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickItem(item);
                    }
                });
                break;
            case 6:
                holder.setImageResource(com.obvelia.zhuzhai.R.id.iv_icon, R.mipmap.icon_wangge);
                holder.setBackgroundRes(R.id.ll_left, R.drawable.commander_border3);
                holder.setText(R.id.tv_left_txt1, "网格");
                holder.setTextColor(R.id.tv_left_txt1, com.lantevo.video.R.color.base_green3);
                holder.setTextColor(R.id.tv_left_txt2, com.lantevo.video.R.color.base_green3);
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickItem(item);
                    }
                });
                break;
        }
        // Area, name and account are set for every row, including layers the switch leaves
        // unstyled.
        holder.setText(R.id.tv_quyu, item.getF_AreaName());
        holder.setText(R.id.tv_xingming, item.getF_RealName());
        holder.setText(R.id.tv_dianhua, item.getF_Account());
    }

    /**
     * The static setters must run before startActivity so that the new screen finds the clicked
     * row's values. The layer is stored as a string, so 5 becomes "5".
     */
    private void clickItem(CompanyUserLeaderInfo item) {
        AnJianTongApplication.setLeaderAreaId(item.getAreaId());
        AnJianTongApplication.setAreaLayer(item.getAreaLayer()+"");
        Intent intent = new Intent(mContext, CommanderManageActivity.class);
        mContext.startActivity(intent);
    }
}
