/*
 * Binds building records to rows showing name, address, owner and phone, and a picture or
 * placeholder, and handles taps on the row and on its navigation icon. The pagePath field, set
 * after construction through setPagePath, decides what those taps do.
 */
package com.lantevo.gonggongjianzhu.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.utils.MapUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.List;

public class GgListAdapter extends QuickRecyclerAdapter<GgInfo> {

    /**
     * Starts at 1. Value 9 turns off both tap actions. Values 1 and 3 open the floor detail route
     * on a row tap. Any other value leaves row taps without effect while navigation still works.
     */
    private int pagePath = 1;

    public GgListAdapter(Context context, List<GgInfo> data) {
        super(context, data, R.layout.adapter_my_list);
    }

    @Override
    protected void convert(final QuickRecyclerViewHolder holder, final GgInfo item, int position) {
        holder.setText(R.id.tv_name, item.BuildingName);
        holder.setText(R.id.tv_address, "地址：" + item.Address);
        holder.setText(R.id.tv_phone, "责任人：" + item.OwnerName + "    电话：" + StringUtils.getPhone(item.OwnerPhone));
        // With no HeadPicture the local house image is set; otherwise the URL loads with the same
        // image as placeholder and a corner radius of 5.0.
        if (TextUtils.isEmpty(item.HeadPicture)) {
            holder.setImageResource(R.id.iv_pic, R.mipmap.pic_house);
        } else {
            holder.displayRadiusImage(com.lantevo.gonggongjianzhu.R.id.iv_pic, item.HeadPicture, com.lantevo.gonggongjianzhu.R.mipmap.pic_house, 5.0F);
        }
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pagePath is read when the click happens, not when the row is bound, so a later
                // setPagePath also changes rows already on screen.
                if (pagePath == 9) return;
                
                if (pagePath == 1) {
                    ARouter.getInstance()
                            .build("/gonggongjianzhu/gonggongjianzhu/floordetail")
                            .withSerializable("GgInfo", item)
                            .navigation();
                } else if (pagePath == 3) {
                    ARouter.getInstance()
                            .build("/gonggongjianzhu/gonggongjianzhu/floordetail")
                            .withSerializable("GgInfo", item)
                            .navigation();
                }
            }
        });
        
        holder.setOnClickListener(R.id.iv_dao_hang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagePath == 9) return;

                // Builds the navigation target from the record's Lat and Long.
                LocationInfo info = new LocationInfo(item.Lat, item.Long);
                MapUtils.toDaoHang(mContext, info);
            }
        });
    }

    public void setPagePath(int pagePath) {
        this.pagePath = pagePath;
    }
}
