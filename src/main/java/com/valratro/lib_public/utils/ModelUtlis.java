/*
 * Links each examine item of a RiChangJianCha to its matching danger record, mutating the given
 * object in place and returning it.
 */
package com.valratro.lib_public.utils;

import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.Dangers;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;

public class ModelUtlis {

    /**
     * For each item, the first Dangers entry whose ExamineItem equals the item's F_ItemDetailId is
     * attached. For example, with dangers ExamineItem values B, A, A, item A gets the second
     * entry. Items with no match keep their existing Dangers value. F_ItemDetailId must be
     * non-null, since equals is called on it.
     */
    public static  <T extends BaseInfo> RiChangJianCha formatData(RiChangJianCha<T> ri) {
        if (ri == null)
            return null;
        if (ri.ExamineList != null && ri.ExamineList.size() > 0) {
            for (int i = 0; i < ri.ExamineList.size(); i++) {
                RiChangJianChaItem item = ri.ExamineList.get(i);
                if (ri.Dangers != null && ri.Dangers.size() > 0) {
                    for (int j = 0; j < ri.Dangers.size(); j++) {
                        Dangers dangers = ri.Dangers.get(j);
                        if (item.F_ItemDetailId.equals(dangers.ExamineItem)) {
                            item.Dangers = dangers;
                            break;
                        }
                    }
                }
                // This stores the same object back at its own index, so the list keeps its order
                // and size.
                ri.ExamineList.set(i, item);
            }
        }
        return ri;
    }
}
