/*
 * Lists the pledges (ChengNuoShu) of one venue, using the venue info and the add button supplied
 * by PbBaseTitleActivity. initData takes the SxInfo extra, initView sets up a plain list with
 * pull-refresh and load-more turned off, and initNet loads every pledge for the venue's RoomId.
 * Each load makes sure a type-1 entry titled "消防安全承诺书" is present, creating a local one when the
 * server returns none. The add button opens SxAddChengNuoShuActivity for the venue, and EventBus
 * event 18 triggers a full reload.
 */
package com.landera.xiao_san.ui;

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

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.landera.xiao_san.R;
import com.landera.xiao_san.adapter.ChengNuoShuAdapter;
import com.landera.xiao_san.model.ChengNuoShu;
import com.landera.xiao_san.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SxChengNuoShuListActivity extends PbBaseTitleActivity<SxInfo> {
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private ChengNuoShuAdapter mAdapter;
    private List<ChengNuoShu> list = new ArrayList<>();
    private TextView tvContent;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("安全责任承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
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
        // The divider drawable comes from the base library's resources rather than this module's R
        // class.
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new ChengNuoShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);

        // Both gestures are turned off, so the list reloads only through initNet, for example when
        // event 18 arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Sets the column header text above the list.
        tvContent.setText("标题");

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SxChengNuoShuListActivity.this, SxAddChengNuoShuActivity.class);
                intent.putExtra("SxInfo", info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // The backing list is emptied before the request, and the adapter is cleared again once
        // the reply arrives.
        list.clear();
        appPresenter.getChengNuoShuList(((SxInfo) info).RoomId, new QuickObserver<List<ChengNuoShu>>(this) {
            @Override
            public void onResponse(List<ChengNuoShu> data) {
                mAdapter.clear();
                boolean isHaveChengNuoShu = false;
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        // Every type-1 entry is retitled. Example: types [2, 1] gives a retitled
                        // second row and no placeholder, while [2] alone gets a placeholder
                        // inserted at index 0.
                        if (data.get(i).PledgeType == 1) {
                            data.get(i).PledgeTitle = "消防安全承诺书";
                            isHaveChengNuoShu = true;
                        }
                    }
                    mAdapter.addAll(data);
                    if (!isHaveChengNuoShu) {
                        // The placeholder is built locally and only its type and title are set.
                        ChengNuoShu chengNuoShu = new ChengNuoShu();
                        chengNuoShu.PledgeType = 1;
                        chengNuoShu.PledgeTitle = "消防安全承诺书";
                        mAdapter.add(0, chengNuoShu);
                    }
                } else {
                    // A null reply leaves a list holding just the placeholder entry.
                    ChengNuoShu chengNuoShu = new ChengNuoShu();
                    chengNuoShu.PledgeType = 1;
                    chengNuoShu.PledgeTitle = "消防安全承诺书";
                    mAdapter.add(chengNuoShu);
                }
            }
        });
    }

    /**
     * Returns the SxInfo read in initData.
     */
    public SxInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        // Event 18 reloads the whole list, so new or edited pledges appear.
        if (event.event == 18) {
            initNet();
        }
    }

}
