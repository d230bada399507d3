/*
 * Serializable place summary with contacts, address and danger counts.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

/**
 * 场所信息
 */

public class UserRoomInfo implements Serializable {


    public String RoomId;
    public String RoomName;
    public String HeadPicture;//头像
    /**
     * Held as a string, unlike the int counts below, so it is null rather than 0 when absent.
     */
    public String SelfDangerNum;//自查隐患数量
    public String OwnerName;//业主
    public String ManageName;//负责人
    public String OwnerPhone;//业主
    public String ManagePhone;//负责人
    public String Address;

    public int DangerNum;//隐患

    public int TotalDangerNum;
    public int UserDangerNum;//隐患
}
