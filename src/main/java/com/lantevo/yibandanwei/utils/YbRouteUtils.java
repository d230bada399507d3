/*
 * Static factories that create YbCheckListFragment and YbListFragment with their arguments in a
 * Bundle, which the fragments read later. Each call returns a new fragment and sets only the keys
 * listed in that method.
 */
package com.lantevo.yibandanwei.utils;

import android.os.Bundle;

import com.valratro.lib_public.model.YbInfo;
import com.lantevo.yibandanwei.ui.YbCheckListFragment;
import com.lantevo.yibandanwei.ui.YbListFragment;

public class YbRouteUtils {
    /**
     * 获取检查表单
     */
    public static YbCheckListFragment getGcCheckListFragment(YbInfo mYbInfo, int ExamineWay){
        // Fills in defaults: getGcCheckListFragment(info, 2) is the same as
        // getYbCheckListFragment(info, 2, 0, -1).
        return getYbCheckListFragment(mYbInfo,ExamineWay,0,-1);
    }

    /**
     * 获取检查表单
     */
    public static YbCheckListFragment getYbCheckListFragment(YbInfo mYbInfo, int ExamineWay, int ExamineType, int ExamineDanger){
        YbCheckListFragment fragment=new YbCheckListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("ExamineType",ExamineType);
        bundle.putSerializable("YbInfo",mYbInfo);
        bundle.putInt("ExamineWay",ExamineWay);
        bundle.putInt("ExamineDanger",ExamineDanger);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取检查表单
     */
    public static YbCheckListFragment getYbCheckListFragment(int pagePath){
        // Sets only page_path. The YbInfo and examine keys are absent from this fragment's
        // arguments.
        YbCheckListFragment fragment=new YbCheckListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("page_path",pagePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static YbListFragment getYbListFragment(int pageType){
        // Sets only page_type.
        YbListFragment fragment=new YbListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("page_type",pageType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
