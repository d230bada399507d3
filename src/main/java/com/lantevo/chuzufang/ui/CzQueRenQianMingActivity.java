/*
 * Confirmation-and-signature screen for a rental-room inspection. initView places a
 * CzJianChaZhengGaiFragment, built from the inherited mJianCha, into fl_content. initNet loads the
 * inspection by tiJiao.ExamineId and hands it to the inherited formatData.
 */
package com.lantevo.chuzufang.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbQueRenQianMingActivity;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.net.AppPresenter;

public class CzQueRenQianMingActivity extends PbQueRenQianMingActivity {

    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        CzJianChaZhengGaiFragment moJianChaFragment = new CzJianChaZhengGaiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mJianCha", mJianCha);
        moJianChaFragment.setArguments(bundle);
        // Using replace rather than add keeps a single such fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, moJianChaFragment).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        // tiJiao comes from the base class; its ExamineId is set by CzRiChangJianChaActivity
        // before it opens this screen.
        appPresenter.getJianChaInfoById(tiJiao.ExamineId, new DialogObserver<RiChangJianCha<CzInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<CzInfo> data) {
                formatData(data);
            }
        });
    }
}
