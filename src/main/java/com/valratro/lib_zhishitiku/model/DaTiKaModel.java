/*
 * Holds one answer-card entry per question. It is filled from the answer-card endpoints and is
 * also sent back inside EndExamModel.ResultList when an exam ends.
 */
package com.valratro.lib_zhishitiku.model;

import java.io.Serializable;

public class DaTiKaModel implements Serializable {

    /**
     * IsAnswer : 0
     * SubjectId : b9295004-79d8-4bb3-a508-01ec04a3285f
     */


    public int    IsAnswer;
    public String SubjectId;
    public String mAnswer;
    public String Result;
    public String Correct;
    public int    ISCorrect;
}
