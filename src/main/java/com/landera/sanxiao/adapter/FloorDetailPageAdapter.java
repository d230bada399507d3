/*
 * Adapts SxInfo rooms to PbListDetailPageAdapter1 by supplying each room's RoomName as its name,
 * RoomId as its id and the fixed type string "SmallPlaces". isLopper is handed to the base class
 * unchanged.
 */
package com.landera.sanxiao.adapter;

import android.content.Context;

import com.valratro.lib_public.adapter.PbListDetailPageAdapter1;
import com.valratro.lib_public.model.SxInfo;

import java.util.List;

public class FloorDetailPageAdapter extends PbListDetailPageAdapter1<SxInfo> {
    public FloorDetailPageAdapter(Context context, List<SxInfo> data, boolean isLopper) {
        super(context, data, isLopper);
    }

    @Override
    public String getName(SxInfo sxInfo) {
        return sxInfo.RoomName;
    }

    @Override
    public String getId(SxInfo sxInfo) {
        return sxInfo.RoomId;
    }

    @Override
    public String getType() {
        return "SmallPlaces";
    }
}
