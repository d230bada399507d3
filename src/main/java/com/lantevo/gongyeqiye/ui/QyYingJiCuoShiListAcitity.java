/*
 * Lists the emergency plans for the QyInfo room. initNet first rebuilds four built-in plans, with
 * types 1 to 4, and shows them at once. It then fetches the server list. Server entries of those
 * types copy their AddTime and EmergencyId onto the matching built-in plan. Type 5 entries are
 * appended under their EmergencyTitle. Entries with a type of 0 or less are skipped. Refresh and
 * load-more are both disabled, so reloading happens only through initNet, including on EventBus
 * event 10.
 */
package com.lantevo.gongyeqiye.ui;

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

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.adapter.YingJiCuoShiAdapter;
import com.lantevo.gongyeqiye.model.YingJiCuoShi;
import com.lantevo.gongyeqiye.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QyYingJiCuoShiListAcitity extends PbBaseTitleActivity<QyInfo> {
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("应急预案");
    }

    /**
     * Holds the four built-in plans in type order, so index = type - 1. For example, type 3 maps
     * to list.get(2).
     */
    private List<YingJiCuoShi> list = new ArrayList<>();
    private HFRecyclerView recyclerView;
    private YingJiCuoShiAdapter mAdapter;
    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (QyInfo) getIntent().getSerializableExtra("QyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = (TextView) findViewById(R.id.tv_content);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);

        recyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        // The adapter starts with its own empty list, not list. Rows reach it only through clear,
        // addAll and add.
        mAdapter = new YingJiCuoShiAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QyYingJiCuoShiListAcitity.this, QyAddYingJiCuoShiActivity.class);
                intent.putExtra("QyInfo", info);
                startActivity(intent);
            }
        });
    }

    public void initNet() {
        super.initNet();

        // Clearing before the rebuild keeps list at four entries on every reload, so type - 1
        // indexing stays aligned.
        list.clear();
        YingJiCuoShi yingJiCuoShi = new YingJiCuoShi();
        yingJiCuoShi.title = "火灾事故应急处置方案";
        yingJiCuoShi.EmergencyType = 1;
        YingJiCuoShi yingJiCuoShi_ = new YingJiCuoShi();
        yingJiCuoShi_.title = "煤气中毒事故应急处置方案";
        yingJiCuoShi_.EmergencyType = 2;
        YingJiCuoShi yingJiCuoShi1 = new YingJiCuoShi();
        yingJiCuoShi1.title = "触电事故应急处置方案";
        yingJiCuoShi1.EmergencyType = 3;
        YingJiCuoShi yingJiCuoShi2 = new YingJiCuoShi();
        yingJiCuoShi2.title = "高空坠物应急处置方案";
        yingJiCuoShi2.EmergencyType = 4;
        list.add(yingJiCuoShi);
        list.add(yingJiCuoShi_);
        list.add(yingJiCuoShi1);
        list.add(yingJiCuoShi2);
        // The built-in titles are shown before the request, so they stay visible even if the
        // request fails.
        mAdapter.clear();
        mAdapter.addAll(list);
        appPresenter.getYingJiCuoShiList(info.RoomId, new QuickObserver<List<YingJiCuoShi>>(this) {
            @Override
            public void onResponse(List<YingJiCuoShi> data) {

                // Example: an entry with type 3 writes its AddTime and EmergencyId onto the third
                // built-in plan, while a type 5 entry becomes a new row after the four. Any other
                // positive type is used as a one-based index into list.
                for (int i = 0; i < data.size(); i++) {
                    int type = data.get(i).EmergencyType;
                    if (type > 0) {
                        if (type == 5) {
                            data.get(i).title = data.get(i).EmergencyTitle;
                            if(list.contains(data.get(i))){
                                list.remove(data.get(i));
                            }
                            mAdapter.add(data.get(i));

                        } else {
                            list.get(type - 1).AddTime = data.get(i).AddTime;
                            list.get(type - 1).EmergencyId = data.get(i).EmergencyId;
                        }
                    }
                }
                // One refresh after the loop redraws the built-in plans, which were edited in
                // place, and the appended type 5 rows.
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    public QyInfo getInfo() {
        return info;
    }

    /**
     * 更新
     */
    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 10 repeats the whole load. mAdapter.clear in initNet drops earlier type 5 rows, so
        // reloads do not stack them.
        if (beans.event == 10) {
            initNet();
        }
    }
}
