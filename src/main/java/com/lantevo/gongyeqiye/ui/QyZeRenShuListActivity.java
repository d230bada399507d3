/*
 * Lists an enterprise's ZeRenShu records and makes sure a fire safety pledge entry is always among
 * them. The title's add icon opens QyAddZeRenShuActivity. initData reads the enterprise from the
 * intent, and initNet fetches the records by its RoomId and rebuilds the adapter. Event 18, posted
 * after a pledge upload, triggers that fetch again.
 */
package com.lantevo.gongyeqiye.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.adapter.ZeRenShuAdapter;
import com.lantevo.gongyeqiye.model.ZeRenShu;
import com.lantevo.gongyeqiye.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QyZeRenShuListActivity extends PbBaseTitleActivity<QyInfo> {
    private HFRecyclerView recyclerView;
    private ZeRenShuAdapter mAdapter;
    /**
     * Backing list handed to the adapter; initNet clears it before each fetch.
     */
    private List<ZeRenShu> list = new ArrayList<>();

    private AppPresenter appPresenter = new AppPresenter();

    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("消防安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (QyInfo) getIntent().getSerializableExtra("QyInfo");
        }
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

        mAdapter = new ZeRenShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // Both pull gestures are off, so the rows change only when initNet runs again, for example
        // on event 18.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        tvContent.setText("标题");
        // ivAdd comes from the base class; the add screen receives the same QyInfo.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QyZeRenShuListActivity.this, QyAddZeRenShuActivity.class);
                intent.putExtra("QyInfo", info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();
        appPresenter.getZeRenShuList(info.RoomId, new QuickObserver<List<ZeRenShu>>(QyZeRenShuListActivity.this) {
            @Override
            public void onResponse(List<ZeRenShu> data) {
                // The adapter is emptied on each response so repeated fetches don't duplicate
                // rows.
                mAdapter.clear();
                if (data != null) {
                    // Records with DutyType 1 get the pledge title, and isAdd1 records whether any
                    // was found.
                    boolean isAdd1 = false;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).DutyType == 1) {
                            data.get(i).DutyTitle = "消防安全承诺书";
                            isAdd1 = true;
                        }
                    }
                    mAdapter.addAll(data);
                    // always show a fire safety pledge entry, even if none exists yet
                    if (!isAdd1) {
                        // The placeholder has no DutyId and goes to position 0. For example, a
                        // response of three records of other types yields four rows with the
                        // placeholder first.
                        ZeRenShu zeRenShu = new ZeRenShu();
                        zeRenShu.DutyType = 1;
                        zeRenShu.DutyTitle = "消防安全承诺书";
                        mAdapter.add(0, zeRenShu);
                    }
                } else {
                    // A null response still shows the single placeholder row.
                    ZeRenShu zeRenShu = new ZeRenShu();
                    zeRenShu.DutyType = 1;
                    zeRenShu.DutyTitle = "消防安全承诺书";
                    mAdapter.add(zeRenShu);
                }
            }
        });
    }

    public QyInfo getInfo() {
        return info;
    }

    /**
     * Event 18 re-runs initNet, which clears and reloads the whole list.
     */
    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        switch (eventBeans.event) {
            case 18:
                initNet();
                break;
        }
    }
}
