package com.valratro.lib_public.model;

import java.io.Serializable;

/**
 * 安全打卡 部门配置信息
 */
public class AnQuanDaKaBuMen implements Serializable {

    public String ArchivesId;//安全考核机制ID
    /**
     * IsDelete is an int here, but AnQuanDaKaUser holds it as a String.
     */
    public int IsDelete;//是否删除,1是0否
    public String AddTime;//添加时间
    public String DepartmentName;//部门姓名
    public String DepartmentId;//部门ID
}
