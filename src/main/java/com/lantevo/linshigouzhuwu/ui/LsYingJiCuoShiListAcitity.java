/*
 * Lists the emergency plans of one temporary building. initNet first fills the adapter with four
 * fixed plans, EmergencyType 1 to 4, then asks the server for the building's saved plans. Rows of
 * types 1 to 4 copy their AddTime and EmergencyId onto the matching fixed plan, and type-5 rows
 * are custom plans added with their own title. Event 10 rebuilds the whole list, and the add
 * button opens LsAddYingJiCuoShiActivity with the same LsInfo.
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
import com.lantevo.linshigouzhuwu.adapter.YingJiCuoShiAdapter;
import com.lantevo.linshigouzhuwu.model.YingJiCuoShi;
import com.lantevo.linshigouzhuwu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 应急预案列表
 *
 */
public class LsYingJiCuoShiListAcitity extends PbBaseTitleActivity<LsInfo> {

    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private YingJiCuoShiAdapter mAdapter;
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
        info = (LsInfo) getIntent().getSerializableExtra("LsInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = (TextView) findViewById(R.id.tv_content);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new YingJiCuoShiAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // Neither pull-to-refresh nor load-more is enabled; reloading happens only through
        // initNet, e.g. on event 10.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LsYingJiCuoShiListAcitity.this, LsAddYingJiCuoShiActivity.class);
                intent.putExtra("LsInfo" ,info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // list is cleared and rebuilt on each call so repeated loads do not duplicate the four
        // fixed plans.
        list.clear();
        // Each fixed plan's position in list is its EmergencyType minus 1, which onResponse relies
        // on to find it.
        YingJiCuoShi model = new YingJiCuoShi();
        model.title = "火灾事故应急处置方案";
        model.EmergencyType = 1;
        YingJiCuoShi model1 = new YingJiCuoShi();
        model1.title = "煤气中毒事故应急处置方案";
        model1.EmergencyType =2;
        YingJiCuoShi model2 = new YingJiCuoShi();
        model2.title = "触电事故应急处置方案";
        model2.EmergencyType = 3;
        YingJiCuoShi model3 = new YingJiCuoShi();
        model3.title = "高空坠物应急处置方案";
        model3.EmergencyType = 4;
        list.add(model);
        list.add(model1);
        list.add(model2);
        list.add(model3);
        // The fixed plans show right away, before the server answers, without any server data.
        mAdapter.clear();
        mAdapter.addAll(list);

        appPresenter.getYingJiCuoShiList(info.BuildingId, new QuickObserver<List<YingJiCuoShi>>(this) {
            @Override
            public void onResponse(List<YingJiCuoShi> data) {
                for (int i = 0; i < data.size(); i++) {
                    int emergencyType = data.get(i).EmergencyType;
                    // Zero or negative types match no plan and are skipped.
                    if (emergencyType <= 0) {
                        continue;
                    }
                    // Type 5 rows are custom plans: EmergencyTitle becomes the displayed title, an
                    // equal entry is removed from list if present, and the row is added to the
                    // adapter.
                    if (emergencyType == 5) {
                        data.get(i).title = data.get(i).EmergencyTitle;
                        if (list.contains(data.get(i))) {
                            list.remove(data.get(i));
                        }
                        mAdapter.add(data.get(i));
                        continue;
                    }
                    // Maps the type to its fixed plan; e.g. a type 3 row updates list index 2, the
                    // 触电事故应急处置方案 plan.
                    int j = emergencyType - 1;
                    list.get(j).AddTime = data.get(i).AddTime;
                    list.get(j).EmergencyId = data.get(i).EmergencyId;
                }
                // One redraw after the loop refreshes the rows updated in place above.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public LsInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 10 rebuilds the list from the fixed plans and reloads; other events are ignored.
        if (beans.event == 10) {
            initNet();
        }
    }
}
