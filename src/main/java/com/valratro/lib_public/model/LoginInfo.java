/*
 * Serializable session and profile data: token and login mark, account details, the region chain
 * from province to community, nine typed lists of linked places and a ZuZiModel.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class LoginInfo implements Serializable {
    public String ToKen;
    public String HeadIcon;
    public String UserId;
    public String RealName;
    public String LoginMark;
    public String Account;
    public String Gender;
    public String Email;
    public int SecurityLevel;

    public String ProvinceId;
    public String ProvinceName;
    public String CityId;
    public String CityName;
    public String AreaId;
    public String AreaName;
    public String StreetId;
    public String StreetName;
    public String CommunityId;
    public String CommunityName;

    /**
     * For the element types shown here (SxInfo, QyInfo, LsInfo, JianZhuInfo, YbInfo), equals
     * matches by RoomId or BuildingId. So contains, indexOf and remove(Object) on these lists find
     * entries by id, and entries with empty ids never match.
     */
    public List<SxInfo> SmallPlacesAnnal;
    public List<CzInfo> RentingHouse;
    public List<QyInfo> IndustrialEnterprise;
    public List<GcInfo> PublicPlacesAnnal;
    public List<LsInfo> TempBuilding;
    public List<GyInfo> IndustrialBuildingAnnal;
    public List<JianZhuInfo> BindingAnnal;
    public List<YbInfo> GeneralUnit;
    public List<GgInfo> PublicBuilding;

    public ZuZiModel zuZiModel;

    @Override
    public String toString() {
        // Prints the scalar fields up to CommunityName only; the nine lists and zuZiModel are left
        // out of the string.
        return "LoginInfo{" +
                "ToKen='" + ToKen + '\'' +
                ", HeadIcon='" + HeadIcon + '\'' +
                ", UserId='" + UserId + '\'' +
                ", RealName='" + RealName + '\'' +
                ", LoginMark='" + LoginMark + '\'' +
                ", Account='" + Account + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Email='" + Email + '\'' +
                ", SecurityLevel=" + SecurityLevel +
                ", ProvinceId='" + ProvinceId + '\'' +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", CityId='" + CityId + '\'' +
                ", CityName='" + CityName + '\'' +
                ", AreaId='" + AreaId + '\'' +
                ", AreaName='" + AreaName + '\'' +
                ", StreetId='" + StreetId + '\'' +
                ", StreetName='" + StreetName + '\'' +
                ", CommunityId='" + CommunityId + '\'' +
                ", CommunityName='" + CommunityName + '\'' +
                '}';
    }
}
