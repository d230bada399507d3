package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

/**
 * 整改复查数据的model
 */
public class ZGDanger implements Serializable {

    /**
     * 是否存在隐患（‘0’否，‘1’是）
     */
    public String ISDanger;
    /**
     * 检查项内容
     */
    public String ExamineItem;
    /**
     * 隐患描述
     */
    public String Opinion;
    /**
     * 本次整改情况描述
     */
    public String AfterRemark;
    /**
     * 整改情况描述
     */
    public String Remark;
    /**
     * 依据
     */
    public String According;
    /**
     * 建议
     */
    public String Advise;
    /**
     * 主键
     */
    public String DangerId;
    /**
     * 图片集合
     */
    public List<Danger.Images> DangerImgs;
    /**
     * 自查Id
     */
    public String SelfDangerId;
    /**
     * 整改过几次，默认0
     */
    public int RectifyNum;
    /**
     * 是否已经整改（0否，1是），默认0
     */
    public int IsRectify;
    /**
     * 添加时间
     */
    public String AddTime;
    /**
     * 检查项Id
     */
    public String ExamineDangerId;
    /**
     * 整改数据对象，未整改为null
     */
    public RectifyInfo RectifyData;
}
