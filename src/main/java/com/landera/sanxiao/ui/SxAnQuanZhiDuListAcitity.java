/*
 * Shows the safety rules of a room in a list that cannot be pulled to refresh or to load more. The
 * room comes from the "SxInfo" extra. The add button opens SxAddAnQuanZhiDuActivity with that
 * room. initNet fetches the rules by room id and makes sure a SafetyType 1 entry is present,
 * adding a placeholder titled "安全制度" when none was returned. An event with code 18 triggers a
 * reload, and getInfo exposes the room.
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

import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.landera.sanxiao.R;
import com.landera.sanxiao.adapter.AnQuanZhiDuAdapter;
import com.landera.sanxiao.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 安全制度列表
 */
public class SxAnQuanZhiDuListAcitity extends PbBaseTitleActivity<SxInfo> {
    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private AnQuanZhiDuAdapter mAdapter;
    /**
     * This list is handed to the adapter's constructor, and initNet clears it before each fetch.
     */
    private List<AnQuanZhiDu> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("安全制度");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initNet and the add button both use info.RoomId or info, so the extra must be present.
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent=findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new AnQuanZhiDuAdapter(this, list);

        recyclerView.setAdapter(mAdapter);

        // Both pull gestures are off, so the list reloads only through initNet, including the
        // reload triggered by event 18.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        // Sets the header label shown above the list.
        tvContent.setText("标题");

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SxAnQuanZhiDuListAcitity.this,SxAddAnQuanZhiDuActivity.class);
                intent.putExtra("SxInfo",info);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();

        appPresenter.getAnQuanZhiDuList(info.RoomId, new QuickObserver<List<AnQuanZhiDu>>(this) {
            @Override
            public void onResponse(List<AnQuanZhiDu> data) {
                // The adapter is emptied inside the callback, so a reload replaces the old rows
                // instead of appending to them.
                mAdapter.clear();
                if(data!=null){
                    // Scans the whole response. The flag is only ever set, so a single SafetyType
                    // 1 entry anywhere suppresses the placeholder.
                    boolean add=false;
                    for (int i = 0; i <data.size() ; i++) {
                        if(data.get(i).SafetyType==1)
                            add=true;
                    }
                    mAdapter.addAll(data);
                    // 没有类型为 1 的条目时，在顶部补一条默认的安全制度
                    if(!add){
                        AnQuanZhiDu anQuanZhiDu=new AnQuanZhiDu();
                        anQuanZhiDu.SafetyType=1;
                        anQuanZhiDu.SafetyTitle="安全制度";
                        // Index 0 puts the placeholder first. For example, a response with types
                        // [2, 3] is shown as [placeholder, 2, 3], while [1, 2] is shown unchanged.
                        // An empty response also gets the placeholder as its only row.
                        mAdapter.add(0,anQuanZhiDu);
                    }
                }else {
                    // A null response shows the placeholder as the only row, the same result as an
                    // empty list.
                    AnQuanZhiDu anQuanZhiDu=new AnQuanZhiDu();
                    anQuanZhiDu.SafetyType=1;
                    anQuanZhiDu.SafetyTitle="安全制度";
                    mAdapter.add(anQuanZhiDu);
                }
            }
        });


    }

    public SxInfo getInfo(){
      return info;
    };

    /**
     * Reacts only to event 18; all other event codes are ignored.
     */
    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        if (eventBeans.event == 18) {
            initNet();
        }
    }
}
