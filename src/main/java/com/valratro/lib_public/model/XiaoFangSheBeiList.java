/*
 * Serializable response grouping device types, devices and maintenance records in three lists.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class XiaoFangSheBeiList implements Serializable {
    public List<XiaoFangType> DeviceItemList;
    public List<XiaoFangSheBei> DeviceList;
    public List<XFWeiBaoModel> MaintenanceList;
}
