/*
 * Serializable check-in item with a type, a total count, a selection code, a delete flag and
 * images. vtcThree is transient, so Java serialization skips it and it is null after
 * deserialization.
 */
package com.valratro.lib_public.model;

import com.valratro.lib_public.view.VTCThree;

import java.io.Serializable;
import java.util.List;

public class AnQuanDaKaItem implements Serializable {

    public String ItemId;
    public String ArchivesId;
    public String ItemName;
    public int ItemType;//0文本，1图片
    public int TotalNum;//总次数
    public int IsCheck;//0选中=1，1未选中
    public transient VTCThree vtcThree;
    public int IsDelete;//是否删除,1是0否
    public String AddTime;
    public List<Images> ImgList;

    public AnQuanDaKaItem() {
    }

    public AnQuanDaKaItem(String ItemId, int ItemType, int IsCheck) {
        this.ItemId = ItemId;
        this.ItemType = ItemType;
        this.IsCheck = IsCheck;
    }

    /**
     * Images is a non-static inner class, so each instance keeps a reference to its enclosing
     * AnQuanDaKaItem.
     */
    public class Images implements Serializable {
        public String FilePath;
    }
}
