/*
 * Serializable job-needs entry of five String fields, all of which also appear in YeWuXuQiuModel.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class ZhaoPinModel implements Serializable{
    public String NeedsId;
    public String NeedsName;
    public String NeedsSynopsis;
    public String CityName;
    public String UpdateTime;
}
