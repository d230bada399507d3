/*
 * Serializable record describing a customer's device binding: owner contact, avatar, binding type
 * code, name and address.
 */
package com.lantevo.lib_equipment.model;

import java.io.Serializable;

public class UserDevicesModel implements Serializable {
    public String BaseId;
    public String OwnerName;
    public String OwnerPhone;
    public String HeadPicture;                      //客户头像
    public int BindingType;                     //客户类型        0：未注册  1：小区业主   2：小区租客   3：镇街报警设备用户
    public String Name;                             //名称
    public String Address;                          //详细地址

}
