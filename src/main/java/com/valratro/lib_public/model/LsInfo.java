/*
 * Adds equality by BuildingId to BuildingInfo: true only for another LsInfo when both BuildingIds
 * are non-empty and equal, otherwise false.
 */
package com.valratro.lib_public.model;

import alan.utils.StringUtils;

public class LsInfo extends BuildingInfo{

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof LsInfo){
            LsInfo info=(LsInfo)obj;
            if (!StringUtils.isEmpty(this.BuildingId) && !StringUtils.isEmpty(info.BuildingId)) {
                return this.BuildingId.equals(info.BuildingId);
            }
        }
        return false;
    }
}
