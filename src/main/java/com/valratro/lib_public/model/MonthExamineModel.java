/*
 * Serializable holder of five int counters, each 0 until assigned.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class MonthExamineModel implements Serializable {
    public int AQPX;
    public int FXYH;
    public int ZGYH;
    public int SYYH;
    public int JCCS;
}
