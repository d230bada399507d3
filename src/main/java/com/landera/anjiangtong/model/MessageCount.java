/*
 * One unread-count entry: source PushForm, count PushNum, plus a content and time.
 */
package com.landera.anjiangtong.model;

import java.io.Serializable;

public class MessageCount implements Serializable {
    public int PushForm;
    public int PushNum;
    public String PushContent;
    public String AddTime;
}
