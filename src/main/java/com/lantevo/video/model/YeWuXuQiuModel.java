/*
 * Serializable business-needs record whose NeedsId, NeedsName, NeedsSynopsis, CityName and
 * UpdateTime match ZhaoPinModel's fields by name and type. It extends them with company, contact
 * and ImgList details.
 */
package com.lantevo.video.model;

import java.io.Serializable;
import java.util.List;

public class YeWuXuQiuModel implements Serializable{
    public String NeedsId;
    public String NeedsName;
    public String Logo;
    public String NeedsIntroduce;
    public String NeedsSynopsis;
    public String Email;
    public String WebSite;
    public String LinkName;
    public String LinkPhone;
    public String Address;
    public String CityName;
    public String CompanyId;
    public String CompanyName;
    public List<ImageModel> ImgList;
    public String UpdateTime;
}
