/*
 * Binds SxInfo places into cards showing the name, address, owner with phone, and a thumbnail, and
 * routes taps according to pagePath. A row tap opens the floor detail route through ARouter with
 * the whole SxInfo. The iv_dao_hang button starts navigation to the place's coordinates through
 * MapUtils. The listeners read pagePath when clicked, not when bound, so setPagePath also changes
 * rows that are already on screen.
 */
package com.landera.sanxiao.adapter;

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

public class SxListAdapter  extends QuickRecyclerAdapter<SxInfo> {

    /**
     * Defaults to 1, so an adapter whose setPagePath is never called opens floor detail on tap; 9
     * turns off both the row tap and the navigation button.
     */
    private int pagePath = 1;

    public SxListAdapter(Context context, List<SxInfo> data) {
        super(context, data, R.layout.adapter_my_list);
    }


    @Override
    protected void convert(final QuickRecyclerViewHolder holder, final SxInfo item, int position) {

        holder.setText(R.id.tv_name,item.RoomName);
        holder.setText(R.id.tv_address,"地址：" + item.Address);
        // OwnerPhone passes through StringUtils.getPhone before it is shown after the owner name.
        holder.setText(R.id.tv_phone,"责任人：" + item.OwnerName + "    电话：" + StringUtils.getPhone(item.OwnerPhone));
        // A null or empty HeadPicture shows the local pic_house image; otherwise the URL is loaded
        // through displayRadiusImage with pic_house and 5 as the extra arguments.
        if (TextUtils.isEmpty(item.HeadPicture)){
            holder.setImageResource(com.landera.sanxiao.R.id.iv_pic,com.landera.sanxiao.R.mipmap.pic_house);
        }else {
            holder.displayRadiusImage(com.landera.sanxiao.R.id.iv_pic, item.HeadPicture,com.landera.sanxiao.R.mipmap.pic_house, 5);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pagePath 1 and 3 lead to the same route; values other than 1, 3 and 9 make the
                // row tap do nothing.
                if (pagePath == 9){
                    return;
                }else if (pagePath == 1){
                    ARouter.getInstance().build("/sanxiao/sanxiao/floordetail").withSerializable("SxInfo",item).navigation();

                }else if (pagePath == 3) {
                    ARouter.getInstance().build("/sanxiao/sanxiao/floordetail").withSerializable("SxInfo",item).navigation();
                }


            }
        });


        holder.setOnClickListener(R.id.iv_dao_hang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagePath == 9){
                    return;
                }
                // The destination is built from Lat and Long in that order.
                LocationInfo info = new LocationInfo(item.Lat,item.Long);
                MapUtils.toDaoHang(mContext,info);
            }
        });

    }



    public void setPagePath(int pagePath) {
        this.pagePath = pagePath;
    }
}
