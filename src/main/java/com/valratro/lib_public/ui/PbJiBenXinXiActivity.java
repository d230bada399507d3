/*
 * Base screen for a unit's basic-information menu, parameterised by the record type T held in t.
 * initView binds each menu row in one of two ways. Some rows start a fixed detail screen directly,
 * passing AnJianTong.getInfoByT(t) as the "Info" extra. The rest are registered with this activity
 * and reach onClick, which this abstract class leaves to concrete subclasses. It also sets every
 * row label, picks the commitment-letter wording from the concrete class of t, and hides or shows
 * rows based on t's admin flag and type; t is read throughout initView, so it must be set before
 * initView runs.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.XiaoSanInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.utils.AnJianTong;

public abstract class PbJiBenXinXiActivity<T extends BaseInfo> extends AppActivity implements View.OnClickListener {
    /**
     * Record for the current unit; each directly opened screen converts it with
     * AnJianTong.getInfoByT at tap time, so the value t holds then is what that screen receives.
     */
    protected T t;
    /**
     * Rows and labels are protected fields, so subclasses can reach them once initView has bound
     * them; before that they are null.
     */
    protected RelativeLayout rl_an_quan_gao_zhi;
    protected RelativeLayout rl_xiao_fang_she_shi;
    protected RelativeLayout rl_feng_xian_deng_ji;
    protected RelativeLayout rlDanWeiJiHua;//单位计划
    protected RelativeLayout rlAdmin;

    protected RelativeLayout rl_caiji_feng_xian_gao_zhi_shu;
    protected RelativeLayout rl_caiji_bei_an_sheng_qing_biao;
    protected RelativeLayout rl_pei_xun;
    protected RelativeLayout rl_ying_ji;
    protected RelativeLayout rl_zhi_du;
    protected RelativeLayout rl_dan_wei_jia_gou;
    protected RelativeLayout rl_dan_wei_ze_ren_shu;
    protected RelativeLayout rl_wen_jian_tong_zhi;
    protected RelativeLayout rl_csgl;

    protected TextView tvAdmin;
    protected TextView tvJiBen;
    protected TextView tvXiaoFangSheShi;
    protected TextView tvXuanChuan;
    protected TextView tvYingJi;
    protected TextView tvZhiDu;
    protected TextView tvDengJi;
    protected TextView tvXieYi;
    protected TextView tvZeRenShu;
    protected TextView tvDanWeiZeRenShu;
    protected TextView tvDanWeiJiaGou;
    protected TextView tv_csgl;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("基本信息");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_ji_ben_xin_xi;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // These two rows are bound without keeping a reference; their taps go only to onClick.
        findViewById(R.id.rl_ji_ben_deng_ji).setOnClickListener(this);
        findViewById(R.id.rl_an_quan_cheng_nuo).setOnClickListener(this);
        rl_an_quan_gao_zhi = findViewById(R.id.rl_an_quan_gao_zhi);
        rl_an_quan_gao_zhi.setOnClickListener(this);
        rl_xiao_fang_she_shi = findViewById(R.id.rl_xiao_fang_she_shi);
        rl_xiao_fang_she_shi.setOnClickListener(this);
        rl_pei_xun = findViewById(R.id.rl_pei_xun);
        rl_pei_xun.setOnClickListener(this);
        rl_ying_ji = findViewById(R.id.rl_ying_ji);
        rl_ying_ji.setOnClickListener(this);
        rl_zhi_du = findViewById(R.id.rl_zhi_du);
        rl_zhi_du.setOnClickListener(this);

        rl_wen_jian_tong_zhi = findViewById(R.id.rl_wen_jian_tong_zhi);
        rl_wen_jian_tong_zhi.setOnClickListener(this);
        findViewById(R.id.rl_fang_huo_gong_yue).setOnClickListener(this);
        findViewById(R.id.rl_person_info).setOnClickListener(this);
        rlDanWeiJiHua = findViewById(R.id.rl_dan_wei_ji_hua);
        rl_feng_xian_deng_ji = findViewById(R.id.rl_feng_xian_deng_ji);
        // The risk-rating, organisation-chart, responsibility-letter, unit-plan and clock-in rows
        // bypass onClick and start their screens from these lambdas, each building the Info extra
        // when tapped rather than when bound.
        rl_feng_xian_deng_ji.setOnClickListener(v -> {
            Intent intent = new Intent(this, PbRiskRatingActivity.class);
            intent.putExtra("Info", AnJianTong.getInfoByT(t));
            startActivity(intent);
        });
        rl_dan_wei_jia_gou = findViewById(R.id.rl_dan_wei_jia_gou);
        rl_dan_wei_jia_gou.setOnClickListener(v -> {
            Intent intent = new Intent(this, PbJiaGouTuActivity.class);
            intent.putExtra("Info", AnJianTong.getInfoByT(t));
            startActivity(intent);
        });
        rl_dan_wei_ze_ren_shu = findViewById(R.id.rl_dan_wei_ze_ren_shu);
        rl_dan_wei_ze_ren_shu.setOnClickListener(v -> {
            Intent intent = new Intent(this, PbDanWeiZeRenShuActivity.class);
            intent.putExtra("Info", AnJianTong.getInfoByT(t));
            startActivity(intent);
        });
        rlDanWeiJiHua.setOnClickListener(v -> {
            Intent intent = new Intent(this, PbDanWeiJiHuaActivity.class);
            intent.putExtra("Info", AnJianTong.getInfoByT(t));
            startActivity(intent);
        });
        findViewById(R.id.rl_da_ka).setOnClickListener(v -> {
            Intent intent = new Intent(this, PbAnQuanDaKaActivity.class);
            intent.putExtra("Info", AnJianTong.getInfoByT(t));
            startActivity(intent);
        });
        // Any non-zero ISAdmin hides the clock-in row, so only records with ISAdmin equal to 0
        // show it; a null t throws NullPointerException here.
        if (t.ISAdmin != 0) {
            findViewById(R.id.rl_da_ka).setVisibility(View.GONE);
        }
        rlAdmin = findViewById(R.id.rl_admin);
        rlAdmin.setOnClickListener(this);
        rl_csgl = findViewById(R.id.rl_csgl);
        rl_csgl.setOnClickListener(this);
        tvAdmin = findViewById(R.id.tv_admin);
        tvJiBen = findViewById(R.id.tv_ji_ben);
        tvXiaoFangSheShi = findViewById(R.id.tv_xiao_fang_she_shi);
        tvXuanChuan = findViewById(R.id.tv_xuan_chuan);
        tvYingJi = findViewById(R.id.tv_ying_ji);
        tvZhiDu = findViewById(R.id.tv_zhi_du);
        tvDengJi = findViewById(R.id.tv_deng_ji);
        tvXieYi = findViewById(R.id.tv_xie_yi);
        tvZeRenShu = findViewById(R.id.tv_ze_ren_shu);
        tv_csgl = findViewById(R.id.tv_csgl);
        tvDanWeiZeRenShu = findViewById(R.id.tv_dan_wei_ze_ren_shu);
        tvDanWeiJiaGou = findViewById(R.id.tv_dan_wei_jia_gou);
        // Labels are assigned in code, so they replace whatever text the layout gives these views.
        tvAdmin.setText("群管理");
        tvJiBen.setText("基本情况");
        tvXiaoFangSheShi.setText("消防设施");
        tvXuanChuan.setText("宣传培训及演练");
        tvYingJi.setText("应急预案");
        tvZhiDu.setText("消防安全制度");
        tvDengJi.setText("风险等级评定");
        tvXieYi.setText("消防安全协议书");
        tvDanWeiZeRenShu.setText("单位管理责任书");
        tvDanWeiJiaGou.setText("单位消防安全组织架构");
        // The responsibility-letter wording depends on the concrete class of t; for a type matched
        // by none of these checks, the layout's text is kept.
        if (t instanceof JianZhuInfo) {
            tvZeRenShu.setText("社会责任承诺书");
        }
        if (t instanceof XiaoSanInfo) {
            tvZeRenShu.setText("安全责任承诺书");
        }
        // These record types switch to the social-responsibility wording and also make the
        // unit-plan row visible; for other types its visibility stays as the layout sets it.
        if (t instanceof GyInfo || t instanceof GgInfo || t instanceof GcInfo || t instanceof QyInfo || t instanceof YbInfo || t instanceof SxInfo) {
            tvZeRenShu.setText("社会责任承诺书");
            rlDanWeiJiHua.setVisibility(View.VISIBLE);
        }
        rl_caiji_feng_xian_gao_zhi_shu = findViewById(R.id.rl_caiji_feng_xian_gao_zhi_shu);
        rl_caiji_feng_xian_gao_zhi_shu.setOnClickListener(this);
        rl_caiji_bei_an_sheng_qing_biao = findViewById(R.id.rl_caiji_bei_an_sheng_qing_biao);
        rl_caiji_bei_an_sheng_qing_biao.setOnClickListener(this);
    }

    /**
     * Returns a copy of info whose characters from start (inclusive) to end (exclusive) are drawn
     * at 80% size; for example, getString("12(5)", 2, 5) shrinks "(5)". The exclusive-exclusive
     * flag keeps text inserted at either edge out of the span. start and end must lie within info.
     */
    private SpannableString getString(String info, int start, int end) {
        SpannableString spannableString = new SpannableString(info);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
