/*
 * Serializable holder for one building safety-rule record, with its title, remark, numeric type,
 * duty signature, add time and images.
 */
package com.lantevo.gonggongjianzhu.model;

import com.valratro.lib_public.model.AnQuanZhiDuImage;

import java.io.Serializable;
import java.util.List;

public class AnQuanZhiDu implements Serializable{
    /**
     * BuildingId : string
     */
    public String AddTime;
    public String BuildingId;
    public String DutySignature;
    public List<AnQuanZhiDuImage> Imgs;
    public String SafetyId;
    public String SafetyRemark;
    public String SafetyTitle;
    public int SafetyType;
}
