/*
 * Shows the yearly fire-safety work plans for the Info passed in the intent, and gives admins an
 * add menu. initData must run before initTitle, because initTitle uses info to decide whether the
 * add icon is visible. initTitle must run before initView, because initView attaches a click
 * listener to ivAdd, which initTitle creates. initNet fills the adapter from getAnnualPlanList,
 * and an event-bus message with event 18 runs it again. The add popup opens one of two screens,
 * and each receives the same Info and page_type 1.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbNianDuJiHuaAdapter;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.NianDuJiHua;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PbDanWeiJiHuaActivity extends AppActivity {
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private View rightTitle;
    private ImageView ivAdd;
    private QuickPopup addManage;
    private PbNianDuJiHuaAdapter mAdapter;
    /**
     * Handed to the adapter at construction. onResponse's parameter of the same name shadows it,
     * so reloads change rows through mAdapter, not through this field.
     */
    private List<NianDuJiHua> list = new ArrayList<>();
    private Info info;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // If the extra is absent, info stays null and that null is passed on to isAdmin, the
            // adapter and the request.
            info = (Info) getIntent().getSerializableExtra("Info");
        }
    }

    @Override
    protected void initTitle(DefTitleBar mTitleBar) {
        mTitleBar.setTitle("单位年度消防工作计划");
        // The inflated view is kept in a field because showAddManage later uses it as the popup's
        // anchor. Only its add icon is used; the search icon is hidden.
        rightTitle = View.inflate(this, R.layout.view_title_add, null);
        ((View) rightTitle.findViewById(R.id.iv_search)).setVisibility(View.GONE);
        ivAdd = rightTitle.findViewById(R.id.iv_add);
        mTitleBar.addRightView(rightTitle);

        // The add icon is visible only when isAdmin returns true for info, so info must already be
        // set by initData.
        if (AnJianTong.isAdmin(info))
            ivAdd.setVisibility(View.VISIBLE);
        else
            ivAdd.setVisibility(View.GONE);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        contentView.setBackgroundColor(Color.parseColor("#eeeeee"));
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new PbNianDuJiHuaAdapter(this, list);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this,
                com.test.basislibrary.R.drawable.base_width_line_tran));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setInfo(info);
        // Pull-to-refresh and load-more are both off, so the list only changes when initNet runs.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        // ivAdd is assigned in initTitle, so that method must have run before this one, or this
        // line throws.
        ivAdd.setOnClickListener(v -> showAddManage());
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getAnnualPlanList(info, new DialogObserver<List<NianDuJiHua>>(this) {
            @Override
            public void onResponse(List<NianDuJiHua> list) {
                // The adapter is cleared first so a reload replaces the rows instead of appending
                // to them. A null or empty response leaves the list empty and shows the empty
                // state.
                mAdapter.clear();
                if (list != null && list.size() > 0) {
                    mAdapter.addAll(list);
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
            }
        });
    }

    private void showAddManage() {
        // A new popup is built on every tap. It is stored in addManage so the click lambdas below
        // can dismiss it before starting the next screen.
        addManage = PopupBuilder.create(this)
                .setContentView(R.layout.pop_dan_wei_ze_ren_shu_add)
                .setWidth(650)
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .setOnClickListener(R.id.ll_add, v -> {
                    addManage.dismiss();
                    Intent intent = new Intent(this, PbDanWeiJiHuaDefaultActivity.class);
                    intent.putExtra("Info", info);
                    intent.putExtra("page_type", 1);
                    startActivity(intent);
                })
                .setOnClickListener(R.id.ll_zhuan_yi, v -> {
                    addManage.dismiss();
                    Intent intent = new Intent(this, PbAddNianDuJiHuaActivity.class);
                    intent.putExtra("Info", info);
                    intent.putExtra("page_type", 1);
                    startActivity(intent);
                })
                .create();

        // The popup layout is shared with the responsibility-letter screen, so both labels are
        // rewritten after create() and before it is shown.
        TextView tv_add = (TextView) addManage.getView(R.id.tv_add);
        TextView tv_zhuan_yi = (TextView) addManage.getView(R.id.tv_zhuan_yi);
        tv_add.setText("创建单位年度消防工作计划");
        tv_zhuan_yi.setText("上传单位年度消防工作计划");
        addManage.showAsDropDown(rightTitle);
    }

    @Subscribe
    public void onEvent(EventBeans msg) {
        // Only event 18 reloads the list; every other event value is ignored.
        switch (msg.event) {
            case 18:
                initNet();
                break;
        }
    }
}
