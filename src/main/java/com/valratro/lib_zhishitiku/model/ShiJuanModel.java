package com.valratro.lib_zhishitiku.model;

import java.io.Serializable;

/**
 * This must stay Serializable because ZaiXianKaoShiAdapter puts the whole object into an Intent
 * extra.
 */
public class ShiJuanModel implements Serializable {

    /**
     * PaperId : 6f057c94-debd-40d4-8e5c-41e24740069e
     * TotalScore : 2
     * TotalTime : 120
     * AvgScore : 3
     * ExamNum :
     * StoreCode : 8
     * AddTime :
     * Score : 4
     * PaperTitle : 模拟考试123
     * rowNum : 1
     * ItemId: "3-1-1-6",//栏目ID AddUser（string，optional）：1,//添加人 Number（int，optional）：40,//考题数量 Rule（string，optional）：,//规则 Standard（string，optional）：//标准
     */

    public String PaperId;
    public int    TotalScore;
    public int    TotalTime;
    public int    AvgScore;
    /**
     * Unlike the other counts this is a String. The adapter appends "次" to it unchanged, and the
     * sample shows it empty.
     */
    public String ExamNum;
    public int    StoreCode;
    public String AddTime;
    public int    Score;
    public String PaperTitle;
    public int    rowNum;
    public String ItemId;
    public String AddUser;
    public int    Number;
    public String Rule;
    public String Standard;
    public int    Status;

}
