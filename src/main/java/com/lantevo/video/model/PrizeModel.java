/*
 * Serializable prize record whose counts, TicketNum and TotalNum, are Strings and need parsing
 * before arithmetic.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class PrizeModel implements Serializable{
    public String PrizeId;
    public String PrizeName;
    public String Logo;
    /** 卡券数量 */
    public String TicketNum;
    public String Awards;
    public String TotalNum;

}
