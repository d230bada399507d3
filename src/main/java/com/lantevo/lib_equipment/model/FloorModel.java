/*
 * Plain floor record, linked to its building through BuildingId.
 */
package com.lantevo.lib_equipment.model;

public class FloorModel {


    public String FloorId;
    public String FloorName;
    public String BuildingId;
    public int Floor;
}
