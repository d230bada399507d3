/*
 * Shows the basic-information menu for one small-venue record, held in the inherited field t as an
 * SxInfo read from the "SxInfo" intent extra. initView trims the rows inherited from
 * PbJiBenXinXiActivity, hiding most of them and making the risk-notice row visible. onClick turns
 * a tapped row into an Intent for that row's screen. Most screens receive the whole record under
 * "SxInfo", while the registration, site-management and document-notice screens get t.RoomId
 * instead.
 */
package com.landera.xiao_san.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.BuildingManagementActivity;
import com.valratro.lib_public.ui.PbJiBenXinXiActivity;
import com.valratro.lib_public.ui.PbWenJianTongZhiAcivity;
import com.landera.xiao_san.R;

public class XiaoSanJiBenXinXiActivity extends PbJiBenXinXiActivity<SxInfo> {


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The key matches the one PageToOther uses when it opens this screen, and every onClick
        // branch reads t, either whole or through RoomId.
        t = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        rl_dan_wei_ze_ren_shu.setVisibility(View.GONE);
        rl_dan_wei_jia_gou.setVisibility(View.GONE);
        rlDanWeiJiHua.setVisibility(View.GONE);
        rl_zhi_du.setVisibility(View.GONE);
        rl_ying_ji.setVisibility(View.GONE);
        rl_pei_xun.setVisibility(View.GONE);
        rl_xiao_fang_she_shi.setVisibility(View.GONE);
        rl_feng_xian_deng_ji.setVisibility(View.GONE);
        rl_wen_jian_tong_zhi.setVisibility(View.GONE);
        rl_csgl.setVisibility(View.GONE);
        // This is the only row this method makes visible, whatever state the parent layout left it
        // in.
        rl_caiji_feng_xian_gao_zhi_shu.setVisibility(View.VISIBLE);
        rl_caiji_bei_an_sheng_qing_biao.setVisibility(View.GONE);
        rl_an_quan_gao_zhi.setVisibility(View.GONE);

        tvZeRenShu.setText("安全责任承诺书");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Unlike most branches, this one sends only the room id plus page_type 3, the same
        // page_type that PageToOther gives the self-check and self-report screens.
        if (id == R.id.rl_ji_ben_deng_ji) {//基本登记
            Intent intent = new Intent(this, XiaoSanAnQuanDengJiActivity.class);
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("page_type", 3);
            startActivity(intent);
        } else if (id == R.id.rl_xiao_fang_she_shi) {//消防设施
            Intent intent = new Intent(this, SxXiaoFangSheShiActivity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_an_quan_gao_zhi) {//安全告知
            Intent intent = new Intent(this, SxXieYiShuActivity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_an_quan_cheng_nuo) {//安全承诺
            Intent intent = new Intent(this, XiaoSanChengNuoShuDefaultActivity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_pei_xun) {//消防培训
            Intent intent = new Intent(this, SxPeiXunListActivity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_ying_ji) {//应急措施
            Intent intent = new Intent(this, SxYingJiCuoShiListAcitity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_zhi_du) {//安全制度
            Intent intent = new Intent(this, SxAnQuanZhiDuListAcitity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (v == rlAdmin) {
            Intent intent = new Intent(this, SxAdminListActivity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        } else if (id == R.id.rl_csgl) {
            // ModuleType "SmallPlaces" is the same module tag that XiaoSanListDetailActivity sets,
            // and the shared library screens receive it alongside the room id.
            Intent intent = new Intent(this, BuildingManagementActivity.class);
            intent.putExtra("RoomId", t.RoomId);
            intent.putExtra("ModuleType", "SmallPlaces");

            startActivity(intent);
        } else if (id == R.id.rl_wen_jian_tong_zhi) {//文件通知
            Intent intent = new Intent(this, PbWenJianTongZhiAcivity.class);
            intent.putExtra("RoomId", t.RoomId);
            // Here the record goes under "dataBean", not "SxInfo", together with jiugongType 0 and
            // page_type 3.
            intent.putExtra("jiugongType", 0);
            intent.putExtra("dataBean", t);
            intent.putExtra("ModuleType", "SmallPlaces");
            intent.putExtra("page_type", 3);
            startActivity(intent);
        }  else if (id == R.id.rl_caiji_feng_xian_gao_zhi_shu) {
            Intent intent = new Intent(this, XiaoSanFengXianGaoZhiShuDefaultActivity.class);
            intent.putExtra("SxInfo", t);
            startActivity(intent);
        }
    }
}
