/*
 * Serializable GongYeDetail record. It holds string ids and names, counts, measurements,
 * coordinates, contact fields for several roles, and an ImageModel list.
 */
package com.lantevo.gongyejianzhu.model;

import com.valratro.lib_public.model.ImageModel;

import java.io.Serializable;
import java.util.List;

public class GongYeDetail implements Serializable {

    public String BuildingId,CompanyId,BuildingNo,BuildingName,OldPlaceNo,KeyParts,ProvinceId,Address,CityId,AreaId,AreaName,StreetId,CommunityId,HeadPicture;
    public String PlaceNo, RoomId;
    public String BuildingClass, BuildingPurpose, PropertyRight, BuildingLleaderName, BuildingLleaderPhone, BuildingLleaderPhoto;
    /**
     * These counts start at -1 when nothing assigns them. IsPoint has no initializer, so it starts
     * at 0.
     */
    public int PublicPlacesNum = -1, SmallPlacesNum = -1, UnderFloors = -1, UnderGround = -1, IsPoint, CompanyNum = -1, HouseNum = -1, GeneralUnitNum = -1;
    /**
     * StandardArea, ContainArea, Height and Acreage start at -1.0, while Lat and Long start at
     * 0.0.
     */
    public double StandardArea = -1, ContainArea = -1,Height = -1,Acreage = -1,Lat,Long;
    public int UsageState;
    public String ManageName, ManageUnit, ManagePhone, ManageCard;
    public String OwnerName, OwnerUnit, OwnerPhone, OwnerCard;
    public List<ImageModel> Imgs;
    public String GridId, AreaGridName, GridName, GridPhone, GridPhoto;

    public String TinyGridId,TinyGridName;

    public String FireCoordinatorName, FireCoordinatorPhone, FireCoordinatorPhoto;
    public String FirePoliceName, FirePolicePhone, FirePolicePhoto;
    public String CityName, StreetName, CommunityName, ProvinceName;


}
