package com.valratro.lib_zhishitiku.model;

import java.io.Serializable;

/**
 * Progress figures for one item id, returned by getZhiShiJinDu.
 */
public class ZhiShiJinDuModel implements Serializable {

    /**
     * TotalSubject : 180
     * SubjectSpeed : 12
     * PaperAvg : 120
     * AnalogAvg : 120
     */

    public int TotalSubject;//总题数
    public int SubjectSpeed;//已答题数
    public int PaperAvg;//模拟考平均分
    public int AnalogAvg;//模拟考最高分
}
