/*
 * Sends taps on the detail screen's entry rows to their target screens for one SxInfo record.
 * toPageByView compares the clicked view by identity with the row views exposed by the base detail
 * activity and starts the matching screen. Intent targets get the record under the key SxInfo,
 * while the two ARouter routes get it under Info. A tap on a view that matches no row does
 * nothing.
 */
package com.landera.sanxiao.utils;

import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbBaseDetailActivity;
import com.valratro.lib_public.utils.PbToOtherPage;
import com.alibaba.android.arouter.launcher.ARouter;
import com.landera.sanxiao.ui.SxBuMenJianGuanActivity;
import com.landera.sanxiao.ui.SxDangAnHeActivity;
import com.landera.sanxiao.ui.SxJiBenXinXiActivity;
import com.landera.sanxiao.ui.SxJianChaJiLuListActivity;
import com.landera.sanxiao.ui.SxPeiXunListActivity;
import com.landera.sanxiao.ui.SxRiChangJianChaActivity;
import com.landera.sanxiao.ui.SxTongJiActivity;
import com.landera.sanxiao.ui.SxYeZhuShangBaoActivity;
import com.landera.sanxiao.ui.SxZiChaHuiZongActivity;

public class PageToOther extends PbToOtherPage<SxInfo> {

    public PageToOther(PbBaseDetailActivity baseActivity, SxInfo info) {
        super(baseActivity, info);
    }

    @Override
    public void toPageByView(View view) {
        // Without a record no screen is opened, since every branch passes the record on.
        if (t == null) return;
        if (view == activity.rlJiBen) {
            // 基本信息
            toOtherPage(SxJiBenXinXiActivity.class, "SxInfo", t);
        } else if (view == activity.rlRiChangJianCha) {
            // 日常检查
            toOtherPage(SxRiChangJianChaActivity.class, "SxInfo", t);
        } else if (view == activity.rlJianChaJiLu) {
            // 整改与复查
            toOtherPage(SxJianChaJiLuListActivity.class, "SxInfo", t);
        } else if (view == activity.rlYinHuanJiLu) {
            // 隐患跟踪
            ARouter.getInstance().build("/lib_public/public/checkyinhuanlist")
                    .withSerializable("Info", t)
                    .navigation();
        } else if (view == activity.rlJianGuan) {
            // 部门监管
            Intent intent = new Intent(activity, SxBuMenJianGuanActivity.class);
            intent.putExtra("SxInfo", t);
            // The same SxBuMenJianGuanActivity serves both the rlJianGuan and rlLingDao rows, told
            // apart only by ExamineType: 2 here, 4 for rlLingDao.
            intent.putExtra("ExamineType", 2);
            activity.startActivity(intent);

        } else if (view == activity.rlDangAn) {
            // 档案柜
            toOtherPage(SxDangAnHeActivity.class, "SxInfo", t);
        } else if (view == activity.rlTongJi) {
            // 企业注册信息
            toOtherPage(SxTongJiActivity.class, "SxInfo", t);
        } else if (view == activity.rlZiCha) {
            //自查汇总
            Intent intent = new Intent(activity, SxZiChaHuiZongActivity.class);
            intent.putExtra("SxInfo", t);
            // SxZiChaHuiZongActivity itself reads only SxInfo from the intent; page_type 3 is set
            // alongside it, the same as for the zibao row below.
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
        } else if (view == activity.zibao) {
            // The zibao row opens SxYeZhuShangBaoActivity with page_type 3, the same value the
            // rlZiCha row sends.
            Intent intent = new Intent(activity, SxYeZhuShangBaoActivity.class);
            intent.putExtra("SxInfo", t);
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
        } else if (view == activity.rlLingDao) {
            //领导带班下井
            Intent intent = new Intent(activity, SxBuMenJianGuanActivity.class);
            intent.putExtra("SxInfo", t);
            intent.putExtra("ExamineType", 4);
            activity.startActivity(intent);
        } else if (view == activity.rlQunZhong) {
            //群众举报隐患
            ARouter.getInstance().build("/lib_public/public/tousuyinhuanlist")
                    .withSerializable("Info", t)
                    .withInt("page_type", 1)
                    .navigation();
        } else if (view == activity.peiXun || view == activity.yanLian) {
            //培训
            Intent intent = new Intent(activity, SxPeiXunListActivity.class);
            // The peiXun and yanLian rows share this screen and pass nothing else, so the target
            // cannot tell which row was tapped.
            intent.putExtra("SxInfo", t);
            activity.startActivity(intent);
        }
    }
}
