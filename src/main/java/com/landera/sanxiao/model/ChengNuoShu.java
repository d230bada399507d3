/*
 * Serializable pledge record for a room, holding title, remark, type, two signature values and a
 * list of attached images, each with its own id and path.
 */
package com.landera.sanxiao.model;

import java.io.Serializable;
import java.util.List;

public class ChengNuoShu implements Serializable {

    public String DutySignature;//负责人签名
    public String PledgeRemark;
    public String RoomId;
    public String AddTime;//修改时间
    public String PledgeTitle;//标题
    public String StationSignature; //派出所警员签名
    public String PledgeId;//记录ID
    public int PledgeType;//类型
    public List<CNSImage> Imgs;

    /**
     * Non-static inner class, so every image instance is tied to an enclosing record instance.
     */
    public class CNSImage implements Serializable {

        public String PledgeImgId;
        public String PledgePath;

    }

}
