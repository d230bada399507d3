/*
 * Serializable wrapper that groups an activity's Info, Detail, Exam and Completion objects with
 * location names and boolean payment-binding and expiry flags. Any of the four nested objects may
 * be null until set.
 */
package com.lantevo.video.model;

import java.io.Serializable;

/**
 * 活动详情
 */
public class ZaiXianHuoDongModel implements Serializable {

    public ZaiXianHuoDongInfo Info;
    public ZaiXianHuoDongDetail Detail;
    public ExamModel Exam;
    public ZaiXianHuoDongCompletion Completion;
    public String CityName;
    public String ProvinceName;
    public boolean IsWechatPayBind;
    public boolean IsAliPayBind;
    /**
     * This boolean is separate from Info.IsExpire, which is an int.
     */
    public boolean IsExpire;
}
