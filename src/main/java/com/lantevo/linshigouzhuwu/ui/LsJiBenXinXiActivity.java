/*
 * Routes taps on the base info screen's rows to their detail screens, using the LsInfo read into
 * the inherited field t. Most targets receive the whole LsInfo under "LsInfo". The registration
 * and document-notice screens receive t.BuildingId as "RoomId" with page_type 3. The system list
 * receives an Info converted by AnJianTong.getInfoByT. A tap on any other view id does nothing.
 */
package com.lantevo.linshigouzhuwu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbAnQuanZhiDuListAcitity;
import com.valratro.lib_public.ui.PbJiBenXinXiActivity;
import com.valratro.lib_public.ui.PbWenJianTongZhiAcivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.linshigouzhuwu.R;

public class LsJiBenXinXiActivity extends PbJiBenXinXiActivity<LsInfo> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Every branch of onClick reads t, so the "LsInfo" extra must be present.
        t = (LsInfo) getIntent().getSerializableExtra("LsInfo");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_ji_ben_deng_ji) {
            Intent intent = new Intent(this, LsAnQuanDengJiActivity.class);
            // The building id travels under the key "RoomId", which the shared screen reads;
            // page_type 3 is passed alongside it.
            intent.putExtra("RoomId", t.BuildingId);
            intent.putExtra("page_type", 3);
            startActivity(intent);
        } else if (id == R.id.rl_xiao_fang_she_shi) {
            Intent intent = new Intent(this, LsXiaoFangSheShiActivity.class);
            intent.putExtra("LsInfo",t);
            startActivity(intent);
        } else if (id == R.id.rl_an_quan_gao_zhi) {
            Intent intent = new Intent(this, LsXieYiShuListActivity.class);
            intent.putExtra("LsInfo",t);
            startActivity(intent);
        } else if (id == R.id.rl_an_quan_cheng_nuo) {
            Intent intent = new Intent(this, LsChengNuoShuListActivity.class);
            intent.putExtra("LsInfo",t);
            startActivity(intent);
        } else if (id == R.id.rl_pei_xun) {
            Intent intent = new Intent(this, LsPeiXunListActivity.class);
            intent.putExtra("LsInfo",t);
            startActivity(intent);
        } else if (id == R.id.rl_ying_ji) {
            Intent intent = new Intent(this, LsYingJiCuoShiListAcitity.class);
            intent.putExtra("LsInfo",t);
            startActivity(intent);
        } else if (id == R.id.rl_zhi_du) {
            Intent intent = new Intent(this, PbAnQuanZhiDuListAcitity.class);
            // The shared system list takes a converted Info under "Info" rather than the LsInfo
            // itself.
            intent.putExtra("Info", AnJianTong.getInfoByT(t));
            startActivity(intent);
        } else if (id == R.id.rl_admin) {
            Intent intent = new Intent(this, LsAdminListActivity.class);
            intent.putExtra("LsInfo",t);
            startActivity(intent);
        } else if (id == R.id.rl_wen_jian_tong_zhi) {
            // The shared notice screen needs the building id, jiugongType 8, the whole record as
            // "dataBean", ModuleType "SmallPlaces" and page_type 3.
            Intent intent = new Intent(this, PbWenJianTongZhiAcivity.class);
            intent.putExtra("RoomId", t.BuildingId);
            intent.putExtra("jiugongType", 8);
            intent.putExtra("dataBean", t);
            intent.putExtra("ModuleType", "SmallPlaces");
            intent.putExtra("page_type", 3);
            startActivity(intent);
        }
    }
}
