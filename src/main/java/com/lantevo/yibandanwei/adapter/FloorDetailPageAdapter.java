/*
 * Feeds the shared PbListDetailPageAdapter1 with room names and ids taken from YbInfo and a fixed
 * type "GeneralUnit". The isLopper flag is passed straight to the superclass.
 */
package com.lantevo.yibandanwei.adapter;

import android.content.Context;

import com.valratro.lib_public.adapter.PbListDetailPageAdapter1;
import com.valratro.lib_public.model.YbInfo;

import java.util.List;

public class FloorDetailPageAdapter extends PbListDetailPageAdapter1<YbInfo> {
    public FloorDetailPageAdapter(Context context, List<YbInfo> data, boolean isLopper) {
        super(context, data, isLopper);
    }

    @Override
    public String getName(YbInfo ybInfo) {
        return ybInfo.RoomName;
    }

    @Override
    public String getId(YbInfo ybInfo) {
        return ybInfo.RoomId;
    }

    @Override
    public String getType() {
        // Constant for every item, unlike the name and id, which come from each YbInfo.
        return "GeneralUnit";
    }



}
