/*
 * Serializable emergency-measure record of a building, with contact phones, a remark, images and a
 * numeric type that the list adapter uses to pick the detail screen.
 */
package com.lantevo.gonggongjianzhu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 应急措施实体
 */
public class YingJiCuoShi implements Serializable {
    /**
     * BuildingId : string
     */
    public int EmergencyType;
    public String AddTime;
    public String BuildingId;
    public String DutySignature;

    public String LandlordName;    //房东名字
    public String LandlordPhone;    //房东电话
    public String PolicePhone;  //特勤中队电话
    public String StationPhone;     //消防站电话
    public String EmergencyId;
    public String EmergencyRemark;
    public String EmergencyTitle;
    public List<Image> Imgs;

    public String title;

    /**
     * Two records are equal only when both carry the same non-null EmergencyId, so ids "7" and "7"
     * match. A record with a null id is unequal to everything, itself included.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof YingJiCuoShi){
            YingJiCuoShi other= (YingJiCuoShi) o;
            if (EmergencyId!=null){
                return EmergencyId.equals(other.EmergencyId);
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * EmergencyImgId : string
     * EmergencyPath : string
     */
    public class Image implements Serializable {
        public String EmergencyImgId;
        public String EmergencyPath;
    }
}
