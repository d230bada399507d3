/*
 * Serializable push message with ids, title, content, form, time, read status and a nested
 * ExtrasModel in Data.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class MessageModel implements Serializable {
    public String PushId;
    public String PushTitle;
    public String PushContent;
    public int PushForm;
    public String AddTime;
    public String DataId;
    public String PushReadId;
    public int ReadStatus;
    public ExtrasModel Data;
    public String NewsId;


    /**
     * Carries its own NewsId, separate from the outer NewsId field.
     */
    public class ExtrasModel implements Serializable {
        public String NewsId;
        public String DangerReportId;
    }
}
