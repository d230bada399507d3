/*
 * Confirm-signature screen for a daily inspection. It puts a YbJianChaZhengGaiFragment for the
 * base class's mJianCha into fl_content, then fetches the inspection by tiJiao.ExamineId and
 * passes it to formatData.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbQueRenQianMingActivity;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.net.AppPresenter;

public class YbQueRenQianMingActivity extends PbQueRenQianMingActivity {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        YbJianChaZhengGaiFragment fragment = new YbJianChaZhengGaiFragment();
        Bundle b = new Bundle();
        // The fragment gets the mJianCha held when initView runs, under the key "mJianCha".
        b.putSerializable("mJianCha", mJianCha);
        fragment.setArguments(b);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        // The result is passed straight to the base class's formatData, with a DialogObserver tied
        // to this activity.
        appPresenter.getJianChaInfoById(tiJiao.ExamineId, new DialogObserver<RiChangJianCha<YbInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<YbInfo> data) {
                formatData(data);
            }
        });
    }
}
