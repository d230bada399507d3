/*
 * Builds list fragments with their arguments already packed into a Bundle, so callers never handle
 * the argument keys. The check-list fragment is built either from a GcInfo plus examine settings
 * or from a page path alone, and the list fragment takes only a page type.
 */
package com.lantevo.gonggongchangsuo.utils;

import android.os.Bundle;

import com.valratro.lib_public.model.GcInfo;
import com.lantevo.gonggongchangsuo.ui.GcCheckListFragment;
import com.lantevo.gonggongchangsuo.ui.GcListFragment;

public class GcRouteUtils {

    /**
     * Delegates with ExamineType 0 and ExamineDanger -1, so all four keys are always present in
     * the arguments.
     */
    public static GcCheckListFragment getGcCheckListFragment(GcInfo mGcInfo, int ExamineWay) {
        return getGcCheckListFragment(mGcInfo,ExamineWay,0,-1);
    }

    /**
     * 获取隐患检查列表界面
     */
    public static GcCheckListFragment getGcCheckListFragment(GcInfo mGcInfo, int ExamineWay, int ExamineType, int ExamineDanger) {
        GcCheckListFragment fragment = new GcCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ExamineType", ExamineType);
        bundle.putSerializable("GcInfo", mGcInfo);
        bundle.putInt("ExamineWay", ExamineWay);
        bundle.putInt("ExamineDanger", ExamineDanger);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets only page_path; none of the GcInfo or examine keys are put, so the fragment gets no
     * GcInfo from this path.
     */
    public static GcCheckListFragment getGyCheckListFragment(int pagePath) {
        GcCheckListFragment fragment = new GcCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_path", pagePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GcListFragment getGyListFragment(int pageType) {
        GcListFragment fragment = new GcListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

}
