/*
 * Confirm-and-sign screen for an inspection. After the base view setup it places a
 * GyJianChaZhengGaiFragment into fl_content, passing it the base class's mJianCha under
 * "mJianCha". initNet then loads the inspection by tiJiao.ExamineId and passes the result to the
 * base class's formatData.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbQueRenQianMingActivity;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.net.AppPresenter;

public class GyQueRenQianMingActivity extends PbQueRenQianMingActivity {

    private AppPresenter appPresenter = new AppPresenter();




    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        GyJianChaZhengGaiFragment fragment = new GyJianChaZhengGaiFragment();
        Bundle bundle = new Bundle();
        // The fragment receives mJianCha as it stands when initView runs, before the request in
        // initNet returns.
        bundle.putSerializable("mJianCha",mJianCha);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }



    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(tiJiao.ExamineId, new DialogObserver<RiChangJianCha<GyInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                // The loaded inspection goes straight to the base class's formatData with no null
                // check here.
                formatData(data);
            }
        });
    }
}
