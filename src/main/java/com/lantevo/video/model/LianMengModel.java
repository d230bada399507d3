/*
 * Serializable store record that holds its coordinates and Distance as doubles and VIP as an int
 * flag.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class LianMengModel implements Serializable{
    public String StoreId;
    public String StoreName;
    public String Logo;
    public String Slogan;
    public String Address;
    public String Discount;
    public int VIP;
    public double Lat;
    /**
     * A field named Long obscures java.lang.Long inside this class: a bare Long there means this
     * double, so write java.lang.Long when the wrapper type is meant.
     */
    public double Long;
    public double Distance;
}
