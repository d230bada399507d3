/*
 * Shows the safety-rule list for one rental room, which arrives as a CzInfo intent extra and is
 * kept in the inherited info field. initView wires a plain vertical list with pull-to-refresh and
 * load-more both turned off, and makes the add button open CzAddAnQuanZhiDuActivity with the same
 * room. initNet fetches the room's entries by RoomId and rebuilds the adapter. If no returned
 * entry has SafetyType 1, a local entry of that type titled "安全制度" is added at the top. An
 * EventBeans event with code 18 reloads the list.
 */
package com.lantevo.chuzufang.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.adapter.AnQuanZhiDuAdapter;
import com.lantevo.chuzufang.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CzAnQuanZhiDuListAcitity extends PbBaseTitleActivity<CzInfo> {

    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    /**
     * Backing list handed to the adapter in initView; later changes go through the adapter's
     * clear, add and addAll.
     */
    private List<AnQuanZhiDu> list = new ArrayList<>();
    private AnQuanZhiDuAdapter mAdapter;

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
        // Stores the room for the whole screen: initNet reads its RoomId and the add button
        // forwards it unchanged.
        info = (CzInfo) getIntent().getSerializableExtra("CzInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this,
                com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new AnQuanZhiDuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);

        // With both gestures off, the list only changes when initNet runs again, for example
        // through the code 18 event.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CzAnQuanZhiDuListAcitity.this, CzAddAnQuanZhiDuActivity.class);
                intent.putExtra("CzInfo", info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();

        list.clear();

        appPresenter.getAnQuanZhiDuList(((CzInfo) info).RoomId, new DialogObserver<List<AnQuanZhiDu>>(this) {
            @Override
            public void onResponse(List<AnQuanZhiDu> data) {
                mAdapter.clear();
                if (data != null) {
                    // Scans every entry without breaking early, so any single SafetyType 1 entry
                    // suppresses the default. Example: types [2, 3] leave haveSafe false, and the
                    // adapter ends up as [default type 1, 2, 3].
                    boolean haveSafe = false;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).SafetyType == 1) {
                            haveSafe = true;
                        }
                    }
                    // Server entries go in first so that the default can then be inserted at index
                    // 0. An empty but non-null list also takes this branch and ends with only the
                    // default.
                    mAdapter.addAll(data);
                    // Ensure a default safety-rule entry is always shown first
                    if (!haveSafe) {
                        AnQuanZhiDu anQuanZhiDu = new AnQuanZhiDu();
                        anQuanZhiDu.SafetyType = 1;
                        anQuanZhiDu.SafetyTitle = "安全制度";
                        mAdapter.add(0, anQuanZhiDu);
                    }
                } else {

                    // A null response still shows one default type 1 entry, so the list is never
                    // empty after a response.
                    AnQuanZhiDu anQuanZhiDu = new AnQuanZhiDu();
                    anQuanZhiDu.SafetyType = 1;
                    anQuanZhiDu.SafetyTitle = "安全制度";
                    mAdapter.add(anQuanZhiDu);
                }
            }
        });
    }

    public CzInfo getInfo() {
        return (CzInfo) info;
    }

    /**
     * Only event code 18 triggers a full reload; every other code is ignored.
     */
    @Subscribe
    public void onEvent(EventBeans event) {
        if (event.event == 18) {
            initNet();
        }
    }


}
