/*
 * Shows the hazard images of one inspection. The screen hosts GcYinHuanImageFragment in fl_content
 * and loads the inspection named by the ExamineId extra. It reshapes the response with
 * ModelUtlis.formatData and broadcasts the result as event 13 rather than handing it to the
 * fragment directly.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

public class GcYinHuanImageActivity extends AppActivity {

    private String ExamineId;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar leftDrawable) {
        leftDrawable.setTitle("隐患图片");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_cha_detail1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // ExamineId stays null when the extra is absent, and that null is then passed to the
            // request as is.
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new GcYinHuanImageFragment())
                .commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<GcInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

    private void formatData(RiChangJianCha data) {
        // A null response is dropped, so no event 13 is posted.
        if (data == null) return;
        final RiChangJianCha riChangJianCha = ModelUtlis.formatData(data);
        // Subscribers to code 13 receive the value returned by formatData, not the raw response.
        EventBeans.crate(13).setData(riChangJianCha).post();
    }
}
