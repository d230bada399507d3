/*
 * Adapts CzInfo rooms to the shared PbListDetailPageAdapter1 by supplying RoomName as the name,
 * RoomId as the id and the fixed type string "RentingHouse". The data list and the isLooper flag
 * go straight to the base class.
 */
package com.lantevo.chuzufang.adapter;

import android.content.Context;

import com.valratro.lib_public.adapter.PbListDetailPageAdapter1;
import com.valratro.lib_public.model.CzInfo;

import java.util.List;

public class FloorDetailPageAdapter extends PbListDetailPageAdapter1<CzInfo> {

    public FloorDetailPageAdapter(Context context, List<CzInfo> data, boolean isLooper) {
        super(context, data, isLooper);
    }

    @Override
    public String getName(CzInfo infoModel) {
        return infoModel.RoomName;
    }

    @Override
    public String getId(CzInfo infoModel) {
        return infoModel.RoomId;
    }

    @Override
    public String getType() {
        return "RentingHouse";
    }
}
