/*
 * Serializable member record with ids, names, invitation data, a time, and State and Level codes.
 * isEnable is a plain boolean and is false until set.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class CompanyPerson implements Serializable {

    public String UserId;
    public String CompanyId;
    public String UserName;
    public String UserPhone;
    public String F_Account;
    public String F_RealName;
    public String InviteName;
    public String InvitePcypher;
    public int State;//0待审核，1审核通过，2审核不通过，3已踢出
    public int Level;//0：企业员工，1:监管，2:专家
    public String AddTime;
    public String CompanyUserId;
    public String InviteTime;
    public boolean isEnable;//是否是可选状态

}
