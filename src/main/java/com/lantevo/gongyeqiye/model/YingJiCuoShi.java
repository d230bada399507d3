/*
 * Serializable entry that YingJiCuoShiAdapter lists and routes by EmergencyType, with identity
 * taken from EmergencyId.
 */
package com.lantevo.gongyeqiye.model;

import java.io.Serializable;
import java.util.List;

public class YingJiCuoShi implements Serializable {
    public String EmergencyId;
    public String RoomId;
    public int EmergencyType;//（类型枚举：1-消防 2-水电 3-政务 4-物业 5-个性化(需要多添加 1 个配图)）
    public String LandlordName;
    public String LandlordPhone;
    public String PolicePhone;
    public String StationPhone;
    public String EmergencyTitle;
    public String EmergencyRemark;
    public String AddTime;
    public String DutySignature; //责任人签字（ 示例：C:\Uploads\Images\2019-10-10 12_00_00.jpg        （手写签字））
    public List<Image> Imgs;
    public String title;

    /**
     * Equal only when this EmergencyId is non-null and matches the other's: ids "7" and "7"
     * compare equal, while a null id makes even a.equals(a) false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof YingJiCuoShi && EmergencyId != null) {
            return EmergencyId.equals(((YingJiCuoShi) obj).EmergencyId);
        }
        return false;
    }

    /**
     * Inner, non-static class, so serializing an image also carries its enclosing record.
     */
    public class Image implements Serializable {
        public String EmergencyImgId;
        public String EmergencyPath;
    }
}
