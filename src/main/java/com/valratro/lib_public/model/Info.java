/*
 * Serializable record of a place, holding contact names and phones, region names, coordinates and
 * int state flags, and compared by Id alone.
 */
package com.valratro.lib_public.model;

import alan.utils.StringUtils;

import java.io.Serializable;

public class Info implements Serializable {
    public String Id;
    public String No;
    public String Address;
    public String HeadPicture;
    public String OwnerName;
    public String ManageName;
    public String OwnerPhone;
    public String ManagePhone;
    public String ProvinceName;
    public String CityName;
    public String AreaName;
    public String StreetName;
    public String CommunityName;
    public String Apartment;
    public String FilePath;
    public String PeopleNum;
    /**
     * Starts as "9999" rather than null, so it stays non-null unless overwritten.
     */
    public String AddTime="9999";
    public String F_ItemName;
    public String F_ItemValue;
    public String Name;
    public String url;
    public String ModuleType;
    public double Lat;
    public double Long;
    public int Type;
    public int state;
    public int ISAdmin;
    public int BindingState;
    public int VerifyState;

    @Override
    public boolean equals(Object obj) {
        // True only when obj is an Info and both Ids are non-empty and equal. If
        // StringUtils.isEmpty reports either Id empty, the result is false, so an Info with an
        // empty Id is not equal even to itself.
        if(obj instanceof Info){
            Info info=(Info)obj;
            if(!StringUtils.isEmpty(this.Id)&&!StringUtils.isEmpty(info.Id)){
                return Id.equals(info.Id);
            }
        }
        return false;
    }
}
