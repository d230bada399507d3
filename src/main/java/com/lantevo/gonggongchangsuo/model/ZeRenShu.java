package com.lantevo.gonggongchangsuo.model;

import java.io.Serializable;
import java.util.List;

public class ZeRenShu implements Serializable {
    public String AddTime; //添加时间	String	yyyy-MM-dd HH:mm:ss
    public String DutyId;
    public String DutyRemark;    //	职责描述	String
    public String DutySignature; //	责任人签名	String
    public String DutyTitle; //	标题	string
    /**
     * An unset DutyType reads 0, which is outside the listed types 1–6.
     */
    public int DutyType;  //	类型	int	类型 1主要负责人(法人)安全职责2法人授权委托相关消防安全责任分工3页具体分管消防安全工作安全职责4消防安全管理人安全职责5消防安全管理人授权委托书6其他消防安全职责
    public String RoomId;   // 建筑id
    public String StationSignature; //	负责人信息	String	img路径，文件上传接口返回
    public List<CNSImage> Imgs;

    /**
     * As a non-static inner class it holds its outer ZeRenShu, so serialising an image also
     * serialises that object.
     */
    public class CNSImage implements Serializable {
        public String DutyImgId;   //id
        public String DutyPath;  //图片
    }
}
