/*
 * Lists plan entries for one building, starting from four fixed presets and merging in what the
 * server returns. initNet rebuilds the presets and shows them at once, then calls
 * getYingJiCuoShiList with the building's BuildingId. Entries typed 1 to 4 copy their time and id
 * onto the matching preset, while type 5 entries are added as extra rows under their own
 * EmergencyTitle. The add button opens AddYingJiCuoShiActivity for the same building, and event 10
 * on the bus reruns initNet to refresh the list.
 */
package com.obvelia.zhuzhai.ui;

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

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.adapter.YingJiCuoShiAdapter;
import com.obvelia.zhuzhai.model.YingJiCuoShi;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class YingJiCuoShiListAcitity extends PbBaseTitleActivity<JianZhuInfo> {

    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private YingJiCuoShiAdapter mAdapter;
    /**
     * Holds the four presets in type order, so index type-1 finds a preset by its EmergencyType.
     */
    private List<YingJiCuoShi> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar defaultTitleBar) {
        super.initTitle(defaultTitleBar);
        defaultTitleBar.setTitle("应急预案");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    private TextView tvContent;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initNet reads info.BuildingId, so this extra must be present.
        info = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new YingJiCuoShiAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // Both pull gestures are off, so reloading comes from initNet calls such as the one on
        // event 10.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        ivAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddYingJiCuoShiActivity.class);
            intent.putExtra("JianZhuInfo", info);
            startActivity(intent);
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Clearing first keeps repeated initNet calls from stacking duplicate presets.
        list.clear();
        YingJiCuoShi item1 = new YingJiCuoShi();
        item1.title = "火灾事故应急处置方案";
        item1.EmergencyType = 1;
        YingJiCuoShi item2 = new YingJiCuoShi();
        item2.title = "煤气中毒事故应急处置方案";
        item2.EmergencyType = 2;

        YingJiCuoShi item3 = new YingJiCuoShi();
        item3.title = "触电事故应急处置方案";
        item3.EmergencyType = 3;

        YingJiCuoShi item4 = new YingJiCuoShi();
        item4.title = "高空坠落(坠物)事故应急处置方案";
        item4.EmergencyType = 4;
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);

        // The presets appear before the request returns, with no time or id yet.
        mAdapter.clear();
        mAdapter.addAll(list);
        appPresenter.getYingJiCuoShiList(info.BuildingId, new QuickObserver<List<YingJiCuoShi>>(this) {
            @Override
            public void onResponse(List<YingJiCuoShi> data) {
                for (int i = 0; i < data.size(); i++) {
                    int type = data.get(i).EmergencyType;
                    // Zero or negative types are ignored.
                    if (type>0){
                        // type 5 is a custom plan; types 1-4 fill in the preset entries
                        if (type == 5) {
                            data.get(i).title = data.get(i).EmergencyTitle;
                            // Relies on YingJiCuoShi's equals to find a matching entry in list.
                            if (list.contains(data.get(i))){
                                list.remove(data.get(i));
                            }
                            mAdapter.add(data.get(i));
                        } else {
                            // Types map to indexes 0 to 3. For example, a type 3 entry sets
                            // AddTime and EmergencyId on list.get(2), the third preset.
                            list.get(type-1).AddTime = data.get(i).AddTime;
                            list.get(type-1).EmergencyId = data.get(i).EmergencyId;
                        }
                    }
                }
                // One refresh after the loop covers both the added custom rows and the preset
                // fields changed in place.
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    public JianZhuInfo getInfo() {
        return info;
    }


    @Subscribe
    public void onEvent(EventBeans event) {
        int event1 = event.event;
        // Event 10 reruns initNet, which rebuilds the presets and fetches from the server again.
        if (event1 == 10) {
            initNet();
        }
    }
}
