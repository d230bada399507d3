/*
 * Extends RoomInfo with PeopleNum. Two CzInfo objects count as equal only when both RoomId values
 * are non-empty and identical.
 */
package com.valratro.lib_public.model;

import alan.utils.StringUtils;

/**
 * 村庄 房屋 信息
 */
public class CzInfo extends RoomInfo {
    public int PeopleNum;
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CzInfo) {
            CzInfo o = (CzInfo) obj;
            // If either id is empty, the result is false, even when an object is compared with
            // itself.
            if (StringUtils.isEmpty(RoomId) || StringUtils.isEmpty(o.RoomId)) {
                return false;
            }
            return RoomId.equals(o.RoomId);
        }
        return false;
    }

}
