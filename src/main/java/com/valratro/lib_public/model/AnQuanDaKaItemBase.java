/*
 * Holds two lists of AnQuanDaKaItem, itemList and userItem, in one serializable object.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class AnQuanDaKaItemBase implements Serializable {
    public List<AnQuanDaKaItem> itemList;
    public List<AnQuanDaKaItem> userItem;
}
