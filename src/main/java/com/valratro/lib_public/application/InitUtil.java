/*
 * Starts the toast and file helpers with the application, fills ARouter's route table by hand,
 * then starts ARouter. getInitUtil creates the single instance on its first call.
 */
package com.valratro.lib_public.application;

import alan.utils.FileUtil;
import alan.utils.TSUtil;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app's helpers and libraries. ARouter finds no route classes off a device, so the
 * route groups that arouter-compiler generates, and arouter-api's own, are registered before
 * ARouter.init.
 */
public class InitUtil {
    private static InitUtil initUtil;

    public static InitUtil getInitUtil() {
        if (initUtil == null)
            initUtil = new InitUtil();
        return initUtil;
    }

    public void init(Application application) {
        TSUtil.init(application);
        FileUtil.init(application);
        // Maps each group name to its class. The app's groups go in first, so an arouterapi group
        // with the same name replaces the app's entry.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        new ARouter$$Root$$arouterapi().loadInto(groups);
        try {
            // Each group class is built through its public no-argument constructor and registered
            // under its name.
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(application);
    }
}
