package com.valratro.lib_public.model;

import java.io.Serializable;

/**
 * 安全打卡 打卡设置
 */
public class AnQuanDaKaPostion implements Serializable {

    public String ArchivesId;//安全考核机制ID
    public String StartTime;//启用时间
    public String EndTime;//结束时间
    public double Long;//经度
    public double Lat;//纬度
    public int Range;//范围
    /**
     * ModuleType is a String, so compare it as text ("0" or "1"), not as an int.
     */
    public String ModuleType;//考核模块类型 0为检查机制，1为安全打卡
    public String AddTime;//添加时间
}
