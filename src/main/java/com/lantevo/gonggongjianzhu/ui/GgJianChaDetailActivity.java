/*
 * Shows one inspection record: initData reads ExamineId, initView places a GgJianChaDetailFragment
 * in fl_content, and initNet fetches the record by that id. The result is normalised with
 * ModelUtlis.formatData and handed over by posting event 13, not by calling the fragment directly.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

public class GgJianChaDetailActivity extends AppActivity {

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
            // A missing extra leaves ExamineId null, and that null is still passed to the request.
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        GgJianChaDetailFragment fragment = new GgJianChaDetailFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }


    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<GgInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

    private void formatData(RiChangJianCha mBean) {
        // A null response returns early, so no event 13 is posted.
        if (mBean == null) {
            return;
        }
        RiChangJianCha data = ModelUtlis.formatData(mBean);
        EventBeans.crate(13).setData(data).post();
    }
}
