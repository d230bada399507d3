/*
 * Serializable YingJiCuoShi record whose equals compares EmergencyId alone.
 */
package com.lantevo.gongyejianzhu.model;

import java.io.Serializable;
import java.util.List;

public class YingJiCuoShi implements Serializable {

    public String EmergencyId,BuildingId,EmergencyTitle,EmergencyRemark,DutySignature,LandlordPhone,LandlordName,PolicePhone,
            StationPhone,AddTime,title;
    public int EmergencyType;
    public List<Image> Imgs;

    /**
     * Returns true only when obj is a YingJiCuoShi and this EmergencyId is non-null and equal to
     * obj's; two records with id "e1" match even if their titles differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof YingJiCuoShi){
            YingJiCuoShi y = (YingJiCuoShi)obj;
            if (EmergencyId!=null)
                return EmergencyId.equals(y.EmergencyId);
        }
        return false;
    }

    public class Image implements Serializable{
        public String EmergencyImgId,EmergencyPath;
    }
}
