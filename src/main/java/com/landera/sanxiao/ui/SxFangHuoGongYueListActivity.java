/*
 * Lists the fire-safety pacts of one small-places room and keeps a default pact entry in it. The
 * room comes from the SxInfo extra. initNet fetches the room's pacts and fills the adapter,
 * inserting a type 1 placeholder when the server returns none of that type. Pull-to-refresh and
 * load-more are both off, so the list reloads only through initNet, which event 18 also triggers
 * after a pact is submitted. The add icon from the base title bar opens the add screen for the
 * same room.
 */
package com.landera.sanxiao.ui;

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
import com.landera.sanxiao.R;
import com.landera.sanxiao.adapter.FangHuoGongYueAdapter;
import com.landera.sanxiao.model.FangHuoGongYue;
import com.landera.sanxiao.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SxFangHuoGongYueListActivity extends PbBaseTitleActivity<SxInfo> {
    /**
     * Backing list handed to the adapter when the adapter is constructed.
     */
    private List<FangHuoGongYue> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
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
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new FangHuoGongYueAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // Both gestures are disabled, so reloads come only from initNet.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");

        // ivAdd is provided by the base activity; the add screen gets the same room record.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        appPresenter.getFangHuoGongYueList(info.RoomId, new QuickObserver<List<FangHuoGongYue>>(SxFangHuoGongYueListActivity.this) {
            @Override
            public void onResponse(List<FangHuoGongYue> data) {
                // Clearing the adapter before refilling keeps repeated loads, such as those after
                // event 18, from stacking rows.
                mAdapter.clear();
                if (data != null) {
                    // Example: the server returns two pacts of type 2 and none of type 1, so the
                    // list gets three rows with the placeholder at position 0. If any returned
                    // pact is type 1, no placeholder is added.
                    boolean hasPd = false;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).TreatyType == 1) {
                            hasPd = true;
                        }
                    }
                    mAdapter.addAll(data);
                    if (!hasPd) {
                        FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();
                        fangHuoGongYue.TreatyType = 1;
                        fangHuoGongYue.TreatyTitle = "防火公约";
                        mAdapter.add(0, fangHuoGongYue);
                    }
                } else {
                    // A null response still shows the placeholder, as the only row.
                    FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();
                    fangHuoGongYue.TreatyType = 1;
                    fangHuoGongYue.TreatyTitle = "防火公约";
                    mAdapter.add(fangHuoGongYue);
                }
            }
        });
    }

    /**
     * Exposes the room record received from the intent.
     */
    public SxInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Event 18 is posted by the default pact screen after a successful submit.
        if (eventBeans.event == 18) {
            initNet();
        }
    }
}
