/*
 * Serializable plan record with building and room ids, title, default flag, signature and a list
 * of images.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class NianDuJiHua implements Serializable {
    public String BuildingId;
    public String RoomId;
    public String AddTime;
    public String AnnualPlanId;
    public String Title;
    public int IsDefault;
    public String DutySignature;
    public List<JHImage> Imgs;

    /**
     * Each image holds its own AnnualPlanId beside the path; nothing here keeps it equal to the
     * outer one.
     */
    public class JHImage implements Serializable {
        public String AnnualPlanId;
        public String AnnualPlanPath;

    }
}
