/*
 * Serializable record of one fund operation: ids, who added it and when, amount, operation type,
 * remark, remaining amount and row number.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class QianBaoModel implements Serializable {
    public String FundRecordId;
    public String UserId;
    public String AddTime;
    public String AddUser;
    public String AddUserId;
    public double OperateMoney;
    public int OperateType;
    public String Remark;
    public double SurplusMoney;
    public int rowNum;
}
