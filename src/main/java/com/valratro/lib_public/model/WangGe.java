/*
 * Serializable area tree node, with children in Child, shown in a picker by F_AreaName.
 */
package com.valratro.lib_public.model;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WangGe implements Serializable, IPickerViewData {

    /**
     * Gson writes this field under key "1" and reads it from "1", "F_AreaId" or "TinyGridId";
     * likewise "2", "F_AreaName" or "AreaName" fill F_AreaName.
     */
    @SerializedName(value = "1", alternate = {"F_AreaId", "TinyGridId"}) //可以配置别名
    public String F_AreaId;

    @SerializedName(value = "2", alternate = {"F_AreaName", "AreaName"}) //可以配置别名
    public String F_AreaName;

    public String F_ParentId;

    public List<WangGe> Child;

    public int F_Layer;

    @Override
    public String getPickerViewText() {
        return F_AreaName;
    }
}
