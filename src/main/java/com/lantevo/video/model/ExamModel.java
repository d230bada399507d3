/*
 * Serializable record of one exam attempt. Its CompletionId, CompletionExamId, IsLuck, RewardId
 * and TotalScore fields reappear with the same types in ZaiXianHuoDongCompletion.
 */
package com.lantevo.video.model;

import java.io.Serializable;

/**
 * 考试信息
 */
public class ExamModel implements Serializable {

    public String CompletionId;
    public String ExamId;
    public String CompletionExamId;
    public String ExamStartTime;
    public String ExamEndTime;
    public int IsLuck;
    public String RewardId;
    /**
     * TotalScore is a double here, whereas EndExamModel.Score is an int.
     */
    public double TotalScore;

}
