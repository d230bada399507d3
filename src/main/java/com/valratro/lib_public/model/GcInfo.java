/*
 * Engineering record built on RoomInfo. Two GcInfo objects count as equal only when both RoomId
 * values are non-empty and identical.
 */
package com.valratro.lib_public.model;

import alan.utils.StringUtils;

/*
* 工程信息
* */
public class GcInfo extends RoomInfo {
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GcInfo) {
            GcInfo o = (GcInfo) obj;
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
