/*
 * Confirm-signature step of a public building's daily inspection. initView places a
 * GgJianChaZhengGaiFragment in fl_content and hands it the inherited mJianCha under the key
 * "mJianCha". initNet loads the inspection record by tiJiao.ExamineId and passes it to the
 * inherited formatData.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbQueRenQianMingActivity;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

/**
 * <pre>
 *     @desc : 公共建筑日常检查 确认签名
 * </pre>
 */
public class GgQueRenQianMingActivity extends PbQueRenQianMingActivity {


    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);


        GgJianChaZhengGaiFragment fragment = new GgJianChaZhengGaiFragment();
        Bundle bundle = new Bundle();
        // The fragment gets mJianCha as it stands when initView runs, not the record that initNet
        // fetches later.
        bundle.putSerializable("mJianCha", mJianCha);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();

    }


    /**
     * 根据检查项的id获取检查记录
     */
    @Override
    public void initNet() {
        super.initNet();
        // The parent must already have set tiJiao, because its ExamineId is the only query key.
        appPresenter.getJianChaInfoById(tiJiao.ExamineId, new DialogObserver<RiChangJianCha<GgInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }
}
