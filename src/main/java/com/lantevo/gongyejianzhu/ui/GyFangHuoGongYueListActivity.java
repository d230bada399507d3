/*
 * Lists a building's fire-safety pacts and makes sure a TreatyType 1 row is always present. When
 * the fetched list has no such entry, a placeholder with TreatyType 1 and the default title is
 * inserted at the top, and a null response shows only that placeholder. The title-bar add icon
 * opens GyAddFangHuoGongYueActivity with the same GyInfo. Event 18 on the event bus reloads the
 * list, and pull-to-refresh and load-more are both turned off.
 */
package com.lantevo.gongyejianzhu.ui;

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

import com.valratro.lib_public.model.GyInfo;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.adapter.FangHuoGongYueAdapter;
import com.lantevo.gongyejianzhu.model.FangHuoGongYue;
import com.lantevo.gongyejianzhu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GyFangHuoGongYueListActivity extends AppActivity {
    private HFRecyclerView recyclerView;
    private FangHuoGongYueAdapter mAdapter;
    /**
     * The adapter is built on this same list; it is cleared here in initNet and again through the
     * adapter when the response arrives.
     */
    private List<FangHuoGongYue> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private AppPresenter appPresenter = new AppPresenter();
    private TextView tvContent;
    private GyInfo info;
    private ImageView ivAdd;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("防火公约");
        View view = View.inflate(this, R.layout.view_title_add, null);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        ivAdd = view.findViewById(R.id.iv_add);
        titleBar.addRightView(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // info stays null without an intent, but initNet reads info.BuildingId, so the
            // "GyInfo" extra is required.
            info = (GyInfo) getIntent().getSerializableExtra("GyInfo");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = (TextView) findViewById(R.id.tv_content);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new FangHuoGongYueAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GyFangHuoGongYueListActivity.this, GyAddFangHuoGongYueActivity.class);
                intent.putExtra("GyInfo", info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();
        appPresenter.getFangHuoGongYueList(info.BuildingId, new QuickObserver<List<FangHuoGongYue>>(this) {
            @Override
            public void onResponse(List<FangHuoGongYue> data) {
                mAdapter.clear();
                if (data != null) {
                    // pass becomes true if any entry has TreatyType 1. Example: types [2, 3] leave
                    // pass false, so a placeholder goes to index 0 and the list shows 3 rows.
                    boolean pass = false;
                    for (int i = 0; i < data.size(); i++) {
                        if(data.get(i).TreatyType==1){
                            pass=true;
                        }
                    }
                    mAdapter.addAll(data);
                    if(!pass){
                        FangHuoGongYue simple=new FangHuoGongYue();
                        simple.TreatyType=1;
                        simple.TreatyTitle="防火公约";
                        mAdapter.add(0,simple);
                    }
                } else {
                    // A null response still yields one row: the placeholder pact.
                    FangHuoGongYue simple=new FangHuoGongYue();
                    simple.TreatyType=1;
                    simple.TreatyTitle="防火公约";
                    mAdapter.add(simple);
                }
            }
        });
    }

    /**
     * Returns the building from the intent, or null when there was none.
     */
    public GyInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Only event 18 is handled, and it triggers a full reload.
        if (beans.event == 18) {
            initNet();
        }
    }

}
