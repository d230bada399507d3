/*
 * Serializable paging request of rows and page, stored unchecked; the no-arg constructor leaves
 * both 0.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

/**
 * 分页
 */

public class Page implements Serializable {
    public Page(){

    }
    public Page(int rows,int page){
        this.rows=rows;
        this.page=page;
    }
    public int rows;
    public int page;
}
