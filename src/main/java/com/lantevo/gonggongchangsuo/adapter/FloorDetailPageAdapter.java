/*
 * Plugs GcInfo into the shared detail-page adapter by telling it which fields give each item's
 * name and id, and which type string to use.
 */
package com.lantevo.gonggongchangsuo.adapter;

import android.content.Context;

import com.valratro.lib_public.adapter.PbListDetailPageAdapter1;
import com.valratro.lib_public.model.GcInfo;

import java.util.List;

public class FloorDetailPageAdapter extends PbListDetailPageAdapter1<GcInfo> {

    public FloorDetailPageAdapter(Context context, List<GcInfo> data, boolean isLopper) {
        super(context, data, isLopper);
    }

    @Override
    public String getName(GcInfo gcInfo) {
        return gcInfo.RoomName;
    }

    @Override
    public String getId(GcInfo gcInfo) {
        return gcInfo.RoomId;
    }

    @Override
    public String getType() {
        // The constant "PublicPlace" is returned for every item.
        return "PublicPlace";
    }
}
