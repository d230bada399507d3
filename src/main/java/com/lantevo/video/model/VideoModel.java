/*
 * Serializable video record of String fields that shares the PrizeActivityId field name with
 * ZaiXianHuoDongInfo and the completion records.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class VideoModel implements Serializable {

    public String AddUser;
    public String Title;
    public String VideoTitle;
    public String VideoPath;
    public String Logo;
    public String PrizeActivityId;
    public String VideoId;
    public String AddTime;

}
