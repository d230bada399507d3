/*
 * Maps a tapped view on a PbBaseDetailActivity to the screen it opens, passing the current
 * XiaoSanInfo t along. Plain destinations go through the inherited toOtherPage under the key
 * "SxInfo". Destinations that need extra ints build the Intent directly. The hazard and complaint
 * lists are opened by ARouter path with the record under "Info". XiaoSanListDetailActivity creates
 * one instance and updates its record with setInfo after each load.
 */
package com.landera.xiao_san.utils;

import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.model.XiaoSanInfo;
import com.valratro.lib_public.ui.PbBaseDetailActivity;
import com.valratro.lib_public.utils.PbToOtherPage;
import com.alibaba.android.arouter.launcher.ARouter;
import com.landera.xiao_san.ui.SxBuMenJianGuanActivity;
import com.landera.xiao_san.ui.SxDangAnHeActivity;
import com.landera.xiao_san.ui.SxJianChaJiLuListActivity;
import com.landera.xiao_san.ui.SxPeiXunListActivity;
import com.landera.xiao_san.ui.SxRiChangJianChaActivity;
import com.landera.xiao_san.ui.SxTongJiActivity;
import com.landera.xiao_san.ui.SxYeZhuShangBaoActivity;
import com.landera.xiao_san.ui.SxZiChaHuiZongActivity;
import com.landera.xiao_san.ui.XiaoSanJiBenXinXiActivity;

public class PageToOther extends PbToOtherPage<XiaoSanInfo> {

    public PageToOther(PbBaseDetailActivity activity, XiaoSanInfo xiaoSanInfo) {
        super(activity, xiaoSanInfo);
    }

    @Override
    public void toPageByView(View view) {
        // Every branch needs the record, so taps are dropped until one has been set.
        if (t == null) return;
        if (view == activity.rlJiBen) {
            // XiaoSanJiBenXinXiActivity reads its info from the "SxInfo" extra
            toOtherPage(XiaoSanJiBenXinXiActivity.class, "SxInfo", t);
        } else if (view == activity.rlRiChangJianCha) {//日常检查
            toOtherPage(SxRiChangJianChaActivity.class, "SxInfo", t);
        } else if (view == activity.rlJianChaJiLu) {//检查记录
            toOtherPage(SxJianChaJiLuListActivity.class, "SxInfo", t);
        } else if (view == activity.rlYinHuanJiLu) {//隐患记录
            ARouter.getInstance().build("/lib_public/public/checkyinhuanlist").withSerializable("Info", t).navigation();
        } else if (view == activity.rlJianGuan) {//隐患监管
            // ExamineType 2 is the department check in the ExamineType list of SxRouteUtils, and
            // the leader branch below opens the same screen with 4.
            Intent intent = new Intent(activity, SxBuMenJianGuanActivity.class);
            intent.putExtra("SxInfo", t);
            intent.putExtra("ExamineType", 2);
            activity.startActivity(intent);
        } else if (view == activity.rlDangAn) {//档案核查
            toOtherPage(SxDangAnHeActivity.class, "SxInfo", t);
        } else if (view == activity.rlTongJi) {//统计
            toOtherPage(SxTongJiActivity.class, "SxInfo", t);
        } else if (view == activity.rlZiCha) {//自查
            Intent intent = new Intent(activity, SxZiChaHuiZongActivity.class);
            intent.putExtra("SxInfo", t);
            // Self-check and self-report both send page_type 3.
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
        } else if (view == activity.zibao) {//自报
            Intent intent = new Intent(activity, SxYeZhuShangBaoActivity.class);
            intent.putExtra("SxInfo", t);
            intent.putExtra("page_type", 3);
            activity.startActivity(intent);
        } else if (view == activity.rlLingDao) {//领导带队
            Intent intent = new Intent(activity, SxBuMenJianGuanActivity.class);
            intent.putExtra("SxInfo", t);
            intent.putExtra("ExamineType", 4);
            activity.startActivity(intent);
        } else if (view == activity.rlQunZhong) {//群众举报
            // Complaint list, opened by the same kind of route as the hazard list but also passing
            // page_type 1.
            ARouter.getInstance().build("/lib_public/public/tousuyinhuanlist").withSerializable("Info", t).withInt("page_type", 1).navigation();
        } else if (view == activity.peiXun || view == activity.yanLian) {//培训
            Intent intent = new Intent(activity, SxPeiXunListActivity.class);
            intent.putExtra("SxInfo", t);
            activity.startActivity(intent);
        }

    }
}
