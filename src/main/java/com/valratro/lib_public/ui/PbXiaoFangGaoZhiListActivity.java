/*
 * Shows a unit's fire-safety responsibility notices as a list, with one header row for the default
 * notice. The Info passed in the intent decides whether the add icon appears and is given to the
 * adapter. It also keys the list request and is forwarded to the add and default screens. initNet
 * loads the notices, moves the first one flagged as default out of the list into the header with
 * its date, and hands the rest to the adapter. A bus event with code 18 runs initNet again so the
 * list is reloaded.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbXiaoFangGaoZhiAdapter;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.ZeRenGaoZhiModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消防安全责任告知书列表页
 **/

public class PbXiaoFangGaoZhiListActivity extends AppActivity {
    private HFRecyclerView recyclerView;
    private PbXiaoFangGaoZhiAdapter mAdapter;
    private List<ZeRenGaoZhiModel> list = new ArrayList<>();
    private Info info;
    private AppPresenter appPresenter = new AppPresenter();
    private ImageView ivAdd;
    private SmartRefreshLayout refreshLayout;
    /**
     * Default notice taken from a response; it is shown in the header and passed to the
     * default-notice screen, and stays null until a response contains one.
     */
    private ZeRenGaoZhiModel mZeRenGaoZhiModel;
    private TextView tvInfo;
    private TextView tvDate;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("单位消防安全责任告知书");
        View view = View.inflate(this, R.layout.view_title_add, null);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        ivAdd = (ImageView) view.findViewById(R.id.iv_add);
        titleBar.addRightView(view);
        // The admin check reads info, so the icon's visibility is only right if info has already
        // been read from the intent when the title is built.
        if (AnJianTong.isAdmin(info)) {
            ivAdd.setVisibility(View.VISIBLE);
        } else {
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
        return R.layout.list_view;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        contentView.setBackgroundColor(Color.parseColor("#eeeeee"));
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new PbXiaoFangGaoZhiAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new
                MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setInfo(info);
        View view = View.inflate(this, R.layout.view_head_dan_wei_ze_ren_shu_1, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the list width and
        // sizes its height to its content.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        tvInfo = view.findViewById(R.id.tv_info);
        tvDate = view.findViewById(R.id.tv_date1);
        recyclerView.addHeaderView(view);
        // Both pull gestures are off, so the list changes only when initNet runs again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvInfo.setText("单位消防安全责任告知书");
        //查看默认
        view.setOnClickListener(v -> {
            //查看默认单位安全责任告知书
            Intent intent = new Intent(this, PbXiaoFangGaoZhiDefaultActivity.class);
            intent.putExtra("Info", info);
            // This may be null if no loaded notice was flagged as default.
            intent.putExtra("ZeRenGaoZhiModel", mZeRenGaoZhiModel);
            startActivity(intent);
        });
        // ivAdd is created in initTitle, so initTitle must have run before this listener is
        // attached.
        ivAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this, PbAddZeRenGaoZhiActivity.class);
            intent.putExtra("Info", info);
            intent.putExtra("page_type", 1);
            startActivity(intent);
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSafetyNoticeList(this.info, new DialogObserver<List<ZeRenGaoZhiModel>>(this) {
            @Override
            public void onResponse(List<ZeRenGaoZhiModel> data) {
                // Clearing first means a reload replaces the rows instead of appending to them; a
                // null or empty response leaves the list empty.
                mAdapter.clear();
                if (data != null && data.size() > 0) {
                    // Only the first item with IsDefault == 1 is taken; for example, flags [0, 1,
                    // 1] put the second item in the header and the other two in the list.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).IsDefault == 1) {
                            mZeRenGaoZhiModel = data.get(i);
                            break;
                        }
                    }
                    if (mZeRenGaoZhiModel != null) {
                        // The default notice is removed from data so it appears only in the
                        // header, not again as a row.
                        data.remove(mZeRenGaoZhiModel);
                        tvDate.setText(DateFormatUtils.getDate(mZeRenGaoZhiModel.AddTime));
                    }
                    mAdapter.addAll(data);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        if (beans.event == 18) {
            initNet();
        }
    }
}
