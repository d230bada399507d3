/*
 * Serializable wrapper around one list of XiaoFangType items, null until assigned.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class PlacesItem implements Serializable {
    public List<XiaoFangType> PlacesItemList;
}
