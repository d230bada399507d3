/*
 * Fetches one inspection record by the ExamineId extra and delivers it to the hosted
 * GyYinHuanImageFragment through the event bus instead of a direct call. initView places the
 * fragment in fl_content. initNet requests the record, and formatData normalizes it with
 * ModelUtlis.formatData and posts it as event 13.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.net.AppPresenter;

public class GyYinHuanImageActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private String ExamineId;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("隐患图片");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_cha_detail1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Without an intent, ExamineId stays null and that null goes into the request.
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new GyYinHuanImageFragment()).commit();
    }

    @Override
    public void initNet() {
        super.initNet();

        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<GyInfo>>(this) {

            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

    private void formatData(RiChangJianCha data) {
        // A null response posts no event, so subscribers receive nothing.
        if (data == null) {
            return;
        }

        RiChangJianCha data1 = ModelUtlis.formatData(data);
        // Subscribers to event code 13 receive the formatted record; the activity keeps no
        // reference to the fragment.
        EventBeans.crate(13).setData(data1).post();
    }
}
