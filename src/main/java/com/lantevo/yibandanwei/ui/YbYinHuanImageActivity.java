/*
 * Shows the hazard images of one inspection record, identified by the intent's "ExamineId" string.
 * initView places a YbYinHuanImageFragment in fl_content. initNet fetches the record, normalizes
 * it with ModelUtlis.formatData, and posts it as EventBeans event 13 instead of passing it to the
 * fragment directly.
 */
package com.lantevo.yibandanwei.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.utils.ModelUtlis;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.net.AppPresenter;

public class YbYinHuanImageActivity extends AppActivity {

    private String      ExamineId;
    private AppPresenter appPresenter = new AppPresenter();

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
        // Without an intent, ExamineId stays null, and that null is what getJianChaInfoById
        // receives.
        if (getIntent() != null) {
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new YbYinHuanImageFragment())
                .commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<YbInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

    private void formatData(RiChangJianCha data) {
        // A null response is dropped, so no event 13 is posted for it.
        if (data == null) return;
        RiChangJianCha riChangJianCha = ModelUtlis.formatData(data);
        EventBeans.crate(13).setData(riChangJianCha).post();
    }

}
