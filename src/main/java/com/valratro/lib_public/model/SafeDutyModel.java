/*
 * Serializable record with ids, time, appointee and signatures, title, type, default flag and
 * images.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class SafeDutyModel implements Serializable {
    public String SafeDutyId;//安全生产责任制编号
    public String BuildingId;//建筑物编号
    public String RoomId;//场所编号
    public String AddTime;//添加时间
    public String AppointeeName;//名字
    public String AppointeeSignature;//签名
    public String DutySignature;//盖章
    public String Title;//标题
    public int Type;//场所类型
    public int IsDefault;//默认值

    public List<Images> Imgs;

    /**
     * Non-static inner class, so each Images instance holds a reference to its enclosing
     * SafeDutyModel.
     */
    public class Images implements Serializable {
        public String SafeDutyPath;
        public String SafeDutyImgId;
    }

}
