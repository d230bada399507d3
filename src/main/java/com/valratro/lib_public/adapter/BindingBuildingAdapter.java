/*
 * Lists buildings for single-choice binding. Rows without an Id are plain text headers. Other rows
 * show the owner, a phone number, the address, a picture and a navigate button. Tapping a building
 * makes it the only entry in the inherited selection list, or removes it if it was already chosen.
 * It then posts event 38 with the count (0 or 1) and rebinds, which highlights the chosen row.
 */
package com.valratro.lib_public.adapter;

import alan.event.EventBeans;
import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.MapUtils;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class BindingBuildingAdapter extends BaseBindingAdapter {

    public BindingBuildingAdapter(Context context, List<Info> datas, QuickMultiSupport<Info> itemSupport) {
        super(context, datas, itemSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, Info item, int position) {
        // An empty Id marks a header row that only fills tv_text and gets no click handling.
        if (TextUtils.isEmpty(item.Id)) {
            holder.setText(R.id.tv_text, item.Name);
        } else {
            holder.setText(R.id.tv_name, item.Name);
            // A null owner name or address prints as empty text rather than "null".
            holder.setText(R.id.tv_phone, "责任人：" + (item.OwnerName == null ? "" : item.OwnerName) + "    电话：" + StringUtils.getPhone(item.OwnerPhone));
            holder.setText(R.id.tv_address, "地址：" + (item.Address != null ? item.Address : ""));
            if (TextUtils.isEmpty(item.HeadPicture)) {
                holder.setImageResource(R.id.iv_pic, R.mipmap.pic_house);
            } else {
                holder.displayRadiusImage(R.id.iv_pic, item.HeadPicture, R.mipmap.pic_house, 5.0F);
            }
            // The background is only set once the selection list exists. Before the first tap,
            // rows keep the layout's own background.
            if (listInfo != null) {
                if (listInfo.contains(item)) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#E1E7FF"));
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                }
            }
            holder.itemView.setOnClickListener(v -> {
                if (listInfo == null) {
                    listInfo = new ArrayList<>();
                }
                // Single choice: tapping the chosen item clears it, and tapping another item
                // clears the list before adding it, so the size never exceeds 1.
                if (listInfo.contains(item)) {
                    listInfo.remove(item);
                } else {
                    listInfo.clear();
                    listInfo.add(item);
                }
                EventBeans.crate(38).data(listInfo.size()).post();
                // A full refresh is needed so the row that was chosen before loses its highlight.
                notifyDataSetChanged();
            });
            holder.setOnClickListener(R.id.iv_dao_hang, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a location from the item's Lat and Long and passes it to MapUtils to
                    // start navigation.
                    LocationInfo info = new LocationInfo(item.Lat, item.Long);
                    MapUtils.toDaoHang(mContext, info);
                }
            });
        }


    }
}
