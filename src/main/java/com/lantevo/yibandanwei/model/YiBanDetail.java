/*
 * Serializable holder for a place's full profile: its location from province down to tiny grid,
 * contact people with phones and photos, registration numbers, coordinates and images. It only
 * carries data; APIService's getJianZhuJiBenInfo deserializes the room-info response into it.
 */
package com.lantevo.yibandanwei.model;

import com.valratro.lib_public.model.ImageModel;

import java.io.Serializable;
import java.util.List;

public class YiBanDetail implements Serializable {
    /**
     * Acreage, AgenciesPeopleNum, ManagePeopleNum, PeopleNum and RegCapital start at -1 instead of
     * 0. If a response omits one of them and deserialization keeps the initializer's value, a
     * caller can tell that -1 apart from a real zero.
     */
    public double Acreage = -1;
    public String Address;
    public int AgenciesPeopleNum = -1;
    public String AreaId;
    public String AreaName;
    public String BuildingId;
    public String BuildingLleaderName;
    public String BuildingLleaderPhone;
    public String BuildingLleaderPhoto;
    public String BuildingNo;//几号楼
    public String BusinessNo;
    public String BusinessScope;
    public String CertificateNo;
    public String CityId;
    public String CityName;
    public String CommunityId;
    public String CommunityName;
    public String CompanyId;
    public String DoorNum;
    public String EducationNo;
    public String FireCoordinatorName;
    public String FireCoordinatorPhone;
    public String FireCoordinatorPhoto;

    public String FirePoliceName;
    public String FirePolicePhone;
    public String FirePolicePhoto;

    public String FoundedTime;
    public String GridId;
    public String GridName;
    public String GridPhone;
    public String GridPhoto;
    public String HeadPicture;
    public List<ImageModel> Imgs;
    public String IndustryType;
    public int IsPoint;
    public String KeyParts;
    /**
     * Lat and Long are plain doubles that default to 0.0, so a missing coordinate reads as 0.0
     * rather than null.
     */
    public double Lat;
    public double Long;
    public String ManageCard;
    public String ManageName;
    public String ManagePhone;
    public String OldPlaceNo;
    public String OwnerCard;
    public String OwnerName;
    public String OwnerPhone;
    public String PlaceNo;
    public String ProvinceId;
    public String ProvinceName;
    public String RoomId;
    public String RoomName;
    public String RoomNo;
    public String StreetId;
    public String StreetName;
    public String TinyGridId;
    public String TinyGridName;
    public String UnitNature;
    public int UsageState;
    public String AreaGridName;
    public int ManagePeopleNum = -1;
    public int PeopleNum = -1;
    public int RegCapital = -1;

}
