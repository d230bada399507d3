/*
 * Lists industrial buildings with name, address, owner contact and a picture. Each row opens the
 * building detail route, and a separate button starts navigation to the building's coordinates.
 * The pagePath field, set through setPagePath, decides what the two tap handlers do. Both handlers
 * read it when tapped, so a change takes effect without rebinding the rows.
 */
package com.lantevo.gongyejianzhu.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.utils.MapUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.List;

public class GyListAdapter extends QuickRecyclerAdapter<GyInfo> {

    /**
     * Defaults to 1, so the row tap opens the detail route until setPagePath says otherwise.
     */
    private int pagePath = 1;

    public GyListAdapter(Context context, List<GyInfo> data) {
        super(context, data, R.layout.adapter_my_list);
    }

    @Override
    protected void convert(final QuickRecyclerViewHolder holder, final GyInfo item, int position) {

        holder.setText(R.id.tv_name, item.BuildingName);

        holder.setText(R.id.tv_address, "地址：" + item.Address);
        // The phone number passes through StringUtils.getPhone before display, while the owner
        // name is shown as it is.
        holder.setText(R.id.tv_phone, "责任人：" + item.OwnerName
                + "    电话：" + StringUtils.getPhone(item.OwnerPhone));

        // With an empty or null HeadPicture the house image is shown. Otherwise the URL is loaded
        // with 5-unit rounded corners and the same image as a placeholder.
        if (TextUtils.isEmpty(item.HeadPicture)) {
            holder.setImageResource(com.lantevo.gongyejianzhu.R.id.iv_pic, com.lantevo.gongyejianzhu.R.mipmap.pic_house);
        } else {
            holder.displayRadiusImage(com.lantevo.gongyejianzhu.R.id.iv_pic, item.HeadPicture, com.lantevo.gongyejianzhu.R.mipmap.pic_house, 5.0F);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pagePath 9 turns off both the row tap and the navigation button.
                if (pagePath == 9) {
                    return;
                }

                // Paths 1 and 3 open the same detail route. Any other path except 9 leaves the row
                // tap doing nothing, although the navigation button still works.
                if (pagePath == 1) {
                    ARouter.getInstance().build("/gongyejianzhu/gongyejianzhu/floordetail").withSerializable("GyInfo", item).navigation();
                } else if (pagePath == 3) {
                    ARouter.getInstance().build("/gongyejianzhu/gongyejianzhu/floordetail").withSerializable("GyInfo", item).navigation();
                }
            }
        });

        holder.setOnClickListener(R.id.iv_dao_hang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagePath == 9) {
                    return;
                }
                // Builds the destination from the building's Lat and Long and passes it to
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
