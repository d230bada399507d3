/*
 * Serializable data holder with no methods: public String fields for names, phones, photos, ids
 * and place numbers, plus numeric counts and measures, coordinates and an image list, all read and
 * written directly by the code that fills or shows it.
 */
package com.obvelia.zhuzhai.model;

import com.valratro.lib_public.model.ImageModel;

import java.io.Serializable;
import java.util.List;

public class JIanZhuDetail implements Serializable {
    public String AreaGridName;
    public String StreetName;
    public String VillageName;
    public String CommunityName;
    public String BuildingClass;
    public String GridName;
    public String GridPhoto;
    public String GridPhone;
    public String ManageName;
    public String ManagePhone;
    public String ManageCard;
    public String FireCoordinatorName;
    public String FireCoordinatorPhoto;
    public String FireCoordinatorPhone;
    public String BuildingLleaderName;
    public String BuildingLleaderPhoto;
    public String BuildingLleaderPhone;
    public String FirePoliceName;
    public String FirePolicePhoto;
    public String FirePolicePhone;
    public String HeadPicture;
    public String OwnerName;
    public String OwnerCard;
    public String OwnerPhone;
    public String Address;
    public String PlaceNo;
    public String OldPlaceNo;
    /**
     * These nine fields, from FloorNum to SmallPlacesNum, start at -1 rather than 0, so an
     * instance built by its constructor shows -1 for any of them never assigned, which leaves 0
     * free as a real value.
     */
    public int FloorNum = -1;
    public double Height = -1;
    public double Acreage = -1;
    public int CompanyNum = -1;
    public int FocusUnitNum = -1;
    public int GeneralUnitNum = -1;
    public int HouseNum = -1;
    public int PublicPlacesNum = -1;
    public int SmallPlacesNum = -1;
    /**
     * No initializer here, so UsageState, Long, Lat and IsPoint start at 0, unlike the -1 fields
     * above.
     */
    public int UsageState;
    public double Long;
    public double Lat;
    public String CityName;
    public String BuildingId;
    public String AreaName;
    public String RoomId;
    public String GridId;
    public String AreaId;
    public String CityId;
    public String CommunityId;
    public List<ImageModel> Imgs;
    public int IsPoint;
    public String CompanyId;
    public String BuildingName;
    public String TinyGridId;
    public String TinyGridName;

    public String BuildingNo;
    public String ProvinceId;
    public String ProvinceName;
    public String StreetId;
}
