package stubs.server;

import com.google.gson.JsonObject;

/**
 * Part of the replacement backend (stubs/server): the SmallPlacesApi (三小场所) actions whose shape
 * PlaceApi's generic records do not give. The place types come from the seed.
 */
public class SmallPlacesApi extends Controller {

    public Object GetPlacesItem(Req r) {
        JsonObject o = new JsonObject();
        o.add("PlacesItemList", ApiServer.GSON.toJsonTree(db.all("SmallPlacesApi/PlacesItem")));
        return o;
    }
}
