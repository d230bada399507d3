/*
 * Shows one inspection's details inside a hosted fragment. The ExamineId comes from the intent,
 * and a YbJianChaDetailFragment is placed in fl_content. The record fetched by that id is
 * formatted with ModelUtlis and posted as event 13 instead of being handed to the fragment. A null
 * response posts nothing.
 */
package com.lantevo.yibandanwei.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.utils.ModelUtlis;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.net.AppPresenter;

public class YbJianChaDetailActivity extends AppActivity {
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

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // The fragment is created without arguments. The record reaches the screen only through
        // the event posted in formatData.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new YbJianChaDetailFragment()).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<YbInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);

            }
        });

    }


    private void formatData(RiChangJianCha data) {
        if (data == null) {
            return;
        }
        RiChangJianCha dataBean = ModelUtlis.formatData(data);
        // Event code 13 carries the formatted record, so any receiver must listen for exactly this
        // code.
        EventBeans.crate(13).setData(dataBean).post();

    }
}
