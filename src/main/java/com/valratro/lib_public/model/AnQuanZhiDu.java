/*
 * Serializable record with a type, building and room ids, a title, a remark, a signature, a time
 * and a list of AnQuanZhiDuImage entries.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class AnQuanZhiDu implements Serializable {

    public String SafetyId;
    public int SafetyType;
    public String BuildingId;
    public String RoomId;
    public String SafetyTitle;
    public String SafetyRemark;
    public String DutySignature;
    public String AddTime;
    public List<AnQuanZhiDuImage> Imgs;
}
