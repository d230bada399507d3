/*
 * Serializable record whose identity under equals is its EmergencyId alone. Every other field is
 * plain data with no logic, including the image list of inner Image objects.
 */
package com.lantevo.chuzufang.model;

import java.io.Serializable;
import java.util.List;

public class YingJiCuoShi implements Serializable {
    public String EmergencyId;
    public String EmergencyTitle;
    public String EmergencyRemark;
    public int EmergencyType;
    public String PolicePhone;
    public String StationPhone;
    public String LandlordName;
    public String LandlordPhone;
    public String DutySignature;
    public String title;
    public String RoomId;//(房屋Id)
    public String AddTime;//(指添加时间)

    public List<Image> Imgs;

    public class Image implements Serializable {
        public String EmergencyImgId;
        public String EmergencyPath;
    }

    /**
     * Two records are equal only when this one has a non-null EmergencyId that matches the
     * other's. So two records with id "7" but different titles compare equal, and List.contains or
     * indexOf will match them. A null id here never equals anything, not even this same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof YingJiCuoShi) {
            YingJiCuoShi target = (YingJiCuoShi) obj;
            if (EmergencyId != null) {
                return EmergencyId.equals(target.EmergencyId);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
