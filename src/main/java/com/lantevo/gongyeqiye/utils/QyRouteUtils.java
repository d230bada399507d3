/*
 * Static factories that create list fragments and put their settings in an argument Bundle before
 * returning them. Each fragment reads its mode from keys such as "ExamineType", "QyInfo",
 * "page_path" or "page_type", so these key strings must match what the fragments read.
 */
package com.lantevo.gongyeqiye.utils;

import android.os.Bundle;

import com.valratro.lib_public.model.QyInfo;
import com.lantevo.gongyeqiye.ui.QyCheckListFragment;
import com.lantevo.gongyeqiye.ui.QyListFragment;

public class QyRouteUtils {
    public static QyCheckListFragment getQyCheckListFragment(QyInfo mQyInfo, int ExamineWay) {
        // Delegates with ExamineType 0 and ExamineDanger -1 as defaults.
        return getQyCheckListFragment(mQyInfo, ExamineWay, 0, -1);
    }

    /**
     * Always writes all four keys, so the fragment sees explicit values even for the defaults
     * passed by the shorter overload.
     */
    public static QyCheckListFragment getQyCheckListFragment(QyInfo mQyInfo, int ExamineWay, int ExamineType, int ExamineDanger){
        QyCheckListFragment fragment = new QyCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ExamineType" , ExamineType);
        bundle.putSerializable("QyInfo" , mQyInfo);
        bundle.putInt("ExamineWay" , ExamineWay);
        bundle.putInt("ExamineDanger" , ExamineDanger);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only "page_path" is set, so a fragment built here receives no "QyInfo", "ExamineWay",
     * "ExamineType" or "ExamineDanger" arguments.
     */
    public static QyCheckListFragment getQyCheckListFragment(int pagePath){
        QyCheckListFragment fragment = new QyCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_path" , pagePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static QyListFragment getQyListFragment(int pageType){
        QyListFragment fragment = new QyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type" , pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

}
