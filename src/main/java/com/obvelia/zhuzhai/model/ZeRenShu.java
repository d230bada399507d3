/*
 * Serializable record of text fields, an int type and a list of nested ZRSImage path and id
 * entries.
 */
package com.obvelia.zhuzhai.model;

import java.io.Serializable;
import java.util.List;

public class ZeRenShu implements Serializable {
    public String DutyTitle;
    public String DutySignature;
    public String StationSignature;
    public String AddTime;
    public String BuildingId;
    public String DutyId;
    public int DutyType;
    public List<ZRSImage> Imgs;

    /**
     * Inner, not static: creating one needs an enclosing ZeRenShu.
     */
    public class ZRSImage implements Serializable{

        public String DutyPath;
        public String DutyImgId;
    }
}
