/*
 * Second step of the certification form, which submits the model prepared by the first step. On
 * success it posts event code 35 and closes.
 */
package com.landera.sanxiao.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import com.valratro.lib_public.ui.PbRenZhengTwoActivity;
import com.landera.sanxiao.net.AppPresenter;

public class SxRenZhengInfoTwoActivity extends PbRenZhengTwoActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void commitData() {
        // The observer's label is the text of the progress dialog shown while the request runs.
        appPresenter.renZhengInfo(mRenZhengModel, new DialogObserver<Object>(this, "数据提交中...") {
            @Override
            public void onResponse(Object o) {
                TSUtil.show("提交成功，请耐心等待审核结果");
                // The code 35 event lets other screens react to the new submission.
                EventBeans.crate(35).post();
                finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // btJoin is enabled again when the request completes, whatever the response was.
                btJoin.setEnabled(true);
            }
        });
    }
}
