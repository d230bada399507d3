/*
 * Maps a click on one of the detail screen's entry views to the matching building page, passing
 * the building t along. toPageByView compares the clicked view by identity with the inherited
 * activity's view fields and opens the first match. It does this through the inherited
 * toOtherPage, an explicit Intent, or an ARouter path. A click on any other view, or any click
 * while t is null, does nothing.
 */
package com.obvelia.zhuzhai.utils;

import android.content.Intent;
import android.view.View;

import com.obvelia.zhuzhai.ui.BuMenJianGuanActivity;
import com.obvelia.zhuzhai.ui.DangAnHeActivity;
import com.obvelia.zhuzhai.ui.JianChaJiLuListActivity;
import com.obvelia.zhuzhai.ui.PeiXunListActivity;
import com.obvelia.zhuzhai.ui.RiChangJianChaActivity;
import com.obvelia.zhuzhai.ui.TongJiActivity;
import com.obvelia.zhuzhai.ui.ZiChaHuiZongActivity;
import com.obvelia.zhuzhai.ui.ZzYeZhuShangBaoActivity;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbBaseDetailActivity;
import com.valratro.lib_public.utils.PbToOtherPage;
import com.alibaba.android.arouter.launcher.ARouter;

public class PageToOther extends PbToOtherPage<JianZhuInfo> {
    public PageToOther(PbBaseDetailActivity activity, JianZhuInfo t) {
        super(activity, t);
    }

    @Override
    public void toPageByView(View v) {
        // With no building there is nothing to pass, so every branch is skipped.
        if (t == null) return;
        if (v == activity.rlJiBen) {
            try {
                // The target class is looked up by name at run time. The extra key is t's simple
                // class name, for example "JianZhuInfo" for a JianZhuInfo. If the class cannot be
                // found, the exception is printed and no page opens.
                toOtherPage(Class.forName("com.obvelia.zhuzhai.ui.JiBenXinXiActivity"), t.getClass().getSimpleName(), t);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (v == activity.rlRiChangJianCha) {
            toOtherPage(RiChangJianChaActivity.class, "JianZhuInfo", t);
        } else if (v == activity.rlJianChaJiLu) {
            toOtherPage(JianChaJiLuListActivity.class, "JianZhuInfo", t);
        } else if (v == activity.rlYinHuanJiLu) {
            // Pages reached through ARouter receive the building under "Info" rather than
            // "JianZhuInfo".
            ARouter.getInstance().build("/lib_public/public/checkyinhuanlist").withSerializable("Info", t).navigation();
        } else if (v == activity.rlJianGuan) {
            Intent intent = new Intent(activity, BuMenJianGuanActivity.class);
            intent.putExtra("JianZhuInfo", t);
            // BuMenJianGuanActivity serves two entries, and the ExamineType here (2) and for
            // rlLingDao (4) tells them apart.
            intent.putExtra("ExamineType", 2);
            activity.startActivity(intent);
        } else if (v == activity.rlDangAn) {
            toOtherPage(DangAnHeActivity.class, "JianZhuInfo", t);
        } else if (v == activity.rlTongJi) {
            toOtherPage(TongJiActivity.class, "JianZhuInfo", t);
        }
        //自查自报
        else if (v == activity.rlZiCha) {
            Intent intent = new Intent(activity, ZiChaHuiZongActivity.class);
            intent.putExtra("JianZhuInfo", t);
            // Both self-check entries send page_type 3 along with the building.
            intent.putExtra("page_type",3);
            activity.startActivity(intent);
        } else if (v == activity.zibao) {
            Intent intent = new Intent(activity, ZzYeZhuShangBaoActivity.class);
            intent.putExtra("JianZhuInfo", t);
            intent.putExtra("page_type",3);
            activity.startActivity(intent);
        } else if (v == activity.rlLingDao) {
            Intent intent = new Intent(activity, BuMenJianGuanActivity.class);
            intent.putExtra("JianZhuInfo", t);
            intent.putExtra("ExamineType", 4);
            activity.startActivity(intent);
        } else if (v == activity.rlQunZhong) {
            // Besides the building under "Info", this route also receives page_type 1.
            ARouter.getInstance().build("/lib_public/public/tousuyinhuanlist").withSerializable("Info", t).withInt("page_type", 1).navigation();
        } else if (v == activity.peiXun || v == activity.yanLian) {
            // peiXun and yanLian open the same list with identical extras.
            Intent intent = new Intent(activity, PeiXunListActivity.class);
            intent.putExtra("JianZhuInfo", t);
            activity.startActivity(intent);
        }
    }
}
