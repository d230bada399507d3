/*
 * Lists the emergency plans for the room in the SxInfo extra. initNet first shows three preset
 * entries (fire, gas poisoning and electric shock, typed 1 to 3) and then requests the room's
 * saved plans. A saved plan of type 1 to 3 copies its AddTime and EmergencyId into the matching
 * preset, while a type 4 plan is appended as an extra row titled with its EmergencyTitle. The add
 * button opens SxAddYingJiCuoShiActivity with the same SxInfo, and event 10 reruns initNet to
 * rebuild the list.
 */
package com.landera.xiao_san.ui;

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
import com.landera.xiao_san.R;
import com.landera.xiao_san.adapter.YingJiCuoShiAdapter;
import com.landera.xiao_san.model.YingJiCuoShi;
import com.landera.xiao_san.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SxYingJiCuoShiListAcitity extends PbBaseTitleActivity<SxInfo> {
    private HFRecyclerView recyclerView;
    private TextView tvContent;

    /**
     * The presets sit in type order, so index type-1 holds the entry for that type, which the
     * response handler depends on.
     */
    private List<YingJiCuoShi> list = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;

    private YingJiCuoShiAdapter mAdapter;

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

        // info is inherited from PbBaseTitleActivity; its RoomId keys the request and the same
        // object is passed to the add screen.
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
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

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        // ivAdd is inherited from the base title activity.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(SxYingJiCuoShiListAcitity.this, SxAddYingJiCuoShiActivity.class);
                intent.putExtra("SxInfo",info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();

        // Clearing first means a rerun triggered by event 10 rebuilds three presets instead of
        // appending three more.
        list.clear();

        YingJiCuoShi itemModel = new YingJiCuoShi();
        itemModel.title = "火灾事故应急处置方案";
        itemModel.EmergencyType = 1;
        YingJiCuoShi itemModel1 = new YingJiCuoShi();
        itemModel1.title = "煤气中毒事故应急处置方案";
        itemModel1.EmergencyType = 2;
        YingJiCuoShi itemModel2 = new YingJiCuoShi();
        itemModel2.title = "触电事故应急处置方案";
        itemModel2.EmergencyType = 3;
        list.add(itemModel);
        list.add(itemModel1);
        list.add(itemModel2);
        // The presets are shown at once, before the server request returns.
        mAdapter.clear();
        mAdapter.addAll(list);
        appPresenter.getYingJiCuoShiList(((SxInfo)info).RoomId,new QuickObserver<List<YingJiCuoShi>>(this) {
            @Override
            public void onResponse(List<YingJiCuoShi> data) {
                for (int i = 0; i < data.size(); i++) {
                    int type = data.get(i).EmergencyType;
                    // Entries with EmergencyType 0 or below are skipped. Example: a response with
                    // types 2 and 4 gives index 1 (gas poisoning) an AddTime and EmergencyId and
                    // appends the type 4 plan as a fourth row.
                    if (type > 0) {
                        // type 4 is a custom plan; types 1-3 fill the preset entries
                        if (type==4){
                            data.get(i).title = data.get(i).EmergencyTitle;
                            if (list.contains(data.get(i)))
                                list.remove(data.get(i));
                            mAdapter.add(data.get(i));
                        } else {
                            list.get(type - 1).AddTime = data.get(i).AddTime;
                            list.get(type - 1).EmergencyId = data.get(i).EmergencyId;
                        }

                    }
                }
                // One refresh after the loop covers both the updated presets and the appended
                // rows.
                mAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Returns the SxInfo read from the intent, for callers that hold this activity.
     */
    public SxInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Other event codes are ignored.
        if (beans.event == 10) {
            initNet();
        }
    }
}
