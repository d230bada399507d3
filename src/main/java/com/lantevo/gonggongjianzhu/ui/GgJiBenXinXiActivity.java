/*
 * Supplies the public-building version of the shared building home screen. It loads the GgInfo
 * from the intent into the base class's field t and routes each tapped row to the matching
 * public-building screen. Most targets receive the whole GgInfo under "GgInfo"; the others get
 * only BuildingId, a converted Info object, or extra page_type and ModuleType values.
 */
package com.lantevo.gonggongjianzhu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbAnQuanZhiDuListAcitity;
import com.valratro.lib_public.ui.PbJiBenXinXiActivity;
import com.valratro.lib_public.ui.PbWenJianTongZhiAcivity;
import com.valratro.lib_public.ui.SiteManagementActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongjianzhu.R;

public class GgJiBenXinXiActivity extends PbJiBenXinXiActivity<GgInfo> {
    @Override
    protected void initData(Bundle savedInstanceState) {
        // t is assigned after the base class's initData, so the intent value overrides anything
        // the base sets there.
        super.initData(savedInstanceState);
        t = (GgInfo) getIntent().getSerializableExtra("GgInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Runs after the base has built its views, relabelling the tv_csgl row for this module.
        tv_csgl.setText("场所管理");
    }

    @Override
    public void onClick(View v) {
        // Ids not matched by any branch do nothing.
        int id = v.getId();
        // The registration screen takes the bare BuildingId plus page_type 3 instead of the whole
        // GgInfo.
        if (id == R.id.rl_ji_ben_deng_ji) {
            Intent intent1 = new Intent(this, GgAnQuanDengJiActivity.class);
            intent1.putExtra("BuildingId", t.BuildingId);
            intent1.putExtra("page_type", 3);
            startActivity(intent1);
        } else if (id == R.id.rl_xiao_fang_she_shi) {
            Intent intent1 = new Intent(this, GgXiaoFangSheShiActivity.class);
            intent1.putExtra("GgInfo", t);
            startActivity(intent1);
        } else if (id == R.id.rl_an_quan_gao_zhi) {
            Intent intent1 = new Intent(this, GgXieYiShuListActivity.class);
            intent1.putExtra("GgInfo", t);
            startActivity(intent1);
        } else if (id == R.id.rl_an_quan_cheng_nuo) {
            Intent intent1 = new Intent(this, GgSheHuiChengNuoShuActivity.class);
            intent1.putExtra("GgInfo", t);
            startActivity(intent1);

        } else if (id == R.id.rl_pei_xun) {
            Intent intent1 = new Intent(this, GgPeiXunListActivity.class);
            intent1.putExtra("GgInfo", t);
            startActivity(intent1);

        } else if (id == R.id.rl_ying_ji) {

            Intent intent1 = new Intent(this, GgYingJiCuoShiListAcitity.class);
            intent1.putExtra("GgInfo", t);
            startActivity(intent1);

        } else if (id == R.id.rl_zhi_du) {
            Intent intent1 = new Intent(this, PbAnQuanZhiDuListAcitity.class);
            // The shared rules screen gets an object built from t by AnJianTong.getInfoByT, under
            // the key "Info".
            intent1.putExtra("Info", AnJianTong.getInfoByT(t));
            startActivity(intent1);
        }else if (id == R.id.rl_admin) {
            Intent intent1 = new Intent(this, GgAdminListActivity.class);
            intent1.putExtra("GgInfo", t);
            startActivity(intent1);
        } else if (id == R.id.rl_csgl) {
            Intent intent1 = new Intent(this, SiteManagementActivity.class);
            // Site management learns the module from ModuleType "PublicBuilding", the same string
            // the signature pads are created with.
            intent1.putExtra("BuildingId", t.BuildingId);
            intent1.putExtra("ModuleType", "PublicBuilding");
            startActivity(intent1);

        } else if (id == R.id.rl_wen_jian_tong_zhi) {
            // The notice screen gets the building id under the key "RoomId", the full GgInfo as
            // "dataBean", and ModuleType "PublicBuilding".
            Intent intent = new Intent(this, PbWenJianTongZhiAcivity.class);
            intent.putExtra("RoomId", t.BuildingId);
            intent.putExtra("jiugongType", 7);
            intent.putExtra("dataBean", t);
            intent.putExtra("ModuleType", "PublicBuilding");
            intent.putExtra("page_type", 3);
            startActivity(intent);

        }
    }
}
