/*
 * Second certification step. It submits the base class's RenZhengModel. On success it shows a
 * pending-review toast, posts event 35 on the bus and closes the screen.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import com.valratro.lib_public.ui.PbRenZhengTwoActivity;
import com.lantevo.gongyejianzhu.net.AppPresenter;

public class GyRenZhengInfoTwoActivity extends PbRenZhengTwoActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void commitData() {
        appPresenter.renZhengInfo(mRenZhengModel, new DialogObserver<Object>(this,"数据提交中...") {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功，请耐心等待审核结果");
                // Event code 35 is posted only from the success path, before the screen finishes.
                EventBeans.crate(35).post();
                finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // btJoin is re-enabled in onComplete rather than onResponse, so the button becomes
                // usable again when the request ends, not only after success.
                btJoin.setEnabled(true);
            }
        });
    }
}
