/*
 * Serializable entry linked to a room by RoomId, holding a SafetyType code, text fields, a
 * signature file path and images, so it can travel whole in an Intent.
 */
package com.lantevo.gongyeqiye.model;

import com.valratro.lib_public.model.AnQuanZhiDuImage;

import java.io.Serializable;
import java.util.List;

//安全制度
public class AnQuanZhiDu implements Serializable {
    public String SafetyId;
    public String RoomId;
    public int SafetyType;      //（1：防火安全责任制 2-财务管理制度 3-多元综合执法责任制度 ）
    public String SafetyTitle;
    public String SafetyRemark;
    public String AddTime;
    public String DutySignature; //责任人签字（ 文件路径 ）
    public List<AnQuanZhiDuImage> Imgs;
}
