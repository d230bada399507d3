/*
 * Serializable record with remarks, who added it and when, an int ISDanger flag and a list of
 * typed images.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class NewDanger implements Serializable {
    public String Remark;
    public String AddTime;
    public String AddName;
    public String AfterRemark;
    public int ISDanger;

    public List<Images> DangerImgs;

    /**
     * Non-static inner class; each instance refers to an enclosing NewDanger.
     */
    public class Images implements Serializable {
        public int DangerImgType;
        public String DangerPath;
        public String DangerImgId;
    }
}
