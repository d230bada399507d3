/*
 * Serializable FangHuoGongYue record whose Imgs list holds GYImage entries, each with a path and
 * an id.
 */
package com.lantevo.gongyejianzhu.model;

import java.io.Serializable;
import java.util.List;

public class FangHuoGongYue implements Serializable {

    public String BuildingId, AddTime, TreatyTitle,StationSignature,DutySignature,TreatyId;
    public int TreatyType;
    public List<GYImage> Imgs;


    /**
     * GYImage is a non-static inner class, so serializing an instance also writes its enclosing
     * FangHuoGongYue.
     */
    public class GYImage implements Serializable {
        public String TreatyPath,TreatyImgId;

    }
}
