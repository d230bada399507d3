/*
 * Serializable risk entry of building id, grade, id, adding user and name, remark and time, all
 * strings.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class RiskModel implements Serializable {
    public String BuildingId;
    public String RiskGrade;
    public String BuildingRiskId;
    public String AddUserId;
    public String Remark;
    public String AddTime;
    public String UserName;
}
