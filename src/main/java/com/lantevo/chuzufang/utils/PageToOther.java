/*
 * Maps a tap on one of the detail screen's entry rows to the screen for that entry, passing along
 * the current CzInfo. toPageByView compares the clicked view by reference against the row fields
 * of the activity held by the PbToOtherPage base. Depending on the row, it calls the base helper
 * toOtherPage, builds an explicit Intent when extra ints are needed, or navigates by route path
 * through ARouter. The data item t comes from the constructor.
 */
package com.lantevo.chuzufang.utils;

import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbBaseDetailActivity;
import com.valratro.lib_public.utils.PbToOtherPage;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.chuzufang.ui.CzBuMenJianGuanActivity;
import com.lantevo.chuzufang.ui.CzDangAnHeActivity;
import com.lantevo.chuzufang.ui.CzJiBenXinXiActivity;
import com.lantevo.chuzufang.ui.CzJianChaJiLuListActivity;
import com.lantevo.chuzufang.ui.CzPeiXunListActivity;
import com.lantevo.chuzufang.ui.CzRiChangJianChaActivity;
import com.lantevo.chuzufang.ui.CzTongJiActivity;
import com.lantevo.chuzufang.ui.CzZiChaHuiZongActivity;

public class PageToOther extends PbToOtherPage<CzInfo> {


    public PageToOther(PbBaseDetailActivity activity, CzInfo data) {
        super(activity, data);
    }

    @Override
    public void toPageByView(View view) {
        // With no data item nothing is opened, since every target screen is handed t.
        if (t == null)return;

        // Views are matched by identity, so a view that is none of the listed rows falls through
        // every branch and nothing happens.
        if (view == activity.rlJiBen) {
            toOtherPage(CzJiBenXinXiActivity.class, "CzInfo", t);
        } else if (view == activity.rlRiChangJianCha) {
            toOtherPage(CzRiChangJianChaActivity.class, "CzInfo", t);
        } else if (view == activity.rlJianChaJiLu) {
            //            检查记录
            toOtherPage(CzJianChaJiLuListActivity.class, "CzInfo", t);
        } else if (view == activity.rlYinHuanJiLu) {
            //            隐患记录
            ARouter.getInstance().build("/lib_public/public/checkyinhuanlist").withSerializable("Info", t).navigation();

        } else if (view == activity.rlJianGuan) {
            // Opens the same screen as the rlLingDao branch; only the ExamineType extra differs, 2
            // here versus 4 there.
            Intent intent = new Intent(activity, CzBuMenJianGuanActivity.class);
            intent.putExtra("CzInfo", t);
            intent.putExtra("ExamineType", 2);
            activity.startActivity(intent);
        } else if (view == activity.rlDangAn) {
            toOtherPage(CzDangAnHeActivity.class, "CzInfo", t);
        } else if (view == activity.rlTongJi) {
            toOtherPage(CzTongJiActivity.class, "CzInfo", t);
        } else if (view == activity.rlZiCha) {
            //            线上自查统计
            Intent intent = new Intent(activity, CzZiChaHuiZongActivity.class);
            intent.putExtra("CzInfo", t);
            // page_type is fixed at 3 for this entry.
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
        } else if (view == activity.rlLingDao) {
            Intent intent = new Intent(activity, CzBuMenJianGuanActivity.class);
            intent.putExtra("CzInfo", t);
            intent.putExtra("ExamineType", 4);
            activity.startActivity(intent);
        } else if (view == activity.rlQunZhong) {
            //            群众举报隐患
            ARouter.getInstance().build("/lib_public/public/tousuyinhuanlist").withSerializable("Info", t).withInt("page_type", 1).navigation();
        } else if (view == activity.peiXun || view == activity.yanLian) {
//            演练培训列表
            Intent intent = new Intent(activity, CzPeiXunListActivity.class);
            // Both the peiXun and yanLian rows open the same list with only CzInfo, so the target
            // cannot tell from these extras which row was tapped.
            intent.putExtra("CzInfo", t);
            activity.startActivity(intent);
        }

    }
}
