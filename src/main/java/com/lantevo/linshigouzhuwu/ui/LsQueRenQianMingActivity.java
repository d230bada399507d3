/*
 * Confirmation-and-signature screen for an inspection. It places a rectification fragment in
 * fl_content, and loads the inspection by ExamineId so the parent can format it. The fragment
 * receives the parent's mJianCha as it is when initView runs. initNet reads the parent's
 * tiJiao.ExamineId.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbQueRenQianMingActivity;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

public class LsQueRenQianMingActivity extends PbQueRenQianMingActivity {

    private AppPresenter appPresenter = new AppPresenter();
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        LsJianChaZhengGaiFragment jianChaZhengGaiFragment = new LsJianChaZhengGaiFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the inspection under the key "mJianCha".
        bundle.putSerializable("mJianCha", mJianCha);
        jianChaZhengGaiFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, jianChaZhengGaiFragment).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(tiJiao.ExamineId, new DialogObserver<RiChangJianCha<LsInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                // The loaded inspection goes to the parent's formatData, which fills the screen.
                formatData(data);
            }
        });
    }

}
