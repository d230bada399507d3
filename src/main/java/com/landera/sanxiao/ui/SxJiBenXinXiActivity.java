/*
 * Small-places version of the shared basic-information hub. It copies the room record from the
 * SxInfo extra into the base class's t and sends each tapped row to its detail screen. Most
 * targets receive the whole record under "SxInfo". Registration, building management and document
 * notices receive only RoomId plus their own extras. One inherited label is renamed in initView.
 */
package com.landera.sanxiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.BuildingManagementActivity;
import com.valratro.lib_public.ui.PbJiBenXinXiActivity;
import com.valratro.lib_public.ui.PbWenJianTongZhiAcivity;
import com.landera.sanxiao.R;

public class SxJiBenXinXiActivity extends PbJiBenXinXiActivity<SxInfo> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Assigned after super.initData, so this value replaces whatever the base class set; every
        // branch of onClick reads it.
        t = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Renames the base class's rules row for this module.
        tvZhiDu.setText("安全制度");
    }

    @Override
    public void onClick(View view) {
        // Branches are tested in order and at most one runs; a view matching none of them is
        // ignored.
        int id = view.getId();
        if (id == R.id.rl_ji_ben_deng_ji) {
            Intent intent = new Intent(this, SxAnQuanDengJiActivity.class);
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("page_type", 3);
            startActivity(intent);
        } else if (id == R.id.rl_xiao_fang_she_shi) {
            Intent intent = new Intent(this, SxXiaoFangSheShiActivity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_an_quan_gao_zhi) {
            Intent intent = new Intent(this, SxXieYiShuActivity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_an_quan_cheng_nuo) {
            Intent intent = new Intent(this, XiaoSanSheHuiChengNuoShuActivity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_pei_xun) {
            Intent intent = new Intent(this, SxPeiXunListActivity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_ying_ji) {
            Intent intent = new Intent(this, SxYingJiCuoShiListAcitity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_zhi_du) {
            Intent intent = new Intent(this, SxAnQuanZhiDuListAcitity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (view == rlAdmin) {
            Intent intent = new Intent(this, SxAdminListActivity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_csgl) {
            // Building management is scoped by RoomId and the SmallPlaces module key rather than
            // by the full record.
            Intent intent2 = new Intent(this, BuildingManagementActivity.class);
            intent2.putExtra("RoomId", t.RoomId);
            intent2.putExtra("ModuleType", "SmallPlaces");
            startActivity(intent2);
        } else if (id == R.id.rl_wen_jian_tong_zhi) {
            // Document notices get both RoomId and the full record as dataBean, with jiugongType 0
            // and page_type 3 passed unchanged.
            Intent intent = new Intent(this, PbWenJianTongZhiAcivity.class);
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("jiugongType", 0);
            intent.putExtra("dataBean", t);
            intent.putExtra("ModuleType", "SmallPlaces");
            intent.putExtra("page_type", 3);
            startActivity(intent);
        }
    }
}
