/*
 * Serializable device type entry whose identity is the pair F_ItemDetailId and F_ItemId.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.Objects;

public class XiaoFangType implements Serializable {
    //定值 消防设备类型
    public String F_ItemDetailId;
    public String F_ItemId;
    //1 DeviceType   2 MaintenanceType
    public String F_ItemName;
    public String F_QuickQuery;
    public String Remark;
    public String DeviceNum;
    public String DeviceImg;
    public String F_Logo;
    public boolean isNew;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Uses getClass, not instanceof, so an instance of a subclass never equals a plain
        // XiaoFangType.
        if (o == null || getClass() != o.getClass())
            return false;
        XiaoFangType type = (XiaoFangType) o;
        // Objects.equals treats two nulls as equal, so entries with both ids null are equal;
        // hashCode hashes the same two fields and stays consistent.
        return Objects.equals(F_ItemDetailId, type.F_ItemDetailId)
                && Objects.equals(F_ItemId, type.F_ItemId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(F_ItemDetailId, F_ItemId);
    }
}
