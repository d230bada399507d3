/*
 * Generic serializable inspection result whose BuildingInfo and RoomInfo share one type T bounded
 * by BaseInfo, alongside examine info, handled dangers and items.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class RiChangJianCha<T extends BaseInfo> implements Serializable {
    public T BuildingInfo;
    public T RoomInfo;
    public Examine ExamineInfo;
    public String modelType;
    public List<Dangers>  Dangers;//已处理信息
    public List<RiChangJianChaItem> ExamineList;
}
