/*
 * Second certification step. commitData submits the inherited mRenZhengModel with a progress
 * dialog. On success it shows a toast, posts event 35 and closes the screen.
 */
package com.landera.xiao_san.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import com.valratro.lib_public.ui.PbRenZhengTwoActivity;
import com.landera.xiao_san.net.AppPresenter;

/***
 * 小散 下一步
 */

public class SxRenZhengInfoTwoActivity extends PbRenZhengTwoActivity {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void commitData() {
        // super.commitData is not called here, so this submit request is the only work done on
        // commit.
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
                // btJoin is re-enabled in onComplete, after the dialog observer has finished its
                // own completion handling.
                btJoin.setEnabled(true);
            }
        });
    }
}
