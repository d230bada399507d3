/*
 * Serializable per-question answer record in which IsAnswer and ISCorrect are int flags, while the
 * answer texts are Strings.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class DaTiKaModel implements Serializable {

    public String SubjectId;
    public String mAnswer;
    public String Correct;
    public int IsAnswer;
    public int ISCorrect;
    public String Result;

}
