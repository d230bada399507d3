/*
 * Supplies the generic detail page adapter with each LsInfo's building name and id. It reports the
 * fixed type string "TempBuilding" for every item, so the base class can label and identify them.
 */
package com.lantevo.linshigouzhuwu.adapter;

import android.content.Context;

import com.valratro.lib_public.adapter.PbListDetailPageAdapter1;
import com.valratro.lib_public.model.LsInfo;

import java.util.List;

public class FloorDetailPageAdapter extends PbListDetailPageAdapter1<LsInfo> {

    public FloorDetailPageAdapter(Context context, List<LsInfo> data, boolean isIndex) {
        super(context, data, isIndex);
    }

    @Override
    public String getName(LsInfo item) {
        return item.BuildingName;
    }

    @Override
    public String getId(LsInfo item) {
        return item.BuildingId;
    }

    @Override
    public String getType() {
        return "TempBuilding";
    }
}
