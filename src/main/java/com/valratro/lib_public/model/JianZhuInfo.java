/*
 * Adds equality by BuildingId to BuildingInfo: true only for another JianZhuInfo when both
 * BuildingIds are non-empty and equal, otherwise false.
 */
package com.valratro.lib_public.model;

import alan.utils.StringUtils;

public class JianZhuInfo extends BuildingInfo{
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof JianZhuInfo){
            JianZhuInfo info=(JianZhuInfo)obj;
            if (!StringUtils.isEmpty(this.BuildingId) && !StringUtils.isEmpty(info.BuildingId)) {
                return this.BuildingId.equals(info.BuildingId);
            }
        }
        return false;
    }
}
