/*
 * Lists one user's check-in records using identifiers passed in the launching intent. initData
 * copies four extras into fields. initView wires a vertical list to a PbAnQuanDaKaJiLuAdapter
 * backed by the list field. initNet sends the identifiers as a JSON body and replaces the
 * adapter's rows with the returned records. Refresh and load-more gestures are both disabled, so
 * data is fetched only when initNet runs.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbAnQuanDaKaJiLuAdapter;
import com.valratro.lib_public.model.AnQuanDaKa;
import com.valratro.lib_public.model.DaKaTongJi;
import com.valratro.lib_public.net.AppPresenter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：* 标准打卡明细列表
 */
public class PbDaKaTongJiDetailActivity extends AppActivity {
    //------------------------控件
    private SmartRefreshLayout refreshLayout;/*刷新*/
    private HFRecyclerView pdRecyclerView;/*列表*/
    //------------------------逻辑
    private int page = 1;
    /**
     * This list is handed to the adapter in initView, and the adapter's clear and addAll calls in
     * initNet change what the list shows.
     */
    private List<AnQuanDaKa> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();/*网络请求*/
    private PbAnQuanDaKaJiLuAdapter mAdapter;
    private DaKaTongJi mDaKaTongJi;
    private String UserId;
    private String NowTime;
    private String ArchivesId;
    private String DepartmentId;

    /**
     * 标题栏
     */
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("打卡详情");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_admin_list;
    }

    @Override
    protected void initData(Bundle param) {
        super.initData(param);
        if (getIntent() != null) {
            // Any absent extra stays null. initNet still adds UserId, NowTime and ArchivesId
            // unconditionally, and Gson writes a null value as JSON null.
            UserId  = getIntent().getStringExtra("UserId");
            NowTime  = getIntent().getStringExtra("NowTime");
            ArchivesId  = getIntent().getStringExtra("ArchivesId");
            DepartmentId  = getIntent().getStringExtra("DepartmentId");
        }
    }

    //设置控件
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = findViewById(R.id.refresh_layout);
        pdRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        pdRecyclerView.setLayoutManager(manager);
        pdRecyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));

        // With both gestures off, the layout only hosts the list, and no paging happens. The list
        // shows just what the single request returns.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        mAdapter = new PbAnQuanDaKaJiLuAdapter(this, list);
        pdRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        JsonObject jobj = new JsonObject();
        jobj.addProperty("UserId", UserId);
        jobj.addProperty("NowTime", NowTime);
        jobj.addProperty("ArchivesId", ArchivesId);
        // DepartmentId is left out of the body when it is null or empty, so a caller without a
        // department sends only the other three keys.
        if (!TextUtils.isEmpty(DepartmentId)) {
            jobj.addProperty("DepartmentId", DepartmentId);
        }
        appPresenter.daKaGetTongJiUserList(jobj, new QuickObserver<List<AnQuanDaKa>>(this) {
            @Override
            public void onResponse(List<AnQuanDaKa> userList) {
                // Clearing before adding means a repeated initNet replaces the rows instead of
                // appending duplicates.
                mAdapter.clear();
                mAdapter.addAll(userList);
            }
        });
    }
}
