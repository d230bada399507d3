/*
 * Shows the list of "防火公约" entries for the building carried in the "LsInfo" extra. It also offers
 * a title-bar add button that opens LsAddFangHuoGongYueActivity for the same building. initData
 * stores the LsInfo, and initTitle inflates the add button. initView wires the adapter, turns off
 * both pull gestures and attaches the click listener to ivAdd, so it relies on initTitle having
 * run first. initNet fetches by info.BuildingId into the adapter, and an event with code 18
 * triggers the same fetch again.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.LsInfo;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.adapter.FangHuoGongYueAdapter;
import com.lantevo.linshigouzhuwu.model.FangHuoGongYue;
import com.lantevo.linshigouzhuwu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LsFangHuoGongYueListActivity extends AppActivity {
    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private FangHuoGongYueAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initView; initNet clears it and the adapter before
     * each fetch, so rows never accumulate across reloads.
     */
    private List<FangHuoGongYue> list = new ArrayList<>();
    private TextView tvContent;
    private ImageView ivAdd;
    /**
     * Read from the intent in initData; initNet dereferences info.BuildingId, so the "LsInfo"
     * extra must be present before any fetch.
     */
    private LsInfo info;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("防火公约");
        // The inflated title view carries both a search and an add icon; only the add icon is kept
        // visible and attached to the title bar's right side.
        View view = View.inflate(this, R.layout.view_title_add, null);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        // Stored so initView can attach the click listener later.
        ivAdd = view.findViewById(R.id.iv_add);
        titleBar.addRightView(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (LsInfo) getIntent().getSerializableExtra("LsInfo");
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
        // With pull-to-refresh and load-more both off, the list changes only through initNet, for
        // example on event 18.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LsFangHuoGongYueListActivity.this, LsAddFangHuoGongYueActivity.class);
                // Forwards the same LsInfo so the add screen works on the same building.
                intent.putExtra("LsInfo",info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();
        appPresenter.getFangHuoGongYueList(info.BuildingId,new QuickObserver<List<FangHuoGongYue>>(this) {
            @Override
            public void onResponse(List<FangHuoGongYue> data) {
                mAdapter.clear();
                // Always show a type-1 entry; add a placeholder when the server has none
                if (data != null) {
                    // Set when any entry has TreatyType 1; the loop does not stop early, so
                    // duplicates of type 1 are harmless.
                    boolean isHas =false;
                    for (int i = 0; i < data.size(); i++) {
                       if(data.get(i).TreatyType ==1){
                           isHas =true;
                       }
                    }
                    mAdapter.addAll(data);
                    // Example: data of types [2, 3] gets a placeholder at index 0, giving three
                    // rows with the type-1 row first; data [1, 2] is shown unchanged. An empty,
                    // non-null list also gets the single placeholder.
                    if(!isHas){
                        FangHuoGongYue gongYue = new FangHuoGongYue();
                        gongYue.TreatyType = 1;
                        gongYue.TreatyTitle = "防火公约";
                        mAdapter.add(0,gongYue);
                    }
                } else {
                    // A null response yields a list holding only the placeholder row.
                    FangHuoGongYue gongYue = new FangHuoGongYue();
                    gongYue.TreatyType = 1;
                    gongYue.TreatyTitle = "防火公约";
                    mAdapter.add(gongYue);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Only code 18 triggers a reload; every other event code is ignored here.
        if (eventBeans.event == 18) {
            initNet();
        }
    }

    public LsInfo getInfo() {
        return info;
    }

}
