/*
 * Serializable holder of seven public String fields with no methods; callers read and set them
 * directly.
 */
package com.obvelia.zhuzhai.model;

import java.io.Serializable;

public class XiaoFangXieYi implements Serializable {
    public String RentName;
    public String RentSignature;
    public String HireName;
    public String HireSignature;
    public String FireSafetyId;
    public String AddTime;
    public String BuildingId;
}
