/*
 * Serializable holder for one danger report: the outer object carries report, building, room and
 * checker fields plus a Type code, and holds a list of YinHuanItem entries, each with its own list
 * of Images. YinHuanItem is a non-static inner class, so each item keeps a reference to its
 * enclosing YinHuan and needs one to be created, while Images is static and stands alone.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

/**
 * 银环数据Model
 */
public class YinHuan implements Serializable {

    /**
     * 银环标题
     */
    public String Name;
    /**
     * 报告人
     */
    public String ReportUserName;
    /**
     * 整改复查意见
     */
    public String CheckerSignature;
    /**
     * 日期
     */
    public String AddTime;
    /**
     * 报告时间
     */
    public String ReportTime;
    /**
     * 银环Id
     */
    public String DangerReportId;
    /**
     * 银环编号
     */
    public String Id;
    /**
     * 楼栋Id
     */
    public String BuildingId;
    /**
     * 房屋Id
     */
    public String RoomId;
    /**
     * 检查人
     */
    public String AddName;
    /**
     * 检查人账号
     */
    public String F_Account;
    public String Autodyne;
    /**
     * 银环
     */
    public List<YinHuanItem> Dangers;
    /**
     * 0 检查记录，1 整改复查，2 隐患验收
     */
    public int Type;

    /**
     * 银环Item
     */
    public class YinHuanItem implements Serializable {

        /**
         * 排序code
         */
        public String SortCode;
        /**
         * 整改说明
         */
        public String AmendRemark;
        /**
         * 报告说明
         */
        public String ReportRemark;
        /**
         * Unlike DangerReportId below, this key has no matching field on the outer class.
         */
        public String DangerReportInfoId;
        /**
         * 整改时间
         */
        public String AmendTime;
        /**
         * Shares its name with the outer DangerReportId; nothing in this model checks that the two
         * agree.
         */
        public String DangerReportId;
        /**
         * 隐患图片集合
         */
        public List<Images> DangerImgs;
    }

    /**
     * 隐患图片
     */
    public static class Images implements Serializable{
        /**
         * 图片Id
         */
        public String DangerImgId;
        /**
         * 图片路径
         */
        public String DangerPath;
        /**
         * 图片类型
         */
        public int ImgType;
    }

}
