/*
 * Serializable inspection record holding ids, a contact number, mode and advice fields,
 * coordinates, expert details, remarks, a time, the list of Danger entries, and the checker and
 * principal signatures.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class Examine implements Serializable {

    public String ExamineId;
    public String ExamineNo;
    public String BuildingId;
    public String RoomId;
    public String Mobile;
    public int ExamineMode;
    public String Id;//计划检查ID
    public String EntirePeriod;
    public int IsAdvise;
    public String AdviseTime;
    public double Lat;
    public double Long;
    public String ReformNotice;
    public String ExpertName;
    public String ExpertPhone;
    public String ExamineRemark;
    public String ReformRemark;
    public String AddTime;
    public List<Danger> ListDanger;
    public String CheckerSignature;//检查人签名
    public String PrincipalSignature;//责任人签名
}
