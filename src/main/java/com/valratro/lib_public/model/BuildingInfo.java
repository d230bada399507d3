/*
 * Adds a building name and id to the fields inherited from BaseInfo.
 */
package com.valratro.lib_public.model;

/**
 * 楼栋信息
 */
public class BuildingInfo extends BaseInfo {
    public String BuildingName;//楼栋名称
    public String BuildingId;//楼栋ID
}
