/*
 * Maps a tapped entry view on a detail activity to the screen it opens and passes the held GcInfo
 * along. toPageByView compares the view by identity against the activity's entry fields and takes
 * the first match. Most targets get the info under the key GcInfo, while the two ARouter routes
 * receive it under Info. Some targets share one activity and differ only in an int extra.
 */
package com.lantevo.gonggongchangsuo.utils;

import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbBaseDetailActivity;
import com.valratro.lib_public.utils.PbToOtherPage;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.gonggongchangsuo.ui.GcBuMenJianGuanActivity;
import com.lantevo.gonggongchangsuo.ui.GcDangAnHeActivity;
import com.lantevo.gonggongchangsuo.ui.GcJiBenXinXiActivity;
import com.lantevo.gonggongchangsuo.ui.GcJianChaJiLuListActivity;
import com.lantevo.gonggongchangsuo.ui.GcPeiXunListActivity;
import com.lantevo.gonggongchangsuo.ui.GcRiChangJianChaActivity;
import com.lantevo.gonggongchangsuo.ui.GcTongJiActivity;
import com.lantevo.gonggongchangsuo.ui.GcYeZhuShangBaoActivity;
import com.lantevo.gonggongchangsuo.ui.GcZiChaHuiZongActivity;

public class PageToOther extends PbToOtherPage<GcInfo> {
    public PageToOther(PbBaseDetailActivity activity, GcInfo t) {
        super(activity, t);
    }

    @Override
    public void toPageByView(View view) {
        // With no GcInfo there is nothing to pass on, so every tap is ignored.
        if (t == null) return;
        if (view == activity.rlJiBen) {
            toOtherPage(GcJiBenXinXiActivity.class, "GcInfo", t);
        } else if (view == activity.rlRiChangJianCha) {
            toOtherPage(GcRiChangJianChaActivity.class, "GcInfo", t);
        } else if (view == activity.rlJianChaJiLu) {
            toOtherPage(GcJianChaJiLuListActivity.class, "GcInfo", t);
        } else if (view == activity.rlYinHuanJiLu) {
            // This screen is opened by route path rather than by class, so the key here is Info,
            // not GcInfo.
            ARouter.getInstance()
                    .build("/lib_public/public/checkyinhuanlist")
                    .withSerializable("Info", t)
                    .navigation();
        } else if (view == activity.rlJianGuan) {
            // Same activity as the rlLingDao branch; ExamineType 2 here and 4 there is the only
            // thing that tells the two apart.
            Intent intent = new Intent(activity, GcBuMenJianGuanActivity.class);
            intent.putExtra("GcInfo", t);
            intent.putExtra("ExamineType", 2);
            activity.startActivity(intent);
        } else if (view == activity.rlDangAn) {
            toOtherPage(GcDangAnHeActivity.class, "GcInfo", t);
        } else if (view == activity.rlTongJi) {
            toOtherPage(GcTongJiActivity.class, "GcInfo", t);
        } else if (view == activity.rlZiCha) {
            // rlZiCha and zibao both send page_type 3 but open different activities.
            Intent intent = new Intent(activity, GcZiChaHuiZongActivity.class);
            intent.putExtra("GcInfo", t);
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
        } else if (view == activity.zibao) {
            Intent intent = new Intent(activity, GcYeZhuShangBaoActivity.class);
            intent.putExtra("GcInfo", t);
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
        } else if (view == activity.rlLingDao) {
            Intent intent = new Intent(activity, GcBuMenJianGuanActivity.class);
            intent.putExtra("GcInfo", t);
            intent.putExtra("ExamineType", 4);
            activity.startActivity(intent);
        } else if (view == activity.rlQunZhong) {
            // Adds page_type 1 on top of the Info extra, which the other route does not send.
            ARouter.getInstance()
                    .build("/lib_public/public/tousuyinhuanlist")
                    .withSerializable("Info", t)
                    .withInt("page_type", 1)
                    .navigation();
        } else if (view == activity.peiXun || view == activity.yanLian) {
            // peiXun and yanLian open the same list with no extra besides GcInfo, so the target
            // cannot tell which of the two was tapped.
            Intent intent = new Intent(activity, GcPeiXunListActivity.class);
            intent.putExtra("GcInfo", t);
            activity.startActivity(intent);
        }
    }
}
