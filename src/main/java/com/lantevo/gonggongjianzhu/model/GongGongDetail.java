/*
 * Serializable description of one public building. It holds the building's place in the province,
 * city, area, street, community and grid hierarchy, the people responsible for it with name, phone
 * and photo, and owner and manager details. It also carries coordinates, images and size and count
 * figures.
 */
package com.lantevo.gonggongjianzhu.model;

import com.valratro.lib_public.model.ImageModel;

import java.io.Serializable;
import java.util.List;

public class GongGongDetail implements Serializable {

    public String CompanyId;
    public String Address;
    public String BuildingLleaderName;
    public String BuildingLleaderPhone;
    public String BuildingLleaderPhoto;
    public String BuildingName;
    public String BuildingNo;
    public String BuildingPurpose;
    public String CityId;
    public String CityName;
    public String CommunityId;
    public String CommunityName;
    public String GridId;
    public String GridName;
    public String GridPhone;
    public String GridPhoto;
    public String ProvinceId;
    public String ProvinceName;
    public String StreetId;
    public String StreetName;
    public String TinyGridId;
    public String TinyGridName;
    public String AreaGridName;

    /**
     * The fire coordinator and fire police contacts follow the same name, phone and photo pattern
     * as the building leader and grid fields above.
     */
    public String FireCoordinatorName;
    public String FireCoordinatorPhone;
    public String FireCoordinatorPhoto;
    public String FirePoliceName;
    public String FirePolicePhone;
    public String FirePolicePhoto;
    public String AreaId;
    public String AreaName;
    public String BuildingId;
    public String HeadPicture;
    public String KeyParts;
    public String ManageCard;
    public String ManageName;
    public String ManagePhone;
    public String ManageUnit;
    public String OwnerCard;
    public String OwnerName;
    public String OwnerPhone;
    public String OwnerUnit;
    /**
     * Coordinates are plain doubles, so an unset position reads as 0.0 rather than null.
     */
    public double Lat;
    public double Long;
    public List<ImageModel> Imgs;
    public String PlaceNo; //单位详细地址码
    public String OldPlaceNo; //旧单位详细地址码
    public String PropertyRight;  //产权单位
    public String RoomId;

    public int  IsPoint;  //是否关注


    public int UsageState;
    /**
     * The size and count fields start at -1, so a value that is never assigned keeps -1. This lets
     * it be told apart from a real zero, such as a building with no underground floors.
     */
    public double Acreage = -1;
    public double Height = -1;
    public int CompanyNum = -1;
    public int GeneralUnitNum = -1;
    public int HouseNum = -1;
    public int PublicPlacesNum = -1;
    public int SmallPlacesNum = -1;
    public double StandardArea=-1;  //标准层面积
    public double ContainArea=-1;  //建筑包含总面积
    public int UnderFloors=-1;      //地上层
    public int UnderGround=-1;     //地下层
}
