/*
 * Maps a tapped view on a PbBaseDetailActivity detail screen for a YbInfo to the page it opens.
 * toPageByView compares v by identity against the activity's view fields, and the first match
 * wins. Most targets go through toOtherPage with the extra key "YbInfo". Some build Intents
 * carrying ExamineType or page_type, and two use ARouter routes with the key "Info". A view that
 * matches no field opens nothing.
 */
package com.lantevo.yibandanwei.utils;

import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbBaseDetailActivity;
import com.valratro.lib_public.utils.PbToOtherPage;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.yibandanwei.ui.YbBuMenJianGuanActivity;
import com.lantevo.yibandanwei.ui.YbDangAnHeActivity;
import com.lantevo.yibandanwei.ui.YbJiBenXinXiActivity;
import com.lantevo.yibandanwei.ui.YbJianChaJiLuListActivity;
import com.lantevo.yibandanwei.ui.YbPeiXunListActivity;
import com.lantevo.yibandanwei.ui.YbRiChangJianChaActivity;
import com.lantevo.yibandanwei.ui.YbTongJiActivity;
import com.lantevo.yibandanwei.ui.YbYeZhuShangBaoActivity;
import com.lantevo.yibandanwei.ui.YbZiChaHuiZongActivity;

public class PageToOther extends PbToOtherPage<YbInfo> {

    public PageToOther(PbBaseDetailActivity activity, YbInfo mInfo) {
        super(activity, mInfo);
    }

    @Override
    public void toPageByView(View v) {
        // When t is null, the method returns before any comparison, so no page opens.
        if (this.t == null) return;
        if (v == activity.rlJiBen) {//基本信息
            toOtherPage(YbJiBenXinXiActivity.class, "YbInfo",t);
        } else if (v == activity.rlRiChangJianCha) {//日常检查
            toOtherPage(YbRiChangJianChaActivity.class, "YbInfo",t);
        } else if (v == activity.rlJianChaJiLu) {//检查纪录
            toOtherPage(YbJianChaJiLuListActivity.class, "YbInfo",t);
        } else if (v == activity.rlYinHuanJiLu) {//隐患记录
            ARouter.getInstance().build("/lib_public/public/checkyinhuanlist")
                    .withSerializable("Info",t)
                    .navigation();

        } else if (v == activity.rlJianGuan) {
            Intent intent = new Intent(activity, YbBuMenJianGuanActivity.class);
            intent.putExtra("YbInfo",t);
            intent.putExtra("ExamineType",2);
            activity.startActivity(intent);
        } else if (v == activity.rlDangAn) {//档案
            toOtherPage(YbDangAnHeActivity.class, "YbInfo",t);
        } else if (v == activity.rlTongJi) {//统计
            toOtherPage(YbTongJiActivity.class, "YbInfo",t);
        } else if (v == activity.rlZiCha) {
            // rlZiCha and zibao open different activities, both with page_type 3.
            Intent intent = new Intent(activity, YbZiChaHuiZongActivity.class);
            intent.putExtra("YbInfo",t);
            intent.putExtra("page_type",3);
            activity.startActivity(intent);
        } else if (v == activity.rlLingDao) {
            Intent intent = new Intent(activity, YbBuMenJianGuanActivity.class);
            intent.putExtra("YbInfo",t);
            intent.putExtra("ExamineType",4);
            activity.startActivity(intent);
        } else if (v == activity.zibao) {
            Intent intent = new Intent(activity, YbYeZhuShangBaoActivity.class);
            intent.putExtra("YbInfo",t);
            intent.putExtra("page_type",3);
            activity.startActivity(intent);
        } else if (v == activity.rlQunZhong) {   //群众举报
            ARouter.getInstance().build("/lib_public/public/tousuyinhuanlist")
                    .withSerializable("Info", t)
                    .withInt("page_type",1).navigation();
        }else if(v==activity.peiXun || v==activity.yanLian){
            Intent intent = new Intent(activity, YbPeiXunListActivity.class);
            intent.putExtra("YbInfo",t);
            activity.startActivity(intent);
        }
    }
}
