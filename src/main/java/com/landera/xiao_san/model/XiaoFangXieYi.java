/*
 * Serializable holder of seven public String fields for one record tied to a RoomId, with no
 * behaviour of its own.
 */
package com.landera.xiao_san.model;

import java.io.Serializable;

public class XiaoFangXieYi implements Serializable{
    public String FireSafetyId;
    public String RoomId;
    public String RentName;
    public String RentSignature;
    public String HireName;
    public String HireSignature;
    public String AddTime;
}
