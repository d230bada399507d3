/*
 * Plain Serializable record holding two name and signature string pairs, plus ids and an add time.
 */
package com.lantevo.chuzufang.model;

import java.io.Serializable;

/**
 * 消防安全协议书
 */
public class XiaoFangXieYi implements Serializable {

    public String AddTime;
    public String FireSafetyId;
    public String HireSignature;
    public String HireName;
    public String RentSignature;
    public String RentName;
    public String RoomId;
}
