/*
 * Shows the details of one hazard. The CheckDanger and Info passed in the intent supply the
 * DangerId and ModuleType for the detail request. The response's DangerInfo goes to the adapter as
 * the summary, and its Dangers become the list rows.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.YinHuanDetailAdapter;
import com.valratro.lib_public.model.CheckDanger;
import com.valratro.lib_public.model.CheckDangerDetail;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.NewDanger;
import com.valratro.lib_public.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class PbYinHuanDetailActivity extends AppActivity{
    private HFRecyclerView recyclerView;
    private YinHuanDetailAdapter adapter;
    private List<NewDanger> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private CheckDanger mCheckDanger;
    private Info mInfo;

    
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("隐患详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent()!=null){
            // Both extras are required, because initNet reads mCheckDanger.DangerId and
            // mInfo.ModuleType without a null check.
            mCheckDanger = (CheckDanger) getIntent().getSerializableExtra("CheckDanger");
            mInfo = (Info) getIntent().getSerializableExtra("Info");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_yin_huan_detail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        recyclerView = findViewById(R.id.pd_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line10_tran));
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new YinHuanDetailAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initNet() {
        super.initNet();
        //查询隐患详情
        appPresenter.getCheckYinHuanDetailById(mCheckDanger.DangerId, mInfo.ModuleType, new DialogObserver<CheckDangerDetail>(this) {
            @Override
            public void onResponse(CheckDangerDetail data) {
                // A null response leaves the current rows in place. Otherwise the old rows are
                // cleared before the new ones are added, so a reload doesn't duplicate them.
                if (data != null){
                    adapter.clear();
                    adapter.setCheckDanger(data.DangerInfo);
                    adapter.addAll(data.Dangers);
                }
            }
        });
    }
}
