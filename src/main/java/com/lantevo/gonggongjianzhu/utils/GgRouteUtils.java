/*
 * Creates list fragments with their arguments packed in a Bundle, so callers never build the
 * argument keys themselves.
 */
package com.lantevo.gonggongjianzhu.utils;

import android.os.Bundle;

import com.valratro.lib_public.model.GgInfo;
import com.lantevo.gonggongjianzhu.ui.GgCheckListFragment;
import com.lantevo.gonggongjianzhu.ui.GgListFragment;

public class GgRouteUtils {

    /**
     * Shortcut that fixes ExamineType at 0 and ExamineDanger at -1 and lets the caller choose only
     * ExamineWay.
     */
    public static GgCheckListFragment getGyCheckListFragment(GgInfo mGgInfo, int ExamineWay) {
        return getGgCheckListFragment(mGgInfo, ExamineWay, 0, -1);
    }

    /**
     * The fragment must read the same four keys, "ExamineType", "GgInfo", "ExamineWay" and
     * "ExamineDanger", that are written here.
     */
    public static GgCheckListFragment getGgCheckListFragment(GgInfo mGgInfo, int ExamineWay, int ExamineType, int ExamineDanger) {
        GgCheckListFragment fragment = new GgCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ExamineType", ExamineType);
        bundle.putSerializable("GgInfo", mGgInfo);
        bundle.putInt("ExamineWay", ExamineWay);
        bundle.putInt("ExamineDanger", ExamineDanger);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Sets only "page_path", so the other check-list keys are missing from this fragment's
     * arguments.
     */
    public static GgCheckListFragment getGgCheckListFragment(int pagePath) {
        GgCheckListFragment fragment = new GgCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_path", pagePath);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Passes only "page_type" to the plain list fragment.
     */
    public static GgListFragment getGgListFragment(int pageType) {
        GgListFragment fragment = new GgListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);

        return fragment;
    }
}
