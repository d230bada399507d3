/*
 * Shows one inspection record for confirming and signing. initView embeds a
 * JianChaZhengGaiFragment built from the inherited mJianCha. initNet fetches the full
 * RiChangJianCha by tiJiao.ExamineId and passes it to formatData.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbQueRenQianMingActivity;

public class QueRenQianMingActivity extends PbQueRenQianMingActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        JianChaZhengGaiFragment fragment = new JianChaZhengGaiFragment();
        Bundle bundle = new Bundle();
        // The fragment receives mJianCha as it stands when initView runs, read back under the key
        // "mJianCha".
        bundle.putSerializable("mJianCha", mJianCha);
        fragment.setArguments(bundle);

        // replace, not add, so fl_content holds only this one fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment)
                .commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(tiJiao.ExamineId, new DialogObserver<RiChangJianCha<JianZhuInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<JianZhuInfo> data) {
                formatData(data);
            }
        });
    }
}
