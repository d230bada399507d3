/*
 * Second certification step: submits mRenZhengModel behind a progress dialog. On success it shows
 * a toast, posts event 35 and closes the screen.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import com.valratro.lib_public.ui.PbRenZhengTwoActivity;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

public class GcRenZhengInfoTwoActivity extends PbRenZhengTwoActivity {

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
                // The join button is re-enabled when the request completes, so the user can submit
                // again.
                btJoin.setEnabled(true);
            }
        });
    }
}
