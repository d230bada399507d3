/*
 * Serializable holder of five public String fields, each null until something assigns it.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class AnLiModel implements Serializable{
    public String CaseId;
    public String CaseName;
    public String CaseSynopsis;
    public String AddTime;
    public String Logo;
}
