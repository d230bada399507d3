/*
 * Serializable service-company record holding contact and address details as Strings, browse and
 * evaluation counts as ints that default to zero, and an ImgList of ImageModel entries.
 */
package com.lantevo.video.model;

import java.io.Serializable;
import java.util.List;

public class ServicesModel implements Serializable{
    public String CompanyId;
    public String CompanyName;
    public String Logo;
    public String CompanyIntroduce;
    public String CompanySynopsis;
    public String LinkName;
    public String LinkPhone;
    public String Email;
    public String WebSite;
    public String CityName;
    public String Address;
    /**
     * These four counters share names and types with JiaoYuModel and ShangChengModel, but the
     * classes have no common supertype, so code must handle each class separately.
     */
    public int BrowseTimes;
    public int GoodEvaluate;
    public int GeneralEvaluate;
    public int PoorEvaluate;
    public List<ImageModel> ImgList;
}
