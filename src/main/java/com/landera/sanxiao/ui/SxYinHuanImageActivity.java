/*
 * Shows hazard images for one inspection record: the ExamineId from the launching intent is used
 * to fetch the record, while a shared fragment draws it. Data reaches the fragment only through an
 * event: initNet requests the record, formatData passes it through ModelUtlis.formatData and posts
 * the result as event 13. The fragment added in initView therefore has to be subscribed to event
 * 13 to show anything.
 */
package com.landera.sanxiao.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.utils.ModelUtlis;
import com.landera.sanxiao.R;
import com.landera.sanxiao.net.AppPresenter;

public class SxYinHuanImageActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Stays null if the intent lacks the ExamineId extra, and is then passed unchanged to the
     * request.
     */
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
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new SxYinHuanImageFragment()).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<SxInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

    /**
     * A null response posts no event, so the fragment keeps whatever it showed before.
     */
    private void formatData(RiChangJianCha data) {
        if (data == null) {
            return;
        }
        RiChangJianCha finalData = ModelUtlis.formatData(data);
        EventBeans.crate(13).setData(finalData).post();
    }
}
