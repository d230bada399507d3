package com.lantevo.chuzufang.model;

import com.valratro.lib_public.model.ImageModel;

import java.io.Serializable;
import java.util.List;

/**
 * Flat room profile returned by getJianZhuJiBenInfo: address, owner, manager, grid and fire staff
 * contacts, plus the province-to-grid region chain.
 */
public class ChuZuFangDetail implements Serializable {

    public String RoomNo;//房间编号
    public String Floor;//楼层
    public String PlaceNo;//场所编号
    public String OldPlaceNo;
    public String BuildingNo;//楼栋编号
    public String Apartment;//单元
    public String Address;//地址

    public int HouseType;//房屋类型
    public String CommunityId;//社区ID
    public String CityId;//地市ID

    public String OwnerName;//房主姓名
    public String OwnerPhone;//手机号码
    public String OwnerCard;//证件号码
    public int UsageState;//房屋使用状态
    public String ManageName;//管理人姓名
    public String ManagePhone;//联系方式
    public String ManageCard;
    public String HeadPicture;//头像地址
    /**
     * Inside this class the field name Long hides java.lang.Long, so the wrapper type must be
     * written fully qualified here.
     */
    public double Long;//经度
    public double Lat;//纬度

    public String GridId;//网格ID
    public String GridName;//网格名
    public String GridPhone;//网格人员联系方式
    public String GridPhoto;
    public String FirePolicePhoto;//消安员相片
    public String FirePoliceName;//消安员名字
    public String FirePolicePhone;//消安员联系方式
    public String FireCoordinatorPhoto;//消防协管员相片
    public String FireCoordinatorName;//消防协管员姓名
    public String FireCoordinatorPhone;//消防协管员联系方式
    public String BuildingLleaderPhoto;//楼栋长
    public String BuildingLleaderName;
    public String BuildingLleaderPhone;

    public String ProvinceId;//省份ID
    public String ProvinceName;//省份名
    public String CityName;//城市名
    public String AreaId;//区县ID
    public String AreaName;//区县名
    public String AreaGridName;//区分网格名
    public String StreetId;//街道ID
    public String StreetName;//街道名
    public String CommunityName;//所在社区名
    public String TinyGridId;//社区网格ID
    public String TinyGridName;//社区网格名
    public String CompanyId;//公司ID
    public String RoomName;//房间名称
    public String RoomId;//所读取信息的小房子标识
    public int IsPoint;//权限
    public List<ImageModel> Imgs;
    public String BuildingId;
    /**
     * Starts at -1 rather than 0, so a count that was never assigned can be told apart from a real
     * count of zero.
     */
    public int PeopleNum = -1;
}
