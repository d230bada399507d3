/*
 * Serializable group holding a month title, a total, a start position and a list of DaKaTongJi
 * rows.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class DaKaListModel implements Serializable {

    public String titleMonth;
    public int totalNum;
    public int starPosition;
    public List<DaKaTongJi> tongJiList;
}
