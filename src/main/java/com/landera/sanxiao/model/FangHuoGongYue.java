/*
 * Serializable treaty record for a room, laid out like the pledge record: title, id, type, two
 * signatures and attached images.
 */
package com.landera.sanxiao.model;

import java.io.Serializable;
import java.util.List;

public class FangHuoGongYue implements Serializable {

    public String DutySignature;
    public String RoomId;
    public String AddTime;//修改时间
    public String StationSignature;
    public String TreatyTitle;//公约标题
    public String TreatyId;//公约Id
    public int TreatyType;//公约类型
    public List<GYImage> Imgs;

    /**
     * Non-static, so each image holds a hidden reference to its enclosing record instance.
     */
    public class GYImage implements Serializable {

        public String TreatyImgId;
        public String TreatyPath;

    }
}
