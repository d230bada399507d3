/*
 * Sends a click on one of the detail activity's entry rows to its target screen, carrying the
 * building along. toPageByView compares the clicked view by reference with each row field of the
 * activity. The first match opens its screen and returns, and a view that matches none does
 * nothing. Most targets are started through toOtherPage or an explicit intent with the "GgInfo"
 * key. The two ARouter routes pass the building under "Info" instead.
 */
package com.lantevo.gonggongjianzhu.utils;

import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbBaseDetailActivity;
import com.valratro.lib_public.utils.PbToOtherPage;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.gonggongjianzhu.ui.GgBuMenJianGuanActivity;
import com.lantevo.gonggongjianzhu.ui.GgDangAnHeActivity;
import com.lantevo.gonggongjianzhu.ui.GgJiBenXinXiActivity;
import com.lantevo.gonggongjianzhu.ui.GgJianChaJiLuListActivity;
import com.lantevo.gonggongjianzhu.ui.GgPeiXunListActivity;
import com.lantevo.gonggongjianzhu.ui.GgRiChangJianChaActivity;
import com.lantevo.gonggongjianzhu.ui.GgTongJiActivity;
import com.lantevo.gonggongjianzhu.ui.GgYeZhuShangBaoActivity;
import com.lantevo.gonggongjianzhu.ui.GgZiChaHuiZongActivity;

public class PageToOther extends PbToOtherPage<GgInfo> {

    public PageToOther(PbBaseDetailActivity activity, GgInfo GgInfo) {
        super(activity, GgInfo);
    }

    @Override
    public void toPageByView(View from) {
        // Without a building there is nothing to hand to any target, so every click is ignored.
        if (t == null) {
            return;
        }

        if (from == activity.rlJiBen) {
            toOtherPage(GgJiBenXinXiActivity.class, "GgInfo", t);
            return;
        }

        if (from == activity.rlRiChangJianCha) {
            toOtherPage(GgRiChangJianChaActivity.class, "GgInfo", t);
            return;
        }

        if (from == activity.rlJianChaJiLu) {
            toOtherPage(GgJianChaJiLuListActivity.class, "GgInfo", t);
            return;
        }

        if (from == activity.rlYinHuanJiLu) {
            // Opens the shared hidden-danger list through ARouter, which expects the building
            // under "Info" rather than "GgInfo".
            ARouter.getInstance().build("/lib_public/public/checkyinhuanlist").withSerializable("Info", t).navigation();
            return;
        }

        if (from == activity.rlJianGuan) {
            Intent intent = new Intent(activity, GgBuMenJianGuanActivity.class);
            intent.putExtra("GgInfo", t);
            // ExamineType 2 is what sets this entry apart from the rlLingDao one, which opens the
            // same activity with ExamineType 4.
            intent.putExtra("ExamineType", 2);
            activity.startActivity(intent);
            return;
        }

        if (from == activity.rlDangAn) {
            toOtherPage(GgDangAnHeActivity.class, "GgInfo", t);
            return;
        }

        if (from == activity.rlTongJi) {
            toOtherPage(GgTongJiActivity.class, "GgInfo", t);
            return;
        }

        if (from == activity.zibao) {
            Intent intent = new Intent(activity, GgYeZhuShangBaoActivity.class);
            intent.putExtra("GgInfo", t);
            // Builds the intent by hand because it needs page_type 3 as well as the building.
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
            return;
        }

        if (from == activity.rlZiCha) {
            // Also sends page_type 3, although GgZiChaHuiZongActivity only reads "GgInfo" in its
            // initData.
            Intent intent = new Intent(activity, GgZiChaHuiZongActivity.class);
            intent.putExtra("GgInfo", t);
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
            return;
        }

        if (from == activity.rlLingDao) {
            Intent intent = new Intent(activity, GgBuMenJianGuanActivity.class);
            intent.putExtra("GgInfo", t);
            intent.putExtra("ExamineType", 4);
            activity.startActivity(intent);
            return;
        }

        if (from == activity.rlQunZhong) {
            // Opens the complaint list through ARouter with page_type 1 and the building under
            // "Info".
            ARouter.getInstance().build("/lib_public/public/tousuyinhuanlist").withSerializable("Info", t).withInt("page_type", 1).navigation();
            return;
        }
        // The training row and the drill row both open the same list screen with the same extras.
        if (from == activity.peiXun || from == activity.yanLian) {
            Intent intent = new Intent(activity, GgPeiXunListActivity.class);
            intent.putExtra("GgInfo", t);
            activity.startActivity(intent);

            return;
        }
    }
}
