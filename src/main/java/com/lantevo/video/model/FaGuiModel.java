/*
 * Serializable regulation entry of six String fields, with PDF held as text beside the logo and
 * synopsis.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class FaGuiModel implements Serializable{
    public String RuleId;
    public String RuleName;
    public String Logo;
    public String RuleSynopsis;
    public String PDF;
    public String AddTime;
}
