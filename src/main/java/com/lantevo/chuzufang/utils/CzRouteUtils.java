/*
 * Builds the check-list and list fragments with their argument Bundles, so callers need not know
 * the key names. Each factory creates a fresh fragment and fills a new Bundle with int or
 * Serializable values under fixed string keys. It then attaches the Bundle with setArguments
 * before returning, so the fragments must read back these same keys.
 */
package com.lantevo.chuzufang.utils;

import android.os.Bundle;

import com.valratro.lib_public.model.CzInfo;
import com.lantevo.chuzufang.ui.CzCheckListFragment;
import com.lantevo.chuzufang.ui.CzListFragment;

public class CzRouteUtils {

    public static CzCheckListFragment getCzCheckListFragment(CzInfo mCzInfo, int ExamineWay) {
        // Shorthand for the four-argument factory with ExamineType 0 and ExamineDanger -1. For
        // example, getCzCheckListFragment(info, 1) yields ExamineType=0, ExamineWay=1 and
        // ExamineDanger=-1.
        return getCzCheckListFragment(mCzInfo, ExamineWay, 0, -1);
    }

    public static CzCheckListFragment getCzCheckListFragment(CzInfo mCzInfo, int ExamineWay, int ExamineType, int ExamineDanger) {
        CzCheckListFragment fragment = new CzCheckListFragment();
        Bundle bundle = new Bundle();
//        0.默认（街道办自带隐患检查；租客自带隐患排查；管理员自带问题巡检 ）
//        1.租客旁站隐患检查；
//        2.部门旁站隐患检查；
//        3.街道办隐患排查整治；
//        4.公安隐患排查整治；
//        5.问题巡检；
//        6.管理员问题整改；
//        7.公安隐患检查
        bundle.putInt("ExamineType", ExamineType);
        bundle.putSerializable("CzInfo", mCzInfo);
//        0 正常添加，1 隐患复查，2 安全检查,3 日常隐患
        bundle.putInt("ExamineWay", ExamineWay);

        bundle.putInt("ExamineDanger", ExamineDanger);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CzCheckListFragment getCzCheckListFragment(int pagePath) {
        CzCheckListFragment fragment = new CzCheckListFragment();
        Bundle bundle = new Bundle();
        // Only page_path is put here, so a fragment built this way gets no CzInfo or examine
        // values.
        bundle.putInt("page_path", pagePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CzListFragment getCzListFragment(int pageType) {
        CzListFragment fragment = new CzListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

}
