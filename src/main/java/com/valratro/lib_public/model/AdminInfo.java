package com.valratro.lib_public.model;

import java.io.Serializable;

/**
 * 管理员信息
 */
public class AdminInfo implements Serializable {
    /**
     * ISAdmin is an int code rather than a boolean. Only 1 counts as admin.
     */
    public int ISAdmin;//是否为管理员 1是 0不是
    public String BuildingBindingId;//楼栋绑定信息ID
    public String RoomBindingId;//房屋绑定信息ID
    public String UserId;//用户ID
    public String UserName;//用户昵称
    public String UserRemark;//房屋使用人信息说明
    public String F_Account;//账户号码
    public String F_HeadIcon;//用户头像
    public String AddTime;//绑定时间
}
