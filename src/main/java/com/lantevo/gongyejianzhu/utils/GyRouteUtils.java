/*
 * Static factories that create check list and list fragments and hand them their settings as an
 * arguments Bundle, which the fragments read back under the same keys.
 */
package com.lantevo.gongyejianzhu.utils;

import android.os.Bundle;

import com.valratro.lib_public.model.GyInfo;
import com.lantevo.gongyejianzhu.ui.GyCheckListFragment;
import com.lantevo.gongyejianzhu.ui.GyListFragment;

public class GyRouteUtils {
    public static GyCheckListFragment getGyCheckListFragment(GyInfo mGyInfo, int ExamineWay) {
        // Defaults ExamineType to 0 and ExamineDanger to -1, so getGyCheckListFragment(info, 2)
        // builds the same arguments as getGyCheckListFragment(info, 2, 0, -1).
        return getGyCheckListFragment(mGyInfo, ExamineWay, 0, -1);
    }

    public static GyCheckListFragment getGyCheckListFragment(GyInfo mGyInfo, int ExamineWay, int ExamineType, int ExamineDanger) {
        GyCheckListFragment fragment = new GyCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ExamineType", ExamineType);
        bundle.putSerializable("GyInfo", mGyInfo);
        bundle.putInt("ExamineWay", ExamineWay);
        bundle.putInt("ExamineDanger", ExamineDanger);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This overload sets only "page_path", with no GyInfo or examine keys.
     */
    public static GyCheckListFragment getGyCheckListFragment(int pagePath) {
        GyCheckListFragment fragment = new GyCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_path", pagePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets only "page_type" in the fragment's arguments.
     */
    public static GyListFragment getGyListFragment(int pageType) {
        GyListFragment fragment = new GyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
