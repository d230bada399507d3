/*
 * Serializable sensor record tied to a building, floor and room by ids. Its readings are a list of
 * the nested FactorModel. The date accessors of FactorModel keep only the text before the first
 * space, so callers that go through them see a value without whatever follows that space.
 */
package com.lantevo.lib_equipment.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SenSorModel implements Serializable {

    public String SensorNo;                 //传感器编号
    public String BuildingId;               //楼栋编号
    public String SensorType;               //传感器类型          煤气：GasAlarm   水浸：WaterAlarm    空开：AirSwitch（空开包含一个设备NO）   人脸：
    public String DeviceNo;                 //设备编号            SensorType : AirSwitch 时才有。
    public String RoomId;                   //房间编号
    public String LocationDes;              //位置描述
    public String Line;                     //线路分组            SensorType : AirSwitch 时才有。
    public String NewTime;                 //最新数据时间        （煤气:最新上传；水浸：最新上传；人脸：最新识别）
    public String SerialNo;                 //主控编号
    public String FloorId;                  //楼层编号
    public List<FactorModel> FactorList;




    /**
     * Declared as an inner, non-static class, so each instance belongs to a SenSorModel instance.
     */
    public class FactorModel implements Serializable{

        public String FactorId;
        public String FactorCode;
        public String FactorName;
        public double Value;
        public String FactorUnit;
        public String Alarm;
        public double ThresholdMax;
        public double ThresholdMin;
        public String ValueType;
        public String AddTime;
        public String DeviceNo;

        public String DeviceTime;
        public String FactorSerialNo;                 //因子序列号
        public String DataId;
        public String SensorType;                 //传感器类型


        /**
         * A null field stays null; otherwise the text is cut at the first space, so "a b" gives
         * "a" and " b" gives an empty string.
         */
        public String getAddTime() {
            if (AddTime == null)
                return AddTime;
            return AddTime.split(" ")[0];
        }

        /**
         * Null or empty input is stored as null. Other input is cut at its first space before it
         * is stored, so a getter applied later returns it unchanged.
         */
        public void setAddTime(String addTime) {
            if (TextUtils.isEmpty(addTime))
                AddTime = null;
            else
                AddTime = addTime.split(" ")[0];
        }

        public String getDeviceTime() {
            if (DeviceTime == null)
                return DeviceTime;
            return DeviceTime.split(" ")[0];
        }

        /**
         * Same rule as setAddTime: blank input becomes null, and other input keeps only the part
         * before the first space.
         */
        public void setDeviceTime(String deviceTime) {
            if (TextUtils.isEmpty(deviceTime))
                DeviceTime = null;
            else
                DeviceTime = deviceTime.split(" ")[0];
        }
    }
}
