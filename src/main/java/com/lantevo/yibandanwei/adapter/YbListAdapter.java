/*
 * Binds YbInfo entries to a my-list row: room name, labelled address, owner name with a formatted
 * phone, and a rounded head picture or a fallback house image. The row tap opens the floor-detail
 * route through ARouter, and the navigation icon starts map navigation to the item's Lat/Long.
 * Both listeners behave according to pagePath.
 */
package com.lantevo.yibandanwei.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.utils.MapUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.List;

public class YbListAdapter extends QuickRecyclerAdapter<YbInfo> {
    /**
     * Read inside the click listeners when a tap happens, so a change made through setPagePath
     * also applies to rows already bound. The value 9 turns off both the row tap and navigation.
     */
    private int pagePath = 1;

    public YbListAdapter(Context context, List<YbInfo> data) {
        super(context, data, R.layout.adapter_my_list);
    }

    @Override
    protected void convert(final QuickRecyclerViewHolder holder, final YbInfo item, int position) {
        holder.setText(R.id.tv_name, item.RoomName);
        holder.setText(R.id.tv_address, "地址：" + item.Address);
        holder.setText(R.id.tv_phone, "责任人：" + item.OwnerName + "    " + "电话：" + StringUtils.getPhone(item.OwnerPhone));

        // An empty or null HeadPicture shows the local placeholder. Otherwise the image loads with
        // the same placeholder and a corner radius of 5.
        if (TextUtils.isEmpty(item.HeadPicture)) {
            holder.setImageResource(R.id.iv_pic, R.mipmap.pic_house);
        } else {
            holder.displayRadiusImage(R.id.iv_pic, item.HeadPicture, R.mipmap.pic_house, 5);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pagePath 1 and 3 navigate, and both go to the same route. The value 9 and
                // any other value do nothing on a row tap.
                if (pagePath == 9) {
                    //我的巡查中去掉点击事件
                } else if (pagePath == 1) {
                    ARouter.getInstance().build("/yibandanwei/yibandanwei/floordetail").withSerializable("YbInfo", item).navigation();
                } else if (pagePath == 3) {
                    ARouter.getInstance().build("/yibandanwei/yibandanwei/floordetail").withSerializable("YbInfo", item).navigation();
                }
            }
        });


        holder.setOnClickListener(R.id.iv_dao_hang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the row tap, navigation runs for every pagePath except 9, including
                // values such as 2.
                if (pagePath == 9) {
                    //我的巡查中去掉点击事件
                    return;
                }

                LocationInfo info = new LocationInfo(item.Lat,item.Long);
                MapUtils.toDaoHang(mContext,info);
            }
        });
    }


    public void setPagePath(int pagePath) {
        this.pagePath = pagePath;
    }
}
