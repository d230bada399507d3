/*
 * Serializable bundle of the same nine typed place lists as LoginInfo plus a tenth list of
 * XiaoSanInfo, with no logic; each list is null until assigned.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class MDataInfo implements Serializable {
    public List<SxInfo> SmallPlacesAnnal;
    public List<CzInfo> RentingHouse;
    public List<QyInfo> IndustrialEnterprise;
    public List<GcInfo> PublicPlacesAnnal;
    public List<LsInfo> TempBuilding;
    public List<GyInfo> IndustrialBuildingAnnal;
    public List<JianZhuInfo> BindingAnnal;
    public List<YbInfo> GeneralUnit;
    public List<GgInfo> PublicBuilding;
    public List<XiaoSanInfo> SmallScatteredEngineering;
}
