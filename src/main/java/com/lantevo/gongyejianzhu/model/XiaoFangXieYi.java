/*
 * Serializable record of seven string fields, which XieYiShuAdapter passes whole as an Intent
 * extra.
 */
package com.lantevo.gongyejianzhu.model;

import java.io.Serializable;

public class XiaoFangXieYi implements Serializable {

    public String BuildingId,FireSafetyId,RentSignature,HireSignature,RentName,HireName,AddTime;
}
