package stubs.server;

import com.google.gson.JsonObject;

/**
 * Part of the replacement backend (stubs/server): claiming (认领) a place no one keeps yet, in the
 * six controllers the app claims through. The SMS code sent to the user's phone is checked, and
 * the user becomes the place's keeper under the name given.
 */
public class ClaimApi extends Controller {

    @Override
    public String[] names() {
        return new String[]{"SmallPlacesApi", "IndustrialBuildingApi", "IndustrialEnterpriseApi",
                "HouseBuildingApi", "RentingHouseApi", "PublicPlaceApi"};
    }

    public Object ClaimRoom(Req r) {
        return claim(r);
    }

    public Object ClaimBuilding(Req r) {
        return claim(r);
    }

    private Object claim(Req r) {
        JsonObject u = r.user();
        PlaceApi.Module m = PlaceApi.module(r.controller);
        String id = r.need(m.key, "场所不存在");
        String name = r.need("Name", "请输入你的姓名");
        r.need("IDCard", "请输入身份证号码");
        JsonObject code = db.find("SmsCode", "Mobile", Store.str(u, "Account"));
        if (code == null || !r.need("Code", "请输入验证码").equals(Store.str(code, "Code"))) throw Reply.refuse("验证码错误");
        if (db.find(m.places(), m.key, id) == null) throw Reply.refuse("场所不存在");
        if (db.find(m.keepers(), m.key, id) != null) throw Reply.refuse("该场所已被认领");
        db.delete("SmsCode", "Mobile", Store.str(u, "Account"));
        JsonObject k = new JsonObject();
        k.addProperty(m.key, id);
        k.addProperty("UserId", Store.str(u, "UserId"));
        k.addProperty("UserName", name);
        k.addProperty("F_Account", Store.str(u, "Account"));
        k.addProperty("ISAdmin", 0);
        db.add(m.keepers(), m.building ? "BuildingBindingId" : "RoomBindingId", k);
        return "";
    }
}
