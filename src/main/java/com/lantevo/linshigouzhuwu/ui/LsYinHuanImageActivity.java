/*
 * Shows the hazard images of one check record. initView places LsYinHuanImageFragment in
 * fl_content, and initNet loads the record by the ExamineId extra under a dialog observer. The
 * record is normalised with ModelUtlis.formatData and posted as event 13 rather than drawn here.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

/**
 * 隐患图片
 *
 */
public class LsYinHuanImageActivity extends AppActivity {

    /**
     * Null when there is no intent or no ExamineId extra.
     */
    private String ExamineId;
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
        if (getIntent() != null) {
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new LsYinHuanImageFragment()).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<LsInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

    private void formatData(RiChangJianCha data) {
        // A null response ends here, and no event 13 is posted.
        if (null == data) {
            return;
        }
        data = ModelUtlis.formatData(data);
        // The event bus carries the data to whichever subscriber handles event 13; nothing in this
        // class reads it back.
        EventBeans.crate(13).setData(data).post();
    }

}
