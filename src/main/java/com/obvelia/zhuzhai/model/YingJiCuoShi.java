/*
 * Serializable record of text fields, an int type and a nested image list, with equality decided
 * by EmergencyId alone.
 */
package com.obvelia.zhuzhai.model;

import java.io.Serializable;
import java.util.List;

public class YingJiCuoShi implements Serializable {
    public String BuildingId;
    public String EmergencyId;
    public int EmergencyType;
    public String title;
    public String EmergencyTitle;
    public String EmergencyRemark;
    public String DutySignature;
    public String AddTime;
    public String StationPhone;
    public String PolicePhone;
    public String LandlordName;
    public String LandlordPhone;
    public List<Image> Imgs;

    /**
     * Non-static, so each Image belongs to an enclosing instance.
     */
    public class Image implements Serializable {

        public String EmergencyPath;
        public String EmergencyImgId;
    }

    /**
     * Every other field is ignored; a null EmergencyId makes equals return false for every
     * argument, even the same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof YingJiCuoShi) {
            YingJiCuoShi bean = (YingJiCuoShi) obj;
            return EmergencyId != null && EmergencyId.equals(bean.EmergencyId);
        }
        return false;
    }
}
