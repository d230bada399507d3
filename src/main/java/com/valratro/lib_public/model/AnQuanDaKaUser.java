package com.valratro.lib_public.model;

import java.io.Serializable;

/**
 * 安全打卡人员
 */
public class AnQuanDaKaUser implements Serializable {

    public String ArchivesId;//安全考核机制ID
    public String UserName;//姓名
    public String Phone;//电话
    /**
     * IsDelete is a String here, unlike the int in AnQuanDaKaBuMen. Compare it with "1", not 1.
     */
    public String IsDelete;//是否删除,1是0否
    public String AddTime;//添加时间
    public String DepartmentId;//部门id
    public String UserId;//人员ID
    public String DepartmentUserId;//部门成员信息ID
}
