/*
 * Serializable single inspection item with a danger flag, serial number, remarks, images, linked
 * dangers and F_-prefixed definition fields.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RiChangJianChaItem implements Serializable {
    /**
     * 定义:是否有隐患
     *
     */
    public String ISDanger;
    public int SerialNumber;
    public String Remark;
    public String AfterRemark;

    public Dangers Dangers;

    public List<Danger.Images> DangerImgs;

    /**
     * 是否有隐患
     */
    public boolean isYinHuan;

    public List<Danger> DangerList;

    /**
     * Creates DangerList empty so callers can add to it at once; DangerImgs and the other
     * references stay null, and ISDanger and isYinHuan are not kept in step here.
     */
    public RiChangJianChaItem() {
        DangerList = new ArrayList<>();
    }

    //============================定义供参开始=================================================
    public String F_ItemName;
    public String F_ItemValue;
    public String F_ItemId;
    public String F_ItemDetailId;
    public int F_IsDefault;
    public String F_SimpleSpelling;
    public String F_QuickQuery;
    public String F_Description;
    //============================定义供参结束=================================================

}
