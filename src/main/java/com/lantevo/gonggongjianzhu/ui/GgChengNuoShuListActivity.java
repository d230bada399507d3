/*
 * Lists a building's duty documents and makes sure a fire-safety pledge row is always present.
 * initNet fetches the documents by the building's BuildingId. It renames each entry with DutyType
 * 1 to the pledge title, and when there is no such entry it inserts a blank pledge row at the top.
 * The add icon opens the pledge edit screen, and event 18 triggers a full reload.
 */
package com.lantevo.gonggongjianzhu.ui;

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

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.adapter.ChengNuoShuAdapter;
import com.lantevo.gonggongjianzhu.model.ZeRenShu;
import com.lantevo.gonggongjianzhu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GgChengNuoShuListActivity extends PbBaseTitleActivity<GgInfo> {

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private ChengNuoShuAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * This list is handed to the adapter when the adapter is built, and initNet clears it before
     * each request.
     */
    private List<ZeRenShu> list = new ArrayList<>();
    private TextView tvContent;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("消防安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // info and ivAdd are not declared here; they come from PbBaseTitleActivity, typed by
        // GgInfo.
        if (getIntent() != null) info = (GgInfo) getIntent().getSerializableExtra("GgInfo");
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
        // Pull-to-refresh and load-more are both turned off, so the list reloads only through
        // initNet, for example on event 18.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GgChengNuoShuListActivity.this, GgAddChengNuoShuActivity.class);
                // getInfoByT turns the GgInfo into the value sent under the "Info" key, the key
                // the pledge screens read.
                intent.putExtra("Info", AnJianTong.getInfoByT(info));
                startActivity(intent);
            }
        });

    }


    @Override
    public void initNet() {
        super.initNet();
        list.clear();
        appPresenter.getChengNuoShuList(((GgInfo) info).BuildingId, new QuickObserver<List<ZeRenShu>>(this) {
            @Override
            public void onResponse(List<ZeRenShu> data) {
                mAdapter.clear();
                if (data != null) {
                    // The title of every DutyType 1 entry is overwritten, and isHave records
                    // whether at least one such entry exists.
                    boolean isHave = false;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).DutyType == 1) {
                            data.get(i).DutyTitle = "消防安全承诺书";
                            isHave = true;
                        }
                    }
                    mAdapter.addAll(data);
                    // A blank DutyType 1 row without a DutyId is put first. For example, if the
                    // server returns entries of types 2 and 3, the rows become the blank pledge,
                    // then type 2, then type 3. An empty list also gets the blank row at position
                    // 0.
                    if (!isHave) {
                        ZeRenShu zeRenShu = new ZeRenShu();
                        zeRenShu.DutyType = 1;
                        zeRenShu.DutyTitle = "消防安全承诺书";
                        mAdapter.add(0, zeRenShu);
                    }
                } else {
                    // A null reply leaves only the blank pledge row in the adapter.
                    ZeRenShu zeRenShu = new ZeRenShu();
                    zeRenShu.DutyType = 1;
                    zeRenShu.DutyTitle = "消防安全承诺书";
                    mAdapter.add(zeRenShu);
                }
            }
        });
    }

    /**
     * Returns the building passed under the "GgInfo" extra.
     */
    public GgInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        switch (eventBeans.event) {
            // Event 18 is posted after a pledge signature is uploaded, and it rebuilds the whole
            // list from the server.
            case 18:
                initNet();
                break;
        }
    }
}
