/*
 * Menu screen for one building that sends each tapped row to another activity. initData stores the
 * JianZhuInfo intent extra in t. onClick forwards either the whole object or only its BuildingId,
 * plus fixed extras, to the screen picked by the view id. Every branch reads t, so the extra must
 * be present before any row is tapped.
 */
package com.obvelia.zhuzhai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.R;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbJiBenXinXiActivity;
import com.valratro.lib_public.ui.PbWenJianTongZhiAcivity;
import com.valratro.lib_public.ui.SiteManagementActivity;

public class JiBenXinXiActivity extends PbJiBenXinXiActivity<JianZhuInfo> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        t = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Replaces the base label of the rl_csgl row.
        tv_csgl.setText("场所管理");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_ji_ben_deng_ji) {
            // Only BuildingId is sent here, with page_type 3, not the whole object.
            Intent intent = new Intent(this, AnQuanDengJiActivity.class);
            intent.putExtra("BuildingId", t.BuildingId);
            intent.putExtra("page_type", 3);
            startActivity(intent);
        } else if (id == R.id.rl_xiao_fang_she_shi) {
            Intent intent = new Intent(this, XiaoFangSheShiActivity.class);
            intent.putExtra("JianZhuInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_an_quan_gao_zhi) {
            // Same object as the other list screens, plus type 5.
            Intent intent = new Intent(this, XieYiShuListActivity.class);
            intent.putExtra("JianZhuInfo", t);
            intent.putExtra("type", 5);
            startActivity(intent);
        } else if (id == R.id.rl_an_quan_cheng_nuo) {
            Intent intent = new Intent(this, ZeRenShuListActivity.class);
            intent.putExtra("JianZhuInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_pei_xun) {
            Intent intent = new Intent(this, PeiXunListActivity.class);
            intent.putExtra("JianZhuInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_ying_ji) {
            Intent intent = new Intent(this, YingJiCuoShiListAcitity.class);
            intent.putExtra("JianZhuInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_zhi_du) {
            Intent intent = new Intent(this, AnQuanZhiDuListAcitity.class);
            intent.putExtra("JianZhuInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_admin) {
            Intent intent = new Intent(this, AdminListActivity.class);
            intent.putExtra("JianZhuInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_csgl) {
            // Sends BuildingId with the module key "HouseBuilding", the same key
            // FloorDetailActivity passes to isMmanger.
            Intent intent = new Intent(this, SiteManagementActivity.class);
            intent.putExtra("BuildingId", t.BuildingId);
            intent.putExtra("ModuleType", "HouseBuilding");
            startActivity(intent);
        } else if (id == R.id.rl_wen_jian_tong_zhi) {
            // BuildingId goes under "RoomId" and the object under "dataBean", with ModuleType
            // "SmallPlaces", jiugongType 5 and page_type 3.
            Intent intent = new Intent(this, PbWenJianTongZhiAcivity.class);
            intent.putExtra("RoomId", t.BuildingId);
            intent.putExtra("jiugongType", 5);
            intent.putExtra("dataBean", t);
            intent.putExtra("ModuleType", "SmallPlaces");
            intent.putExtra("page_type", 3);
            startActivity(intent);
        }
    }

}
