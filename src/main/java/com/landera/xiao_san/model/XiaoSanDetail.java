/*
 * Serializable record of one room's details: identifiers, owner and manager contacts, coordinates,
 * the region and grid it belongs to, the contacts tied to it, and a list of ImageModel pictures.
 * It has no methods, and every field is public and read or written directly.
 */
package com.landera.xiao_san.model;

import com.valratro.lib_public.model.ImageModel;

import java.io.Serializable;
import java.util.List;

public class XiaoSanDetail implements Serializable {

    public String RoomId;
    public String BuildingNo;
    public String PlacesItemId;
    public String PlacesItemDetailId;
    /**
     * Acreage and PeopleNum start at -1 rather than 0, so a fresh instance carries -1 until a
     * value is assigned; the other numeric fields start at 0.
     */
    public double Acreage = -1;
    public int PeopleNum = -1;
    public String OwnerName;
    public String OwnerCard;
    public String OwnerPhone;
    public String ManageName;
    public String ManagePhone;
    public String ManageCard;
    public double Lat;
    /**
     * Inside this class a field named Long obscures the type java.lang.Long in ambiguous names, so
     * Long.valueOf written here would refer to this double field.
     */
    public double Long;
    public int UsageState;
    public String BusinessNum;
    public int PlacesNature;
    public String PlaceNo;

    public String ProvinceId;
    public String ProvinceName;
    public String CityId;
    public String CityName;
    public String AreaId;
    public String AreaName;
    public String AreaGridName;
    public String StreetId;
    public String StreetName;
    public String CompanyId;
    public String CommunityId;
    public String CommunityName;
    public String EngineeringId;
    public String detailType;
    public String engineeringName;
    public String engineeringType;
    public String DoorNum;
    public String HeadPicture;
    public String FirePoliceName;
    public String FirePolicePhone;
    public String FirePolicePhoto;
    public String FireCoordinatorName;
    public String FireCoordinatorPhone;
    public String FireCoordinatorPhoto;
    public String TinyGridId;
    public String TinyGridName;
    public String GridId;
    public String GridName;
    public String GridPhoto;
    public String GridPhone;
    public String BuildingLleaderName;
    public String BuildingLleaderPhone;
    public String BuildingLleaderPhoto;
    public String RoomNo;
    public String Address;
    public int IsPoint;
    public String OldPlaceNo;
    public List<ImageModel> Imgs;
}
