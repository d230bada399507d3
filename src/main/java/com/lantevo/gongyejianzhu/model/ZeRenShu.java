/*
 * Serializable ZeRenShu record with DutyType as an int and a list of CNSImage path-and-id entries.
 */
package com.lantevo.gongyejianzhu.model;

import java.io.Serializable;
import java.util.List;

public class ZeRenShu implements Serializable {

    public String DutyTitle, DutySignature, StationSignature, BuildingId, AddTime,
            DutyId,DutyRemark;
    public int DutyType;
    public List<CNSImage> Imgs;

    /**
     * Non-static inner class, so serializing one also writes its enclosing ZeRenShu.
     */
    public class CNSImage implements Serializable {

        public String DutyPath, DutyImgId;
    }
}
