/*
 * Adapts JianZhuInfo buildings to the generic PbListDetailPageAdapter1 by supplying each
 * building's name and id and a fixed type string; isWhat is handed to the superclass unchanged.
 */
package com.obvelia.zhuzhai.adapter;

import android.content.Context;

import com.valratro.lib_public.adapter.PbListDetailPageAdapter1;
import com.valratro.lib_public.model.JianZhuInfo;

import java.util.List;

public class FloorDetailPageAdapter extends PbListDetailPageAdapter1<JianZhuInfo> {

    public FloorDetailPageAdapter(Context mContext, List<JianZhuInfo> mData, boolean isWhat) {
        super(mContext, mData, isWhat);
    }

    @Override
    public String getName(JianZhuInfo jianZhuInfo) {
        return jianZhuInfo.BuildingName;
    }

    @Override
    public String getId(JianZhuInfo jianZhuInfo) {
        return jianZhuInfo.BuildingId;
    }

    /**
     * Returns the same value for every item, so it names the category rather than any one
     * building.
     */
    @Override
    public String getType() {
        return "HouseBuilding";
    }

}
