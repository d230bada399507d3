/*
 * Serializable data holder for the record that APIService.getJianZhuJiBenInfo returns: place names
 * with their ids, contact details, measurements, coordinates and an Imgs list of ImageModel. It
 * has no methods, and every field is public and read or written directly.
 */
package com.lantevo.linshigouzhuwu.model;

import com.valratro.lib_public.model.ImageModel;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类
 */
public class LinShiDetail implements Serializable {

    public String BuildingId;
    public String BuildingNo;
    public String ProvinceName;
    public String CityName;
    public String AreaName;
    public String StreetId;
    public String ProvinceId;
    public String CityId;
    public String StreetName;
    public String CommunityId;
    public String TinyGridId;
    public String GridId;
    public String CommunityName;
    public String TinyGridName;
    public String GridName;
    public String GridPhone;
    public String BuildingName;
    public int IsPoint;
    public String Address;
    public double Long;
    public double Lat;
    /**
     * Height, Acreage, PeopleNum, ContainArea and FloorNum start at -1 rather than 0, so a field
     * no code assigns reads -1 and differs from an explicit 0; Long, Lat and the int flags still
     * read 0.
     */
    public double Height = -1;
    public double Acreage = -1;
    public String PlaceNo;
    public int PeopleNum = -1;
    public String BuildingPurpose;
    public String BuildingLleaderName;
    public double ContainArea = -1;
    public int FloorNum = -1;
    public int ISChemicals;
    public int UsageState;
    public String AreaId;
    public String CompanyId;
    public String AreaGridName;
    public String OwnerUnit;
    public String OwnerName;
    public String OwnerCard;
    public String OwnerPhone;
    public String ManageName;
    public String ManagePhone;
    public String ManageCard;
    public String ManageUnit;
    public String OldPlaceNo;
    public String HeadPicture;
    public List<ImageModel> Imgs;
}
