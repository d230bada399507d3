package com.lantevo.gongyeqiye.model;

import com.valratro.lib_public.model.ImageModel;

import java.io.Serializable;
import java.util.List;

/*企业房屋信息*/
public class QiYeDetail implements Serializable {
    public String HeadPicture;
    public String CompanyId;
    public String RoomId;
    public String RoomNo;
    public String OldPlaceNo;
    public String PlaceNo;
    public String CertificateNo;
    public String Address;
    public String GridId;
    public String StreetId;
    public String CommunityId;
    public String BuildingId;
    public String CityId;
    public String ProvinceId;
    public String RoomName;
    public double Lat;
    /**
     * A field named Long obscures java.lang.Long inside this class. Here, an expression such as
     * Long.valueOf resolves against this double field.
     */
    public double Long;
    public String OwnerName;
    public String OwnerPhone;
    public String OwnerCard;
    public String ManageName;
    public String ManagePhone;
    public String ManageCard;
    public String GridName;
    public String GridPhone;
    public String GridPhoto;
    public String CommunityName;
    public String StreetName;
    public String CityName;
    public String ProvinceName;
    /**
     * These counts and amounts default to -1 rather than 0. A value still at -1 was never
     * assigned, which keeps it apart from a real zero.
     */
    public double Acreage = -1;         //土地面积
    public int PeopleNum = -1;          //人员数量
    public String IndustryType;         //行业类型
    public String BusinessNo;           //营业执照注册号
    public String EnterpriseNature;    //企业性质（1-国营企业 2-集体企业 3-股份合作企业 4-有限责任（公司）5-其他）
    public String BusinessScope;        //营业范围
    public int RegCapital = -1;          //注册资本(金额，单位：万元)
    public String OperationItems;       //经营范围(选项,...隔开)
    public String AreaId;
    public String AreaName;
    public String FoundedTime;
    /**
     * This stays 0 when unassigned, which the listed codes treat as not set.
     */
    public int UsageState; //投营/在建状态（0-未设置 1-在营 2-在建 3-易地搬迁 4-停产停业）
    public String AreaGridName;
    /**
     * This stays 0 when unassigned, which matches neither 1 nor 2.
     */
    public int IsPoint; //是否重点（1-是  2-否）
    public String DoorNum; //门牌号
    public String BuildingNo; //栋号
    public int MaxPeopleNum = -1;
    public int AgenciesPeopleNum = -1;
    public int ManagePeopleNum = -1;
    public String FirePoliceName; //消防民警姓名
    public String FirePolicePhone; //联系电话
    public String FirePolicePhoto; //在消防民警照片 文件路径
    public String BuildingLleaderName; //网格姓名 楼栋长 物业经理
    public String BuildingLleaderPhone; //网格联系电话 楼栋长 物业经理
    public String BuildingLleaderPhoto; //在消防长照片 文件路径 楼栋长 物业经理
    public String TinyGridId; //小网格ID
    public String TinyGridName; //小网格姓名
    /**
     * EducationNo and KeyParts hold their codes as Strings, so compare them with equals, not as
     * ints.
     */
    public String EducationNo; //企业类别 1-小微企业 2-分类培训企业 3-管理培训企业
    public String KeyParts; //企业类别 0-原信息 1-九小场所 2-三合一场所 3-宿舍 4-危险品 5-集散市场 6-三小一大 7-人员密集场所       7-人员密集型单位
    public String FireCoordinatorName; //消防信息管理员姓名
    public String FireCoordinatorPhone; //消防信息管理员联系电话
    public String FireCoordinatorPhoto; //消防信息管理员照片
    public List<ImageModel> Imgs;

}
