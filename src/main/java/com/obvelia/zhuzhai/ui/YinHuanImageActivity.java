/*
 * Shows a record's images by hosting YinHuanImageFragment and passing it data through the event
 * bus. The ExamineId extra read in initData keys the presenter request in initNet. The response
 * goes through ModelUtlis.formatData and is posted as event 13, so any subscriber for that code
 * gets the formatted record; this activity binds no views itself.
 */
package com.obvelia.zhuzhai.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;

public class YinHuanImageActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private String ExamineId;

    @Override
    protected void initTitle(DefTitleBar defaultTitleBar) {
        defaultTitleBar.setTitle("隐患图片");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_cha_detail1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Stays null when the extra is absent, and initNet still passes it to
            // getJianChaInfoById.
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // replace drops any fragment already in fl_content, so rebuilding the view leaves a single
        // instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,new YinHuanImageFragment()).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<JianZhuInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

    private void formatData(RiChangJianCha data) {
        // A null response posts nothing.
        if (data==null)return;
        RiChangJianCha item = ModelUtlis.formatData(data);
        EventBeans.crate(13).setData(item).post();
    }

}
