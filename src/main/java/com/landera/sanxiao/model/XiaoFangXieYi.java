/*
 * Serializable fire-safety record tying a room to a hire party and a rent party, each with a name
 * and a signature.
 */
package com.landera.sanxiao.model;

import java.io.Serializable;

public class XiaoFangXieYi implements Serializable {

    public String HireSignature;
    public String RentSignature;
    public String HireName;
    public String AddTime;//添加时间
    public String FireSafetyId;//Id
    public String RoomId;//场所Id
    public String RentName;
}
