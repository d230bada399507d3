/*
 * Serializable room record placed in a building and floor through BuildingId and FloorId. It
 * carries its own FactorList of sensor readings. It derives gas, water and air-switch alarm codes
 * with the same rules as the building record, looking up each sensor type in the room's own list.
 */
package com.lantevo.lib_equipment.model;

import android.text.TextUtils;

import com.lantevo.lib_equipment.model.SenSorModel.FactorModel;

import java.io.Serializable;
import java.util.List;

public class RoomModel implements Serializable {

    public String RoomId;
    public String RoomName;
    public String RoomNo;
    public String ManageName;
    public String ManagePhone;
    public String OwnerName;
    public String OwnerPhone;
    public String HeadPicture;
    public String BuildingId;
    public String FloorName;                        //楼层名称
    public String FloorId;                        //楼层id
    public String Address;
    public boolean routeUser;
    public List<SenSorModel.FactorModel> FactorList;

    private int gasAlarmType;//燃气报警 true 正常 false 报警  3 : 无设备 ，4 无数据
    private int waterAlarmType;// 水浸报警 true 无报警  false 报警
    private int airSwitchType;// 空开报警 true 无报警  false 报警

    /**
     * The result comes from the AirSwitch factor: no factor gives 3, a blank Alarm gives 4, "true"
     * gives 1, "false" gives 2, and any other text gives 0.
     */
    public int getAirSwitchType() {
        FactorModel factorModel = getModelByType("AirSwitch");
        if (factorModel == null)
            return 3;
        if (TextUtils.isEmpty(factorModel.Alarm))
            return 4;
        if (factorModel.Alarm.equals("true"))
            return 1;
        else if (factorModel.Alarm.equals("false"))
            return 2;
        else
            return 0;
    }

    public int getGasAlarmType() {
        FactorModel factorModel = getModelByType("GasAlarm");
        if (factorModel == null)
            return 3;
        if (TextUtils.isEmpty(factorModel.Alarm))
            return 4;
        if (factorModel.Alarm.equals("true"))
            return 1;
        else if (factorModel.Alarm.equals("false"))
            return 2;
        else
            return 0;
    }

    public int getWaterAlarmType() {
        FactorModel factorModel = getModelByType("WaterAlarm");
        if (factorModel == null)
            return 3;
        if (TextUtils.isEmpty(factorModel.Alarm))
            return 4;
        if (factorModel.Alarm.equals("true"))
            return 1;
        else if (factorModel.Alarm.equals("false"))
            return 2;
        else
            return 0;
    }

    /**
     * Searches the list linearly and stops at the first SensorType match. A missing or empty
     * FactorList returns null.
     */
    private FactorModel getModelByType(String type) {
        if (FactorList == null || FactorList.size() == 0)
            return null;
        for (FactorModel model : FactorList)
            if (model.SensorType.equals(type))
                return model;
        return null;
    }

}
