/*
 * Sends the inherited mRenZhengModel to the server under a progress dialog. On success it shows a
 * toast, posts event 35 and closes. On completion it re-enables btJoin.
 */
package com.lantevo.gongyeqiye.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import com.valratro.lib_public.ui.PbRenZhengTwoActivity;
import com.lantevo.gongyeqiye.net.AppPresenter;

public class QyRenZhengInfoTwoActivity extends PbRenZhengTwoActivity {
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
                // btJoin is made usable again once the request completes.
                btJoin.setEnabled(true);
            }
        });
    }
}
