/*
 * Base for helpers that open other screens from a PbBaseDetailActivity on behalf of a model object
 * t. Subclasses decide the target in toPageByView, and toOtherPage starts it with one serializable
 * extra. getJiBenClass chooses a basic-info activity class from t's runtime type.
 */
package com.valratro.lib_public.utils;

import alan.utils.LogUtils;

import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbBaseDetailActivity;

import java.io.Serializable;

public abstract class PbToOtherPage<T> {
    protected PbBaseDetailActivity activity;
    protected T t;

    /**
     * The model can be replaced later through setInfo; toOtherPage reads t, so t must be non-null
     * when it runs.
     */
    public PbToOtherPage(PbBaseDetailActivity activity, T t) {
        this.activity = activity;
        this.t = t;
    }

    public abstract void toPageByView(View view);

    protected void toOtherPage(Class<?> cls, String tag, Serializable info) {
        LogUtils.i("=================getSimpleName=" + t.getClass().getSimpleName());
        Intent intent = new Intent(activity, cls);
        intent.putExtra(tag, info);
        activity.startActivity(intent);
    }

    public void setInfo(T t) {
        this.t = t;
    }

    /**
     * Only the activity's rlJiBen view maps to the basic-info class; any other view yields the
     * runtime class of this helper object.
     */
    public Class getClassByView(View v) {
        if (v == activity.rlJiBen)
            return getJiBenClass();
        else
            return getClass();
    }

    /**
     * Class names are chosen by instanceof in the order written, and only JianZhuInfo and GgInfo
     * get a non-empty name.
     */
    public Class getJiBenClass() {
        String jiBenName="";
        if (t instanceof JianZhuInfo)
            jiBenName = "com.obvelia.zhuzhai.ui.JiBenXinXiActivity";
        else if (t instanceof GgInfo)
            jiBenName = "com.lantevo.gonggongjianzhu.ui.GgJiBenXinXiActivity";
        else if (t instanceof GyInfo)
            jiBenName = "";
        else if (t instanceof SxInfo)
            jiBenName = "";
        else if (t instanceof YbInfo)
            jiBenName = "";
        else if (t instanceof QyInfo)
            jiBenName = "";
        else if (t instanceof GcInfo)
            jiBenName = "";
        else if (t instanceof CzInfo)
            jiBenName = "";
        // When Class.forName cannot load the name, the stack trace is printed and null is
        // returned, so callers must handle a null class.
        try {
            return Class.forName(jiBenName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
