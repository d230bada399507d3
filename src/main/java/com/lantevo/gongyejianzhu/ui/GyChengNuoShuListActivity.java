/*
 * Lists the fire-safety responsibility records of one building and makes sure a commitment row is
 * always present. initData takes the GyInfo from the Intent, initView wires a non-refreshable
 * RecyclerView and an add button, and initNet loads the records by BuildingId and fills
 * ChengNuoShuAdapter. When the server returns no DutyType 1 record, a placeholder of that type is
 * inserted so the commitment can still be opened. Event 18, posted after a signature save, reloads
 * the list.
 */
package com.lantevo.gongyejianzhu.ui;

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

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.adapter.ChengNuoShuAdapter;
import com.lantevo.gongyejianzhu.model.ZeRenShu;
import com.lantevo.gongyejianzhu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 所有消防安全责任书
 */
public class GyChengNuoShuListActivity extends PbBaseTitleActivity<GyInfo> {

    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private ChengNuoShuAdapter mAdapter;

    private List<ZeRenShu> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);

        titleBar.setTitle("消防安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Stored in the inherited info field; getInfo returns it and initNet reads its
            // BuildingId.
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
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new ChengNuoShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both off, so the list reloads only through initNet.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");


        // ivAdd comes from the base title activity; the add screen receives the GyInfo converted
        // by AnJianTong.getInfoByT into the Info type it reads.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(GyChengNuoShuListActivity.this,GyAddChengNuoShuActivity.class);
                intent.putExtra("Info", AnJianTong.getInfoByT(info));
                startActivity(intent);
            }
        });

    }



    @Override
    public void initNet() {
        super.initNet();
        // list is handed to the adapter when it is built; the response also clears the adapter
        // before adding rows.
        list.clear();
        appPresenter.getChengNuoShuList(info.BuildingId, new QuickObserver<List<ZeRenShu>>(this) {
            @Override
            public void onResponse(List<ZeRenShu> data) {
                mAdapter.clear();
                if (data != null) {
                    // Every DutyType 1 record is given the fixed commitment title, whatever title
                    // the server sent.
                    boolean isAn = false;//是否有消防安全承诺书
                    for (int isAnIndex = 0; isAnIndex < data.size(); isAnIndex++) {
                        if (data.get(isAnIndex).DutyType == 1) {
                            data.get(isAnIndex).DutyTitle = "消防安全承诺书";
                            isAn = true;
                        }
                    }
                    mAdapter.addAll(data);
                    // With no commitment in the data a placeholder goes to position 0. E.g.
                    // records of types 2 and 3 give three rows with the placeholder first; the
                    // placeholder has no DutyId, and GyChengNuoShuDefaultActivity skips its detail
                    // fetch for a record without one.
                    if (!isAn) {
                        ZeRenShu zeRenShu = new ZeRenShu();
                        zeRenShu.DutyType = 1;
                        zeRenShu.DutyTitle = "消防安全承诺书";
                        mAdapter.add(0, zeRenShu);
                    }
                } else {
                    // A null response still shows the single placeholder row.
                    ZeRenShu zeRenShu = new ZeRenShu();
                    zeRenShu.DutyType = 1;
                    zeRenShu.DutyTitle = "消防安全承诺书";
                    mAdapter.add( zeRenShu);
                }
            }
        });
    }

    public GyInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Code 18 follows a signature save, so the list picks up the new or updated commitment.
        if (beans.event == 18) {
            initNet();
        }
    }

}
