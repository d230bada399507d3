/*
 * Second step of rental-room certification: it submits the inherited mRenZhengModel, and on
 * success shows a toast, posts event 35 and closes the screen.
 */
package com.lantevo.chuzufang.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import com.valratro.lib_public.ui.PbRenZhengTwoActivity;
import com.lantevo.chuzufang.net.AppPresenter;

public class CzRenZhengInfoTwoActivity extends PbRenZhengTwoActivity {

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
                // Re-enabled in onComplete so the submit button works again once the request has
                // finished.
                btJoin.setEnabled(true);
            }
        });
    }
}
