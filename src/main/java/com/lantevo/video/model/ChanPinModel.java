/*
 * Serializable record of one product together with its company's id, name and contact details,
 * plus an ImgList of ImageModel entries. Every other field is a String and stays null until set.
 */
package com.lantevo.video.model;

import java.io.Serializable;
import java.util.List;

public class ChanPinModel implements Serializable{

    public String CompanyId;
    public String CompanyName;
    public String ProductId;
    public String ProductName;
    public String Logo;
    public String ProductIntroduce;
    public String ProductSynopsis;
    /**
     * Price and Recommend are both text, so parse them before comparing or summing.
     */
    public String Price;
    public String Recommend;
    public String LinkName;
    public String LinkPhone;
    public String Email;
    public String WebSite;
    public String Address;
    public String CityName;
    public String AddTime;
    public List<ImageModel> ImgList;

}
