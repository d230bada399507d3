/*
 * Serializable device record linked to a building through BuildingId.
 */
package com.lantevo.lib_equipment.model;

import java.io.Serializable;

public class DeviceModel implements Serializable {

    public String DeviceId;
    public String DeviceNo;
    public String OldDeviceNo;
    public String DevicePwd;
    public String BuildingId;
    public String Address;
}
