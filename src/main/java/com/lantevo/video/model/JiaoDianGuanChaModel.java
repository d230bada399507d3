/*
 * Serializable focus entry made entirely of String fields, including Recommend and ItemId, so
 * flags and ids arrive as text and stay null until set.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class JiaoDianGuanChaModel implements Serializable{
    public String FocusId;
    public String FocusName;
    public String Logo;
    public String FocusSynopsis;
    public String Introduce;
    public String Recommend;
    public String AddUser;
    public String AddTime;
    public String ItemId;
}
