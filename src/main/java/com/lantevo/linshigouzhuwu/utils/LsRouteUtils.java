/*
 * Builds list fragments whose launch arguments are already packed into a Bundle, so callers get a
 * ready fragment and never fill arguments themselves. The check-list fragment can be set up in two
 * ways. One writes the record and the examine values, and the other writes only a page path. The
 * fragment therefore sees only the keys of the factory that was used.
 */
package com.lantevo.linshigouzhuwu.utils;

import android.os.Bundle;

import com.valratro.lib_public.model.LsInfo;
import com.lantevo.linshigouzhuwu.ui.LsCheckListFragment;
import com.lantevo.linshigouzhuwu.ui.LsListFragment;

public class LsRouteUtils {


    /**
     * Shorthand for the four-argument factory, with ExamineType fixed at 0 and ExamineDanger at
     * -1.
     */
    public static LsCheckListFragment getGyCheckListFragment(LsInfo mLsInfo, int ExamineWay) {
        return getGgCheckListFragment(mLsInfo, ExamineWay, 0, -1);
    }

    public static LsCheckListFragment getGgCheckListFragment(LsInfo mLsInfo, int ExamineWay, int ExamineType, int ExamineDanger) {
        LsCheckListFragment fragment = new LsCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ExamineType", ExamineType);
        bundle.putSerializable("LsInfo", mLsInfo);
        bundle.putInt("ExamineWay", ExamineWay);
        bundle.putInt("ExamineDanger", ExamineDanger);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static LsCheckListFragment getGgCheckListFragment(int pagePath) {
        LsCheckListFragment fragment = new LsCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_path", pagePath);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static LsListFragment getGgListFragment(int pageType) {
        LsListFragment fragment = new LsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
