/*
 * Second step of the building certification flow: commitData sends the RenZhengModel from step one
 * to the server. On success it shows a pending-review toast, posts event code 35 and closes the
 * screen.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import com.valratro.lib_public.ui.PbRenZhengTwoActivity;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

/**
 * <pre>
 *     @desc : 公共建筑信息第二步
 * </pre>
 */
public class GgRenZhengInfoTwoActivity extends PbRenZhengTwoActivity {


    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void commitData() {
        appPresenter.renZhengInfo(mRenZhengModel, new DialogObserver<Object>(this, "数据提交中...") {


            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功，请耐心等待审核结果");
                EventBeans.crate(35).post();
                finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The button is re-enabled in onComplete rather than onResponse, so it comes back
                // whenever the observer reports completion.
                btJoin.setEnabled(true);
            }
        });
    }

}
