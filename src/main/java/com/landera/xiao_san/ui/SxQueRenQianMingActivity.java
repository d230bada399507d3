/*
 * Confirmation-signature screen for a small-site inspection. initView places
 * SxJianChaZhengGaiFragment into fl_content and passes it the inherited mJianCha under the key
 * "mJianCha". initNet then loads the inspection identified by tiJiao.ExamineId and hands the
 * result to the inherited formatData.
 */
package com.landera.xiao_san.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbQueRenQianMingActivity;
import com.landera.xiao_san.R;
import com.landera.xiao_san.net.AppPresenter;

/**
 * 小散
 * 确认签名activity
 */

public class SxQueRenQianMingActivity extends PbQueRenQianMingActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        SxJianChaZhengGaiFragment fragment = new SxJianChaZhengGaiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mJianCha", mJianCha);
        fragment.setArguments(bundle);
        // replace removes any fragment already in fl_content, so running this again still leaves
        // only one fragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(tiJiao.ExamineId, new DialogObserver<RiChangJianCha<SxInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<SxInfo> data) {
                formatData(data);
            }
        });

    }
}
