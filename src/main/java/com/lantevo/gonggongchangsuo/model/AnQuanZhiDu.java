package com.lantevo.gonggongchangsuo.model;

import com.valratro.lib_public.model.AnQuanZhiDuImage;

import java.io.Serializable;
import java.util.List;

public class AnQuanZhiDu implements Serializable {
    public String AddTime; //添加时间	String	yyyy-MM-dd HH:mm:ss
    public String DutySignature;    //	责任人签名	String	img路径 ，文件名字
    public String SafetyId; //	id，编辑必传	新增是不传
    public String SafetyRemark; //	内容	string
    public String SafetyTitle;  //	标题	string
    /**
     * As an int, an unset SafetyType reads 0, which is outside the listed range 1–8.
     */
    public int SafetyType;  //	类型	Int	1.消防安全管理机构，2.消防安全管理人，3.防火巡查及检查记录，4.灭火疏散预案，5.灭火疏散演练，6.用火用电用气安全管理，7.消防安全培训，8.消防控制室值班记录
    public String RoomId;   //	建筑id
    public List<AnQuanZhiDuImage> Imgs; //消防安全制度图片集合	Array[Json]
}
