/*
 * Serializable emergency-measure record whose equality depends only on EmergencyId; its images are
 * held as a list of inner Image objects.
 */
package com.landera.xiao_san.model;

import java.io.Serializable;
import java.util.List;

public class YingJiCuoShi implements Serializable{

    public String EmergencyId;
    public int EmergencyType;
    public String EmergencyTitle;
    public String RoomId;
    public String AddTime;
    public String EmergencyRemark;
    public String PolicePhone;
    public String StationPhone;
    public String DutySignature;
    public String LandlordName;
    public String LandlordPhone;
    public String title;
    public List<Image> Imgs;

    /**
     * True only when obj is a YingJiCuoShi and this EmergencyId is non-null and equal to its
     * EmergencyId: ids "7" and "7" match whatever the titles, while a null id matches nothing, not
     * even the object itself.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj instanceof YingJiCuoShi) {
            YingJiCuoShi ycs = (YingJiCuoShi) obj;
            if (EmergencyId != null) {
                return EmergencyId.equals(ycs.EmergencyId);
            }
        }
        return false;
    }

    public class Image implements Serializable{
        public String EmergencyImgId;
        public String EmergencyPath;
    }
}
