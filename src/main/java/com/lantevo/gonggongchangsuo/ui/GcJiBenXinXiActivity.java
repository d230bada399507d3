/*
 * Basic-information menu for one public place. initData stores the GcInfo from the intent in the
 * inherited field t. onClick matches the clicked row and opens its screen. Most targets get the
 * whole GcInfo under "GcInfo". Some get only its RoomId plus a page_type or ModuleType. The rules
 * screen gets an Info object that AnJianTong.getInfoByT builds from t.
 */
package com.lantevo.gonggongchangsuo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.BuildingManagementActivity;
import com.valratro.lib_public.ui.PbAnQuanZhiDuListAcitity;
import com.valratro.lib_public.ui.PbJiBenXinXiActivity;
import com.valratro.lib_public.ui.PbWenJianTongZhiAcivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongchangsuo.R;

/**
 * 基础信息
 */
public class GcJiBenXinXiActivity extends PbJiBenXinXiActivity<GcInfo> {

    private TextView tvZeRenShu;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This is read without a null check, and the click branches that use t.RoomId need it to
        // be non-null.
        t = (GcInfo) getIntent().getSerializableExtra("GcInfo");
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by view id, except the admin row, which is matched by reference against
        // the inherited rlAdmin.
        if (R.id.rl_ji_ben_deng_ji == v.getId()) {
            Intent intent = new Intent(this, GcAnQuanDengJiActivity.class);
            // The safety registration screen gets only RoomId and page_type 3, not the whole
            // GcInfo.
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("page_type", 3);
            startActivity(intent);
        } else if (R.id.rl_xiao_fang_she_shi == v.getId()) {
            Intent intent = new Intent(this, GcXiaoFangSheShiActivity.class);
            intent.putExtra("GcInfo", this.t);
            startActivity(intent);
        } else if (R.id.rl_an_quan_gao_zhi == v.getId()) {
            Intent intent = new Intent(this, GcXieYiShuActivity.class);
            intent.putExtra("GcInfo", this.t);
            startActivity(intent);
        } else if (R.id.rl_an_quan_cheng_nuo == v.getId()) {
            Intent intent = new Intent(this, GcSheHuiChengNuoShuActivity.class);
            intent.putExtra("GcInfo", this.t);
            startActivity(intent);
        } else if (R.id.rl_pei_xun == v.getId()) {
            Intent intent = new Intent(this, GcPeiXunListActivity.class);
            intent.putExtra("GcInfo", this.t);
            startActivity(intent);
        } else if (R.id.rl_ying_ji == v.getId()) {
            Intent intent = new Intent(this, GcYingJiCuoShiListAcitity.class);
            intent.putExtra("GcInfo", this.t);
            startActivity(intent);
        } else if (R.id.rl_zhi_du == v.getId()) {
            Intent intent = new Intent(this, PbAnQuanZhiDuListAcitity.class);
            // The rules list reads its data under the key "Info", so t is converted first.
            intent.putExtra("Info", AnJianTong.getInfoByT(t));
            startActivity(intent);
        }else if (R.id.rl_fang_huo_gong_yue == v.getId()) {
        } else if (v == rlAdmin) {
            // rlAdmin is compared by reference, so only that exact inherited view object opens the
            // admin list.
            Intent intent = new Intent(this, GcAdminListActivity.class);
            intent.putExtra("GcInfo", t);
            startActivity(intent);
        } else if (R.id.rl_csgl == v.getId()) {
            Intent intent = new Intent(this, BuildingManagementActivity.class);
            // The building management screen gets RoomId with ModuleType "PublicPlace".
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("ModuleType", "PublicPlace");
            startActivity(intent);

        }else if (R.id.rl_wen_jian_tong_zhi == v.getId()) {
            // The document notice screen gets RoomId, the whole GcInfo as "dataBean", jiugongType
            // 2, ModuleType "SmallPlaces" and page_type 3.
            Intent intent = new Intent(this, PbWenJianTongZhiAcivity.class);
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("jiugongType", 2);
            intent.putExtra("dataBean", t);
            intent.putExtra("ModuleType", "SmallPlaces");
            intent.putExtra("page_type", 3);
            startActivity(intent);
        }
    }
}
