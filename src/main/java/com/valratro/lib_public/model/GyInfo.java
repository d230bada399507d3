/*
 * Extends BuildingInfo with its own equality: two GyInfo objects match only when both BuildingId
 * values are non-empty and identical.
 */
package com.valratro.lib_public.model;

import alan.utils.StringUtils;

/**
 * 工业区 信息
 */
public class GyInfo extends BuildingInfo {
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GyInfo) {
            GyInfo o = (GyInfo) obj;
            // An empty id on either side makes the result false, even for the same object.
            if (StringUtils.isEmpty(BuildingId) || StringUtils.isEmpty(o.BuildingId)) {
                return false;
            }
            return BuildingId.equals(o.BuildingId);
        }
        return false;
    }
}
