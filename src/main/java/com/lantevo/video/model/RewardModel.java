/*
 * Serializable reward record that carries the same UserId, PrizeActivityId and CompletionId fields
 * as ZaiXianHuoDongCompletion. Amount is a String, while IsGrant, IsReceive, IsWin, RewardType,
 * IsExam and IsStudy are ints that default to zero.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class RewardModel implements Serializable{
    public String RewardId;
    public String UserId;
    public String PrizeActivityId;
    public String RewardName;
    public String Amount;
    public String Remark;
    public int IsGrant;
    public String RewardTime;
    public int IsReceive;
    public int IsWin;
    public int RewardType;
    public int IsExam;
    public int IsStudy;
    public String ReadTime;
    public String CompletionId;
}
