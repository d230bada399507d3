/*
 * Serializable building record whose public fields hold ids, names, contacts and region codes.
 * FactorList holds the sensor readings attached to the building. The three alarm getters turn
 * those readings into small integer codes by first finding the factor for a given sensor type
 * through getModelByType. The private alarm fields are not read by the getters; each call
 * recomputes its result from FactorList.
 */
package com.lantevo.lib_equipment.model;

import android.text.TextUtils;

import com.lantevo.lib_equipment.model.SenSorModel.FactorModel;

import java.io.Serializable;
import java.util.List;

public class BuildingModel implements Serializable {

    public String BuildingId;
    public String BuildingNo;
    public String BuildingName;
    public String ManageName;
    public String ManagePhone;
    public String OwnerName;
    public String OwnerPhone;
    public String HeadPicture;
    public String AddUserId;
    public String ProvinceName;
    public String ProvinceId;
    public String CityName;
    public String CityId;
    public String AreaName;
    public String AreaId;
    public String StreetName;
    public String StreetId;
    public String CommunityName;                                                   //小区名称
    public String CommunityId;
    public String Address;
    public boolean routeUser;
    public List<SenSorModel.FactorModel> FactorList;

    private int gasAlarmType;//燃气报警 true 正常 false 报警  3 : 无设备 ，4 无数据
    private int waterAlarmType;// 水浸报警 true 无报警  false 报警
    private int airSwitchType;// 空开报警 true 无报警  false 报警

    /**
     * Codes are 3 when there is no AirSwitch factor, 4 when its Alarm is null or empty, 1 for
     * "true", 2 for "false" and 0 otherwise. For example, an Alarm of "TRUE" gives 0, because
     * equals is case-sensitive.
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
     * Returns the first factor whose SensorType equals type, so later duplicates are ignored. A
     * null or empty list returns null, and the getters then report 3.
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
