/*
 * Shows one inspection record, looked up by the ExamineId in the launching intent. initView puts a
 * GcJianChaDetailFragment with no arguments into fl_content. initNet fetches the record,
 * normalizes it through ModelUtlis.formatData and posts the result as event 13. The fragment never
 * receives the data directly.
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

public class GcJianChaDetailActivity extends AppActivity {
    /**
     * Null if the intent has no "ExamineId" extra; it is passed to the fetch as is.
     */
    private String ExamineId;

    @Override
    protected void initTitle(DefTitleBar tvTitle1) {
        tvTitle1.setTitle("检查详情");
    }
    private AppPresenter appPresenter=new AppPresenter();
    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_cha_detail1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            ExamineId=getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // No arguments are set here; the record leaves this activity only through the event 13
        // that formatData posts.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,new GcJianChaDetailFragment()).commit();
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
    private void formatData( RiChangJianCha<GcInfo> data) {
        // A null response posts no event.
        if(data==null){
            return;
        }
        RiChangJianCha<GcInfo> model = ModelUtlis.formatData(data);
        // Posts the normalized copy returned by ModelUtlis.formatData, not the raw response.
        EventBeans.crate(13).setData(model).post();

    }
}
