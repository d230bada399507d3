/*
 * Serializable record with building and room ids, a type, a title, two signatures, a time and a
 * list of GYImage entries. GYImage is a non-static inner class, so each image keeps a reference to
 * its outer record.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class FangHuoGongYue implements Serializable {

    public String TreatyId;
    public String BuildingId;
    public String RoomId;
    public int TreatyType;
    public String TreatyTitle;
    public String StationSignature;
    public String DutySignature;
    public String AddTime;
    public List<GYImage> Imgs;

    public class GYImage implements Serializable {
        public String TreatyImgId;
        public String TreatyPath;
    }
}
