/*
 * Serializable danger record; the one-argument constructor sets only yM and leaves the others null
 * or 0.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class CheckDanger implements Serializable {

    public String ExamineItemContent;
    public String Remark;
    public String AddTime;
    public String DangerId;
    public String AfterTime;
    public String yM;
    public int DangerState;
    public String F_ItemName;
    public int rowNum;

    public CheckDanger() {
    }

    public CheckDanger(String date) {
        this.yM = date;
    }
}
