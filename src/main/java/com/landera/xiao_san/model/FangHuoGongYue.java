/*
 * Serializable holder for one treaty record: public fields plus a list of GYImage entries, each an
 * id and a path.
 */
package com.landera.xiao_san.model;

import java.io.Serializable;
import java.util.List;

public class FangHuoGongYue implements Serializable{

    public String TreatyId;
    public int TreatyType;
    public String TreatyTitle;
    public String RoomId;
    public String StationSignature;
    public String DutySignature;
    public String AddTime;
    public List<GYImage> Imgs;

    /**
     * Non-static inner class, so Java serialization of one also writes its enclosing
     * FangHuoGongYue.
     */
    public class GYImage implements Serializable{
        public String TreatyImgId;
        public String TreatyPath;
    }
}
