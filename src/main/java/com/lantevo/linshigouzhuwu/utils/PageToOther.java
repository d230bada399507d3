/*
 * Sends a click on one of the detail screen's entry rows to its destination page and carries the
 * held record along. toPageByView compares the clicked view by identity against the activity's row
 * fields. The first match wins, and a view that matches none opens nothing. Most rows use the
 * inherited toOtherPage helper with the key "LsInfo". A few build an Intent by hand to add an
 * extra int, and two go through ARouter paths under the key "Info".
 */
package com.lantevo.linshigouzhuwu.utils;

import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbBaseDetailActivity;
import com.valratro.lib_public.utils.PbToOtherPage;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.linshigouzhuwu.ui.LsBuMenJianGuanActivity;
import com.lantevo.linshigouzhuwu.ui.LsDangAnHeActivity;
import com.lantevo.linshigouzhuwu.ui.LsJiBenXinXiActivity;
import com.lantevo.linshigouzhuwu.ui.LsJianChaJiLuListActivity;
import com.lantevo.linshigouzhuwu.ui.LsPeiXunListActivity;
import com.lantevo.linshigouzhuwu.ui.LsRiChangJianChaActivity;
import com.lantevo.linshigouzhuwu.ui.LsTongJiActivity;
import com.lantevo.linshigouzhuwu.ui.LsZiChaHuiZongActivity;

public class PageToOther extends PbToOtherPage<LsInfo> {
    public PageToOther(PbBaseDetailActivity activity, LsInfo LsInfo) {
        super(activity, LsInfo);
    }

    @Override
    public void toPageByView(View view) {
        // With t null no page opens, so every branch below can pass t without checking it.
        if (t == null) {
            return;
        }
        if (view == activity.rlJiBen) {
            toOtherPage(LsJiBenXinXiActivity.class, "LsInfo", t);
        } else if (view == activity.rlRiChangJianCha) {
            toOtherPage(LsRiChangJianChaActivity.class, "LsInfo", t);
        } else if (view == activity.rlJianChaJiLu) {
            toOtherPage(LsJianChaJiLuListActivity.class, "LsInfo", t);
        } else if (view == activity.rlYinHuanJiLu) {
            ARouter.getInstance()
                    .build("/lib_public/public/checkyinhuanlist")
                    .withSerializable("Info", t)
                    .navigation();
        } else if (view == activity.rlJianGuan) {
            // Opens LsBuMenJianGuanActivity with ExamineType 2. The rlLingDao branch opens the
            // same activity with 4, so this value is all that separates the two entries.
            Intent intent = new Intent(activity, LsBuMenJianGuanActivity.class);
            intent.putExtra("LsInfo", t);
            intent.putExtra("ExamineType", 2);
            activity.startActivity(intent);
        } else if (view == activity.rlDangAn) {
            toOtherPage(LsDangAnHeActivity.class, "LsInfo", t);
        } else if (view == activity.rlTongJi) {
            toOtherPage(LsTongJiActivity.class, "LsInfo", t);
        } else if (view == activity.rlZiCha) {
            Intent intent = new Intent(activity, LsZiChaHuiZongActivity.class);
            intent.putExtra("LsInfo", t);
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
        } else if (view == activity.rlLingDao) {
            Intent intent = new Intent(activity, LsBuMenJianGuanActivity.class);
            intent.putExtra("LsInfo", t);
            intent.putExtra("ExamineType", 4);
            activity.startActivity(intent);
        } else if (view == activity.rlQunZhong) {
            // Unlike the rlYinHuanJiLu route, this one also sets page_type to 1 on the public list
            // path.
            ARouter.getInstance()
                    .build("/lib_public/public/tousuyinhuanlist")
                    .withSerializable("Info", t)
                    .withInt("page_type", 1)
                    .navigation();
        } else if (view == activity.peiXun
                || view == activity.yanLian) {
            Intent intent = new Intent(activity, LsPeiXunListActivity.class);
            intent.putExtra("LsInfo", t);
            activity.startActivity(intent);
        }
    }
}
