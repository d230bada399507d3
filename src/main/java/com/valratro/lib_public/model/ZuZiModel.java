package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * 用户所在组的Model
 */
public class ZuZiModel implements Serializable {

    /**
     * 组Id
     */
    public String CompanyId;
    /**
     * 组全名
     */
    public String F_FullName;
    /**
     * 组所属区域Id
     */
    public String AreaId;
    /**
     * 组所属区域层级
     */
    public int AreaLayer;
    /**
     * 组层级
     */
    public int Level;

    public ZuZiModel() {
    }

    /**
     * Sets only the two fields that equals and hashCode read. AreaId, AreaLayer and Level keep
     * their defaults.
     */
    public ZuZiModel(String companyId, String f_fullName) {
        CompanyId = companyId;
        F_FullName = f_fullName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ZuZiModel zuZiModel = (ZuZiModel) o;
        // CompanyId and F_FullName may be null on either instance. Area and level fields are
        // ignored, so groups differing only there compare equal.
        return Objects.equals(CompanyId, zuZiModel.CompanyId) &&
                Objects.equals(F_FullName, zuZiModel.F_FullName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(CompanyId, F_FullName);
    }
}
