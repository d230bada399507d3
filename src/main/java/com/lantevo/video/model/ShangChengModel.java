/*
 * Serializable shop record that pairs String price fields with int browse and evaluation counters
 * and an ImgList of ImageModel entries.
 */
package com.lantevo.video.model;

import java.io.Serializable;
import java.util.List;

public class ShangChengModel implements Serializable{
    public String ShopId;
    public String ShopName;
    public String Logo;
    public String ProductName;
    /**
     * Price and OldPrice are text, so parse both before any comparison.
     */
    public String Price;
    /** 原价 */
    public String OldPrice;
    public String LinkName;
    public String LinkPhone;
    public String Email;
    public String WebSite;
    public String CityName;
    public String Address;
    public int BrowseTimes;
    public int GoodEvaluate;
    public int GeneralEvaluate;
    public int PoorEvaluate;
    public List<ImageModel> ImgList;
}
