/*
 * Serializable data holder with public mutable fields and an Imgs list of GYImage entries;
 * getFangHuoGongYueDetail returns one and getFangHuoGongYueList returns a list.
 */
package com.lantevo.linshigouzhuwu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 防火公约
 */
public class FangHuoGongYue implements Serializable {

    public String DutySignature;
    public String TreatyId;
    public String BuildingId;
    public String TreatyTitle;
    public int TreatyType;
    public String StationSignature;
    public String AddTime;
    public List<GYImage> Imgs;

    public class GYImage implements Serializable {
        public String TreatyPath;
        public String TreatyImgId;
    }
}
