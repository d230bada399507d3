/*
 * Shows the building's emergency-plan list: initNet first fills the adapter with four built-in
 * plan entries, then asks AppPresenter for the building's saved plans and merges them in. Types 1
 * to 4 copy their time and id onto the matching built-in entry, and type 5 entries are added as
 * extra rows. The building object comes from the intent in initData and is needed by both the add
 * button and the network call. An event with code 10 reruns initNet, so the list is rebuilt after
 * another screen reports a change.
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
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.adapter.YingJiCuoShiAdapter;
import com.lantevo.gonggongjianzhu.model.YingJiCuoShi;
import com.lantevo.gonggongjianzhu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GgYingJiCuoShiListAcitity extends PbBaseTitleActivity<GgInfo> {

    private HFRecyclerView recyclerView;

    private SmartRefreshLayout refreshLayout;

    private TextView tvContent;

    /**
     * Starts with an empty list, because rows are only supplied by initNet.
     */
    private YingJiCuoShiAdapter mAdapter;
    /**
     * Holds the four built-in entries in fixed order, so the entry for type n sits at index n - 1.
     */
    private List<YingJiCuoShi> list = new ArrayList<>();

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("应急预案");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the building under the "GgInfo" extra into the inherited info field, which the add
        // button and initNet both read later.
        info = (GgInfo) getIntent().getSerializableExtra("GgInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);

        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new YingJiCuoShiAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // Turns off both pull-to-refresh and load-more, because the list is only reloaded through
        // initNet.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same building on to the add screen under the same "GgInfo" key.
                Intent intent = new Intent(GgYingJiCuoShiListAcitity.this, GgAddYingJiCuoShiActivity.class);
                intent.putExtra("GgInfo", info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Clearing first keeps a rerun from the event handler from stacking a second set of
        // built-in entries.
        list.clear();
        YingJiCuoShi yingJiCuoShi = new YingJiCuoShi();
        yingJiCuoShi.title = "火灾事故应急处置方案";
        yingJiCuoShi.EmergencyType = 1;

        YingJiCuoShi yingJiCuoShi1 = new YingJiCuoShi();
        yingJiCuoShi1.title = "煤气中毒事故应急处置方案";
        yingJiCuoShi1.EmergencyType = 2;

        YingJiCuoShi yingJiCuoShi2 = new YingJiCuoShi();
        yingJiCuoShi2.title = "触电事故应急处置方案";
        yingJiCuoShi2.EmergencyType = 3;


        YingJiCuoShi yingJiCuoShi3 = new YingJiCuoShi();
        yingJiCuoShi3.title = "高空坠物应急处置方案";
        yingJiCuoShi3.EmergencyType = 4;

        list.add(yingJiCuoShi);
        list.add(yingJiCuoShi1);
        list.add(yingJiCuoShi2);
        list.add(yingJiCuoShi3);

        // Resets the adapter to the four built-in rows before the response arrives, so they show
        // even if the request never answers.
        mAdapter.clear();
        mAdapter.addAll(list);


        // Loads the saved plans for this building's BuildingId, which needs info from initData to
        // be set first.
        appPresenter.getYingJiCuoShiList(((GgInfo) info).BuildingId, new QuickObserver<List<YingJiCuoShi>>(this) {
            @Override
            public void onResponse(List<YingJiCuoShi> data) {
                for (int i = 0; i < data.size(); i++) {
                    // Entries with EmergencyType 0 or below are skipped.
                    if (data.get(i).EmergencyType > 0) {
                        // Type 5 is a custom plan appended to the list; types 1-4 fill in the default entries
                        if (data.get(i).EmergencyType == 5) {
                            data.get(i).title = data.get(i).EmergencyTitle;
                            if(list.contains(data.get(i))){
                                list.remove(data.get(i));
                            }
                            mAdapter.add(data.get(i));
                        } else {
                            // Maps the type to its built-in entry by index. For example,
                            // EmergencyType 3 updates list.get(2), the electric-shock entry, with
                            // the server's AddTime and EmergencyId.
                            list.get(data.get(i).EmergencyType - 1).AddTime = data.get(i).AddTime;
                            list.get(data.get(i).EmergencyType - 1).EmergencyId = data.get(i).EmergencyId;
                        }
                    }
                }
                // One refresh after the loop shows all the updates and appended rows together.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Exposes the building as GgInfo for code that only holds a reference to this activity.
     */
    public GgInfo getInfo() {
        return (GgInfo) info;
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Only event code 10 triggers a reload, and every other EventBeans event is ignored.
        if (eventBeans.event == 10) {
            initNet();
        }
    }
}
