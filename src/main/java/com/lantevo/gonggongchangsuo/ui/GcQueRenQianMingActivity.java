/*
 * Confirmation-signature screen for a public-place check. It embeds the check and rectification
 * fragment, handing it the base class's mJianCha. It also loads the check record by
 * tiJiao.ExamineId and passes it to the base formatData.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbQueRenQianMingActivity;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

public class GcQueRenQianMingActivity extends PbQueRenQianMingActivity {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        GcJianChaZhengGaiFragment contentFragment = new GcJianChaZhengGaiFragment();
        Bundle bundle = new Bundle();
        // The fragment receives mJianCha as it stands when initView runs, under the key
        // "mJianCha".
        bundle.putSerializable("mJianCha", mJianCha);
        contentFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, contentFragment).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        // A DialogObserver is used, so the request runs behind a dialog rather than the quick
        // observer used elsewhere.
        appPresenter.getJianChaInfoById(tiJiao.ExamineId, new DialogObserver<RiChangJianCha<GcInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<GcInfo> data) {
                formatData(data);
            }
        });
    }
}
