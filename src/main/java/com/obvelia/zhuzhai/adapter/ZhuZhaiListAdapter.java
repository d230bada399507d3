/*
 * Shows JianZhuInfo buildings in adapter_my_list with name, address, owner, formatted phone and a
 * picture. The pagePath field decides what a row tap does and whether the navigation icon
 * responds. Both click listeners read pagePath when tapped, not when bound, so setPagePath changes
 * the behaviour of rows already on screen.
 */
package com.obvelia.zhuzhai.adapter;

import alan.event.EventBeans;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.utils.MapUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.List;

public class ZhuZhaiListAdapter extends QuickRecyclerAdapter<JianZhuInfo> {

    /**
     * Default 1. Values 1 and 3 open the floor-detail route, 4 posts event 14 carrying the
     * building, and 9 disables both row and navigation taps. Any other value makes row taps do
     * nothing but leaves navigation active.
     */
    private int pagePath = 1;

    public ZhuZhaiListAdapter(Context context, List<JianZhuInfo> data) {
        super(context, data, R.layout.adapter_my_list);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, JianZhuInfo item, int position) {
        holder.setText(R.id.tv_name, item.BuildingName);
        holder.setText(R.id.tv_address, "地址：" + item.Address);
        holder.setText(R.id.tv_phone, "责任人：" + item.OwnerName + "    电话：" + StringUtils.getPhone(item.OwnerPhone));
        // An empty or null HeadPicture uses the bundled pic_house; otherwise the URL is loaded
        // with a 5.0 corner radius and pic_house as the placeholder.
        if (TextUtils.isEmpty(item.HeadPicture)) {
            holder.setImageResource(R.id.iv_pic, R.mipmap.pic_house);
        } else {
            holder.displayRadiusImage(R.id.iv_pic, item.HeadPicture, R.mipmap.pic_house, 5.0F);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For row taps the early return changes nothing, since 9 matches no branch below
                // anyway; the same check in the navigation listener is what actually blocks it.
                if (pagePath == 9) return;
                if (pagePath == 1) {
                    ARouter.getInstance().build("/zhuzhai/zhuzhai/floordetail").withSerializable("JianZhuInfo", item).navigation();
                } else if (pagePath == 3) {
                    ARouter.getInstance().build("/zhuzhai/zhuzhai/floordetail").withSerializable("JianZhuInfo", item).navigation();
                } else if (pagePath == 4) {
                    EventBeans.crate(14).setData(item).post();
                }
            }
        });

        holder.setOnClickListener(R.id.iv_dao_hang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagePath == 9) return;
                // The navigation target is built from the building's own Lat and Long fields.
                LocationInfo info = new LocationInfo(item.Lat, item.Long);
                MapUtils.toDaoHang(mContext, info);
            }
        });
    }

    /**
     * Takes effect on the next tap without a rebind, because the listeners read the field at click
     * time.
     */
    public void setPagePath(int pagePath) {
        this.pagePath = pagePath;
    }
}
