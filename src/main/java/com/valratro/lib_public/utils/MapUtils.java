/*
 * Opens the map module's search screen through ARouter, passing the destination location as a
 * serializable extra under the key endInfo.
 */
package com.valratro.lib_public.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.lib_map.model.LocationInfo;

public class MapUtils {

    public static void toDaoHang(Context context, LocationInfo endInfo) {
        ARouter.getInstance().build("/lib_map/lib_map/searchActivity")
                .withSerializable("endInfo", endInfo)
                .navigation();
    }
}
