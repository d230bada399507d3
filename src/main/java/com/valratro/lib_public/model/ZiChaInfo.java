package com.valratro.lib_public.model;

import java.io.Serializable;

/**
 * 月度检查（自查）实体类
 */
public class ZiChaInfo implements Serializable {

    /**
     * 隐患是否整改完成 0 表示隐患未整改完成,1表示隐患整改完成
     */
    public int DangerState;
    /**
     * 已整改数量
     */
    public int RectifyNum;
    /**
     * 房间Id
     */
    public String RoomId;
    /**
     * 房间
     */
    public String RoomName;
    /**
     * 记录位置//viewpager 中的第几个item
     */
    public transient int position;

    /**
     * 日期//2019-02格式
     */
    public transient String yM;
    /**
     * 日期
     */
    public String AddTime;
    /**
     * 标准Id
     */
    public String ExamineId;
    /**
     * 标准模板
     */
    public int ExamineType;
    public int Num;
    /**
     * 政府分类  1 消防安全 2 宣传教育 3 房屋租赁管理 4 从业人员管理 5 消防设施管理 6 用火用电管理 7 出租屋
     */
    public int ExamineWay;
    /**
     * 检查速度
     */
    public int ExamineSpeed;
    /**
     * 隐患数量
     */
    public int DangerNum;
    /**
     * 检查员
     */
    public String RealName;
    /**
     * 序号
     */
    public int rowNum;
    /**
     * 检查人Id
     */
    public String UserId;

    /**
     * yM is transient, so it is lost after Java serialization, as is position. Every other field
     * keeps its default (0 or null). The month uses the "2019-02" form.
     */
    public ZiChaInfo(String yM) {
        this.yM = yM;
    }

    public ZiChaInfo() {
    }
}
