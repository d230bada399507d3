/*
 * Binds each cached check-location record into a list row showing the person's name, the formatted
 * check date, the distance in whole metres, a label chosen from the record's module type, and a
 * flag for distances over 200. The superclass holds the data list and the row layout and calls
 * convert once per row.
 */
package com.landera.anjiangtong.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.utils.DateFormatUtils;

import android.app.Activity;
import android.view.View;

import com.valratro.lib_public.model.CacheCheckLocationModel;

import java.util.List;

import scaq.com.xiaoanjian_android.R;

/**
 * describe : 核查距离Adapter
 */

public class CheckDistanceAdapter extends QuickAdapter<CacheCheckLocationModel> {
    public CheckDistanceAdapter(Activity context, List<CacheCheckLocationModel> data) {
        super(context, data, R.layout.item_check_distance);
    }

    @Override
    protected void convert(QuickViewHolder holder, CacheCheckLocationModel item, int position) {
        holder.setText(com.lantevo.video.R.id.tv_person_name, item.name);
        holder.setText(com.lantevo.video.R.id.tv_check_date, DateFormatUtils.formatDate(item.dateTime));
        // The int cast truncates rather than rounds, so a distance of 199.9 is shown as 距离199米.
        holder.setText(R.id.tv_distance,"距离"+((int) item.distance)+"米");
        // The literal's equals is called rather than ModuleType's, so a null type matches nothing
        // instead of throwing; a null or unlisted type leaves tv_type as it is.
        if ("HouseBuilding".equals(item.ModuleType)){
            holder.setText(com.obvelia.zhuzhai.R.id.tv_type,"住宅建筑");
        }else if ("SmallPlaces".equals(item.ModuleType)){
            holder.setText(com.obvelia.zhuzhai.R.id.tv_type,"三小场所");
        }else if ("GeneralUnit".equals(item.ModuleType)){
            holder.setText(com.obvelia.zhuzhai.R.id.tv_type,"一般单位");
        }else if ("TempBuilding".equals(item.ModuleType)){
            holder.setText(com.obvelia.zhuzhai.R.id.tv_type,"临时构筑物");
        }else if ("IndustrialEnterprise".equals(item.ModuleType)){
            holder.setText(com.obvelia.zhuzhai.R.id.tv_type,"工业企业");
        }else if ("IndustrialBuilding".equals(item.ModuleType)){
            holder.setText(com.obvelia.zhuzhai.R.id.tv_type,"工业建筑");
        }else if ("PublicBuilding".equals(item.ModuleType)){
            holder.setText(com.obvelia.zhuzhai.R.id.tv_type,"公共建筑");
        }else if ("PublicPlace".equals(item.ModuleType)){
            holder.setText(com.obvelia.zhuzhai.R.id.tv_type,"公共场所");
        }else if ("RentingHouse".equals(item.ModuleType)){
            holder.setText(com.obvelia.zhuzhai.R.id.tv_type,"居住房");
        }
        // The raw double is compared, not the truncated value: 200.5 shows the flag although the
        // text reads 距离200米, and exactly 200 hides it.
        if (item.distance>200){
            holder.setVisible(R.id.m_flag, View.VISIBLE);
        }else {
            holder.setVisible(R.id.m_flag, View.GONE);
        }
    }

}
