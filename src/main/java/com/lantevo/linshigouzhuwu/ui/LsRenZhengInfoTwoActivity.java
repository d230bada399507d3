/*
 * Submits the certification model; on success it shows a toast, posts event 35 and closes the
 * screen.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import com.valratro.lib_public.ui.PbRenZhengTwoActivity;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

public class LsRenZhengInfoTwoActivity extends PbRenZhengTwoActivity {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void commitData() {
        // The dialog shows its progress message while the request runs.
        appPresenter.renZhengInfo(mRenZhengModel, new DialogObserver<Object>(this,"数据提交中...") {

            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功，请耐心等待审核结果");
                EventBeans.crate(35).post();
                finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The submit button is enabled again once the request completes, so it can be
                // pressed again.
                btJoin.setEnabled(true);
            }
        });
    }
}
