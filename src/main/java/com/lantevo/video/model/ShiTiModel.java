/*
 * Serializable question record holding its content and an AnswerList of inner Answer options, plus
 * mutable fields for the chosen answer and its result. Its field types differ from DaTiKaModel's,
 * where ISCorrect is an int, so copying between the two needs conversion.
 */
package com.lantevo.video.model;

import java.io.Serializable;
import java.util.List;

public class ShiTiModel implements Serializable{

    public String SubjectId;
    public String SubjectContent;
    public int ISMulti;
    public int IsCollect;
    public String Analysis;
    public List<Answer> AnswerList;

    /** 答案 */
    public String mAnswer = "";
    /** 正确 */
    public String ISCorrect;
    /**
     * mAnswer and Correct start as empty strings rather than null, so equals or length calls on
     * them do not throw before assignment; the other Strings start null.
     */
    public String Correct = "";
    /** 答题结果 */
    public String Result;
    /**
     * StoreCode is an int here but a String in Answer.
     */
    public int StoreCode;

    /**
     * Answer is a non-static inner class, so each instance keeps a reference to its enclosing
     * ShiTiModel, and Java serialization of an Answer also writes that enclosing object.
     */
    public class Answer  implements Serializable{
        public String AnswerId;
        public String AnswerContent;
        public String StoreCode;
        public int ISAnswer;
    }
}
