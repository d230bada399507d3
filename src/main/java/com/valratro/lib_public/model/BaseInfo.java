package com.valratro.lib_public.model;

import java.io.Serializable;

/**
 * 各种房屋基本信息
 */
public class BaseInfo implements Serializable {
    public String PlaceNo;//房屋编码
    public String StreetId;//街道编码
    public String StreetName;//街道名称
    public String AreaId;//行政区编码
    public String AreaName;//行政区名称
    public String CityName;//城市名称
    public String ProvinceName;//省份名称
    public String CommunityId;//网格编码
    public String CommunityName;//网格名称
    /**
     * GridName is a separate field from CommunityName, even though both carry the same comment.
     */
    public String GridName;//网格名称
    public String HeadPicture;//门牌号图片
    public int ISAdmin;//是否为管理员 1是 0不是
    public String ManageName;//网格管理员名称
    public String ManagePhone;//网格管理员电话
    public String Grade;//房屋信息等级
    public int ISCertification;//	认证状态 0 未审核 1已认证'
    public String OwnerPhone;//业主电话
    public String OwnerName;//业主名称
    public String Address;//@房屋地址
    public String AddTime;//房屋建立时间
    /**
     * Id and Name are transient. They are lost on serialization and come back null, so set them
     * again after deserializing.
     */
    public transient String Id;//房屋ID
    public transient String Name;// 房屋名称
    public String FilePath;
    public String F_ItemName;
    public double Lat;//纬度
    /**
     * Lat and Long are doubles and default to 0 when not set.
     */
    public double Long;//经度
}
