/*
 * Serializable check-in record holding user, ids, coordinates, time, standard flag and address.
 * The one-argument constructor sets only yM and leaves every other field at its default.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class AnQuanDaKa implements Serializable {

    public String yM;
    public int position;//0打卡成功，1打卡错误，2未打卡，3部分人员
    public String UserId;
    public String ArchivesId;
    public String ExamineId;
    public double Long;
    public double Lat;
    public String AddTime;
    public int IsSatisfy;//是否符合标准
    public String Address;//位置信息
    public String UserName;
    public String Remark;

    public AnQuanDaKa() {
    }

    public AnQuanDaKa(String yM) {
        this.yM = yM;
    }
}
