/*
 * Extends BaseInfo with RoomId, RoomName and BuildingId; several subclasses here compare by
 * RoomId.
 */
package com.valratro.lib_public.model;

/**
 * 房间基类
 */
public class RoomInfo  extends BaseInfo {
    public String RoomId;
    public String RoomName;
    public String BuildingId;


}
