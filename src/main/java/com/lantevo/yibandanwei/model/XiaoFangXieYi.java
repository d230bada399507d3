/*
 * Serializable holder for a room's fire-safety agreement with both parties' names and signatures,
 * as returned by the agreement endpoints.
 */
package com.lantevo.yibandanwei.model;

import java.io.Serializable;

public class XiaoFangXieYi implements Serializable {
    public String AddTime;
    public String FireSafetyId;
    public String HireName;
    public String HireSignature;
    public String RentName;
    public String RentSignature;
    public String RoomId;

}
