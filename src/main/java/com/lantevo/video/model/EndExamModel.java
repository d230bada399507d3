/*
 * Serializable exam result that groups an exam id, an integer score and the time used with a list
 * of DaTiKaModel answer records.
 */
package com.lantevo.video.model;

import java.io.Serializable;
import java.util.List;

public class EndExamModel implements Serializable {

    public String ExamId;
    public int Score;
    public int TimeUse;
    public List<DaTiKaModel> ResultList;
}
