/*
 * Lists the safety records of one building and adds a placeholder row of SafetyType 1 when the
 * server returns none. The building arrives in the inherited info field. initView sets up the
 * RecyclerView with AnQuanZhiDuAdapter, turns off refresh and load-more, and makes the inherited
 * ivAdd button open AddAnQuanZhiDuActivity. initNet fetches the list and rebuilds the adapter.
 * Event 18, which AddZeRenShuActivity posts after a successful submit, triggers that reload again.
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
import com.obvelia.zhuzhai.adapter.AnQuanZhiDuAdapter;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AnQuanZhiDuListAcitity extends PbBaseTitleActivity<JianZhuInfo> {

    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tvContent;
    /**
     * Backing list handed to the adapter when it is created.
     */
    private List<AnQuanZhiDu> list = new ArrayList<>();

    private AnQuanZhiDuAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("消防安全制度");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.info = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter =  new AnQuanZhiDuAdapter(this,list);
        recyclerView.setAdapter(mAdapter);

        // Both gestures are off, so the list reloads only through initNet, for example on event
        // 18.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");

        ivAdd.setOnClickListener(v -> {
            Intent intent = new Intent(AnQuanZhiDuListAcitity.this,AddAnQuanZhiDuActivity.class);
            intent.putExtra("JianZhuInfo",info);
            startActivity(intent);
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();
        // info must hold the building by this point; its BuildingId keys the request.
        appPresenter.getAnQuanZhiDuList(info.BuildingId, new QuickObserver<List<AnQuanZhiDu>>(this) {
            @Override
            public void onResponse(List<AnQuanZhiDu> data) {
                mAdapter.clear();
                if (data != null) {
                    // has becomes true if any returned item has SafetyType 1. For example, types
                    // [2, 3] leave it false, so both items are added and a placeholder is inserted
                    // at index 0, which gives three rows.
                    boolean has = false;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).SafetyType == 1) {
                            has = true;
                        }
                    }
                    mAdapter.addAll(data);
                    if (!has) {//未添加消防安全制度
                        // The placeholder has only its type and title set and no id.
                        AnQuanZhiDu zhiDu = new AnQuanZhiDu();
                        zhiDu.SafetyType = 1;
                        zhiDu.SafetyTitle = "消防安全制度";
                        mAdapter.add(0, zhiDu);
                    }
                } else {
                    // When the response is null, the placeholder is the only row.
                    AnQuanZhiDu zhiDu = new AnQuanZhiDu();
                    zhiDu.SafetyType = 1;
                    zhiDu.SafetyTitle = "消防安全制度";
                    mAdapter.add(zhiDu);
                }

            }
        });
    }

    /**
     * Exposes the inherited building to code outside this class.
     */
    public JianZhuInfo getInfo() {
        return info;
    }


    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        switch (eventBeans.event) {
            // Event 18 reloads the whole list; any other event is ignored.
            case 18:
                 initNet();
                break;
        }
    }
}
