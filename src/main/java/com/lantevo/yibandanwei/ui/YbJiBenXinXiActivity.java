/*
 * Menu screen for a general unit's basic information. initData takes the unit from the intent into
 * t, and onClick sends each tapped row to its own screen. The extras differ by target. Most
 * screens get the whole unit under "YbInfo", the registration and building-management screens get
 * only RoomId, and the rules list gets a converted object under "Info". The building-management
 * and file-notice screens are also told ModuleType "GeneralUnit".
 */
package com.lantevo.yibandanwei.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.BuildingManagementActivity;
import com.valratro.lib_public.ui.PbAnQuanZhiDuListAcitity;
import com.valratro.lib_public.ui.PbJiBenXinXiActivity;
import com.valratro.lib_public.ui.PbWenJianTongZhiAcivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.yibandanwei.R;

public class YbJiBenXinXiActivity extends PbJiBenXinXiActivity<YbInfo> {
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        t = (YbInfo) getIntent().getSerializableExtra("YbInfo");

    }


    @Override
    public void onClick(View v) {
        // Ids are tested in order and the first match wins. The admin row is matched by its view
        // object rlAdmin instead of by an id.
        int i = v.getId();
        if (i == R.id.rl_ji_ben_deng_ji) {
            Intent intent = new Intent(YbJiBenXinXiActivity.this, YbAnQuanDengJiActivity.class);
            intent.putExtra("RoomId", t.RoomId);
            // The same page_type value 3 is also sent to the file-notice screen below.
            intent.putExtra("page_type", 3);
            startActivity(intent);
        } else if (i == R.id.rl_xiao_fang_she_shi) {
            Intent intent = new Intent(YbJiBenXinXiActivity.this, YbXiaoFangSheShiActivity.class);
            intent.putExtra("YbInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_an_quan_gao_zhi) {
            Intent intent = new Intent(YbJiBenXinXiActivity.this, YbXieYiShuActivity.class);
            intent.putExtra("YbInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_an_quan_cheng_nuo) {
            Intent intent = new Intent(YbJiBenXinXiActivity.this, YbSheHuiChengNuoShuActivity.class);
            intent.putExtra("YbInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_pei_xun) {
            Intent intent = new Intent(YbJiBenXinXiActivity.this, YbPeiXunListActivity.class);
            intent.putExtra("YbInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_ying_ji) {
            Intent intent = new Intent(YbJiBenXinXiActivity.this, YbYingJiCuoShiListAcitity.class);
            intent.putExtra("YbInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_zhi_du) {
            Intent intent = new Intent(YbJiBenXinXiActivity.this, PbAnQuanZhiDuListAcitity.class);
            // The rules list does not receive YbInfo. It receives whatever AnJianTong.getInfoByT
            // builds from the unit.
            intent.putExtra("Info", AnJianTong.getInfoByT(t));
            startActivity(intent);
        } else if(v == rlAdmin){
            Intent intent = new Intent(YbJiBenXinXiActivity.this, YbAdminListActivity.class);
            intent.putExtra("YbInfo",  t);
            startActivity(intent);
        } else if (i == R.id.rl_csgl) {//场所管理
            Intent intent = new Intent(YbJiBenXinXiActivity.this, BuildingManagementActivity.class);
            intent.putExtra("RoomId", t.RoomId);
            // "GeneralUnit" is the same module key that YbDetailActivity passes to
            // AnJianTong.isMmanger.
            intent.putExtra("ModuleType", "GeneralUnit");
            startActivity(intent);
        }else if (i == R.id.rl_wen_jian_tong_zhi) {//文件通知
            Intent intent = new Intent(YbJiBenXinXiActivity.this, PbWenJianTongZhiAcivity.class);
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("jiugongType", 4);//九宫格功能点Id
            intent.putExtra("dataBean", t);
            // The file-notice screen receives ModuleType "GeneralUnit" and gets the unit itself as
            // dataBean.
            intent.putExtra("ModuleType", "GeneralUnit");
            intent.putExtra("page_type", 3);
            startActivity(intent);
        }

    }
}
