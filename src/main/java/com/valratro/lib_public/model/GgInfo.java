/*
 * Extends BuildingInfo with its own equality: two GgInfo objects match only when both BuildingId
 * values are non-empty and identical.
 */
package com.valratro.lib_public.model;

import alan.utils.StringUtils;

/**
 * 公共区 信息
 */
public class GgInfo extends BuildingInfo {

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GgInfo) {
            GgInfo o = (GgInfo) obj;
            // An empty id on either side makes the result false, even for the same object.
            if (StringUtils.isEmpty(BuildingId) || StringUtils.isEmpty(o.BuildingId)) {
                return false;
            }
            return BuildingId.equals(o.BuildingId);
        }
        return false;
    }
}
