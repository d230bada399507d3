package com.valratro.lib_public.model;

//工程： 楼栋父级
class EngineeringInfo extends BaseInfo {
    /**
     * The class is package-private, so only this package can use it. Both fields are noted as
     * holding no value.
     */
    public String EngineeringId;//@ 工程ID：没有值
    public String RoomName;//没有值
}
