package com.lantevo.gonggongchangsuo.model;

import com.valratro.lib_public.model.ImageModel;

import java.io.Serializable;
import java.util.List;

public class GongChangDetail implements Serializable {
    public String Address; //地址	String
    /**
     * Defaults to -1, so a value never assigned reads as -1, not 0.
     */
    public double Acreage = -1;//面积
    public String BuildingId;//楼栋id	String
    public String BuildingNo;//楼栋号	String
    public String CityId;//市id
    public String CityName;//市	String	非空
    public String CompanyId; //单位(场所）-id
    public String DoorNum; //门牌号	String
    public String EducationNo;//消防安全培训合格证号	String
    public String KeyParts;//要害部位	String
    /**
     * Lat and Long read 0.0 when never assigned.
     */
    public double Lat;//纬度	Double
    /**
     * Inside this class, an expression like Long.valueOf(...) resolves to this double field, so
     * use java.lang.Long there.
     */
    public double Long;//经度	Double
    public String PlaceNo;   //场所序号	String
    public String OldPlaceNo;//原始场所编号	String	场所发现时录入
    public String PlacesNature; //场所属性(全称)	String	单选
    public String BusinessType; //场所业态(分类) 载体分类 	String	
    public String ProvinceId;//省份id
    public String ProvinceName; //省份	String	非空
    public String RoomId;//建筑id
    public String RoomName; //建筑名称	String	非空
    public String RoomNo;//门牌号	String
    public String StreetId;//街道id
    public String StreetName;//街道	String
    public String AreaName; //行政区域	String	非空
    public String HeadPicture;//头像	String	非空
    /**
     * The default 0 is the owned state, which matches the listed default.
     */
    public int UsageState = 0;  //使用状态	int	非空(默认有主)	0=有主,1=无主,2=暂空
    /**
     * Like Acreage, this starts at -1 so an unassigned count reads -1; the two agency counts below
     * do the same.
     */
    public int PeopleNum = -1;  //人数	int	非空
    public String OwnerCard; //人员(物主)-身份证号	String
    public String OwnerName;//人员（物主）-姓名	String
    public String OwnerPhone;//	人员（物主）-手机	String

    public String ManageName;//人员（管理人-姓名	String
    public String ManagePhone;//	人员（管理）-手机	String
    public String ManageCard; //人员（管理）-身份证号	String
    public String OwnerUnit;  //人员（物主） 单位	String
    public int AgenciesPeopleNum = -1;//	中介机构人数	int
    public int ManagePeopleNum = -1;// 管理机构人数	int
    /**
     * Unset reads 0.
     */
    public int IsPoint;//是否影响消防重点单位	int	
    public String CertificateNo;//消防安全重点单位证书编号	String
    public String FirePoliceName;      //消防民警 户籍警姓名	string
    public String FirePolicePhone;    //消防民警 户籍警电话	string
    public String FirePolicePhoto;     //消防民警 户籍警照片	string
    public String FireCoordinatorName;   //消防联络员 姓名	string
    public String FireCoordinatorPhone; //消防联络员 联系方式	string	
    public String FireCoordinatorPhoto; //消防联络员 联络员照片	string
    public String BuildingLleaderName; //楼栋长 楼栋长姓名	string
    public String BuildingLleaderPhone; //楼栋长 联系方式	string
    public String BuildingLleaderPhoto; //楼栋长 楼栋长照片	string
    public String GridId;      //网格员 网格员id
    public String GridName;    //网格员 姓名	string
    public String GridPhone;   //网格员 联系方式	string
    public String GridPhoto;   //网格员 网格员照片	string
    public String TinyGridId;   //微型消防站 消防站编号	string
    public String TinyGridName; //微型消防站 消防站名称	string
    public String CommunityId;
    public String CommunityName; //所属社区	string
    public String AreaId;
    public String AreaGridName;  //所属片区	string
    public List<ImageModel> Imgs;
}
