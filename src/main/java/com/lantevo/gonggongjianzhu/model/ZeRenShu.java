package com.lantevo.gonggongjianzhu.model;

import java.io.Serializable;
import java.util.List;

public class ZeRenShu implements Serializable {

    /**
     * BuildingId : string
     *
     * DutyId : string
     *
     * DutyRemark : string
     *
     * DutySignature : string
     *
     * DutyTitle : string
     *
     * DutyType : 0
     *
     * Imgs : [{"DutyImgId":"string","DutyPath":"string"}]
     *
     * StationSignature : string
     */
    public String AddTime;
    public String BuildingId;
    public String DutyId;
    public String DutyRemark;
    public String DutySignature;
    public String DutyTitle;
    /**
     * A primitive int, so an absent DutyType reads as 0.
     */
    public int DutyType;
    public List<CNSImage> Imgs;
    public String StationSignature;

    /**
     * Non-static inner class. Each CNSImage holds a hidden reference to its enclosing ZeRenShu,
     * and Java serialization writes that along with it.
     */
    public class CNSImage implements Serializable{
        /**
         * DutyImgId : string
         * DutyPath : string
         */
        public String DutyImgId;
        public String DutyPath;
    }
}
