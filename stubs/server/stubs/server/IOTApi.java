package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement backend (stubs/server): IOTApi, the devices of buildings and rooms
 * (lib_equipment). Collections (seed/IOTApi.json): IOT/Building, IOT/Floor, IOT/Room, IOT/Device,
 * IOT/Sensor (with its FactorList), IOT/Data (readings of a factor, as a device uploads them) and
 * IOT/Binding (a person's phone bound to a building or room). A factor shows its latest reading;
 * a sensor's NewTime is its latest reading's time.
 */
public class IOTApi extends Controller {
    static final String BUILDING = "IOT/Building", FLOOR = "IOT/Floor", ROOM = "IOT/Room", DEVICE = "IOT/Device",
            SENSOR = "IOT/Sensor", DATA = "IOT/Data", BINDING = "IOT/Binding";

    /** The factors a new sensor of each type has: code, name, unit, ThresholdMin, ThresholdMax. */
    static final Map<String, Object[][]> FACTORS = new LinkedHashMap<>();

    static {
        FACTORS.put("AirSwitch", new Object[][]{
                {"pa13", "有功功率", "W", 0, 4000}, {"ua13", "A相电压", "V", 198, 242}, {"ia13", "A相电流", "A", 0, 20},
                {"dn13", "漏电电流", "mA", 0, 30}, {"ca13", "A相接线柱温度", "℃", 0, 70}, {"i120", "分/合闸状态", "", 0, 1}});
        FACTORS.put("GasAlarm", new Object[][]{{"ex", "可燃气体浓度", "%LEL", 0, 25}});
        FACTORS.put("SmokeAlarm", new Object[][]{{"sm", "烟雾浓度", "%", 0, 10}});
        FACTORS.put("WaterAlarm", new Object[][]{{"wa", "水浸状态", "", 0, 0}});
    }

    // ---- buildings

    public Object GetBuildingPage(Req r) {
        String keyword = r.str("Keyword");
        String field = r.str("KeywordType", "BuildingName");
        List<JsonObject> l = db.where(BUILDING, b -> {
            for (String k : new String[]{"ProvinceId", "CityId", "AreaId", "StreetId", "CommunityId"}) {
                if (r.str(k) != null && !r.str(k).equals(Store.str(b, k))) return false;
            }
            return keyword == null || String.valueOf(Store.str(b, field)).contains(keyword);
        });
        Collections.reverse(l);
        return Store.page(l, r.page, r.rows);
    }

    public Object UpdateBuilding(Req r) {
        JsonObject b = r.json.deepCopy();
        b.remove("routeUser");
        b.remove("FactorList");
        if (Store.isEmpty(Store.str(b, "BuildingName"))) throw Reply.refuse("建筑名称不能为空");
        for (String level : new String[]{"Province", "City", "Area", "Street", "Community"}) {
            JsonObject a = db.find("Area", "F_AreaId", Store.str(b, level + "Id"));
            b.addProperty(level + "Name", a == null ? "" : Store.str(a, "F_AreaName"));
        }
        String id = Store.str(b, "BuildingId");
        if (Store.isEmpty(id)) {
            JsonObject u = r.userOrNull();
            if (u != null) b.addProperty("AddUserId", Store.str(u, "UserId"));
            db.add(BUILDING, "BuildingId", b);
        } else if (db.update(BUILDING, "BuildingId", b) == null) {
            throw Reply.refuse("建筑不存在");
        }
        return "";
    }

    public Object GetBuildingInfo(Req r) {
        JsonObject b = db.find(BUILDING, "BuildingId", r.needId("请选择建筑"));
        if (b == null) throw Reply.refuse("建筑不存在");
        b = b.deepCopy();
        b.add("FactorList", alarms(db.where(SENSOR, "BuildingId", Store.str(b, "BuildingId"))));
        return b;
    }

    // ---- floors and rooms

    public Object GetBuildingFloor(Req r) {
        List<JsonObject> l = db.where(FLOOR, "BuildingId", r.id());
        l.sort((a, b) -> Integer.compare(Store.num(a, "Floor", 0), Store.num(b, "Floor", 0)));
        return l;
    }

    public Object UpdateFloor(Req r) {
        JsonObject f = r.json.deepCopy();
        if (db.find(BUILDING, "BuildingId", Store.str(f, "BuildingId")) == null) throw Reply.refuse("建筑不存在");
        if (Store.isEmpty(Store.str(f, "FloorName"))) throw Reply.refuse("楼层名不能为空");
        if (Store.isEmpty(Store.str(f, "FloorId"))) {
            db.add(FLOOR, "FloorId", f);
        } else if (db.update(FLOOR, "FloorId", f) == null) {
            throw Reply.refuse("楼层不存在");
        }
        return "";
    }

    public Object GetBuildingRoom(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : db.where(ROOM, "BuildingId", r.id())) out.add(withFloorName(room));
        return out;
    }

    public Object UpdateRoom(Req r) {
        JsonObject room = r.json.deepCopy();
        room.remove("routeUser");
        room.remove("FactorList");
        room.remove("FloorName");
        if (Store.isEmpty(Store.str(room, "RoomName"))) throw Reply.refuse("场所名称不能为空");
        if (Store.isEmpty(Store.str(room, "RoomId"))) {
            JsonObject f = db.find(FLOOR, "FloorId", Store.str(room, "FloorId"));
            if (f == null) throw Reply.refuse("请选择楼层");
            room.addProperty("BuildingId", Store.str(f, "BuildingId"));
            db.add(ROOM, "RoomId", room);
        } else if (db.update(ROOM, "RoomId", room) == null) {
            throw Reply.refuse("场所不存在");
        }
        return "";
    }

    public Object GetRoomInfo(Req r) {
        JsonObject room = db.find(ROOM, "RoomId", r.needId("请选择场所"));
        if (room == null) throw Reply.refuse("场所不存在");
        room = withFloorName(room);
        room.add("FactorList", alarms(db.where(SENSOR, "RoomId", Store.str(room, "RoomId"))));
        return room;
    }

    private JsonObject withFloorName(JsonObject room) {
        JsonObject out = room.deepCopy();
        JsonObject f = db.find(FLOOR, "FloorId", Store.str(room, "FloorId"));
        out.addProperty("FloorName", f == null ? "" : Store.str(f, "FloorName"));
        return out;
    }

    // ---- devices

    public Object GetBuildingDevice(Req r) {
        return db.where(DEVICE, "BuildingId", r.id());
    }

    public Object UpdateDevice(Req r) {
        JsonObject d = r.json.deepCopy();
        String no = Store.str(d, "DeviceNo");
        if (Store.isEmpty(no)) throw Reply.refuse("设备ID不能为空");
        if (Store.isEmpty(Store.str(d, "DeviceId"))) {
            if (db.find(BUILDING, "BuildingId", Store.str(d, "BuildingId")) == null) throw Reply.refuse("建筑不存在");
            if (db.find(DEVICE, "DeviceNo", no) != null) throw Reply.refuse("设备ID已存在");
            d.remove("OldDeviceNo");
            db.add(DEVICE, "DeviceId", d);
        } else {
            d.remove("OldDeviceNo");
            d.remove("DeviceNo");
            if (db.update(DEVICE, "DeviceId", d) == null) throw Reply.refuse("设备不存在");
        }
        return "";
    }

    public Object DelDevice(Req r) {
        String no = r.needId("请选择设备");
        if (db.delete(DEVICE, "DeviceNo", no) == 0) throw Reply.refuse("设备不存在");
        db.delete(SENSOR, "DeviceNo", no);
        return "";
    }

    // ---- sensors and their factors

    public Object GetDeviceSensor(Req r) {
        String building = r.str("BuildingId"), room = r.str("RoomId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : db.where(SENSOR, "BuildingId", building)) {
            if (room == null || room.equals(Store.str(s, "RoomId"))) out.add(withReadings(s));
        }
        return out;
    }

    public Object BindDeviceSensor(Req r) {
        JsonObject s = r.json.deepCopy();
        Object[][] factors = FACTORS.get(Store.str(s, "SensorType"));
        if (factors == null) throw Reply.refuse("传感器类型不正确");
        JsonObject device = db.find(DEVICE, "DeviceNo", Store.str(s, "DeviceNo"));
        if (device == null || !Store.str(device, "BuildingId").equals(Store.str(s, "BuildingId"))) {
            throw Reply.refuse("请选择设备id");
        }
        String no = Store.str(s, "SensorNo");
        if (Store.isEmpty(no)) throw Reply.refuse("请填写传感器Id");
        if (db.find(SENSOR, "SensorNo", no) != null) throw Reply.refuse("传感器Id已存在");
        JsonArray list = new JsonArray();
        for (Object[] f : factors) {
            JsonObject m = new JsonObject();
            m.addProperty("FactorId", Store.newId());
            m.addProperty("FactorCode", (String) f[0]);
            m.addProperty("FactorName", (String) f[1]);
            m.addProperty("FactorUnit", (String) f[2]);
            m.addProperty("ThresholdMin", (Integer) f[3]);
            m.addProperty("ThresholdMax", (Integer) f[4]);
            m.addProperty("FactorSerialNo", no + "-" + f[0]);
            m.addProperty("SensorType", Store.str(s, "SensorType"));
            list.add(m);
        }
        s.add("FactorList", list);
        db.add(SENSOR, "SensorId", s);
        return "";
    }

    public Object UpdateSensorFactor(Req r) {
        String id = r.need("FactorId", "请选择监测项");
        double min = Double.parseDouble(r.need("ThresholdMin", "请填写最小阈值"));
        double max = Double.parseDouble(r.need("ThresholdMax", "请填写最大阈值"));
        if (max <= min) throw Reply.refuse("最大阈值不能小于等于最小阈值");
        for (JsonObject s : db.all(SENSOR)) {
            for (JsonElement e : s.getAsJsonArray("FactorList")) {
                JsonObject f = e.getAsJsonObject();
                if (id.equals(Store.str(f, "FactorId"))) {
                    f.addProperty("ThresholdMin", min);
                    f.addProperty("ThresholdMax", max);
                    return "";
                }
            }
        }
        throw Reply.refuse("监测项不存在");
    }

    /** The readings of one factor of a device in the month of Month (yyyy-MM-dd). */
    public Object GetFactorMonthData(Req r) {
        String device = r.need("DeviceNo", "请选择设备"), serial = r.need("FactorSerialNo", "请选择监测项");
        String month = r.need("Month", "请选择月份").substring(0, 7);
        return db.where(DATA, d -> device.equals(Store.str(d, "DeviceNo")) && serial.equals(Store.str(d, "FactorSerialNo"))
                && String.valueOf(Store.str(d, "AddTime")).startsWith(month));
    }

    /** A copy of the sensor whose factors carry their latest reading, and NewTime the latest of them. */
    private JsonObject withReadings(JsonObject sensor) {
        JsonObject s = sensor.deepCopy();
        String newTime = null;
        for (JsonElement e : s.getAsJsonArray("FactorList")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject last = latest(Store.str(s, "DeviceNo"), Store.str(f, "FactorSerialNo"));
            if (last == null) continue;
            f.add("Value", last.get("Value"));
            f.addProperty("AddTime", Store.str(last, "AddTime"));
            f.addProperty("DataId", Store.str(last, "DataId"));
            if (newTime == null || newTime.compareTo(Store.str(last, "AddTime")) < 0) newTime = Store.str(last, "AddTime");
        }
        if (newTime != null) s.addProperty("NewTime", newTime);
        return s;
    }

    private JsonObject latest(String device, String serial) {
        JsonObject last = null;
        for (JsonObject d : db.where(DATA, "FactorSerialNo", serial)) {
            if (device != null && device.equals(Store.str(d, "DeviceNo"))
                    && (last == null || Store.str(last, "AddTime").compareTo(Store.str(d, "AddTime")) < 0)) last = d;
        }
        return last;
    }

    /**
     * One entry a sensor type for a building or room: Alarm "true" when every latest reading lies
     * within its thresholds, "false" when one does not, empty when there is no reading.
     */
    private JsonArray alarms(List<JsonObject> sensors) {
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        for (JsonObject sensor : sensors) {
            JsonObject s = withReadings(sensor);
            JsonObject a = byType.computeIfAbsent(Store.str(s, "SensorType"), t -> {
                JsonObject o = new JsonObject();
                o.addProperty("SensorType", t);
                o.addProperty("Alarm", "");
                return o;
            });
            for (JsonElement e : s.getAsJsonArray("FactorList")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("Value") == null || "false".equals(Store.str(a, "Alarm"))) continue;
                double v = f.get("Value").getAsDouble();
                boolean ok = v >= f.get("ThresholdMin").getAsDouble() && v <= f.get("ThresholdMax").getAsDouble();
                a.addProperty("Alarm", ok ? "true" : "false");
            }
        }
        JsonArray out = new JsonArray();
        byType.values().forEach(out::add);
        return out;
    }

    // ---- bindings

    public Object ApplyBinding(Req r) {
        JsonObject b = r.json.deepCopy();
        String phone = r.need("Phone", "电话不能为空");
        r.need("Name", "姓名不能为空");
        int type = r.num("BindingType", 0);
        String base = r.need("BaseId", "请选择建筑或场所");
        if (db.find(type == 3 ? ROOM : BUILDING, type == 3 ? "RoomId" : "BuildingId", base) == null) {
            throw Reply.refuse("建筑或场所不存在");
        }
        db.delete(BINDING, o -> phone.equals(Store.str(o, "Phone")) && base.equals(Store.str(o, "BaseId")));
        db.add(BINDING, "BindingId", b);
        return "";
    }

    /** The buildings (BindingType 1) and rooms (3) bound to the user's phone. */
    public Object GetUserBinding(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : db.where(BINDING, "Phone", Store.str(r.user(), "Account"))) {
            int type = Store.num(b, "BindingType", 0);
            JsonObject place = type == 3 ? db.find(ROOM, "RoomId", Store.str(b, "BaseId"))
                    : db.find(BUILDING, "BuildingId", Store.str(b, "BaseId"));
            if (place == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("BaseId", Store.str(b, "BaseId"));
            m.addProperty("BindingType", type);
            m.addProperty("Name", Store.str(place, type == 3 ? "RoomName" : "BuildingName"));
            for (String k : new String[]{"OwnerName", "OwnerPhone", "HeadPicture", "Address"}) {
                m.addProperty(k, Store.str(place, k));
            }
            out.add(m);
        }
        return out;
    }
}
