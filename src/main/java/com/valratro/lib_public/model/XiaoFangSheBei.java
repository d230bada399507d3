/*
 * Serializable device record with ids, name, brand, model, state, remark, modifier, image, two
 * detail lists and two client-side flags.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class XiaoFangSheBei implements Serializable {

    public String DeviceId;
    public String BuildingId;
    public String DeviceClassifyId;
    public String DeviceItemId;
    public String DeviceNum;
    public String DeviceName;
    public String DeviceBrand;
    public String DeviceModel;
    public String DeviceState;
    public String Remark;
    public String ModifyName;
    public String ModifyTime;
    public String DeviceImg;
    public String DevicePositionId;

    /**
     * Both List and DeviceList hold XiaoFangSheBeiDetail entries; nothing here links the two.
     */
    public List<XiaoFangSheBeiDetail> List;
    public List<XiaoFangSheBeiDetail> DeviceList;


    public boolean isNew;
    public boolean isLoadinged;//是否执行过查询设备服务网点
}
