/*
 * Shows one inspection record by id. It places SxJianChaDetailFragment in fl_content and fetches
 * the record under a dialog observer. The record is normalised with ModelUtlis.formatData and
 * handed on by posting event 13, not by calling the fragment directly.
 */
package com.landera.sanxiao.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.utils.ModelUtlis;
import com.landera.sanxiao.R;
import com.landera.sanxiao.net.AppPresenter;

public class SxJianChaDetailActivity extends AppActivity {
    private String ExamineId;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("检查详情");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_cha_detail1;
    }

    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Stays null if the extra is missing; it is passed straight to the request in initNet.
            ExamineId = getIntent().getStringExtra("ExamineId");
        }

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // replace() swaps out any fragment already in fl_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new SxJianChaDetailFragment()).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<SxInfo>>(SxJianChaDetailActivity.this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

    private void formatData(RiChangJianCha data) {
        // A null response posts no event.
        if (data == null) {
            return;
        }
        RiChangJianCha data2 = ModelUtlis.formatData(data);
        EventBeans.crate(13).setData(data2).post();
    }
}
