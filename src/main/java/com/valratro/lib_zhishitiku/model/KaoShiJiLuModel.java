/*
 * One exam record row returned by the exam-list endpoint. KaoShiJiLuAdapter shows Score on a ring
 * whose maximum is fixed at 100 regardless of TotalScore, and it reads TimeUse as seconds.
 */
package com.valratro.lib_zhishitiku.model;

import java.io.Serializable;

public class KaoShiJiLuModel implements Serializable {

    /**
     * ExamId : a14bca7c-47b4-4d7d-8fdb-fe8ff06af46d
     * Status : 0
     * Score : 0
     * CorrectNum : 0
     * WrongNum : 0
     * TotalScore : 4
     * PaperTitle : 模拟考试1
     * rowNum : 2
     */

    public String ExamId;
    public int    Status;
    public int    CorrectNum;
    public int    WrongNum;
    public String StartTime;
    public int    TotalScore;
    public String PaperTitle;
    public int    rowNum;
    public String EndTime;
    public int    Score;
    public int    TimeUse;
    public int    TotalTime;
}
