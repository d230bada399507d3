/*
 * Request payload for finishing an exam. AppPresenter.endExam serializes the whole object with
 * Gson into the body's data string, including each DaTiKaModel in ResultList.
 */
package com.valratro.lib_zhishitiku.model;

import java.io.Serializable;
import java.util.List;

public class EndExamModel implements Serializable {

    /**
     * ExamId : 8f11643d-ec34-451a-9056-24f55fedf1df
     * Score : 0
     * TimeUse : 3000
     * ResultList : [{"SubjectId":"26b3d9d3-5129-4cef-9560-00002b0d1e17","Result":"0","ISCorrect":"0"}]
     */
    public String ExamId;
    public int    Score;
    public int    TimeUse;
    public List<DaTiKaModel> ResultList;
}
