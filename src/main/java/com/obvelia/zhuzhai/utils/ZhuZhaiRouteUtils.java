/*
 * Builds CheckListFragment and ZhuZhaiListFragment instances, with their arguments packed into a
 * Bundle. The shorter CheckListFragment overloads delegate to the four-argument form, which stores
 * ExamineType, JianZhuInfo, ExamineWay and ExamineDanger. The five-argument form builds the same
 * four entries itself. The single-argument form stores only page_path.
 */
package com.obvelia.zhuzhai.utils;

import android.os.Bundle;

import com.obvelia.zhuzhai.ui.CheckListFragment;
import com.obvelia.zhuzhai.ui.ZhuZhaiListFragment;
import com.valratro.lib_public.model.JianZhuInfo;

public class ZhuZhaiRouteUtils {


    /**
     * 巡检记录
     */
    public static CheckListFragment getCheckListFragment(JianZhuInfo mJianZhuInfo, int ExamineWay) {
        // This form defaults ExamineType to 0 and ExamineDanger to -1.
        return getCheckListFragment(mJianZhuInfo, ExamineWay, 0, -1);
    }

    /**
     * ExamineType is fixed at 3; pagePath is not used.
     */
    public static CheckListFragment getCheckListFragment(JianZhuInfo mJianZhuInfo, int ExamineWay, int pagePath) {
        return getCheckListFragment(mJianZhuInfo, ExamineWay, 3, -1);
    }

    /**
     * 巡检记录
     */
    public static CheckListFragment getCheckListFragment(JianZhuInfo mJianZhuInfo, int ExamineWay, int ExamineType, int ExamineDanger) {
        // Each call creates a new fragment. Its values go in as arguments so Android keeps them if
        // the system recreates the fragment.
        CheckListFragment fragment = new CheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ExamineType", ExamineType);
        bundle.putSerializable("JianZhuInfo", mJianZhuInfo);
        bundle.putInt("ExamineWay",ExamineWay);
        bundle.putInt("ExamineDanger",ExamineDanger);
        fragment.setArguments(bundle);
        return fragment;
    }

/**
 * Builds the same four-entry bundle as the four-argument overload.
 */
public static CheckListFragment getCheckListFragment(JianZhuInfo mJianZhuInfo, int ExamineWay, int ExamineType, int ExamineDanger,int pagePath) {
    CheckListFragment fragment = new CheckListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("ExamineType", ExamineType);
    bundle.putSerializable("JianZhuInfo", mJianZhuInfo);
    bundle.putInt("ExamineWay",ExamineWay);
    bundle.putInt("ExamineDanger",ExamineDanger);
    fragment.setArguments(bundle);
    return fragment;
}

    public static CheckListFragment getCheckListFragment(int pagePath) {
        CheckListFragment fragment = new CheckListFragment();
        Bundle bundle = new Bundle();
        // Only page_path is set, so ExamineType, ExamineWay, ExamineDanger and JianZhuInfo are
        // absent from these arguments.
        bundle.putInt("page_path", pagePath);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static ZhuZhaiListFragment getZhuZhaiListFragment(int pageType) {
        ZhuZhaiListFragment fragment = new ZhuZhaiListFragment();
        Bundle bundle = new Bundle();
        // page_type is the only argument ZhuZhaiListFragment receives from here.
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }


}
