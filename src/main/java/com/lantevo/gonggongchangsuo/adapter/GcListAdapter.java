/*
 * Renders GcInfo places with name, address, owner and phone, plus a head picture or a default
 * house image. A row tap opens the floor detail route, and the navigation icon starts map guidance
 * to the place's coordinates. Both actions depend on pagePath, which is set after construction.
 */
package com.lantevo.gonggongchangsuo.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.utils.MapUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.List;

public class GcListAdapter extends QuickRecyclerAdapter<GcInfo> {

    public GcListAdapter(Context context, List<GcInfo> data) {
        super(context, data, R.layout.adapter_my_list);
    }

    @Override
    protected void convert(final QuickRecyclerViewHolder holder, final GcInfo item, int position) {
        holder.setText(R.id.tv_name, item.RoomName);
        holder.setText(R.id.tv_address, "地址：" + item.Address);
        holder.setText(R.id.tv_phone, "责任人：" + item.OwnerName + "    电话：" + StringUtils.getPhone(item.OwnerPhone));
        // A null or empty HeadPicture uses the local placeholder; otherwise the remote image loads
        // with a 5.0 corner radius and the same placeholder.
        if (TextUtils.isEmpty(item.HeadPicture)) {
            holder.setImageResource(com.lantevo.gonggongchangsuo.R.id.iv_pic, com.lantevo.gonggongchangsuo.R.mipmap.pic_house);
        } else {
            holder.displayRadiusImage(com.lantevo.gonggongchangsuo.R.id.iv_pic, item.HeadPicture, com.lantevo.gonggongchangsuo.R.mipmap.pic_house, 5.0f);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pagePath 9 turns off both the row tap and the navigation tap.
                if (pagePath == 9) {
                    return;
                }
                // Values 1 and 3 open the same route with the item under "GcInfo"; any other value
                // except 9 makes the row tap do nothing.
                if (pagePath == 1) {
                    ARouter.getInstance()
                            .build("/gonggongchangsuo/gonggongchangsuo/floordetail")
                            .withSerializable("GcInfo", item)
                            .navigation();
                } else if (pagePath == 3) {
                    ARouter.getInstance()
                            .build("/gonggongchangsuo/gonggongchangsuo/floordetail")
                            .withSerializable("GcInfo", item)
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
                // Apart from pagePath 9, navigation works for every value.
                LocationInfo info = new LocationInfo(item.Lat, item.Long);
                MapUtils.toDaoHang(mContext, info);
            }
        });
    }

    /**
     * Read when a click happens, not when a row is bound, so setPagePath also changes later clicks
     * on rows already shown; the default is 1.
     */
    private int pagePath = 1;

    public void setPagePath(int pagePath) {
        this.pagePath = pagePath;
    }

}
