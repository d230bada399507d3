/*
 * Basic-information menu for one enterprise. It stores the record from the intent in the base
 * class field t and routes each menu tap to the matching screen. Most entries forward the whole
 * record under "QyInfo". The registration and building entries pass only its RoomId, and the rules
 * entry passes the form returned by AnJianTong.getInfoByT. The file-notice entry passes the room
 * id, the record and module tags together. The fire-pact entry is matched but starts nothing.
 */
package com.lantevo.gongyeqiye.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.BuildingManagementActivity;
import com.valratro.lib_public.ui.PbAnQuanZhiDuListAcitity;
import com.valratro.lib_public.ui.PbJiBenXinXiActivity;
import com.valratro.lib_public.ui.PbWenJianTongZhiAcivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyeqiye.R;

public class QyJiBenXinXiActivity extends PbJiBenXinXiActivity<QyInfo> {

    private TextView tvZeRenShu;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        t = (QyInfo) getIntent().getSerializableExtra("QyInfo");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The registration screen receives only the room id and page_type 3, not the full record.
        if (i == R.id.rl_ji_ben_deng_ji) {
            Intent intent = new Intent(this, QyAnQuanDengJiActivity.class);
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("page_type",3);
            startActivity(intent);
        } else if (i == R.id.rl_xiao_fang_she_shi) {
            Intent intent = new Intent(this, QyXiaoFangSheShiActivity.class);
            intent.putExtra("QyInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_an_quan_gao_zhi) {
            Intent intent = new Intent(this, QyXieYiShuActivity.class);
            intent.putExtra("QyInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_an_quan_cheng_nuo) {
            Intent intent = new Intent(this, QySheHuiChengNuoShuActivity.class);
            intent.putExtra("QyInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_pei_xun) {
            Intent intent = new Intent(this, QyPeiXunListActivity.class);
            intent.putExtra("QyInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_ying_ji) {
            Intent intent = new Intent(this, QyYingJiCuoShiListAcitity.class);
            intent.putExtra("QyInfo", t);
            startActivity(intent);
        } else if (i == R.id.rl_zhi_du) {
            Intent intent = new Intent(this, PbAnQuanZhiDuListAcitity.class);
            intent.putExtra("Info", AnJianTong.getInfoByT(t));
            startActivity(intent);
        } else if (i == R.id.rl_fang_huo_gong_yue) {
            // no action for this entry
        } else if (v == rlAdmin) {
            // The admin row is matched by view reference rather than by id, and only after every
            // earlier id check has failed.
            Intent intent = new Intent(this, QyAdminListActivity.class);
            intent.putExtra("QyInfo", t);
            startActivity(intent);
        }  else if (i == R.id.rl_csgl) {
            Intent intent = new Intent(this, BuildingManagementActivity.class);
            intent.putExtra("RoomId", t.RoomId);
            // Same module tag that the detail screen uses for its manager check.
            intent.putExtra("ModuleType", "IndustrialEnterprise");
            startActivity(intent);
        } else if (i == R.id.rl_wen_jian_tong_zhi) {
            // The notice screen gets the room id, the full record as "dataBean", jiugongType 3,
            // page_type 3 and the module tag.
            Intent intent = new Intent(this, PbWenJianTongZhiAcivity.class);
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("jiugongType", 3);
            intent.putExtra("dataBean", t);
            intent.putExtra("ModuleType", "IndustrialEnterprise");
            intent.putExtra("page_type",3);
            startActivity(intent);
        }

    }


}
