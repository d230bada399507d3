/*
 * Lists a room's pledges and makes sure a safety pledge (PledgeType 1) always appears in the list.
 * initNet asks the server for the room's list. If no entry has type 1, it adds a placeholder
 * titled as a safety pledge, either at the top or as the only row. The add button opens
 * QyAddChengNuoShuActivity with just the room info, and event 18 rebuilds the list.
 * Pull-to-refresh and load-more are both switched off, so the list changes only through initNet.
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
import com.lantevo.gongyeqiye.adapter.ChengNuoShuAdapter;
import com.lantevo.gongyeqiye.model.ChengNuoShu;
import com.lantevo.gongyeqiye.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QyChengNuoShuListActivity extends PbBaseTitleActivity<QyInfo> {
    private HFRecyclerView           recyclerView;
    private SmartRefreshLayout       refreshLayout;
    private TextView                 tvContent;
    private ChengNuoShuAdapter       mAdapter;
    /**
     * The same list instance is handed to the adapter when it is constructed.
     */
    private List<ChengNuoShu>        list     = new ArrayList<>();
    private AppPresenter             appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("安全生产承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Replaces the info field inherited from the base class. initNet then reads RoomId
            // from it.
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
        mAdapter = new ChengNuoShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // With refresh and load-more disabled, the list reloads only when initNet runs again, for
        // example after event 18.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能

        tvContent.setText("标题");
        // ivAdd comes from the base class. No pledge is passed, so the add screen starts empty for
        // this room.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QyChengNuoShuListActivity.this, QyAddChengNuoShuActivity.class);
                intent.putExtra("QyInfo", info);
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
                // The adapter is cleared again inside the reply, so rows from an earlier load are
                // dropped before the new ones are added.
                mAdapter.clear();
                if (data != null) {
                    // Set when any entry has type 1. For example, types [2, 3] lead to a
                    // placeholder inserted at index 0, while types [2, 1] add no placeholder.
                    boolean isAnQuanChaXun = false;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).PledgeType == 1) {
                            isAnQuanChaXun = true;
                        }
                    }
                    mAdapter.addAll(data);

                    if (!isAnQuanChaXun) {
                        // The placeholder carries only a type and a title, and has no PledgeId.
                        ChengNuoShu chengNuoShu = new ChengNuoShu();
                        chengNuoShu.PledgeType = 1;
                        chengNuoShu.PledgeTitle = "安全生产承诺书";
                        mAdapter.add(0, chengNuoShu);
                    }
                } else {
                    // A null reply still shows a single placeholder row. An empty list reaches the
                    // same result through the branch above.
                    ChengNuoShu chengNuoShu = new ChengNuoShu();
                    chengNuoShu.PledgeType = 1;
                    chengNuoShu.PledgeTitle = "安全生产承诺书";
                    mAdapter.add(chengNuoShu);
                }


            }
        });
    }

    public QyInfo getInfo() {

        return info;
    }

    /**
     * Eventbus 事件处理
     *
     * @param eventBeads 事件
     */
    @Subscribe
    public void onEvent(EventBeans eventBeads) {
        int event = eventBeads.event;
        // Code 18 is posted after a pledge is saved, so the list is fetched and rebuilt.
        if (event == 18) {
            initNet();
        }
    }
}
