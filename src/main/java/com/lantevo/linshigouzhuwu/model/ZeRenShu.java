/*
 * Serializable data holder with an Imgs list of nested CNSImage entries; getChengNuoShuDetail
 * returns one and getChengNuoShuList returns a list.
 */
package com.lantevo.linshigouzhuwu.model;

import java.io.Serializable;
import java.util.List;

public class ZeRenShu implements Serializable {

    public String DutyId;
    public String AddTime;
    public String DutyRemark;
    public String BuildingId;
    public String DutySignature;
    public String DutyTitle;
    public int DutyType;
    public String StationSignature;
    public List<CNSImage> Imgs;

    public class CNSImage implements Serializable {
        public String DutyPath;
        public String DutyImgId;
    }
}
