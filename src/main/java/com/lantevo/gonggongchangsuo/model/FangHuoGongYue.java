package com.lantevo.gonggongchangsuo.model;

import java.io.Serializable;
import java.util.List;

public class FangHuoGongYue implements Serializable {
    public String AddTime; //添加时间	String	yyyy-MM-dd HH:mm:ss
    public String DutySignature;    //	责任人签名	String	img路径 ，文件上传接口返回
    public String NoticeId; //	id，编辑必传	String  新增是不传
    public String NoticeRemark; //	内容	string
    public String NoticeTitle;  //	标题	string
    /**
     * An unset NoticeType reads 0, which is neither 1 nor 2.
     */
    public int NoticeType;  //	类型	1：消防安全告知书，2：消防安全承诺书
    public String RoomId;   // 建筑id
    public String StationSignature; //	服务站员工签名	String	img路径，文件上传接口返回
    public List<GYImage> Imgs;

    /**
     * A non-static inner class keeps a reference to its outer FangHuoGongYue, so serialising an
     * image also serialises that outer object.
     */
    public class GYImage implements Serializable {
        public String NoticeImgId; //	id	String
        public String NoticePath;  //	图片路径	String

    }
}
