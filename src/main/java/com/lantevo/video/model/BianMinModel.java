/*
 * Serializable record of one convenience-service entry: every value is a String except ImgList,
 * which holds ImageModel entries that each carry a FilePath.
 */
package com.lantevo.video.model;

import java.io.Serializable;
import java.util.List;

public class BianMinModel implements Serializable {
    public String ConvenientId;
    public String ConvenientName;
    public String ConvenientSynopsis;
    public String CityName;
    public String Logo;
    /**
     * Price is text, not a number, so parse it before any arithmetic or comparison.
     */
    public String Price;
    public String Recommend;
    public String AddTime;
    public List<ImageModel> ImgList;
}
