/*
 * Lists the pledges for the room passed in as "YbInfo" and, after each load, makes sure a
 * fire-safety pledge entry is present, adding a placeholder when the server returned none. initNet
 * loads the list, the add button opens YbAddChengNuoShuActivity for the same room, and event 18,
 * posted after a pledge is saved, triggers a reload.
 */
package com.lantevo.yibandanwei.ui;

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

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.adapter.ChengNuoShuAdapter;
import com.lantevo.yibandanwei.model.ChengNuoShu;
import com.lantevo.yibandanwei.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class YbChengNuoShuListActivity extends PbBaseTitleActivity<YbInfo> {


    private List<ChengNuoShu> list = new ArrayList<>();
    private ChengNuoShuAdapter mAdapter;
    private TextView tvContent;
    //刷新相关
    private SmartRefreshLayout refreshLayout;

    private HFRecyclerView recyclerView;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("消防安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null) {
            info = (YbInfo) getIntent().getSerializableExtra("YbInfo");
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
        //刷新
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new ChengNuoShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both off, so the list only reloads through initNet,
        // which is also run on event 18.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        tvContent.setText("标题");

        // The add screen receives the same YbInfo extra this list was opened with.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YbChengNuoShuListActivity.this, YbAddChengNuoShuActivity.class);
                intent.putExtra("YbInfo", info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();
        appPresenter.getChengNuoShuList(info.RoomId, new QuickObserver<List<ChengNuoShu>>(this) {
            @Override
            public void onResponse(List<ChengNuoShu> data) {
                mAdapter.clear();
                if(data != null) {
                    // isAddDef records whether any item has PledgeType 1; every such item is given
                    // the fixed title.
                    boolean isAddDef = false;
                    for (int i = 0; i < data.size(); i++) {
                        if(data.get(i).PledgeType == 1){
                            data.get(i).PledgeTitle = "消防安全承诺书";
                            isAddDef = true;
                        }
                    }
                    mAdapter.addAll(data);
                    // Example: types [2, 3] have no match, so a placeholder type-1 pledge with no
                    // PledgeId goes to index 0 and is listed first. Types [2, 1] keep the server's
                    // item in its place and add nothing.
                    if(!isAddDef){
                        ChengNuoShu chengNuoShu = new ChengNuoShu();
                        chengNuoShu.PledgeType = 1;
                        chengNuoShu.PledgeTitle = "消防安全承诺书";
                        mAdapter.add(0, chengNuoShu);
                    }
                }else {
                    // A null reply still produces the single placeholder entry.
                    ChengNuoShu chengNuoShu = new ChengNuoShu();
                    chengNuoShu.PledgeType = 1;
                    chengNuoShu.PledgeTitle = "消防安全承诺书";
                    mAdapter.add(chengNuoShu);
                }
            }
        });
    }

    /**
     * Only event 18 is handled; other events are ignored.
     */
    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        switch (eventBeans.event) {
            case 18:
                initNet();
                break;
        }
    }

    public YbInfo getInfo() {
        return info;
    }

}
