/*
 * Serializable certification form: card fields, applicant name and phone, building and room, and
 * the region chain down to grid ids and names. It also holds owner and manager contacts, address,
 * business data and coordinates.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class RenZhengModel implements Serializable {
    public String CertificationCard;
    public String FrontCard;
    public String VersoCard;
    public String HoldCard;
    public String CertificationName;
    public String CertificationPhone;
    public String BuildingId;
    public String RoomId;
    public String RoomName;
    public String ProvinceId;
    public String ProvinceName;
    public String CityId;
    public String CityName;
    public String AreaId;
    public String AreaName;
    public String StreetId;
    public String StreetName;
    public String CommunityId;
    public String CommunityName;
    public String TinyGridId;
    public String TinyGridName;
    public String AreaGridName;
    public String GridId;
    public String ManageName;
    public String OwnerPhone;
    public String BuildingName;
    public String BuildingNo;
    public String ManagePhone;
    public String OwnerName;
    public String Address;
    public String Remark;
    public String Code;
    public String Business;
    public String BusinessNo;
    /**
     * Long and Lat are primitives, so an unset position reads as 0.0, 0.0 rather than null.
     */
    public double Long;
    public double Lat;
}
