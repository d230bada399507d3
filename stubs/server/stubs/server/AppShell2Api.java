package stubs.server;

import com.google.gson.JsonObject;

/**
 * Part of the replacement backend (stubs/server): more BasisApi actions of the app shell. The owner
 * hands the places picked to someone else (TransferKeeper: TransferType 1 leaves them, 2 stays as
 * their admin) or adds that person as their admin (BatchAddKeeper), with the SMS code sent to that
 * person's phone.
 */
public class AppShell2Api extends Controller {

    @Override
    public String[] names() {
        return new String[]{"BasisApi"};
    }

    public Object TransferKeeper(Req r) {
        int type = r.num("TransferType", 0);
        return keepers(r, type, type == 2 ? 2 : -1);
    }

    public Object BatchAddKeeper(Req r) {
        return keepers(r, 0, 0);
    }

    /** Gives each place to the person as owner (transfer) or admin; mine becomes ISAdmin mine (-1 = removed). */
    private Object keepers(Req r, int transfer, int mine) {
        JsonObject me = r.user();
        String name = r.need("Name", "名称不能为空"), phone = r.need("Phone", "手机号不能为空");
        JsonObject c = db.find("SmsCode", "Mobile", phone);
        if (c == null || !r.need("Code", "验证码不能为空").equals(Store.str(c, "Code"))) throw Reply.refuse("验证码错误");
        JsonObject to = db.find("User", "Account", phone);
        for (String id : (r.str("RoomIds", "") + "," + r.str("BuildingIds", "")).split(",")) {
            Object[] f = id.isEmpty() ? null : PlaceApi.findPlace(db, id);
            if (f == null) continue;
            PlaceApi.Module m = (PlaceApi.Module) f[0];
            JsonObject k = PlaceApi.keeper(db, m, id, me);
            if (k == null || !"0".equals(Store.str(k, "ISAdmin"))) throw Reply.refuse("您不是该场所的管理员");
            db.delete(m.keepers(), o -> id.equals(Store.str(o, m.key)) && phone.equals(Store.str(o, "F_Account")));
            JsonObject n = new JsonObject();
            n.addProperty(m.key, id);
            n.addProperty("UserId", to == null ? null : Store.str(to, "UserId"));
            n.addProperty("UserName", name);
            n.addProperty("F_Account", phone);
            n.addProperty("ISAdmin", transfer > 0 ? 0 : 2);
            db.add(m.keepers(), m.building ? "BuildingBindingId" : "RoomBindingId", n);
            if (transfer > 0 && mine < 0) db.delete(m.keepers(), o -> o == k);
            else if (transfer > 0) k.addProperty("ISAdmin", mine);
        }
        db.delete("SmsCode", "Mobile", phone);
        return "";
    }
}
