/*
 * Serializable profile with the same account and region fields as LoginInfo, but without token,
 * login mark, user id, place lists or ZuZiModel.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class UserInfo implements Serializable{
    public String HeadIcon;
    public String RealName;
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
}
