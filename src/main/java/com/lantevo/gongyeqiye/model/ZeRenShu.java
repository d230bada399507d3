/*
 * Serializable entry that ZeRenShuAdapter lists by DutyTitle and routes by DutyType, where only 1
 * and 2 open a screen.
 */
package com.lantevo.gongyeqiye.model;

import java.io.Serializable;
import java.util.List;

public class ZeRenShu implements Serializable {
    public String DutyId;	//主键
    public String RoomId;
    public int DutyType;//责任书（1：单位选择 2：个性化责任书 ）
    public String DutyTitle;
    public String DutyRemark;
    public String AddTime;
    public String DutySignature; //责任人签字（ 示例：C:\Uploads\Images\2019-10-10 12_00_00.jpg        （手写签字））
    public String StationSignature; //责任人签字（ 示例：C:\Uploads\Images\2019-10-10 12_00_00.jpg        （手写签字））
    public List<CNSImage> Imgs;

    /**
     * Non-static inner class, so each image holds a hidden reference to its enclosing ZeRenShu.
     */
    public class CNSImage implements Serializable {
        public String DutyImgId;
        public String DutyPath;
    }
}
