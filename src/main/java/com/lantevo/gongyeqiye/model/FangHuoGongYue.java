/*
 * Serializable entry linked to a room by RoomId, with a NoticeType code, text, two signature file
 * paths and a list of GYImage attachments.
 */
package com.lantevo.gongyeqiye.model;

import java.io.Serializable;
import java.util.List;

//防火公约
public class FangHuoGongYue implements Serializable {
    public String NoticeId;
    public String RoomId;
    public int NoticeType;//（1：防火承诺书 2：租赁合同 3：租赁出租房屋的经营管理承诺告知书, 4：物业服务费用缴纳承诺书 ）
    public String NoticeTitle;
    public String NoticeRemark;
    public String AddTime;
    public String DutySignature; //责任人签字（ 示例：C:\Uploads\Images\2019-10-10 12_00_00.jpg        （手写签字））
    public String StationSignature; //责任人签字（ 示例：C:\Uploads\Images\2019-10-10 12_00_00.jpg        （手写签字））
    public List<GYImage> Imgs;

    /**
     * Inner, not static, so each image keeps a hidden reference to its enclosing record, which
     * serialization carries along.
     */
    public class GYImage implements Serializable {
        public String NoticeImgId;
        public String NoticePath;
    }
}
