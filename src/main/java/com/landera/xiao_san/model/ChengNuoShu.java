/*
 * Serializable holder for one pledge record: public fields plus a list of image entries, each an
 * id and a path.
 */
package com.landera.xiao_san.model;

import java.io.Serializable;
import java.util.List;

public class ChengNuoShu implements Serializable{

    public String PledgeId;
    public int PledgeType;
    public String PledgeTitle;
    public String RoomId;
    public String PledgeRemark;
    public String StationSignature;
    public String DutySignature;
    public String AddTime;
    public List<CNSImage> Imgs;

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing ChengNuoShu, and
     * Java serialization of one also writes that object.
     */
    public class CNSImage implements Serializable {
        public String PledgeImgId;
        public String PledgePath;
    }
}
