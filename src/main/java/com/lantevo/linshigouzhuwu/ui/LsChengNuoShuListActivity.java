/*
 * Lists the safety responsibility letters of one building, taken from the LsInfo extra. It makes
 * sure a DutyType 1 entry titled as the safety letter is always shown, adding an empty placeholder
 * when the server returns none. Pull to refresh and load more are both off, so the list reloads
 * only through initNet, which runs again when event 18 arrives from the letter screen after a
 * save. The add icon opens the screen for adding a new letter for the same building.
 */
package com.lantevo.linshigouzhuwu.ui;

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

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.adapter.ChengNuoShuAdapter;
import com.lantevo.linshigouzhuwu.model.ZeRenShu;
import com.lantevo.linshigouzhuwu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LsChengNuoShuListActivity extends PbBaseTitleActivity<LsInfo> {

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private ChengNuoShuAdapter mAdapter;
    private List<ZeRenShu> list = new ArrayList<>();
    private TextView tvContent;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar defaultTitleBar) {
        super.initTitle(defaultTitleBar);
        defaultTitleBar.setTitle("安全责任书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // info is a field of PbBaseTitleActivity; initNet, the add icon and getInfo all read
            // what is stored here.
            info = (LsInfo) getIntent().getSerializableExtra("LsInfo");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));

        mAdapter = new ChengNuoShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LsChengNuoShuListActivity.this, LsAddChengNuoShuActivity.class);
                intent.putExtra("LsInfo", info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();

        list.clear();
        // Each reply replaces the adapter's contents rather than appending to them.
        appPresenter.getChengNuoShuList(info.BuildingId, new QuickObserver<List<ZeRenShu>>(this) {
            @Override
            public void onResponse(List<ZeRenShu> data) {
                mAdapter.clear();
                if (data != null) {
                    boolean isAdd = false;
                    // Every DutyType 1 entry the server returns gets the fixed safety-letter
                    // title, and isAdd records that at least one existed.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).DutyType == 1) {
                            data.get(i).DutyTitle = "安全责任书";
                            isAdd = true;
                        }
                    }
                    mAdapter.addAll(data);

                    //如果后台没给（安全责任书）就添加一条默认的
                    if (!isAdd) {
                        ZeRenShu zeRenShu2 = new ZeRenShu();
                        zeRenShu2.DutyType = 1;
                        zeRenShu2.DutyTitle = "安全责任书";

                        // The placeholder has no DutyId and goes first, so it sits above the
                        // server's entries.
                        mAdapter.add(0, zeRenShu2);
                    }
                }else {
                    // A null reply leaves the adapter empty after clear, so the placeholder
                    // becomes its only item.
                    ZeRenShu zeRenShu2 = new ZeRenShu();
                    zeRenShu2.DutyType = 1;
                    zeRenShu2.DutyTitle = "安全责任书";
                    mAdapter.add(zeRenShu2);
                }
            }
        });
    }

    /**
     * Exposes the building passed in, the same LsInfo used for the fetch and handed to the add
     * screen.
     */
    public LsInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        switch (event.event) {
            // 18: refresh the responsibility letter list
            case 18:
                // Reloads the whole list, and adds the placeholder again if the server still has
                // no DutyType 1 letter.
                initNet();
                break;
        }
    }
}
