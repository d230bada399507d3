/*
 * Serializable emergency record for a room, with title fields, remark, type, a signature,
 * landlord, police and station contacts, and attached images.
 */
package com.landera.sanxiao.model;

import java.io.Serializable;
import java.util.List;

public class YingJiCuoShi implements Serializable {

    public String title;

    // 以 EmergencyId 判断是否为同一条记录
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof YingJiCuoShi) {
            YingJiCuoShi info = (YingJiCuoShi) obj;
            return EmergencyId != null && EmergencyId.equals(info.EmergencyId);
        }
        return false;
    }

    public String DutySignature;
    public String RoomId;
    public String AddTime;
    public String EmergencyRemark;
    public String EmergencyTitle;
    public int EmergencyType;
    public String EmergencyId;
    public String StationPhone;
    public String PolicePhone;
    public String LandlordPhone;
    public String LandlordName;

    public List<Image> Imgs;

    /**
     * Non-static inner class, so each image needs an enclosing record instance to exist.
     */
    public class Image implements Serializable {

        public String EmergencyPath;
        public String EmergencyImgId;
    }
}
