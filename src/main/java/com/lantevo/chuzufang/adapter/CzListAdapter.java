/*
 * Lists CzInfo rental rooms with name, address, owner, phone and a thumbnail, and handles taps on
 * the row and on the navigation icon. Both click handlers read pagePath when the click happens,
 * not when the row is bound, so a later setPagePath call also changes rows already on screen. A
 * row tap goes through ARouter to the floor detail path with the CzInfo item. The icon starts
 * navigation to the room's Lat and Long through MapUtils.
 */
package com.lantevo.chuzufang.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.utils.MapUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.List;

public class CzListAdapter extends QuickRecyclerAdapter<CzInfo> {
    /**
     * Defaults to 1, so row taps open the detail page until setPagePath changes it. A value of 9
     * disables both taps. Any value other than 1, 3 or 9 leaves only the navigation icon active.
     */
    private int pagePath = 1;

    public CzListAdapter(Context context, List<CzInfo> data) {
        super(context, data, R.layout.adapter_my_list);
    }

    @Override
    protected void convert(final QuickRecyclerViewHolder helper, final CzInfo item, int position) {
        helper.setText(R.id.tv_name, item.RoomName);
        helper.setText(R.id.tv_address, "地址：" + item.Address);
        helper.setText(R.id.tv_phone, "户主：" + item.OwnerName + "    电话：" + item.OwnerPhone);

        // A null or empty HeadPicture shows the bundled pic_house image; otherwise the URL loads
        // with 5 as the corner radius, and the same image is passed as the placeholder.
        if (TextUtils.isEmpty(item.HeadPicture)) {
            helper.setImageResource(R.id.iv_pic, R.mipmap.pic_house);
        } else {
            helper.displayRadiusImage(R.id.iv_pic, item.HeadPicture, R.mipmap.pic_house, 5);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagePath == 9) {
                    return;
                }
                if (pagePath == 1) {
                    ARouter.getInstance()
                            .build("/chuzufang/chuzufang/floordetail")
                            .withSerializable("CzInfo", item)
                            .navigation();
                } else if (pagePath == 3) {
                    ARouter.getInstance()
                            .build("/chuzufang/chuzufang/floordetail")
                            .withSerializable("CzInfo", item)
                            .navigation();
                }
            }
        });

        helper.setOnClickListener(R.id.iv_dao_hang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagePath == 9) {
                    return;
                }

                // The coordinates go to LocationInfo in (Lat, Long) order.
                LocationInfo info = new LocationInfo(item.Lat, item.Long);
                MapUtils.toDaoHang(mContext, info);
            }
        });
    }


    public void setPagePath(int type) {
        pagePath = type;
    }
}
