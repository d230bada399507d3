/*
 * Serializable report of a StoreId, remark text and a list of image paths, each in a non-static
 * ReportImg.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class TouSuModel implements Serializable {
    public String StoreId;
    public String ReportRemark;
    public List<ReportImg> ReportImgs;
    public class ReportImg implements Serializable {
        public String DangerPath;
    }
}
