/*
 * Static factories that create the module's list fragments and pass their settings only through an
 * arguments Bundle under these key names.
 */
package com.landera.xiao_san.utils;

import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.landera.xiao_san.ui.SxCheckListFragment;
import com.landera.xiao_san.ui.SxListFragment;

public class SxRouteUtils {
    public static SxCheckListFragment getSxCheckListFragment(SxInfo mSxInfo, int ExamineWay) {
        // Defaults to ExamineType 0, meaning self-check, and ExamineDanger -1, the default level,
        // as listed in the overload below.
        return getSxCheckListFragment(mSxInfo, ExamineWay, 0, -1);
    }

    /**
     *
     * @param mSxInfo   当前公司基本信息
     * @param ExamineWay    检查类型  1日常检查；2定期检查    其他页面是自查检查类型
     * @param ExamineType   检查任务 0自查（默认)，1安全办，2部门，3公司，4领导
     *                      自查：主体自查
     *                      办内：主管部门检查
     *                      部门：主管部门检查
     *                      公司：公司内部检查
     *                      领导：公司内部检查
     * @param ExamineDanger -1默认， -2小白 ，1 普通 ，2重要，3重大
     */
    public static SxCheckListFragment getSxCheckListFragment(SxInfo mSxInfo, int ExamineWay, int ExamineType, int ExamineDanger) {
        SxCheckListFragment checkListFragment = new SxCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ExamineType", ExamineType);
        bundle.putSerializable("SxInfo", mSxInfo);
        bundle.putInt("ExamineWay", ExamineWay);//1日常检查；2定期检查
        bundle.putInt("ExamineDanger", ExamineDanger);
        checkListFragment.setArguments(bundle);
        return checkListFragment;
    }

    /**
     * Only page_path is set, so no SxInfo or examine keys go into this bundle.
     */
    public static SxCheckListFragment getSxCheckListFragment(int pagePath) {
        SxCheckListFragment checkListFragment = new SxCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_path", pagePath);
        checkListFragment.setArguments(bundle);
        return checkListFragment;
    }

    /**
     * The same pattern for SxListFragment, keyed by page_type.
     */
    public static SxListFragment getSxListFragment(int pageType) {
        SxListFragment sxListFragment = new SxListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        sxListFragment.setArguments(bundle);
        return sxListFragment;
    }
}
