/*
 * Binds a user's bound places into the shared row layout and, on tap, rebuilds the item as either
 * a building or a room model according to its BindingType. Type 1 opens the building detail screen
 * and type 3 the room detail screen; any other value makes the tap do nothing. Only the name,
 * owner, phone and address are copied over, along with BaseId as the matching id.
 */
package com.lantevo.lib_equipment.ui.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.model.RoomModel;
import com.lantevo.lib_equipment.model.UserDevicesModel;
import com.lantevo.lib_equipment.ui.activity.DetailActivity;
import com.lantevo.lib_equipment.ui.activity.RoomDetailActivity;

import java.util.List;

public class UserDevicesAdapter extends QuickRecyclerAdapter<UserDevicesModel> {

    public UserDevicesAdapter(Context context, List<UserDevicesModel> list ) {
        super(context, list, R.layout.adapter_install_list);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, UserDevicesModel item, int position) {
        holder.setText(R.id.tv_name,item.Name);

        if(TextUtils.isEmpty(item.HeadPicture)){
            holder.setImageResource(R.id.iv_pic,com.valratro.lib_public.R.mipmap.pic_house);
        }else{
            holder.displayRadiusImage(R.id.iv_pic,item.HeadPicture,com.valratro.lib_public.R.mipmap.pic_house,10);
        }

        holder.setText(com.valratro.lib_public.R.id.tv_phone,"责任人："+(item.OwnerName==null?"":item.OwnerName)+"    电话："+StringUtils.getPhone(item.OwnerPhone));
        holder.setText(com.valratro.lib_public.R.id.tv_address,"地址："+(item.Address==null?"":item.Address));

        holder.itemView.setOnClickListener(v -> {
           // BaseId is copied into BuildingId, and routeUser is set to true so that the flag is
           // carried in the extra.
           if(item.BindingType==1){
               BuildingModel buildingModel = new BuildingModel();
               buildingModel.BuildingId = item.BaseId;
               buildingModel.BuildingName = item.Name;
               buildingModel.OwnerName = item.OwnerName;
               buildingModel.OwnerPhone = item.OwnerPhone;
               buildingModel.Address = item.Address;
               buildingModel.routeUser = true;

               Intent intent = new Intent(mContext, DetailActivity.class);
               intent.putExtra("BuildingModel",buildingModel);
               mContext.startActivity(intent);

           }else if(item.BindingType==3){
               // For type 3, BaseId becomes RoomId and routeUser is set to true before the model
               // is sent as the RoomModel extra.
               RoomModel model = new RoomModel();

               model.RoomId = item.BaseId;
               model.RoomName = item.Name;
               model.OwnerName = item.OwnerName;
               model.OwnerPhone = item.OwnerPhone;
               model.Address = item.Address;
               model.routeUser = true;

               Intent intent = new Intent(mContext, RoomDetailActivity.class);
               intent.putExtra("RoomModel",model);
               mContext.startActivity(intent);
           }

        });
    }
}
