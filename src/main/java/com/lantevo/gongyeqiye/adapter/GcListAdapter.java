/*
 * Recycler adapter for enterprise rows: each row shows the room name, address, owner and formatted
 * phone, plus a rounded picture or a default image. pagePath, set through setPagePath, controls
 * both taps: 9 disables them, 1 and 3 open the floor detail route with the QyInfo, and the
 * navigation button opens map navigation to the item's coordinates.
 */
package com.lantevo.gongyeqiye.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.utils.MapUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.List;

public class GcListAdapter extends QuickRecyclerAdapter<QyInfo> {

    /**
     * Read when a tap happens, not when the row is bound, so setPagePath also changes the
     * behaviour of rows already on screen.
     */
    private int pagePath = 1;

    public GcListAdapter(Context contenxt, List<QyInfo> list) {
        super(contenxt, list, R.layout.adapter_my_list);
    }

    @Override
    protected void convert(final QuickRecyclerViewHolder holder, final QyInfo item, int position) {
        holder.setText(R.id.tv_name, item.RoomName);
        holder.setText(R.id.tv_address, "地址：" + item.Address);
        holder.setText(R.id.tv_phone, "责任人：" + item.OwnerName + "    电话：" + StringUtils.getPhone(item.OwnerPhone));
        // A null or empty HeadPicture shows pic_house; otherwise the URL loads with a 5.0 corner
        // radius and pic_house is passed as the fallback image.
        if (TextUtils.isEmpty(item.HeadPicture)) {
            holder.setImageResource(R.id.iv_pic, R.mipmap.pic_house);
        } else {
            holder.displayRadiusImage(R.id.iv_pic, item.HeadPicture, R.mipmap.pic_house, 5.0F);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagePath == 9) {
                    return;
                }

                // Values other than 1, 3 and 9 make a row tap do nothing, while the navigation
                // button still works.
                if (pagePath == 1) {
                    ARouter.getInstance()
                            .build("/gongyeqiye/gongyeqiye/floordetail")
                            .withSerializable("QyInfo", item)
                            .navigation();
                } else if (pagePath == 3) {
                    ARouter.getInstance()
                            .build("/gongyeqiye/gongyeqiye/floordetail")
                            .withSerializable("QyInfo", item)
                            .navigation();
                }
            }
        });
        holder.setOnClickListener(R.id.iv_dao_hang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagePath == 9) {
                    return;
                }

                // LocationInfo takes latitude first, then longitude, from the item's Lat and Long.
                LocationInfo locationInfo = new LocationInfo(item.Lat, item.Long);
                MapUtils.toDaoHang(mContext, locationInfo);
            }
        });
    }

    public void setPagePath(int pagePath) {
        this.pagePath = pagePath;
    }
}
