/*
 * Binds each device's number and address into a row and passes its delete and edit taps back to
 * the hosting activity.
 */
package com.lantevo.lib_equipment.ui.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.content.Context;

import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.DeviceModel;
import com.lantevo.lib_equipment.ui.activity.DevicesManageActivity;

import java.util.List;

public class DevicesManageAdapter extends QuickRecyclerAdapter<DeviceModel> {

    public DevicesManageAdapter(Context context, List<DeviceModel> list) {
        super(context,list, R.layout.adapter_devices_manage);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, DeviceModel item, int position) {
        holder.setText(R.id.tv_number,item.DeviceNo);
        holder.setText(R.id.tv_location,item.Address);
        // The context must be a DevicesManageActivity or the cast fails; the delete icon passes 2
        // and the edit icon passes 1 to addDevices, together with the row's item.
        holder.getView(R.id.iv_delete).setOnClickListener(v -> ((DevicesManageActivity)mContext).addDevices(item,2));
        holder.getView(R.id.iv_edit).setOnClickListener(v -> ((DevicesManageActivity)mContext).addDevices(item,1));
    }

}
