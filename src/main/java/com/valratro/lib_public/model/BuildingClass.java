/*
 * Serializable wrapper holding one list of XiaoFangType entries.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

//消防分类
public class BuildingClass implements Serializable {

    public List<XiaoFangType> BuildingClassList;
}
