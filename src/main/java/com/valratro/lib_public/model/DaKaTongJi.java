/*
 * Serializable per-user statistics row with counts, a state code and a missed count. ratioNum is
 * stored as given and not computed from the counts.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class DaKaTongJi implements Serializable {

    public String Time;
    public int index;
    public int TotalNum;
    public int QualifiedNum;//合格
    public double ratioNum;//占比
    public String UserName;
    public String UserId;
    public int state;//0已经打卡,1当前未开始，2未打卡
    public int missingNum;//漏打次数

}
