/*
 * Shows the hidden-danger images for one examination. The examination id comes from the
 * "ExamineId" intent extra. initView places an SxYinHuanImageFragment into fl_content. initNet
 * then fetches that examination, reformats it with ModelUtlis and posts the result as event 13, so
 * the data reaches the fragment only through that event and is never handed over directly.
 */
package com.landera.xiao_san.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.utils.ModelUtlis;
import com.landera.xiao_san.R;
import com.landera.xiao_san.net.AppPresenter;

public class SxYinHuanImageActivity extends AppActivity {
    private String ExamineId;

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * 设置标题
     */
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
        // With no intent, ExamineId stays null and that null is still passed to getJianChaInfoById
        // in initNet.
        if (getIntent() != null)
            ExamineId = getIntent().getStringExtra("ExamineId");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);


        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new SxYinHuanImageFragment()).commit();
    }
    @Override
    public void initNet() {
        super.initNet();
        // The observer is tied to this activity, and its onResponse passes the raw RiChangJianCha
        // on without any checks.
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<SxInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });

    }
    private void formatData(RiChangJianCha data) {
        // A null response stops here, so no event 13 is posted and the fragment gets no data.
        if (data == null)
            return;
        RiChangJianCha  riChangJianCha = ModelUtlis.formatData(data);
        // 13: hand the formatted data to the fragment
        EventBeans.crate(13).setData(riChangJianCha).post();
    }
}
