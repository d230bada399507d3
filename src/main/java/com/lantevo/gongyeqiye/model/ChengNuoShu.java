package com.lantevo.gongyeqiye.model;

import java.io.Serializable;
import java.util.List;

//承诺书
public class ChengNuoShu implements Serializable {
    public String PledgeId;
    public String RoomId;
    public int PledgeType;      //（1：房屋消防安全承诺 2：出租类场所的消防管理承诺 3：液化气、压缩气站承诺书 4：线路承诺书 5：网络安全承诺书 ）
    public String PledgeTitle;
    public String PledgeRemark;
    public String AddTime;
    public String DutySignature; //责任人签字（ 示例：C:\Uploads\Images\2019-10-10 12_00_00.jpg        （手写签字））
    public String StationSignature; //责任人签字（ 示例：C:\Uploads\Images\2019-10-10 12_00_00.jpg        （手写签字））
    public List<CNSImage> Imgs;

    /**
     * As a non-static inner class, each CNSImage holds a reference to a ChengNuoShu, and
     * serializing it also writes that outer object.
     */
    public class CNSImage implements Serializable {
        public String PledgeImgId;
        public String PledgePath;
    }
}
