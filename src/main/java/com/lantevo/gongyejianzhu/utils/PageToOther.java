/*
 * Sends the user from a building detail screen to the matching sub-screen for the building held in
 * t. toPageByView compares the clicked view by reference with the activity's entry views and opens
 * one destination per match, through the base toOtherPage helper, an ARouter path, or an explicit
 * Intent with extra keys. A click on a view that matches none of them does nothing.
 */
package com.lantevo.gongyejianzhu.utils;

import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbBaseDetailActivity;
import com.valratro.lib_public.utils.PbToOtherPage;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.gongyejianzhu.ui.GyBuMenJianGuanActivity;
import com.lantevo.gongyejianzhu.ui.GyDangAnHeActivity;
import com.lantevo.gongyejianzhu.ui.GyJiBenXinXiActivity;
import com.lantevo.gongyejianzhu.ui.GyJianChaJiLuListActivity;
import com.lantevo.gongyejianzhu.ui.GyPeiXunListActivity;
import com.lantevo.gongyejianzhu.ui.GyRiChangJianChaActivity;
import com.lantevo.gongyejianzhu.ui.GyTongJiActivity;
import com.lantevo.gongyejianzhu.ui.GyYeZhuShangBaoActivity;
import com.lantevo.gongyejianzhu.ui.GyZiChaHuiZongActivity;

public class PageToOther extends PbToOtherPage<GyInfo> {
    public PageToOther(PbBaseDetailActivity activity, GyInfo GyInfo) {
        super(activity, GyInfo);
    }

    @Override
    public void toPageByView(View v) {
        // With no building loaded, every entry is ignored rather than opening a screen with a null
        // extra.
        if (t == null) {
            return;
        }
        if (v == activity.rlJiBen) {
            toOtherPage(GyJiBenXinXiActivity.class, "GyInfo", t);
        } else if (v == activity.rlRiChangJianCha) {
            toOtherPage(GyRiChangJianChaActivity.class, "GyInfo", t);
        } else if (v == activity.rlJianChaJiLu) {
            toOtherPage(GyJianChaJiLuListActivity.class, "GyInfo", t);
        } else if (v == activity.rlYinHuanJiLu) {
            // ARouter destinations receive the building under the key "Info" instead of "GyInfo".
            ARouter.getInstance()
                    .build("/lib_public/public/checkyinhuanlist")
                    .withSerializable("Info", t)
                    .navigation();
        } else if (v == activity.rlJianGuan) {
            Intent intent = new Intent(activity, GyBuMenJianGuanActivity.class);
            intent.putExtra("GyInfo", t);
            // This entry and rlLingDao open the same screen with the building and differ only in
            // ExamineType, 2 here and 4 there.
            intent.putExtra("ExamineType", 2);
            activity.startActivity(intent);
        } else if (v == activity.zibao) {
            Intent intent = new Intent(activity, GyYeZhuShangBaoActivity.class);
            intent.putExtra("GyInfo", t);
            // zibao and rlZiCha both pass page_type 3 along with the building.
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
        } else if (v == activity.rlDangAn) {
            toOtherPage(GyDangAnHeActivity.class, "GyInfo", t);
        } else if (v == activity.rlTongJi) {
            toOtherPage(GyTongJiActivity.class, "GyInfo", t);
        } else if (v == activity.rlZiCha) {
            Intent intent = new Intent(activity, GyZiChaHuiZongActivity.class);
            intent.putExtra("GyInfo", t);
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
        } else if (v == activity.rlLingDao) {
            Intent intent = new Intent(activity, GyBuMenJianGuanActivity.class);
            intent.putExtra("GyInfo", t);
            intent.putExtra("ExamineType", 4);
            activity.startActivity(intent);
        } else if (v == activity.rlQunZhong) {
            // Unlike the rlYinHuanJiLu route, this one also passes page_type 1.
            ARouter.getInstance()
                    .build("/lib_public/public/tousuyinhuanlist")
                    .withSerializable("Info", t)
                    .withInt("page_type", 1)
                    .navigation();
        } else if (v == activity.peiXun || v == activity.yanLian) {
            // Both the training and the drill entries open the same list screen, passing only the
            // building.
            Intent intent = new Intent(activity, GyPeiXunListActivity.class);
            intent.putExtra("GyInfo", t);
            activity.startActivity(intent);
        }
    }
}
