/*
 * Serializable per-unit device detail: number, state, remark, image and position id.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class XiaoFangSheBeiDetail implements Serializable {
    public String DeviceNum;//当前编号
    public String DeviceState;//状态
    public String Remark;//备注
    public String DeviceImg;
    public String DevicePositionId;
    /**
     * The only constructor, taking all five values in field order; there is no no-arg constructor.
     */
    public XiaoFangSheBeiDetail(String DeviceNum, String DeviceState, String Remark, String DeviceImg, String DevicePositionId) {
        this.DeviceNum = DeviceNum;
        this.DeviceState = DeviceState;
        this.Remark = Remark;
        this.DeviceImg = DeviceImg;
        this.DevicePositionId = DevicePositionId;
    }
}
