/*
 * Supplies a room's display name from RoomName, its id from RoomId and a fixed type string to the
 * generic base detail page adapter, which works over the QyInfo list.
 */
package com.lantevo.gongyeqiye.adapter;

import android.content.Context;

import com.valratro.lib_public.adapter.PbListDetailPageAdapter1;
import com.valratro.lib_public.model.QyInfo;

import java.util.List;

public class FloorDetailPageAdapter extends PbListDetailPageAdapter1<QyInfo> {

    public FloorDetailPageAdapter(Context context, List<QyInfo> list, boolean isLoop) {
        super(context, list, isLoop);
    }

    @Override
    public String getName(QyInfo qyInfo) {
        return qyInfo.RoomName;
    }

    @Override
    public String getId(QyInfo qyInfo) {
        return qyInfo.RoomId;
    }

    @Override
    public String getType() {
        // The same constant is returned for every item.
        return "IndustrialEnterprise";
    }
}
