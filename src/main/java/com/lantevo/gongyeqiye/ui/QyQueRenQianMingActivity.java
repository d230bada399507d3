/*
 * Confirm-and-sign screen for an industrial enterprise's check record. initView places a
 * QyJianChaZhengGaiFragment into fl_content, giving it the inherited mJianCha under the "mJianCha"
 * key. initNet loads the check by tiJiao.ExamineId and hands the result to formatData.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbQueRenQianMingActivity;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.net.AppPresenter;

public class QyQueRenQianMingActivity extends PbQueRenQianMingActivity {
    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        QyJianChaZhengGaiFragment qyJianChaZhengGaiFragment = new QyJianChaZhengGaiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mJianCha", mJianCha);
        qyJianChaZhengGaiFragment.setArguments(bundle);
        // replace swaps out any fragment already in fl_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, qyJianChaZhengGaiFragment).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(tiJiao.ExamineId, new DialogObserver<RiChangJianCha<QyInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                // Rendering of the loaded check is left to the inherited formatData.
                formatData(data);
            }
        });
    }


}
