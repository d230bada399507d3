/*
 * Shows the notice for one activity: title, organiser, city, start time and view count, with the
 * rich-text detail rendered by a child WebViewFragment. initData reads the model from the
 * arguments and initView finds the text views. initNet fills the views and then embeds the web
 * fragment, so it needs both earlier steps to have run.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.lantevo.video.R;
import com.lantevo.video.model.ZaiXianHuoDongModel;

public class HuoDongTongZhiFragment extends AppFragment {

    private TextView tvTitle;//标题
    private TextView tvIssued;//主办单位
    private TextView tvAddress;//地址
    private TextView tvTime;//时间
    private TextView tvLiuLan;//浏览人次

    private ZaiXianHuoDongModel mZaiXianHuoDongModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            // The model arrives serialized under the key "ZaiXianHuoDongModel"; with no arguments
            // it stays null and initNet shows the error state.
            mZaiXianHuoDongModel = (ZaiXianHuoDongModel) getArguments().getSerializable("ZaiXianHuoDongModel");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_huo_dong_tong_zhi;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        tvTitle = findViewById(R.id.tv_title);
        tvIssued = findViewById(R.id.tv_issued);
        tvAddress = findViewById(R.id.tv_address);
        tvTime = findViewById(R.id.tv_time);
        tvLiuLan = findViewById(R.id.tv_liu_lan);
    }

    @Override
    protected void initNet() {
        super.initNet();

        // Without Info there is nothing to show, so the error layout is shown and no web fragment
        // is embedded.
        if (mZaiXianHuoDongModel == null || mZaiXianHuoDongModel.Info == null) {
            mLoadingLayout.showDataError();
            return;
        }

        tvTitle.setText(mZaiXianHuoDongModel.Info.Title);
        tvIssued.setText(mZaiXianHuoDongModel.Info.Issued);
        // The address row shows the model's CityName, which sits outside Info.
        tvAddress.setText(mZaiXianHuoDongModel.CityName);
        tvTime.setText(mZaiXianHuoDongModel.Info.StartTime);
        // For example, a BrowseNum of 12 shows as "浏览：12 人次".
        tvLiuLan.setText("浏览：" + mZaiXianHuoDongModel.Info.BrowseNum + " 人次");

        replace();
    }

    private void replace() {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        if (mZaiXianHuoDongModel != null && mZaiXianHuoDongModel.Detail != null) {
            // When Detail is missing the bundle stays empty and WebViewFragment receives no
            // "ricText" entry.
            bundle.putString("ricText", mZaiXianHuoDongModel.Detail.Details);
        }
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace swaps out any fragment already in fl_wv, so a repeated initNet leaves a single
        // web view child.
        fragmentTransaction.replace(R.id.fl_wv, fragment);
        fragmentTransaction.commit();
    }
}
