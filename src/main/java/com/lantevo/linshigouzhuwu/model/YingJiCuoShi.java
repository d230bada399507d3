/*
 * Serializable data holder with an Imgs list of nested Image entries, returned singly by
 * getYingJiCuoShi and as a list by getYingJiCuoShiList.
 */
package com.lantevo.linshigouzhuwu.model;

import java.io.Serializable;
import java.util.List;

public class YingJiCuoShi implements Serializable {

    public String EmergencyId;
    public String EmergencyTitle;
    public String BuildingId;
    public String EmergencyRemark;
    public String PolicePhone;
    public int EmergencyType;
    public String DutySignature;
    public String AddTime;
    public String title;
    public String StationPhone;
    public String LandlordName;
    public String LandlordPhone;
    public List<Image> Imgs;

    public class Image implements Serializable {
        public String EmergencyImgId;
        public String EmergencyPath;
    }

    /**
     * Equal only when obj is a YingJiCuoShi and this EmergencyId is non-null and equals obj's.
     * Other fields are ignored, so ids "a" and "a" match, while a null id matches nothing, not
     * even the same instance.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof YingJiCuoShi){
            YingJiCuoShi jct = (YingJiCuoShi) obj;
            if (this.EmergencyId != null)
                return this.EmergencyId.equals(jct.EmergencyId);
        }
        return false;
    }
}
