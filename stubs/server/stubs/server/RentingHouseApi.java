package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the replacement backend (stubs/server): the RentingHouseApi actions whose shape
 * PlaceApi's generic records do not give. AddHousePeople registers the residents of a room, sent
 * as {RoomId, PeopleList:[...]}, one record each; the other HousePeople actions are generic.
 */
public class RentingHouseApi extends Controller {

    public Object AddHousePeople(Req r) {
        String roomId = r.need("RoomId", "场所不存在");
        if (!r.json.has("PeopleList") || r.json.getAsJsonArray("PeopleList").size() == 0) {
            throw Reply.refuse("请填写入住人员信息");
        }
        for (JsonElement e : r.json.getAsJsonArray("PeopleList")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("RoomId", roomId);
            p.addProperty("AddUserId", r.userId());
            db.add("RentingHouseApi/HousePeople", "PeopleId", p);
        }
        return db.where("RentingHouseApi/HousePeople", "RoomId", roomId);
    }
}
