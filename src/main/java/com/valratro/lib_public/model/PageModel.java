/*
 * Generic serializable page of results: three counters, the list of T for this page, and an examId
 * string.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class PageModel<T> implements Serializable {
    public int total ; //总页数
    public int page ;//当前页
    public int records ;//总数
    public List<T> list;
    public String examId;
}
