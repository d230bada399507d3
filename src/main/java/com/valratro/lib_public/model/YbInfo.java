/*
 * Adds equality by RoomId to RoomInfo: true only for another YbInfo when both RoomIds are
 * non-empty and equal, otherwise false.
 */
package com.valratro.lib_public.model;

import alan.utils.StringUtils;

public class YbInfo extends RoomInfo{

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof YbInfo){
            YbInfo info=(YbInfo)obj;
            if (!StringUtils.isEmpty(this.RoomId) && !StringUtils.isEmpty(info.RoomId)) {
                return this.RoomId.equals(info.RoomId);
            }
        }
        return false;
    }
}
