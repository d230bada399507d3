/*
 * Adapts XiaoSanInfo items to PbListDetailPageAdapter1 by supplying RoomName as the name,
 * EngineeringId as the id and a fixed "SmallScatteredEngineeringId" string as the type.
 */
package com.landera.xiao_san.adapter;

import android.content.Context;

import com.valratro.lib_public.adapter.PbListDetailPageAdapter1;
import com.valratro.lib_public.model.XiaoSanInfo;

import java.util.List;

public class FloorDetailPageAdapter extends PbListDetailPageAdapter1<XiaoSanInfo> {

    public FloorDetailPageAdapter(Context context, List<XiaoSanInfo> data, boolean infinite) {
        super(context, data, infinite);
    }

    @Override
    public String getName(XiaoSanInfo o) {
        return o.RoomName;
    }

    @Override
    public String getId(XiaoSanInfo item) {
        return item.EngineeringId;
    }

    @Override
    public String getType() {
        // The same constant is returned for every item.
        return "SmallScatteredEngineeringId";
    }
}
