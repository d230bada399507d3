/*
 * Serializable holder for a room's emergency-measures record, with contacts, a signature and
 * images, used by the emergency list and detail calls.
 */
package com.lantevo.yibandanwei.model;

import java.io.Serializable;
import java.util.List;

public class YingJiCuoShi implements Serializable {

    public String AddTime;
    public String DutySignature;
    public String EmergencyId;
    public String EmergencyRemark;
    public String EmergencyTitle;
    public int EmergencyType;
    public List<Image> Imgs;
    public String LandlordName;
    public String LandlordPhone;
    public String PolicePhone;
    public String RoomId;
    public String StationPhone;
    
    public String title;

    /**
     * Two records are equal only when EmergencyId is non-null and matches the other's. A record
     * with a null id is unequal even to itself, so lookups such as contains or indexOf with it
     * miss.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof YingJiCuoShi) {
            YingJiCuoShi other = (YingJiCuoShi) o;
            result = EmergencyId != null && EmergencyId.equals(other.EmergencyId);
        }
        return result;
    }

    public class Image implements Serializable {

        public String EmergencyImgId;
        public String EmergencyPath;
    }

}
