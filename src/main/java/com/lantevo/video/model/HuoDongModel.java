/*
 * Serializable holder of an activity's name, background image and synopsis, all as Strings.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class HuoDongModel implements Serializable {

    public String ActivityName;
    public String MBBackImg;
    public String ActivitySynopsis;

}
