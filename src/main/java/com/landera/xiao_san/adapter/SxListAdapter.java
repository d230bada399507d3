/*
 * Binds SxInfo places to the adapter_my_list layout, showing the name, address, owner with phone,
 * and a picture, and gives each row two tap targets. A row tap opens the floor-detail route
 * through ARouter with the record. The navigation icon hands the record's Lat and Long to
 * MapUtils.toDaoHang. Both listeners read pagePath when tapped rather than when bound, so
 * setPagePath takes effect on rows already on screen without rebinding.
 */
package com.landera.xiao_san.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.utils.MapUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.List;

public class SxListAdapter extends QuickRecyclerAdapter<SxInfo> {
    // 9 disables item and navigation clicks
    private int pagePath = 1;

    public SxListAdapter(Context context, List<SxInfo> data) {
        super(context, data, R.layout.adapter_my_list);
    }

    @Override
    protected void convert(final QuickRecyclerViewHolder holder, final SxInfo item, int position) {
        holder.setText(R.id.tv_name, item.RoomName);
        holder.setText(R.id.tv_address, "地址：" + item.Address);
        // The phone number goes through StringUtils.getPhone before display.
        holder.setText(R.id.tv_phone, "责任人："+item.OwnerName+"    电话：" + StringUtils.getPhone(item.OwnerPhone));
        // With no HeadPicture the pic_house placeholder is set directly. Otherwise the URL is
        // loaded with pic_house as its fallback and 5 passed as the radius.
        if (TextUtils.isEmpty(item.HeadPicture)) {
            holder.setImageResource(com.landera.xiao_san.R.id.iv_pic, com.landera.xiao_san.R.mipmap.pic_house);
        } else {
            holder.displayRadiusImage(com.landera.xiao_san.R.id.iv_pic, item.HeadPicture, com.landera.xiao_san.R.mipmap.pic_house, 5);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagePath == 9) {
                    return;
                }
                // Values 1 and 3 both open the same route. Any other value apart from 9 makes the
                // row tap do nothing, while the navigation icon still works.
                if (pagePath == 1) {
                    ARouter.getInstance().build("/sanxiao/sanxiao/floordetail").withSerializable("SxInfo", item).navigation();
                } else if (pagePath == 3) {
                    ARouter.getInstance().build("/sanxiao/sanxiao/floordetail").withSerializable("SxInfo", item).navigation();
                }
            }
        });

        holder.setOnClickListener(R.id.iv_dao_hang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pagePath == 9) {
                    return;
                }

                // Built from the record's Lat and Long, in that order.
                LocationInfo info = new LocationInfo(item.Lat, item.Long);
                MapUtils.toDaoHang(mContext, info);
            }
        });
    }


    public void setPagePath(int pagePath) {
        this.pagePath = pagePath;
    }

}
