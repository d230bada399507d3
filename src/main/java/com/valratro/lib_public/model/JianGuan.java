/*
 * Serializable document with before and after titles and remarks, ids, time and a list of images,
 * each tagged by ReformType.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class JianGuan implements Serializable {
    public String DocumentId;
    public int DocumentType;
    public int ReleaseType;
    public String BuildingId;
    public String RoomId;
    public String AfterTitle;
    public String AfterRemark;

    public String BeforeTitle;
    public String BeforeRemark;

    public String AddTime;

    public List<JianGuanImage> ImgList;

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing JianGuan and
     * needs one to be created.
     */
    public class JianGuanImage implements Serializable {
        public int ReformType;
        public String DocumentPath;
        public String DocumentImgId;
    }
}
