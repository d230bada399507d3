/*
 * Binds rooms into the same row layout used for buildings, showing name, picture, owner, phone and
 * address, and opens the room detail screen on tap.
 */
package com.lantevo.lib_equipment.ui.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.RoomModel;
import com.lantevo.lib_equipment.ui.activity.RoomDetailActivity;

import java.util.List;

public class RoomAdapter extends QuickRecyclerAdapter<RoomModel> {

    public RoomAdapter(Context context, List<RoomModel> list ) {
        super(context, list, R.layout.adapter_install_list);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, RoomModel item, int position) {
        holder.setText(R.id.tv_name,item.RoomName);

        // With an empty picture URL the bundled house image is set; otherwise the URL loads with
        // that image as placeholder and corner radius 10.
        if(TextUtils.isEmpty(item.HeadPicture)){
            holder.setImageResource(R.id.iv_pic,com.valratro.lib_public.R.mipmap.pic_house);
        }else{
            holder.displayRadiusImage(R.id.iv_pic,item.HeadPicture,com.valratro.lib_public.R.mipmap.pic_house,10);
        }

        // A null owner name or address is shown as an empty string.
        holder.setText(com.valratro.lib_public.R.id.tv_phone,"责任人："+(item.OwnerName==null?"":item.OwnerName)+"    电话："+StringUtils.getPhone(item.OwnerPhone));
        holder.setText(com.valratro.lib_public.R.id.tv_address,"地址："+(item.Address==null?"":item.Address));

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RoomDetailActivity.class);
            // Passes the whole tapped room under the RoomModel key.
            intent.putExtra("RoomModel",item);
            mContext.startActivity(intent);
        });
    }
}
