/*
 * Renders LsInfo entries as cards with name, address, owner, phone and a picture, and wires two
 * tap actions whose behaviour depends on pagePath set by the host. Row taps open the floor detail
 * route through ARouter with the entry as the "LsInfo" extra. The navigation button hands the
 * entry's coordinates to MapUtils.
 */
package com.lantevo.linshigouzhuwu.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.utils.MapUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.List;

public class GgListAdapter extends QuickRecyclerAdapter<LsInfo> {
    /**
     * Defaults to 1, so rows navigate unless setPagePath changes it. A value of 9 disables both
     * tap actions.
     */
    private int pagePath = 1;

    public GgListAdapter(Context mContext, List<LsInfo> mData) {
        super(mContext, mData, R.layout.adapter_my_list);
    }

    @Override
    protected void convert(final QuickRecyclerViewHolder holder, final LsInfo item, int position) {
        holder.setText(R.id.tv_name, item.BuildingName);
        holder.setText(R.id.tv_address, "地址：" + item.Address);
        holder.setText(R.id.tv_phone, "责任人：" + item.OwnerName + "    电话：" + StringUtils.getPhone(item.OwnerPhone));
        // TextUtils.isEmpty is true for both null and empty strings, and either case shows the
        // bundled house picture instead of loading a URL.
        if (TextUtils.isEmpty(item.HeadPicture)) {
            holder.setImageResource(com.lantevo.linshigouzhuwu.R.id.iv_pic, R.mipmap.pic_house);
        } else {
            // Loads the picture with a 5.0f corner radius, passing the house picture as the
            // placeholder argument.
            holder.displayRadiusImage(com.lantevo.linshigouzhuwu.R.id.iv_pic, item.HeadPicture, com.lantevo.linshigouzhuwu.R.mipmap.pic_house, 5.0f);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pagePath is read when the row is tapped, not when it is bound, so setPagePath
                // also affects rows already on screen. Values 1 and 3 open the same route, and any
                // other value is ignored.
                if (pagePath == 9) {
                    return;
                } else if (pagePath == 1) {
                    ARouter.getInstance().build("/linshigoujianwu/linshigoujianwu/floordetail").withSerializable("LsInfo", item).navigation();
                } else if (pagePath == 3) {
                    ARouter.getInstance().build("/linshigoujianwu/linshigoujianwu/floordetail").withSerializable("LsInfo", item).navigation();
                }
            }
        });
        holder.setOnClickListener(R.id.iv_dao_hang, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pagePath == 9) {
                    return;
                }
                // Lat and Long are read from the entry at tap time and wrapped for
                // MapUtils.toDaoHang.
                LocationInfo info = new LocationInfo(item.Lat, item.Long);
                MapUtils.toDaoHang(mContext, info);
            }
        });
    }

    public void setPagePath(int pagePath) {
        this.pagePath = pagePath;
    }
}
