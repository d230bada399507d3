/*
 * Submits the RenZhengModel through renZhengInfo while a progress dialog shows. On success it
 * shows a toast, posts event 35 and closes the screen.
 */
package com.obvelia.zhuzhai.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.ui.PbRenZhengTwoActivity;

public class RenZhengInfoTwoActivity extends PbRenZhengTwoActivity {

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
                // The submit button is enabled again once the call completes, so another attempt
                // is possible.
                btJoin.setEnabled(true);
            }
        });
    }
}
