/*
 * Serializable flat record describing one room: ids and names for province, city, area, street,
 * community and grid levels, owner and manager contacts, names, phones and photos for several
 * roles, building data, coordinates and images.
 */
package com.landera.sanxiao.model;

import com.valratro.lib_public.model.ImageModel;

import java.io.Serializable;
import java.util.List;

public class SanXiaoDetail implements Serializable {

    public String RoomId;//场所Id
    public String BusinessNum;//业务数量
    public String RoomName;//场所名称
    public String FirePoliceName;
    public String AreaId;
    public String AreaName;
    public String BuildingLleaderName;
    public String TinyGridId;
    public String FireCoordinatorPhoto;
    public String OldPlaceNo;
    public String TinyGridName;
    public String GridId;
    public String BuildingLleaderPhoto;
    public String GridPhone;
    /**
     * Starts at -1 rather than 0, so an area that nothing ever assigned can be told apart from a
     * real zero.
     */
    public double Acreage = -1.0;
    public String ProvinceId;
    public String PlaceNo;
    public String ProvinceName;
    public String CityId;
    public String GridName;
    public String GridPhoto;
    public String CityName;
    public String RoomNo;//场所编号
    public String FireCoordinatorPhone;
    public int PlacesNature;//建筑性质
    public String DoorNum;//门牌号
    public String PlacesItemDetailId;//场所ItemId
    public String FirePolicePhone;
    public String FirePolicePhoto;
    /**
     * Same -1 starting value as Acreage, marking a count that was never set.
     */
    public int PeopleNum = -1; //人数
    public String AreaGridName;
    public String BuildingId;
    public String BuildingLleaderPhone;
    public String BuildingNo;//楼号
    public String FireCoordinatorName;
    public int IsPoint;
    public String CommunityId;
    public String CommunityName;
    public String Address;//地址
    public String OwnerCard;//业主身份证号
    public String OwnerPhone;//业主手机号
    public String OwnerName;//业主名
    public String ManageCard;//管理人员身份证
    public String ManagePhone;//管理人员手机号
    public String ManageName;//管理人员名字
    public String CompanyId;
    public String PlacesItemId; //场所itemId
    public int UsageState;
    /**
     * Plain doubles default to 0.0, so unlike Acreage an unset coordinate reads as a real zero.
     */
    public double Lat;
    /**
     * Inside this class the field name obscures java.lang.Long in expressions, so Long.valueOf
     * here would resolve to this double field and fail to compile; use the fully qualified name
     * instead.
     */
    public double Long;
    public String StreetId;
    public String StreetName;
    public String HeadPicture;
    public List<ImageModel> Imgs;
}
