/*
 * Loads one inspection record by the "ExamineId" extra and shows it in an LsJianChaDetailFragment
 * placed in fl_content. The activity does the fetch and then formats the result with
 * ModelUtlis.formatData. The formatted record is posted as an event with code 13 rather than
 * handed to the fragment directly.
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

public class LsJianChaDetailActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Null when the extra is absent; it is passed to the request as is.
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
        // The fragment gets no arguments; its data arrives only through the code-13 event.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new LsJianChaDetailFragment()).commit();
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


    private void formatData(RiChangJianCha item) {
        // A null response posts nothing, so the fragment keeps whatever it last showed.
        if (item == null) {
            return;
        }
        RiChangJianCha riChangJianCha = ModelUtlis.formatData(item);
        // Hand the formatted record to the detail fragment
        EventBeans.crate(13).setData(riChangJianCha).post();
    }


}
