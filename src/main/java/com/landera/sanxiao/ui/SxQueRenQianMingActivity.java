/*
 * Shows a check record for confirmation and signing. initView places a SxJianChaZhengGaiFragment,
 * built from the inherited mJianCha, into fl_content. initNet fetches the check by the ExamineId
 * of the inherited tiJiao and passes the result to the inherited formatData.
 */
package com.landera.sanxiao.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbQueRenQianMingActivity;
import com.landera.sanxiao.R;
import com.landera.sanxiao.net.AppPresenter;

public class SxQueRenQianMingActivity extends PbQueRenQianMingActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initView(View view) {
        super.initView(view);

        SxJianChaZhengGaiFragment sxJianChaZhengGaiFragment = new SxJianChaZhengGaiFragment();
        Bundle bundle = new Bundle();
        // The fragment receives mJianCha as it stands when initView runs; later changes to the
        // field do not reach these arguments.
        bundle.putSerializable("mJianCha", mJianCha);
        sxJianChaZhengGaiFragment.setArguments(bundle);
        // replace keeps a single fragment in fl_content even if initView runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, sxJianChaZhengGaiFragment).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        // Uses a DialogObserver, which takes only the activity, and hands the response to
        // formatData without a null check of its own.
        appPresenter.getJianChaInfoById(tiJiao.ExamineId,
                new DialogObserver<RiChangJianCha<SxInfo>>(this) {
                    @Override
                    public void onResponse(RiChangJianCha<SxInfo> info) {
                        formatData(info);
                    }
                });
    }
}
