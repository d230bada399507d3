/*
 * Lists the fire-safety pacts for the Info from the intent and makes sure a default, type 1, entry
 * is present, inserting a placeholder first when the server has none. Pull refresh and paging are
 * off. The list loads in initNet and reloads whenever event 18 arrives, which the default pact
 * screen posts after a submit. Admins get an add icon that opens the add screen.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbFangHuoGongYueAdapter;
import com.valratro.lib_public.model.FangHuoGongYue;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PbFangHuoGongYueListActivity extends AppActivity {


    /**
     * Read only when an intent exists. It is used by the title check, the adapter, each request
     * and the add screen.
     */
    private Info info;

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    /**
     * Handed to the adapter when the adapter is constructed.
     */
    private List<FangHuoGongYue> list = new ArrayList<>();
    private PbFangHuoGongYueAdapter mAdapter;

    private AppPresenter appPresenter = new AppPresenter();
    private TextView tvContent;
    private ImageView ivAdd;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("防火公约");
        View titleRightView = View.inflate(this, R.layout.view_title_add, null);
        titleRightView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        ivAdd = titleRightView.findViewById(R.id.iv_add);
        titleBar.addRightView(titleRightView);
        // Needs info from initData. ivAdd is created here and used in initView, so initTitle must
        // run before initView.
        if (AnJianTong.isAdmin(info)){
            ivAdd.setVisibility(View.VISIBLE);
        }else {
            ivAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (Info) getIntent().getSerializableExtra("Info");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent =findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new PbFangHuoGongYueAdapter(this,list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setInfo(info);
        // Both gestures are off, so data arrives only through initNet.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        // Only info is passed; the add screen gets no pact.
        ivAdd.setOnClickListener(view -> {
            startActivity(new Intent(this, PbAddFangHuoGongYueActivity.class).putExtra("Info",info));
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();
        appPresenter.getFangHuoGongYueList(info,new QuickObserver<List<FangHuoGongYue>>(this) {
            @Override
            public void onResponse(List<FangHuoGongYue> dataList) {
                // Rows are cleared only once a reply arrives, so a reload replaces the rows rather
                // than appending to them.
                mAdapter.clear();
                if (dataList!=null){
                    boolean isHaveDefaultType=false;
                    // Scans every entry for a type 1 default pact.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).TreatyType==1){
                            isHaveDefaultType=true;
                        }
                    }
                    mAdapter.addAll(dataList);
                    // For example, three entries with none of type 1 give four rows, with the
                    // placeholder first. An empty list gives the placeholder alone.
                    if (!isHaveDefaultType){
                        // The placeholder carries only a type and a title, with no TreatyId.
                        FangHuoGongYue f = new FangHuoGongYue();
                        f.TreatyType=1;
                        f.TreatyTitle="防火公约";
                        mAdapter.add(0,f);
                    }
                }else {
                    // A null reply still yields one row, the placeholder.
                    FangHuoGongYue f = new FangHuoGongYue();
                    f.TreatyType=1;
                    f.TreatyTitle="防火公约";
                    mAdapter.add(f);
                }
            }
        });

    }

    @Subscribe
    public void onEvent(EventBeans event) {
        // Only event 18 is handled; each one reruns the full load.
        if (event.event == 18) {
            initNet();
        }
    }
}
