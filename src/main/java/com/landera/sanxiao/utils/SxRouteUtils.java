/*
 * Factory methods that build list fragments with their arguments packed into a Bundle; each call
 * returns a new fragment instance.
 */
package com.landera.sanxiao.utils;

import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.landera.sanxiao.ui.SxCheckListFragment;
import com.landera.sanxiao.ui.SxListFragment;

public class SxRouteUtils {
    /**
     * 检查记录页面
     *
     * @param ExamineWay 检查方式
     */
    public static SxCheckListFragment getSxCheckListFragment(SxInfo mSxInfo, int ExamineWay) {
        // Fills in ExamineType 0 and ExamineDanger -1 before delegating to the full overload.
        return getSxCheckListFragment(mSxInfo, ExamineWay, 0, -1);
    }

    /**
     * 检查记录页面
     *
     * @param ExamineWay 检查方式
     */
    public static SxCheckListFragment getSxCheckListFragment(SxInfo mSxInfo, int ExamineWay, int ExamineType
            , int ExamineDanger) {
        SxCheckListFragment fragment = new SxCheckListFragment();
        Bundle bundle = new Bundle();
        // These key names must match the ones SxCheckListFragment reads from the arguments it gets
        // through setArguments.
        bundle.putInt("ExamineType", ExamineType);
        bundle.putSerializable("SxInfo", mSxInfo);
        bundle.putInt("ExamineWay", ExamineWay);
        bundle.putInt("ExamineDanger", ExamineDanger);
        fragment.setArguments(bundle);
        return fragment;
    }

    //根据page_path获取Fragment
    public static SxCheckListFragment getSxCheckListFragment(int path) {
        // Only page_path is set, so ExamineType, ExamineWay, ExamineDanger and SxInfo are absent
        // from this fragment's arguments.
        SxCheckListFragment fragment = new SxCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_path", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    //根据page_type获取Fragment
    public static SxListFragment getSxListFragment(int type) {
        // Builds an SxListFragment whose only argument is page_type.
        SxListFragment fragment = new SxListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
