/*
 * Lists the fire-safety pacts of one room and makes sure the list always holds an entry of type 1,
 * the default pledge. initData reads SxInfo into the inherited info field. initView sets up the
 * RecyclerView with FangHuoGongYueAdapter and an add button that opens SxAddFangHuoGongYueActivity
 * with only the room info. initNet loads the room's pacts into the adapter, and it runs again
 * whenever event 18 arrives, which SxFangHuoGongYueDefaultActivity posts after a submit.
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
import com.landera.xiao_san.adapter.FangHuoGongYueAdapter;
import com.landera.xiao_san.model.FangHuoGongYue;
import com.landera.xiao_san.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SxFangHuoGongYueListActivity extends PbBaseTitleActivity<SxInfo> {

    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter at creation; initNet clears it before each load.
     */
    private List<FangHuoGongYue> list = new ArrayList<>();
    private FangHuoGongYueAdapter mAdapter;
    private TextView tvContent;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("防火公约");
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
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new FangHuoGongYueAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both turned off, so within this class the list reloads
        // only through initNet and its event 18 trigger.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SxFangHuoGongYueListActivity.this, SxAddFangHuoGongYueActivity.class);
                intent.putExtra("SxInfo", info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();
        // info.RoomId needs info to have been set by initData before initNet runs.
        appPresenter.getFangHuoGongYueList(info.RoomId, new QuickObserver<List<FangHuoGongYue>>(this) {
            @Override
            public void onResponse(List<FangHuoGongYue> data) {
                mAdapter.clear();
                if (data != null) {
                    // isAdd records whether any returned pact already has TreatyType 1, the type
                    // the default pledge screen saves.
                    boolean isAdd = false;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).TreatyType == 1) {
                            isAdd = true;
                        }
                    }
                    mAdapter.addAll(data);
                    // Without a saved default pact, a placeholder holding only its type and title
                    // goes first; e.g. two returned pacts of other types give three rows, with the
                    // placeholder at index 0. It has no TreatyId, and
                    // SxFangHuoGongYueDefaultActivity.initNet fetches nothing for such a record.
                    if (!isAdd) {
                        FangHuoGongYue FangHuoGongYue = new FangHuoGongYue();
                        FangHuoGongYue.TreatyType = 1;
                        FangHuoGongYue.TreatyTitle = "防火公约";
                        mAdapter.add(0, FangHuoGongYue);
                    }
                } else {
                    FangHuoGongYue FangHuoGongYue = new FangHuoGongYue();
                    FangHuoGongYue.TreatyType = 1;
                    FangHuoGongYue.TreatyTitle = "防火公约";
                    mAdapter.add(FangHuoGongYue);
                }
            }
        });
    }

    /**
     * Returns the room info read in initData, for code outside this activity.
     */
    public SxInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans eventBean) {
        switch (eventBean.event) {
            case 18:
                initNet();
                break;
        }
    }
}
