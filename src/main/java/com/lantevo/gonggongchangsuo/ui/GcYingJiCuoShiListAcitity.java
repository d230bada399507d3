/*
 * Lists the emergency plans of one venue. Four fixed plans (fire, gas poisoning, electric shock,
 * falling objects) are always shown, with EmergencyType 1 to 4. The server list for the venue's
 * RoomId fills in their time and id, or appends extra plans of type 5 that carry their own title.
 * The add button opens GcAddYingJiCuoShiActivity with the same GcInfo, and an event with code 10
 * repeats the whole load.
 */
package com.lantevo.gonggongchangsuo.ui;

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

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.adapter.YingJiCuoShiAdapter;
import com.lantevo.gonggongchangsuo.model.YingJiCuoShi;
import com.lantevo.gonggongchangsuo.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GcYingJiCuoShiListAcitity extends PbBaseTitleActivity<GcInfo> {

    private List<YingJiCuoShi> list = new ArrayList<>();
    private YingJiCuoShiAdapter mAdapter;
    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar leftDrawable) {
        super.initTitle(leftDrawable);
        leftDrawable.setTitle("应急预案");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The GcInfo is stored in the inherited info field, which getInfo returns for the add
        // button and the request.
        info = (GcInfo) getIntent().getSerializableExtra("GcInfo");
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
        // Paging and pull-to-refresh are both off; reloads come through initNet, which event 10
        // calls again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(GcYingJiCuoShiListAcitity.this, GcAddYingJiCuoShiActivity.class);
                i.putExtra("GcInfo", getInfo());
                startActivity(i);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // The four placeholders are rebuilt on each call, after list and the adapter are cleared,
        // so a repeated load does not show duplicates.
        list.clear();
        YingJiCuoShi yingJiCuoShi = new YingJiCuoShi();
        yingJiCuoShi.title = "火灾事故应急处置方案";
        yingJiCuoShi.EmergencyType = 1;

        YingJiCuoShi yingJiCuoShi2 = new YingJiCuoShi();
        yingJiCuoShi2.title = "煤气中毒事故应急处置方案";
        yingJiCuoShi2.EmergencyType = 2;

        YingJiCuoShi yingJiCuoShi3 = new YingJiCuoShi();
        yingJiCuoShi3.title = "触电事故应急处置方案";
        yingJiCuoShi3.EmergencyType = 3;

        YingJiCuoShi yingJiCuoShi4 = new YingJiCuoShi();
        yingJiCuoShi4.title = "高空坠物应急处置方案";
        yingJiCuoShi4.EmergencyType = 4;

        list.add(yingJiCuoShi);
        list.add(yingJiCuoShi2);
        list.add(yingJiCuoShi3);
        list.add(yingJiCuoShi4);
        mAdapter.clear();
        mAdapter.addAll(list);
        appPresenter.getYingJiCuoShiList(getInfo().RoomId,new QuickObserver<List<YingJiCuoShi>>(this){
            @Override
            public void onResponse(List<YingJiCuoShi> data) {
                // Types 1 to 4 map to index type-1 of list, so a record with EmergencyType 3
                // updates the electric shock entry's AddTime and EmergencyId; type 0 or below is
                // skipped.
                for (int i = 0; i < data.size(); i++) {
                    int type = data.get(i).EmergencyType;
                    if (type<=0){
                        continue;
                    }
                    // Type 5 records have no fixed slot: their EmergencyTitle becomes the
                    // displayed title, and the record is added to the adapter after the four fixed
                    // entries.
                    if (type==5){
                        data.get(i).title = data.get(i).EmergencyTitle;//其他
                        if (list.contains(data.get(i))){
                            list.remove(data.get(i));
                        }
                        mAdapter.add(data.get(i));
                    }else {
                        list.get(type-1).AddTime = data.get(i).AddTime;
                        list.get(type-1).EmergencyId = data.get(i).EmergencyId;
                    }
                }
                // One refresh covers both the edited fixed entries and the appended type 5
                // entries.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public GcInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        // Any other event code is ignored.
        if (event.event == 10){
            initNet();
        }
    }
}
