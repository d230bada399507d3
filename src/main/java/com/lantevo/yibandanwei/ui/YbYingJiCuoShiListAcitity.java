/*
 * Lists emergency response plans for the room in the intent's "YbInfo" extra. initNet first fills
 * the adapter with four fixed preset plans, types 1 to 4 in that order. It then asks the server
 * for the room's saved plans and merges them. A saved preset copies its AddTime and EmergencyId
 * onto the matching preset entry, while a custom plan of type 5 is appended as an extra row.
 * Refresh and load-more are both off, so reloads come only from initNet calls such as the one made
 * on EventBus event code 10. The add button opens YbAddYingJiCuoShiActivity.
 */
package com.lantevo.yibandanwei.ui;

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

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.adapter.YingJiCuoShiAdapter;
import com.lantevo.yibandanwei.model.YingJiCuoShi;
import com.lantevo.yibandanwei.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class YbYingJiCuoShiListAcitity extends PbBaseTitleActivity<YbInfo> {

    private HFRecyclerView recyclerView;
    private List<YingJiCuoShi> list = new ArrayList<>();
    private YingJiCuoShiAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    private SmartRefreshLayout refreshLayout;
    private TextView tvContent;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("应急预案");
    }

    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (YbInfo) getIntent().getSerializableExtra("YbInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = (TextView) findViewById(R.id.tv_content);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        // The adapter gets its own empty list; rows arrive through clear and addAll in initNet,
        // not through the list field.
        mAdapter = new YingJiCuoShiAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YbYingJiCuoShiListAcitity.this, YbAddYingJiCuoShiActivity.class);
                intent.putExtra("YbInfo", info);
                startActivity(intent);
            }
        });
    }

    public void initNet() {
        super.initNet();
        // The presets are rebuilt on every call, which resets AddTime and EmergencyId until the
        // server response fills them in again.
        list.clear();
        YingJiCuoShi yc = new YingJiCuoShi();
        yc.title = "火灾事故应急处置方案";
        yc.EmergencyType = 1;
        YingJiCuoShi ym = new YingJiCuoShi();
        ym.title = "煤气中毒事故应急处置方案";
        ym.EmergencyType = 2;
        YingJiCuoShi ydd = new YingJiCuoShi();
        ydd.title = "触电事故应急处置方案";
        ydd.EmergencyType = 3;
        YingJiCuoShi ygg = new YingJiCuoShi();
        ygg.title = "高空坠物应急处置方案";
        ygg.EmergencyType = 4;
        // This add order fixes the index rule used below: type n lives at list index n - 1, so
        // type 3 sits at index 2.
        list.add(yc);
        list.add(ym);
        list.add(ydd);
        list.add(ygg);
        mAdapter.clear();
        mAdapter.addAll(list);
        appPresenter.getYingJiCuoShiList(info.RoomId, new QuickObserver<List<YingJiCuoShi>>(this) {
            @Override
            public void onResponse(List<YingJiCuoShi> data) {
                for (int i = 0; i < data.size(); i++) {
                    // Entries with EmergencyType 0 or below are skipped entirely.
                    if (data.get(i).EmergencyType > 0) {
                        // type 5 is a custom plan; types 1-4 update the preset entries
                        if (data.get(i).EmergencyType == 5) {
                            // Custom plans carry their name in EmergencyTitle; copying it into
                            // title gives them the same field the presets set.
                            data.get(i).title = data.get(i).EmergencyTitle;
                            // The match uses YingJiCuoShi's equals; the custom row is added to the
                            // adapter whether or not it was found.
                            if (list.contains(data.get(i))) {
                                list.remove(data.get(i));
                            }
                            mAdapter.add(data.get(i));
                        } else {
                            // A saved preset updates the preset object in place. For example, a
                            // saved type 2 plan writes its AddTime and EmergencyId onto
                            // list.get(1), which is one of the objects given to addAll above.
                            list.get(data.get(i).EmergencyType - 1).AddTime = data.get(i).AddTime;
                            list.get(data.get(i).EmergencyType - 1).EmergencyId = data.get(i).EmergencyId;
                        }
                    }
                }
                // A single notify after the loop redraws the preset rows that were changed in
                // place.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public YbInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event code 10 reloads the whole list, presets included.
        if (beans.event == 10) {
            initNet();
        }
    }
}
