/*
 * Serializable holder for one fire-prevention pact record of a building, with duty and station
 * signatures, a numeric type and a list of pact images.
 */
package com.lantevo.gonggongjianzhu.model;

import java.io.Serializable;
import java.util.List;

public class FangHuoGongYue implements Serializable {

    /**
     * BuildingId : string
     */
    public String AddTime;
    public String BuildingId;
    public String DutySignature;
    public List<GYImage> Imgs;
    public String StationSignature;
    public String TreatyId;
    public String TreatyTitle;
    public int TreatyType;
    /**
     *
     * TreatyImgId : string
     * TreatyPath : string
     */
    public class GYImage implements Serializable{
        /**
         * Each pact image pairs an id with a path.
         */
        public String TreatyImgId;
        public String TreatyPath;
    }
}
