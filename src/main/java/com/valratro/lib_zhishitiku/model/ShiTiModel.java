/*
 * A question as returned by the list and start-exam endpoints, with its options in AnswerList.
 * CuoTiShouCangAdapter labels it single-choice only when ISMulti is 0, and multi-choice for any
 * other value.
 */
package com.valratro.lib_zhishitiku.model;

import java.io.Serializable;
import java.util.List;

public class ShiTiModel implements Serializable {

    /**
     * SubjectId : 26b3d9d3-5129-4cef-9560-00002b0d1e17
     * SubjectContent :   一幅 21cm*29.7cm 的图画，若有 1cm 宽的白页边（。）：黑边尺寸是（。）。
     * StoreCode : 7
     * ISMulti : 0
     * AnswerList : [{"ISAnswer":"1","AnswerContent":"18.7cm * 27.5cm","AnswerId":"00b9080c-2f5a-4c90-90ec-b3ffd8a64202","StoreCode":"2"},{"ISAnswer":"0","AnswerContent":"根号2cm*6cm","AnswerId":"1d41d790-69c4-4e1b-bfd3-aa398f8914df","StoreCode":"1"},{"ISAnswer":"0","AnswerContent":"8cm*10cm","AnswerId":"9e68da59-7d65-4638-bd11-692affee1ba4","StoreCode":"3"},{"ISAnswer":"0","AnswerContent":"8.7cm*10.5cm","AnswerId":"e04a7cb7-df13-4e29-9b68-c6c41cf47803","StoreCode":"4"}]
     * Analysis : 18.7cm * 27.5cm
     * ISCorrect : 0
     * Result : default
     */

    public List<Answer> AnswerList;
    public  String        SubjectId;
    public  String        SubjectContent;
    public  int           StoreCode;
    public  int           ISMulti;//0单选，1多选
    public  String        Analysis;
    /**
     * Held as text here, while DaTiKaModel keeps ISCorrect as an int and getShiTiCommit sends it
     * as an int.
     */
    public  String        ISCorrect;
    public  String        Result;
    public  int           IsCollect;

    /**
     * A non-static inner class, so each Answer is tied to an enclosing ShiTiModel instance.
     * StoreCode is a string here but an int on the question.
     */
    public class Answer implements Serializable {
        /**
         * ISAnswer : 1
         * AnswerContent : 18.7cm * 27.5cm
         * AnswerId : 00b9080c-2f5a-4c90-90ec-b3ffd8a64202
         * StoreCode : 2
         */

        public int    ISAnswer;
        public String AnswerContent;
        public String   AnswerId;
        public String StoreCode;
    }
}
