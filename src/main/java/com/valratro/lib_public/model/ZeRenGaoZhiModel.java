/*
 * Serializable safety-notice record for a building or room, holding title, signer and creation
 * time with a list of ZRGZImage entries that each give a notice id and image path.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class ZeRenGaoZhiModel implements Serializable {

    /**
     * 0，普通，1 公寓楼栋专用
     */
    public int IsDefault;
    /**
     * 标题
     */
    public String Title;
    /**
     * 创建时间
     */
    public String AddTime;
    /**
     * 负责人
     */
    public String DutySignature;
    /**
     * 告知书ID
     */
    public String SafetyNoticeId;
    /**
     * 楼栋ID
     */
    public String BuildingId;
    /**
     * 房屋ID
     */
    public String RoomId;
    /**
     * 图片列表
     */
    public List<ZRGZImage> Imgs;

    /**
     * Non-static inner class, so each image holds a reference to its enclosing ZeRenGaoZhiModel
     * and is serialized together with it.
     */
    public class ZRGZImage implements Serializable {
        /**
         * 告知书ID
         */
        public String SafetyNoticeId;
        /**
         * 图片
         */
        public String SafetyNoticePath;
    }
}
