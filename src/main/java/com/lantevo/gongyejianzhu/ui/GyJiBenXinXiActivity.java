/*
 * Acts as the basic-info hub for an industrial building: it reuses PbJiBenXinXiActivity's layout
 * and click handling and fills its generic field t with the GyInfo from the intent. Each menu row
 * opens a screen for that building. Most screens receive the GyInfo under "GyInfo"; the
 * registration and safety-system screens get AnJianTong.getInfoByT(t) under "Info"; site
 * management and document notices get the building id with the module name "IndustrialBuilding".
 */
package com.lantevo.gongyejianzhu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbAnQuanZhiDuListAcitity;
import com.valratro.lib_public.ui.PbJiBenXinXiActivity;
import com.valratro.lib_public.ui.PbWenJianTongZhiAcivity;
import com.valratro.lib_public.ui.SiteManagementActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyejianzhu.R;

public class GyJiBenXinXiActivity extends PbJiBenXinXiActivity<GyInfo>{

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // onClick reads t.BuildingId for the site-management and document rows, so this extra must
        // be present for them.
        t= (GyInfo) getIntent().getSerializableExtra("GyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Relabels the inherited tv_csgl row for this module.
        tv_csgl.setText("场所管理");
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_ji_ben_deng_ji) {
            Intent intent1 = new Intent(this, GyAnQuanDengJiActivity.class);
            intent1.putExtra("Info", AnJianTong.getInfoByT(t));
            // The registration screen also gets page_type 3, the same value sent to the
            // document-notice screen.
            intent1.putExtra("page_type",3);
            startActivity(intent1);

        } else if (i == R.id.rl_xiao_fang_she_shi) {
            Intent intent2 = new Intent(this, GyXiaoFangSheShiActivity.class);
            intent2.putExtra("GyInfo", t);
            startActivity(intent2);

        } else if (i == R.id.rl_an_quan_gao_zhi) {
            Intent intent3 = new Intent(this, GyXieYiShuListActivity.class);
            intent3.putExtra("GyInfo", t);
            startActivity(intent3);

        } else if (i == R.id.rl_an_quan_cheng_nuo) {
            Intent intent4 = new Intent(this, GySheHuiChengNuoShuActivity.class);
            intent4.putExtra("GyInfo", t);
            startActivity(intent4);

        } else if (i == R.id.rl_pei_xun) {
            Intent intent5 = new Intent(this, GyPeiXunListActivity.class);
            intent5.putExtra("GyInfo", t);
            startActivity(intent5);

        } else if (i == R.id.rl_ying_ji) {
            Intent intent6 = new Intent(this, GyYingJiCuoShiListAcitity.class);
            intent6.putExtra("GyInfo", t);
            startActivity(intent6);

        } else if (i == R.id.rl_zhi_du) {
            Intent intent7 = new Intent(this, PbAnQuanZhiDuListAcitity.class);
            intent7.putExtra("Info", AnJianTong.getInfoByT(t));
            startActivity(intent7);

        } else if (i == R.id.rl_admin) {
            Intent intent8 = new Intent(this, GyAdminListActivity.class);
            intent8.putExtra("GyInfo", t);
            startActivity(intent8);
        }else if(i==R.id.rl_csgl){
            // Site management gets only the id and module name, not the whole building object.
            Intent intent9 = new Intent(this, SiteManagementActivity.class);
            intent9.putExtra("BuildingId", t.BuildingId);
            intent9.putExtra("ModuleType", "IndustrialBuilding");
            startActivity(intent9);
        }else if(i==R.id.rl_wen_jian_tong_zhi){
            Intent intent = new Intent(this, PbWenJianTongZhiAcivity.class);
            // The document-notice screen takes the building id under the key "RoomId" and the
            // module name "IndustrialBuilding".
            intent.putExtra("RoomId", t.BuildingId);
            intent.putExtra("jiugongType",6);
            // Besides the id, the whole GyInfo goes along as "dataBean", together with jiugongType
            // 6 and page_type 3.
            intent.putExtra("dataBean",t);
            intent.putExtra("ModuleType","IndustrialBuilding");
            intent.putExtra("page_type", 3);
            startActivity(intent);
        }
    }
}
