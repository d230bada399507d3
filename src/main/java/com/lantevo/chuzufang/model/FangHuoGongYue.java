/*
 * Plain Serializable notice record, linked to a room by RoomId, with public fields only and no
 * logic. GYImage is a non-static inner class, so each image instance holds a reference to its
 * owning record.
 */
package com.lantevo.chuzufang.model;

import java.io.Serializable;
import java.util.List;

public class FangHuoGongYue implements Serializable {
    public String NoticeId;
    public String NoticeTitle;
    public String NoticeRemark;
    public int NoticeType;//公约类型
    public String AddTime;
    public String RoomId;
    public String DutySignature;//(是否签字)
    public String StationSignature;//(是否签字)
    public List<GYImage> Imgs;

    public class GYImage implements Serializable {
        public String NoticeImgId;

        public String NoticePath;
    }
}
