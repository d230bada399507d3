/*
 * Serializable AnQuanZhiDu record: string fields, SafetyType as an int, and a list of
 * AnQuanZhiDuImage.
 */
package com.lantevo.gongyejianzhu.model;

import com.valratro.lib_public.model.AnQuanZhiDuImage;

import java.io.Serializable;
import java.util.List;

public class AnQuanZhiDu implements Serializable {

    public String SafetyId, BuildingId, SafetyTitle, SafetyRemark, DutySignature, AddTime;
    public int SafetyType;
    public List<AnQuanZhiDuImage> Imgs;
}
