package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

/**
 * 整改复查数据的model
 */
public class ZGDetailInfo<T extends BaseInfo> implements Serializable {

    /**
     * 检查数据
     */
    public List<RiChangJianChaItem> ExamineList;
    /**
     * 隐患数据
     */
    public List<ZGDanger> Dangers;
}
