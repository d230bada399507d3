/*
 * Turns a tap on one of the detail activity's rows into navigation to another screen. toPageByView
 * compares the tapped view with the activity's row views in a fixed order and acts on the first
 * match. Most rows open an activity with t under the key "QyInfo", either through toOtherPage or a
 * hand-built Intent. Two rows use ARouter paths and pass t under "Info" instead. When t is null,
 * or the view matches no row, nothing happens.
 */
package com.lantevo.gongyeqiye.utils;

import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbBaseDetailActivity;
import com.valratro.lib_public.utils.PbToOtherPage;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.gongyeqiye.ui.QyBuMenJianGuanActivity;
import com.lantevo.gongyeqiye.ui.QyDangAnHeActivity;
import com.lantevo.gongyeqiye.ui.QyJiBenXinXiActivity;
import com.lantevo.gongyeqiye.ui.QyJianChaJiLuListActivity;
import com.lantevo.gongyeqiye.ui.QyPeiXunListActivity;
import com.lantevo.gongyeqiye.ui.QyRiChangJianChaActivity;
import com.lantevo.gongyeqiye.ui.QyTongJiActivity;
import com.lantevo.gongyeqiye.ui.QyYeZhuShangBaoActivity;
import com.lantevo.gongyeqiye.ui.QyZiChaHuiZongActivity;

public class PageToOther extends PbToOtherPage<QyInfo> {
    public PageToOther(PbBaseDetailActivity activity, QyInfo info) {
        super(activity, info);
    }

    @Override
    public void toPageByView(View v) {
        // Guards every branch, so no screen ever opens with a null payload.
        if (null == t)
            return;
        // Views are compared by reference, so only the exact row instances held by the activity
        // match; a view that matches no row is silently ignored.
        if (v == activity.rlJiBen)
            toOtherPage(QyJiBenXinXiActivity.class, "QyInfo", t);
        else if (v == activity.rlRiChangJianCha)
            toOtherPage(QyRiChangJianChaActivity.class, "QyInfo", t);
        else if (v == activity.rlJianChaJiLu)
            toOtherPage(QyJianChaJiLuListActivity.class, "QyInfo", t);
        else if (v == activity.rlYinHuanJiLu)
            ARouter.getInstance()
                    .build("/lib_public/public/checkyinhuanlist")
                    .withSerializable("Info", t)
                    .navigation();
        else if (v == activity.rlJianGuan) {
            // Opens the same screen as the rlLingDao branch, and the two differ only by
            // ExamineType: 2 here and 4 there.
            Intent intent = new Intent(activity, QyBuMenJianGuanActivity.class);
            intent.putExtra("QyInfo", t);
            intent.putExtra("ExamineType", 2);
            activity.startActivity(intent);
        } else if (v == activity.rlDangAn)
            toOtherPage(QyDangAnHeActivity.class, "QyInfo", t);
        else if (v == activity.rlTongJi)
            toOtherPage(QyTongJiActivity.class, "QyInfo", t);
        else if (v == activity.rlZiCha) {
            // The page_type of 3 here matches the zibao branch below, while the ARouter complaint
            // route passes page_type 1.
            Intent intent = new Intent(activity, QyZiChaHuiZongActivity.class);
            intent.putExtra("QyInfo", t);
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
        } else if (v == activity.zibao) {
            Intent intent = new Intent(activity, QyYeZhuShangBaoActivity.class);
            intent.putExtra("QyInfo", t);
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
        } else if (v == activity.rlLingDao) {
            // ExamineType 4 is what tells this launch apart from the rlJianGuan one, which opens
            // the same activity with 2.
            Intent intent = new Intent(activity, QyBuMenJianGuanActivity.class);
            intent.putExtra("QyInfo", t);
            intent.putExtra("ExamineType", 4);
            activity.startActivity(intent);
        } else if (v == activity.rlQunZhong)
            ARouter.getInstance().build("/lib_public/public/tousuyinhuanlist")
                    .withSerializable("Info", t)
                    .withInt("page_type", 1)
                    .navigation();
        else if (v == activity.peiXun || v == activity.yanLian) {
            // Shared by both peiXun and yanLian, and no extra beyond "QyInfo" is added, so the
            // target screen cannot tell which row was tapped.
            Intent intent = new Intent(activity, QyPeiXunListActivity.class);
            intent.putExtra("QyInfo", t);
            activity.startActivity(intent);
        }
    }
}
