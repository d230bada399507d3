/*
 * Serializable resume record made only of String fields. Dates such as Birthday, EntryTime and
 * UpdateTime, as well as Salary, therefore arrive as unparsed text and stay null until assigned.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class RenCaiModel implements Serializable{
    public String CVId;
    public String Name;
    public String Salary;
    public String Stature;
    public String Birthday;
    public String CollegeName;
    public String Dorm;
    public String Education;
    public String EntryTime;
    public String Experience;
    public String Industry;
    public String IntentionJob;
    public String LinkPhone;
    public String Major;
    public String UpdateTime;
    public String Workplace;
}
