/*
 * Serializable entry of one examination, with ids, names, time, remark and several int state and
 * count fields.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class JianCha implements Serializable {
    public int ExamineType;
    public String ExamineId;
    public String yM;
    public String RoomName;
    public String BuildingName;
    public String AddTime;
    public String RealName;
    public int position;
    public int rowNum;
    public String Remark;
    public int ExamineSpeed;
    public int ExamineMode;
    public int ExamineWay;
    public int DangerNum;
    public int DangerState;
    public String DangerId;

    /**
     * Sets only yM; every other field keeps its default of null or 0.
     */
    public JianCha(String yM) {
        this.yM = yM;
    }

    public JianCha() {
    }
}
