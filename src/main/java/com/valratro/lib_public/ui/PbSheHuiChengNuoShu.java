/*
 * Shows four responsibility-document rows and routes each tap to its own method. Subclasses supply
 * the safety-commitment target. The fire-safety pact and responsibility-notice rows open list
 * screens and pass the info, converted by AnJianTong.getInfoByT, under the "Info" extra.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.utils.AnJianTong;

/**
 *责任承诺书
 */
public abstract class PbSheHuiChengNuoShu<T extends BaseInfo> extends AppActivity {
    protected RelativeLayout rlAnChengNuoShu,rlFangHuoGongYue,rlFangHuoGongGao,rlZeRenGaoZhi;
    /**
     * This class never assigns info, so a subclass must set it before the pact or notice rows are
     * tapped, since both pass it on.
     */
    protected T info;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("责任承诺书");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_she_hui_cheng_nuo_shu;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        rlAnChengNuoShu=findViewById(R.id.rl_an_cheng_nuo_shu);
        rlFangHuoGongYue=findViewById(R.id.rl_fang_huo_gong_yue);
        rlFangHuoGongGao=findViewById(R.id.rl_fang_huo_gong_gao);
        rlZeRenGaoZhi=findViewById(R.id.rl_ze_ren_gao_zhi);

        // Each row calls an overridable method, so a subclass can change any target without
        // touching the click wiring.
        rlAnChengNuoShu.setOnClickListener(view -> toChengNuoShu());
        rlFangHuoGongYue.setOnClickListener(view -> toFangHuoGongYue());
        rlFangHuoGongGao.setOnClickListener(view -> toFangHuoGongGao());
        rlZeRenGaoZhi.setOnClickListener(view -> toZeRenGaoZhi());
    }
    //安全承诺书
    protected  abstract void toChengNuoShu();

    //防火公约
    protected void toFangHuoGongYue(){
        Intent intent = new Intent(PbSheHuiChengNuoShu.this, PbFangHuoGongYueListActivity.class);
        intent.putExtra("Info", AnJianTong.getInfoByT(info));
        startActivity(intent);

    }
    //防火公告
    protected void toFangHuoGongGao(){

    }
    //责任告知书
    protected void toZeRenGaoZhi(){
        Intent intent = new Intent(PbSheHuiChengNuoShu.this, PbXiaoFangGaoZhiListActivity.class);
        intent.putExtra("Info", AnJianTong.getInfoByT(info));
        startActivity(intent);
    }
}
