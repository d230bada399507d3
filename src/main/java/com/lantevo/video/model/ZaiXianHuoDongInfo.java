/*
 * Serializable activity summary used as ZaiXianHuoDongModel.Info. It mixes String ids and times
 * with int counts and flags, which default to zero when unset.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class ZaiXianHuoDongInfo implements Serializable {

    public String PrizeActivityId;
    public String Title;
    public String Logo;
    public String LeaderUrl;
    public String ItemId;
    public String Issued;
    public int WinNum;
    public String StartTime;
    public String EndTime;
    public int ReachNum;
    public int StudyType;
    public int IsVideo;
    public int BrowseNum;
    /**
     * IsExpire is an int here, while ZaiXianHuoDongModel has its own boolean IsExpire; the two are
     * separate values.
     */
    public int IsExpire;
    public int IsPrize;
    public int IsExam;
    /**
     * ExamTime is a plain int, and this class gives it no unit.
     */
    public int ExamTime;
    public String ProvinceId;
    public String CityId;
    public int rowNum;
    public int TotalNum;
    public int SubjectNum;
    public String AddTime;
    /** 试卷id */
    public String PaperId;
}
