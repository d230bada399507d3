/*
 * Serializable holder of an activity's rule, study content and details text. It carries a
 * PrizeActivityId and serves as ZaiXianHuoDongModel.Detail.
 */
package com.lantevo.video.model;

import java.io.Serializable;

/**
 * 活动详情内容
 */

public class ZaiXianHuoDongDetail implements Serializable {

    public String PrizeActivityId;
    public String PrizeRule;
    public String StudyContent;
    public String Details;

}
