package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;

/**
 * Part of the replacement backend (stubs/server): actions of the four building controllers
 * (HouseBuildingApi, IndustrialBuildingApi, PublicBuildingApi, TempBuildingApi) whose shape differs
 * from the room controllers'. Their GetFireSafety lists a building's signed agreements, newest
 * first, a page at a time; the room controllers answer one agreement (PlaceApi's generic Get).
 */
public class BuildingPlaceApi extends Controller {

    @Override
    public String[] names() {
        return new String[]{"HouseBuildingApi", "IndustrialBuildingApi", "PublicBuildingApi", "TempBuildingApi"};
    }

    public Object GetFireSafety(Req r) {
        r.need("BuildingId", "建筑不存在");
        List<JsonObject> l = new ArrayList<>(PlaceApi.filter(db.all(r.controller + "/FireSafety"), r));
        Collections.reverse(l);
        return Store.page(l, r.page, r.rows);
    }
}
