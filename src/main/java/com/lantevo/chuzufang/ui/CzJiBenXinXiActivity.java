/*
 * Room information hub built on the shared base screen and filled with a CzInfo taken from the
 * "CzInfo" extra. Tapping a row opens a separate screen. Most screens receive the whole CzInfo
 * under that key, while a few get only its RoomId plus fixed "page_type", "ModuleType" or
 * "jiugongType" extras. View setup relabels one inherited text field and makes the person-info row
 * visible.
 */
package com.lantevo.chuzufang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.BuildingManagementActivity;
import com.valratro.lib_public.ui.PbJiBenXinXiActivity;
import com.valratro.lib_public.ui.PbWenJianTongZhiAcivity;
import com.lantevo.chuzufang.R;

public class CzJiBenXinXiActivity extends PbJiBenXinXiActivity<CzInfo> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Overwrites the base class's t with the intent's CzInfo; every branch of onClick reads t.
        t = (CzInfo) getIntent().getSerializableExtra("CzInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvZhiDu.setText("安全制度");
        // Made visible here so that the rl_person_info branch of onClick can be reached.
        findViewById(R.id.rl_person_info).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, except for the admin row, which is matched by reference against
        // the inherited rlAdmin field.
        int i = v.getId();
        if (i == R.id.rl_ji_ben_deng_ji) {
            // This screen receives only the RoomId, together with page_type 3.
            Intent intent = new Intent(this, CzAnQuanDengJiActivity.class);
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("page_type", 3);
            startActivity(intent);
        } else if (i == R.id.rl_xiao_fang_she_shi) {
            Intent intent = new Intent(this, CzXiaoFangSheShiActivity.class);
            intent.putExtra("CzInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_an_quan_gao_zhi) {
            Intent intent = new Intent(this, CzXieYiShuActivity.class);
            intent.putExtra("CzInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_an_quan_cheng_nuo) {
            Intent intent = new Intent(this, CzChengNuoShuListActivity.class);
            intent.putExtra("CzInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_pei_xun) {
            Intent intent = new Intent(this, CzPeiXunListActivity.class);
            intent.putExtra("CzInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_ying_ji) {
            Intent intent = new Intent(this, CzYingJiCuoShiListAcitity.class);
            intent.putExtra("CzInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_zhi_du) {
            Intent intent = new Intent(this, CzAnQuanZhiDuListAcitity.class);
            intent.putExtra("CzInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_fang_huo_gong_yue) {
            Intent intent = new Intent(this, CzFangHuoGongYueListActivity.class);
            intent.putExtra("CzInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_person_info) {
            Intent intent = new Intent(this, CzPersonInfoListActivity.class);
            intent.putExtra("CzInfo", t);
            startActivity(intent);
        } else if (v == rlAdmin) {
            Intent intent = new Intent(this, CzAdminListActivity.class);
            intent.putExtra("CzInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_csgl) {
            // Building management receives the RoomId and is told which module it serves through
            // ModuleType "RentingHouse".
            Intent intent = new Intent(this, BuildingManagementActivity.class);
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("ModuleType", "RentingHouse");
            startActivity(intent);
        } else if (i == R.id.rl_wen_jian_tong_zhi) {
            // The notice screen gets RoomId, the full CzInfo under "dataBean", jiugongType 1,
            // page_type 3 and the same ModuleType.
            Intent intent = new Intent(this, PbWenJianTongZhiAcivity.class);
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("jiugongType", 1);
            intent.putExtra("dataBean", t);
            intent.putExtra("ModuleType", "RentingHouse");
            intent.putExtra("page_type", 3);
            startActivity(intent);
        }
    }
}
