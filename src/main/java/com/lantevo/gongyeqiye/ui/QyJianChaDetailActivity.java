/*
 * Inspection detail screen that hosts one QyJianChaDetailFragment and feeds it data through the
 * event bus rather than through arguments. initView puts the fragment into fl_content, and initNet
 * fetches the inspection by the ExamineId from the intent. formatData then posts the formatted
 * result as event 13. The fragment gets this data only if it is subscribed to that event code when
 * the response arrives.
 */
package com.lantevo.gongyeqiye.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.net.AppPresenter;

public class QyJianChaDetailActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Inspection id from the intent extra "ExamineId". It stays null when there is no intent and
     * is passed to the request as it is.
     */
    private String ExamineId;
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("检查详情");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_cha_detail1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // replace keeps a single fragment in fl_content even if initView runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new QyJianChaDetailFragment()).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId,new DialogObserver<RiChangJianCha<QyInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

    private void formatData(RiChangJianCha data) {
        // A null response posts no event, so the fragment keeps whatever it showed before.
        if (data ==null)return;
        // The object returned by ModelUtlis.formatData, not the raw response, is what subscribers
        // receive.
        RiChangJianCha changJianCha = ModelUtlis.formatData(data);
        EventBeans.crate(13).setData(changJianCha).post();
    }
}
