/*
 * One tab of the question bank for a single item id: it shows question progress and two average
 * scores, and offers six buttons that open other screens with that id. initData reads the id from
 * the fragment arguments, initView binds the views and click handlers, and initNet fetches a
 * ZhiShiJinDuModel that setUIData writes into three text and progress-bar pairs. The practice and
 * mock-exam buttons read the stored model and open their screens only when it reports questions.
 * The other four buttons open their screens in every case. Events 153 or 157 that carry a matching
 * id fetch the model again.
 */
package com.valratro.lib_zhishitiku.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valratro.lib_zhishitiku.R;
import com.valratro.lib_zhishitiku.model.ZhiShiJinDuModel;
import com.valratro.lib_zhishitiku.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class ZhiShiTiKuFragment extends AppFragment {

    private LinearLayout llLianXi;
    private LinearLayout llMoNi;
    private LinearLayout llZaiXian;
    private LinearLayout llJiLu;
    private LinearLayout llCuoTi;
    private LinearLayout llShouCang;

    private TextView tvTiKuJinDu;
    private ProgressBar pbTiKuJinDu;
    private TextView tvMoNiFen;
    private ProgressBar pbMoNiFen;
    private TextView tvOnlineFen;
    private ProgressBar pbOnlineFen;

    private AppPresenter appPresenter = new AppPresenter();
    private String F_ItemDetailId;
    /**
     * Null until the first response; the two gated buttons treat null the same as having no
     * questions.
     */
    private ZhiShiJinDuModel mZhiShiJinDuModel;

    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_zhi_shi_ti_ku;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Requires arguments set with this key, as ZhiShiTiKuActivity does when it builds each
        // tab.
        F_ItemDetailId = getArguments().getString("F_ItemDetailId");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llLianXi = (LinearLayout) findViewById(R.id.ll_lian_xi);
        llMoNi = (LinearLayout) findViewById(R.id.ll_mo_ni);
        llZaiXian = (LinearLayout) findViewById(R.id.ll_zai_xian);
        llJiLu = (LinearLayout) findViewById(R.id.ll_ji_lu);
        llCuoTi = (LinearLayout) findViewById(R.id.ll_cuo_ti);
        llShouCang = (LinearLayout) findViewById(R.id.ll_shou_cang);
        tvTiKuJinDu = (TextView) findViewById(R.id.tv_ti_ku_jin_du);
        pbTiKuJinDu = (ProgressBar) findViewById(R.id.pb_ti_ku_jin_du);
        tvMoNiFen = (TextView) findViewById(R.id.tv_mo_ni_fen);
        pbMoNiFen = (ProgressBar) findViewById(R.id.pb_mo_ni_fen);
        tvOnlineFen = (TextView) findViewById(R.id.tv_online_fen);
        pbOnlineFen = (ProgressBar) findViewById(R.id.pb_online_fen);

        llLianXi.setOnClickListener(v -> {
            // Shows the toast instead when progress has not loaded yet or the item has zero
            // questions.
            if (mZhiShiJinDuModel != null && mZhiShiJinDuModel.TotalSubject > 0) {
                Intent intent = new Intent(getActivity(), ShiTiActivity.class);
                intent.putExtra("daTiType", 1);
                intent.putExtra("F_ItemDetailId", F_ItemDetailId);
                startActivity(intent);
            } else {
                TSUtil.show("还没有题目");
            }
        });
        llMoNi.setOnClickListener(v -> {
            // Same gate as the practice button, based on the same stored model.
            if (mZhiShiJinDuModel != null && mZhiShiJinDuModel.TotalSubject > 0) {
                Intent intent = new Intent(getActivity(), MoNiKaoShiActivity.class);
                intent.putExtra("F_ItemDetailId", F_ItemDetailId);
                startActivity(intent);
            } else {
                TSUtil.show("还没有题目");
            }
        });
        // No question check here, so this screen opens even when the item has no questions.
        llZaiXian.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ZaiXianKaoShiActivity.class);
            intent.putExtra("F_ItemDetailId", F_ItemDetailId);
            startActivity(intent);
        });
        llJiLu.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), KaoShiJiLuActivity.class);
            intent.putExtra("F_ItemDetailId", F_ItemDetailId);
            startActivity(intent);
        });
        llCuoTi.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), CuoTiShouCangActivity.class);
            intent.putExtra("F_ItemDetailId", F_ItemDetailId);
            // CuoTiShouCangActivity is also opened by llShouCang with type 2; this extra is the
            // only thing that tells the two launches apart.
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        llShouCang.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), CuoTiShouCangActivity.class);
            intent.putExtra("F_ItemDetailId", F_ItemDetailId);
            intent.putExtra("type", 2);
            startActivity(intent);
        });
    }

    @Override
    protected void initNet() {
        super.initNet();
        appPresenter.getZhiShiJinDu(F_ItemDetailId, new DialogObserver<ZhiShiJinDuModel>(getActivity()) {
            @Override
            public void onResponse(ZhiShiJinDuModel data) {
                // Stored before setUIData, so the button gates and the views both use the latest
                // response.
                mZhiShiJinDuModel = data;
                setUIData();
            }
        });
    }

    private void setUIData() {
        if (mZhiShiJinDuModel != null) {
            // For example, SubjectSpeed 12 and TotalSubject 50 display "12/50题".
            tvTiKuJinDu.setText(mZhiShiJinDuModel.SubjectSpeed + "/" + mZhiShiJinDuModel.TotalSubject + "题");
            tvMoNiFen.setText(mZhiShiJinDuModel.AnalogAvg + "/100分");
            tvOnlineFen.setText(mZhiShiJinDuModel.PaperAvg + "/100分");
            // This bar is scaled to the question count, so 12 of 50 fills 24%. The two score bars
            // use a fixed maximum of 100, so an AnalogAvg of 76 fills 76%.
            pbTiKuJinDu.setMax(mZhiShiJinDuModel.TotalSubject);
            pbTiKuJinDu.setProgress(mZhiShiJinDuModel.SubjectSpeed);
            pbMoNiFen.setMax(100);
            pbMoNiFen.setProgress(mZhiShiJinDuModel.AnalogAvg);
            pbOnlineFen.setMax(100);
            pbOnlineFen.setProgress(mZhiShiJinDuModel.PaperAvg);
        }
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // reload the progress when event 153 or 157 concerns this item
        if (beans.event == 153 || beans.event == 157) {
            // beans.data must be non-null for events 153 and 157, because toString is called on
            // it.
            if (beans.data.toString().equals(F_ItemDetailId)) {
                initNet();
            }
        }
    }

}
