/*
 * Shows a room's notice list fetched from the server, with a title-bar add button that opens the
 * add screen for the same room. initData reads the room from the "CzInfo" extra, and initNet uses
 * its RoomId to load the list into the adapter. After each successful response the list holds at
 * least one entry with NoticeType 1, because a placeholder with a fixed title is inserted when the
 * server sends none. An EventBus event with code 18 reruns the fetch, so any poster of that code
 * refreshes this screen.
 */
package com.lantevo.chuzufang.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.CzInfo;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.adapter.FangHuoGongYueAdapter;
import com.lantevo.chuzufang.model.FangHuoGongYue;
import com.lantevo.chuzufang.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CzFangHuoGongYueListActivity extends AppActivity {

    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tvContent;
    /**
     * Backing list handed to the adapter in initView; initNet clears it before each reload.
     */
    private List<FangHuoGongYue> list = new ArrayList<>();
    private FangHuoGongYueAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Room context read from the intent; it is passed on to the add screen, and its RoomId is the
     * query key for the list.
     */
    private CzInfo info;
    /**
     * Assigned in initTitle from the inflated title view and wired in initView, so initTitle has
     * to run first or the listener assignment hits null.
     */
    private ImageView ivAdd;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("防火公告");
        // The shared title layout carries both a search icon and an add icon; only the add icon is
        // used here, so search is hidden.
        View view = View.inflate(this, R.layout.view_title_add, null);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        ivAdd = view.findViewById(R.id.iv_add);
        titleBar.addRightView(view);
    }


    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new FangHuoGongYueAdapter(this, list);
        recyclerView.setAdapter(mAdapter);

        // Both pull gestures are off, so reloads come only from initNet and the event handler.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CzFangHuoGongYueListActivity.this, CzAddFangHuoGongYueActivity.class);
                intent.putExtra("CzInfo", info);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        }
    }


    @Override
    public void initNet() {
        super.initNet();
        list.clear();
        appPresenter.getFangHuoGongYueList(info.RoomId, new DialogObserver<List<FangHuoGongYue>>(this) {
            @Override
            public void onResponse(List<FangHuoGongYue> data) {
                // Clearing first keeps repeated reloads triggered by event 18 from stacking
                // duplicate rows.
                mAdapter.clear();
                if (data != null) {
                    // Records whether any returned item already has NoticeType 1; e.g. types [2,
                    // 3] leave it false, so a placeholder is inserted at index 0 after the server
                    // items are added.
                    boolean isContain = false;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).NoticeType == 1) {
                            isContain = true;
                        }
                    }
                    mAdapter.addAll(data);
                    if (!isContain) {
                        FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();
                        fangHuoGongYue.NoticeType = 1;
                        fangHuoGongYue.NoticeTitle = "防火公告";
                        mAdapter.add(0, fangHuoGongYue);
                    }
                } else {
                    // With a null response the placeholder becomes the only row.
                    FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();
                    fangHuoGongYue.NoticeType = 1;
                    fangHuoGongYue.NoticeTitle = "防火公告";
                    mAdapter.add(fangHuoGongYue);
                }
            }
        });
    }

    /**
     * Exposes the room read from the intent to code that holds a reference to this activity.
     */
    public CzInfo getInfo() {
        return info;
    }

    /**
     * Reruns the full fetch when an event with code 18 arrives; every other code is ignored.
     */
    @Subscribe
    public void onEvent(EventBeans bean) {
        if (bean.event == 18) {
            initNet();
        }
    }
}
