/*
 * Serializable training-course record that combines contact and address Strings, int browse and
 * evaluation counters, a video URL and an ImgList of ImageModel entries. Every String starts null
 * and every int starts at zero until assigned.
 */
package com.lantevo.video.model;

import java.io.Serializable;
import java.util.List;

public class JiaoYuModel implements Serializable{
    public String TeachId;
    public String TeachName;
    public String Logo;
    public String CityName;
    public String Price;
    public String CompanyName;
    public String LinkName;
    public String LinkPhone;
    public String Email;
    public String Address;
    public String WebSite;
    public String VideoUrl;
    /**
     * BrowseTimes and the three evaluation counts are ints that default to zero, unlike the price
     * fields, which are Strings.
     */
    public int BrowseTimes;
    public int GoodEvaluate;
    public int GeneralEvaluate;
    public int PoorEvaluate;
    /** 原价 */
    public String OldPrice;
    /**
     * Price and OldPrice are both Strings, so comparing them requires parsing each first.
     */
    public List<ImageModel> ImgList;


}
