/*
 * Adds equality by EngineeringId to EngineeringInfo: true only for another XiaoSanInfo when both
 * EngineeringIds are non-empty and equal, otherwise false.
 */
package com.valratro.lib_public.model;

import alan.utils.StringUtils;

public class XiaoSanInfo extends EngineeringInfo {
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof XiaoSanInfo){
            XiaoSanInfo info=(XiaoSanInfo)obj;
            if (!StringUtils.isEmpty(this.EngineeringId) && !StringUtils.isEmpty(info.EngineeringId)) {
                return this.EngineeringId.equals(info.EngineeringId);
            }
        }
        return false;
    }
}
