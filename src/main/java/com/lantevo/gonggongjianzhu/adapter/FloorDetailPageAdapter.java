/*
 * Adapts building records for the shared detail pager by telling the base class which fields give
 * each page's name and id, and that the type string is PublicBuilding.
 */
package com.lantevo.gonggongjianzhu.adapter;

import android.content.Context;

import com.valratro.lib_public.adapter.PbListDetailPageAdapter1;
import com.valratro.lib_public.model.GgInfo;

import java.util.List;

public class FloorDetailPageAdapter extends PbListDetailPageAdapter1<GgInfo> {

    public FloorDetailPageAdapter(Context context, List<GgInfo> data, boolean isLopper) {
        super(context, data, isLopper);
    }

    @Override
    public String getName(GgInfo GgInfo) {
        return GgInfo.BuildingName;
    }

    @Override
    public String getId(GgInfo GgInfo) {
        return GgInfo.BuildingId;
    }

    @Override
    public String getType() {
        return "PublicBuilding";
    }
}
