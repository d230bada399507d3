/*
 * Serializable row that XieYiShuAdapter lists by RentName and AddTime and forwards whole as the
 * XiaoFangXieYi extra.
 */
package com.lantevo.gongyeqiye.model;

import java.io.Serializable;

public class XiaoFangXieYi implements Serializable {
    public String FireSafetyId;
    public String RoomId;
    public String RentName;
    public String RentSignature;
    public String HireName;
    public String HireSignature;
    public String AddTime;
}
