/*
 * Shows the pledge documents of one place in a list, loaded by the place's RoomId, and makes sure
 * a PledgeType 1 entry with a fixed title is always present. The add icon opens
 * SxAddChengNuoShuActivity with the same SxInfo. Pull-to-refresh and load-more are both turned
 * off, so the list is reloaded only by initNet, which an EventBus event with code 18 triggers
 * again.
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
import com.landera.sanxiao.adapter.ChengNuoShuAdapter;
import com.landera.sanxiao.model.ChengNuoShu;
import com.landera.sanxiao.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SxChengNuoShuListActivity extends PbBaseTitleActivity<SxInfo> {

    private HFRecyclerView recyclerView;
    private ChengNuoShuAdapter mAdapter;
    /**
     * Backing list handed to ChengNuoShuAdapter in initView; initNet clears it before each
     * request.
     */
    private List<ChengNuoShu> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private SmartRefreshLayout refreshLayout;
    private TextView tvContent;

    /**
     * Returns the place record held in the inherited info field, which initData fills from the
     * intent.
     */
    public SxInfo getInfo() {
        return info;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("消防安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // initNet reads info.RoomId without a null check, so the "SxInfo" extra is required.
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
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(SxChengNuoShuListActivity.this));  //布局管理器
        recyclerView.addItemDecoration(
                new MatchParentLinearItemDecoration(SxChengNuoShuListActivity.this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new ChengNuoShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // With both gestures disabled, the data changes only through initNet and the event
        // handler.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        // ivAdd comes from the base class; the place record is forwarded so the add screen works
        // on the same RoomId.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SxChengNuoShuListActivity.this, SxAddChengNuoShuActivity.class);
                intent.putExtra("SxInfo", info);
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
                // The adapter is emptied on every response, so repeated reloads replace rows
                // instead of stacking them.
                mAdapter.clear();
                if (data != null) {
                    // isHave records whether the server sent a type 1 entry; every such entry gets
                    // its title overwritten with the fixed text.
                    boolean isHave = false;
                    for (int i = 0; i < data.size(); i++) {
                        ChengNuoShu model = data.get(i);
                        if (model.PledgeType == 1) {
                            model.PledgeTitle = "消防安全承诺书";
                            isHave = true;
                        }
                    }
                    mAdapter.addAll(data);
                    // Example: the server returns types 2 and 3, so a type 1 placeholder is
                    // inserted at position 0, giving three rows. An empty but non-null list also
                    // ends here and shows only the placeholder.
                    if (!isHave) {
                        ChengNuoShu mm = new ChengNuoShu();
                        mm.PledgeType = 1;
                        mm.PledgeTitle = "消防安全承诺书";
                        mAdapter.add(0, mm);
                    }
                } else {
                    // A null response still shows the type 1 placeholder as the only row.
                    ChengNuoShu mm = new ChengNuoShu();
                    mm.PledgeType = 1;
                    mm.PledgeTitle = "消防安全承诺书";
                    mAdapter.add(mm);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Any event code other than 18 is ignored.
        if (eventBeans.event == 18) {
            initNet();
        }
    }
}
