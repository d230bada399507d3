/*
 * Lists a building's treaties and adds a fire-safety pact entry when the server returns none.
 * initData takes the building from the "GgInfo" extra. initView wires the RecyclerView to
 * FangHuoGongYueAdapter and the add icon to GgAddFangHuoGongYueActivity. initNet loads the list by
 * BuildingId and runs again when event 18 arrives after a pact is saved.
 */
package com.lantevo.gonggongjianzhu.ui;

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

import com.valratro.lib_public.model.GgInfo;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.adapter.FangHuoGongYueAdapter;
import com.lantevo.gonggongjianzhu.model.FangHuoGongYue;
import com.lantevo.gonggongjianzhu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GgFangHuoGongYueListActivity extends AppActivity {

    private TextView tvContent;
    private ImageView ivAdd;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private FangHuoGongYueAdapter mAdapter;
    /**
     * Backing list handed to the adapter; initNet clears it before each reload.
     */
    private List<FangHuoGongYue> list = new ArrayList<>();
    private GgInfo info;
    private AppPresenter appPresenter = new AppPresenter();
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("防火公约");
        View inflate = View.inflate(this, R.layout.view_title_add, null);
        inflate.findViewById(R.id.iv_search).setVisibility(View.GONE);
        ivAdd = inflate.findViewById(R.id.iv_add);
        titleBar.addRightView(inflate);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // info stays null without the extra, yet initNet reads info.BuildingId.
        if (getIntent() != null) {
            info = (GgInfo) getIntent().getSerializableExtra("GgInfo");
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
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran)); // 添加分割线
        mAdapter = new FangHuoGongYueAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both off, so the rows change only through initNet.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");


        ivAdd.setOnClickListener(v -> {
            // The add screen receives the same GgInfo this screen was given.
            Intent intent = new Intent(this, GgAddFangHuoGongYueActivity.class);
            intent.putExtra("GgInfo", info);
            startActivity(intent);
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();

        appPresenter.getFangHuoGongYueList(info.BuildingId, new QuickObserver<List<FangHuoGongYue>>(this) {
            @Override
            public void onResponse(List<FangHuoGongYue> data) {
                // The adapter is emptied inside the response, so old rows stay visible until new
                // data arrives.
                mAdapter.clear();
                if (data != null){
                    boolean isHaveFangHuoTreaty = false;
                    // Any record with TreatyType 1 counts as the fire pact: types [2, 3] give a
                    // placeholder on top and three rows, while [1, 2] gives just the two records.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).TreatyType == 1){
                            isHaveFangHuoTreaty = true;
                        }
                    }
                    mAdapter.addAll(data);
                    // 没有防火公约时在首位补一条默认项
                    if (!isHaveFangHuoTreaty){
                        FangHuoGongYue bean = new FangHuoGongYue();
                        bean.TreatyType = 1;
                        bean.TreatyTitle = "防火公约";
                        mAdapter.add(0,bean);
                    }
                }else {
                    FangHuoGongYue bean = new FangHuoGongYue();
                    bean.TreatyType = 1;
                    bean.TreatyTitle = "防火公约";
                    mAdapter.add(bean);
                }
            }
        });
    }

    /**
     * Returns the building from the intent, or null when the extra was missing.
     */
    public GgInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans mEvent) {
        // Only event code 18 triggers a reload; every other code is ignored.
        switch (mEvent.event) {
            case 18:
                initNet();
                break;
            default:
                break;
        }
    }
}
