/*
 * Serializable data holder for one safety pledge of a room, filled from the pledge list and detail
 * responses, with signatures and a list of CNSImage entries, each holding an image id and path.
 */
package com.lantevo.yibandanwei.model;

import java.io.Serializable;
import java.util.List;

public class ChengNuoShu implements Serializable {

    public String AddTime;
    public String DutySignature;
    public List<CNSImage> Imgs;
    public String PledgeId;
    public String PledgeRemark;
    public String PledgeTitle;
    public int PledgeType;
    public String RoomId;
    public String StationSignature;

    public class CNSImage implements Serializable {
        public String PledgeImgId;
        public String PledgePath;

    }
}
