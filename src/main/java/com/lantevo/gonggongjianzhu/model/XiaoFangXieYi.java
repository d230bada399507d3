package com.lantevo.gonggongjianzhu.model;

import java.io.Serializable;

/**
 * Holds only strings, so Java serialization of it needs no other class to be Serializable.
 */
public class XiaoFangXieYi implements Serializable {

    /**
     * BuildingId : string
     *
     * FireSafetyId : string
     *
     * HireName : string
     *
     * HireSignature : string
     *
     * RentName : string
     *
     * RentSignature : string
     */
    public String AddTime;
    public String BuildingId;
    public String FireSafetyId;
    public String HireName;
    public String HireSignature;
    public String RentName;
    public String RentSignature;
}
