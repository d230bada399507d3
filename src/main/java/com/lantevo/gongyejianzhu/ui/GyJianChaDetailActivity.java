/*
 * Shows one inspection record. The layout hosts a GyJianChaDetailFragment, initNet loads the
 * record by ExamineId, and ModelUtlis.formatData normalises it. The result is broadcast as event
 * 13 with the data attached, rather than being handed to the fragment directly.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.net.AppPresenter;

public class GyJianChaDetailActivity extends AppActivity  {
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Taken from the "ExamineId" extra and passed to the request unchanged, even when null.
     */
    private String ExamineId;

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
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content,new GyJianChaDetailFragment()).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<GyInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

    private void formatData(RiChangJianCha data) {
        // A null response posts nothing, so no event 13 is sent for it.
        if (data == null) return;
        data = ModelUtlis.formatData(data);
        // Posts the formatted copy that ModelUtlis returns, not the raw response.
        EventBeans.crate(13).setData(data).post();
    }
}
