/*
 * Serializable completion record for one user and activity, held as
 * ZaiXianHuoDongModel.Completion. It repeats ExamModel's CompletionId, CompletionExamId, IsLuck,
 * RewardId and TotalScore, along with RewardModel's reward fields.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class ZaiXianHuoDongCompletion implements Serializable {

    public String CompletionId;
    public String UserId;
    public String PrizeActivityId;
    public String ReadTime;
    public int IsStudy;
    public int IsExam;
    /**
     * TotalScore defaults to 0.0 when unset.
     */
    public double TotalScore;
    public int IsWin;
    public int IsLuck;
    public String RewardId;
    public String RewardName;
    public String Amount;
    public int RewardType;
    public int IsReceive;
    public String CompletionExamId;

}
