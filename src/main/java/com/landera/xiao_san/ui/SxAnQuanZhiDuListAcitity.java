/*
 * Lists the safety rules of one room. initNet reloads the list through AppPresenter and makes sure
 * an entry with SafetyType 1 is present, inserting a placeholder with the default title when the
 * response has none. Pull-to-refresh and load-more are both off, so reloads happen only through
 * initNet. An event with code 18 calls initNet again. The add button opens
 * SxAddAnQuanZhiDuActivity with the same SxInfo.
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

import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.landera.xiao_san.R;
import com.landera.xiao_san.adapter.AnQuanZhiDuAdapter;
import com.landera.xiao_san.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 安全制度列表
 */
public class SxAnQuanZhiDuListAcitity extends PbBaseTitleActivity<SxInfo> {

    private List<AnQuanZhiDu> list = new ArrayList<>();

    private AnQuanZhiDuAdapter mAdapter;

    private AppPresenter appPresenter = new AppPresenter();

    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;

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

        // This is required, because initNet reads its RoomId and the add button forwards it.
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        tvContent = (TextView) findViewById(R.id.tv_content);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));

        mAdapter = new AnQuanZhiDuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);

        // Both gestures are off, since the list comes in one request with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        tvContent.setText("标题");

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SxAnQuanZhiDuListAcitity.this, SxAddAnQuanZhiDuActivity.class);
                intent.putExtra("SxInfo", info);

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
                // The adapter is cleared inside the callback, so the old rows stay visible until
                // the response arrives.
                mAdapter.clear();

                if(data != null) {
                    boolean hasAdd = false;

                    // Every entry is checked for SafetyType 1, not only the first one.
                    for(int i=0;i<data.size();i++) {
                        if(data.get(i).SafetyType == 1) {
                            hasAdd = true;
                        }
                    }

                    mAdapter.addAll(data);

                    // For example, types [2, 3] contain no type 1, so a placeholder goes in at
                    // position 0, giving placeholder, 2, 3. An empty non-null list ends with the
                    // placeholder alone, the same result as a null response.
                    if (!hasAdd) {
                        AnQuanZhiDu anQuanZhiDu = new AnQuanZhiDu();
                        anQuanZhiDu.SafetyType = 1;
                        anQuanZhiDu.SafetyTitle = "安全制度";
                        mAdapter.add(0, anQuanZhiDu);
                    }

                } else {
                    // 添加一条默认的安全制度
                    AnQuanZhiDu anQuanZhiDu = new AnQuanZhiDu();
                    anQuanZhiDu.SafetyType = 1;
                    anQuanZhiDu.SafetyTitle = "安全制度";
                    mAdapter.add(anQuanZhiDu);
                }

            }
        });

    }

    public SxInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event code 18 reloads the whole list, and other codes are ignored.
        if(beans.event == 18) {

            initNet();

        }
    }
}
