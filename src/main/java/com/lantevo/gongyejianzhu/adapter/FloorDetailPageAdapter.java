/*
 * Supplies the paging detail adapter with each industrial building's name and id, plus the fixed
 * type string "IndustrialBuilding".
 */
package com.lantevo.gongyejianzhu.adapter;

import android.content.Context;

import com.valratro.lib_public.adapter.PbListDetailPageAdapter1;
import com.valratro.lib_public.model.GyInfo;

import java.util.List;

public class FloorDetailPageAdapter extends PbListDetailPageAdapter1<GyInfo> {


    public FloorDetailPageAdapter(Context context, List<GyInfo> data, boolean isLopper) {
        super(context, data, isLopper);
    }

    @Override
    public String getName(GyInfo gyInfo) {
        return gyInfo.BuildingName;
    }

    @Override
    public String getId(GyInfo gyInfo) {
        return gyInfo.BuildingId;
    }

    @Override
    public String getType() {
        return "IndustrialBuilding";
    }

}
