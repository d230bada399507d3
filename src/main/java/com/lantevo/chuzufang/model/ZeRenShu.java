/*
 * Plain Serializable record tied to a room by RoomId. Its nested CNSImage is a separate type from
 * ChengNuoShu's CNSImage despite the shared simple name, and it carries DutyImgId and DutyPath.
 */
package com.lantevo.chuzufang.model;

import java.io.Serializable;
import java.util.List;

public class ZeRenShu implements Serializable {
    public String DutyId;//责任书ID
    public String DutyTitle;//标题
    public String DutyRemark;//简介
    public int DutyType;//责任书类型
    public String RoomId;//房屋
    public String AddTime;//添加时间
    public String DutySignature;
    public String StationSignature;
    public List<CNSImage> Imgs;//图片列表

    public class CNSImage implements Serializable {
        public String DutyImgId;
        public String DutyPath;
    }


}
