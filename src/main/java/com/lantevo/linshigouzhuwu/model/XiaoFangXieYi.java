/*
 * Serializable holder of one record from APIService.getXiaoFangXieYiShuList, with only public
 * String fields.
 */
package com.lantevo.linshigouzhuwu.model;

import java.io.Serializable;

public class XiaoFangXieYi implements Serializable {
    public String RentName;
    public String HireSignature;
    public String FireSafetyId;
    public String AddTime;
    public String HireName;
    public String BuildingId;
    public String RentSignature;
}
