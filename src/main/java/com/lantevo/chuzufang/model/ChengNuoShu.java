/*
 * Plain Serializable record of one pledge, tied to a room by RoomId, with public fields and no
 * logic. Its CNSImage entries are non-static inner objects, so each one is bound to an enclosing
 * instance.
 */
package com.lantevo.chuzufang.model;

import java.io.Serializable;
import java.util.List;

public class ChengNuoShu implements Serializable {
    public int PledgeType;//承诺书类型
    public String RoomId;
    public String PledgeId;
    public String PledgeTitle;
    public String PledgeRemark;

    public String AddTime;

    public List<CNSImage> Imgs;

    public String DutySignature;//(是否签字)
    public String StationSignature;//(是否签字)

    public class CNSImage implements Serializable {
        public String PledgeImgId;

        public String PledgePath;
    }


}
