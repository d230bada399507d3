/*
 * Lists the safety-duty documents of one kind, chosen by the intent's "type" (1 to 5, default 1),
 * fetched with getSafeDutyList. The first entry with IsDefault equal to 1 becomes defaultModel,
 * and its date is shown in a header row. Except for type 4, that entry is taken out of the list,
 * and the header is only attached when type is not 4. The header row and the admin-only add icon
 * both branch on type, and event 72 refetches. Because initTitle reads info and type and creates
 * ivSearch, initData must run first, then initTitle, then initView.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbDanWeiZeRenShuAdapter;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.SafeDutyModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PbDanWeiZeRenShuListActivity extends AppActivity {

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private PbDanWeiZeRenShuAdapter mAdapter;
    private List<SafeDutyModel> list = new ArrayList<>();
    private Info info;
    private View rightTitle;
    private ImageView ivSearch;
    private QuickPopup addManage;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Values outside 1 to 5 leave the title and tvInfo unset, and tapping the header does nothing.
     */
    private int type;

    @Override
    protected void initTitle(DefTitleBar mTitleBar) {
        switch (type) {
            case 1:
                mTitleBar.setTitle("单位消防安全责任人任命书");
                break;
            case 2:
                mTitleBar.setTitle("单位消防安全管理人任命书");
                break;
            case 3:
                mTitleBar.setTitle("安全归口管理职能部门任命书");
                break;
            case 4:
                mTitleBar.setTitle("部门安全管理责任书任命书");
                break;
            case 5:
                mTitleBar.setTitle("全体员工消防安全责任书");
                break;
        }
        rightTitle = View.inflate(this, R.layout.view_title_add, null);
        // Despite its name, ivSearch holds the add icon; the real search icon is hidden on the
        // next line.
        ivSearch = rightTitle.findViewById(R.id.iv_add);
        rightTitle.findViewById(R.id.iv_search).setVisibility(View.GONE);
        mTitleBar.addRightView(rightTitle);

        if (AnJianTong.isAdmin(info))
            ivSearch.setVisibility(View.VISIBLE);
        else
            ivSearch.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (Info) getIntent().getSerializableExtra("Info");
            // When the extra is missing, type defaults to 1 and the screen behaves as the
            // responsibility-person letter list.
            type = getIntent().getIntExtra("type", 1);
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
        // Type 4 first offers a two-choice popup. Every other type goes straight to
        // PbAddRenMingShuActivity with its type and page_type 1.
        ivSearch.setOnClickListener(v -> {
            if (type != 4) {
                Intent intent = new Intent(this, PbAddRenMingShuActivity.class);
                intent.putExtra("Info", info);
                intent.putExtra("type", type);
                intent.putExtra("page_type", 1);
                startActivity(intent);
            } else
                showAddManage();
        });

        mAdapter = new PbDanWeiZeRenShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(this,
                com.test.basislibrary.R.drawable.base_width_line_tran));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        mAdapter.setInfo(info);

        // The header is inflated for every type but only added for types other than 4. tvInfo and
        // tvDate1 are still bound for type 4, so onResponse can write to them without a null
        // check.
        View headView = View.inflate(this, R.layout.view_head_dan_wei_ze_ren_shu_1, null);
        headView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout llHeadItem1 = headView.findViewById(R.id.ll_head_item1);
        tvInfo = headView.findViewById(R.id.tv_info);
        tvDate1 = headView.findViewById(R.id.tv_date1);
        if (type != 4)
            recyclerView.addHeaderView(headView);
        switch (type) {
            case 1:
                tvInfo.setText("单位消防安全责任人任命书");
                break;
            case 2:
                tvInfo.setText("单位消防安全管理人任命书");
                break;
            case 3:
                tvInfo.setText("安全归口管理职能部门任命书");
                break;
            case 4:
                tvInfo.setText("部门安全管理责任书任命书");
                break;
            case 5:
                tvInfo.setText("全体员工消防安全责任书");
                break;
        }

        // Types 1 to 3 share one detail screen, which receives the type. defaultModel is null
        // until a response with a default entry arrives, and for types other than 4 it is sent
        // even when null.
        llHeadItem1.setOnClickListener(v -> {
            switch (type) {
                case 1:
                case 2:
                case 3:
                    Intent intent = new Intent(this, PbDanWeiRenMingShuActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("Info", info);
                    intent.putExtra("SafeDutyModel", defaultModel);
                    startActivity(intent);
                    break;
                case 4:
                    Intent intent1 = new Intent(this, PbDepartmentRenMingShuActivity.class);
                    intent1.putExtra("Info", info);
                    // Only for type 4 does a missing default entry switch the intent to page_type
                    // 1 instead of passing a model.
                    if (defaultModel != null)
                        intent1.putExtra("SafeDutyModel", defaultModel);
                    else
                        intent1.putExtra("page_type", 1);

                    startActivity(intent1);
                    break;
                case 5:
                    Intent intent2 = new Intent(this, PbEmployeesRenMingShuActivity.class);
                    intent2.putExtra("Info", info);
                    intent2.putExtra("SafeDutyModel", defaultModel);
                    startActivity(intent2);
                    break;
            }
        });
    }

    private TextView tvInfo;
    private TextView tvDate1;
    /**
     * Written only by onResponse and read by the header click handler, so a tap before the first
     * response sees null.
     */
    private SafeDutyModel defaultModel;

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSafeDutyList(info, type, new DialogObserver<List<SafeDutyModel>>(this) {
            @Override
            public void onResponse(List<SafeDutyModel> list) {
                mAdapter.clear();
                // Reset on every response so that a reload without a default entry does not keep
                // the previous one or its date.
                defaultModel = null;
                tvDate1.setText("");

                if (list != null) {

                    // Only the first match is taken. For example, given [A(0), B(1), C(1)], B
                    // becomes the default and the list shows A and C for type 2, or all three for
                    // type 4.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).IsDefault == 1) {
                            defaultModel = list.get(i);
                            break;
                        }
                    }

                    // The default entry is shown in the header, so it leaves the list unless type is 4
                    if (defaultModel != null) {
                        tvDate1.setText(DateFormatUtils.getDate(defaultModel.AddTime));

                        // This removes the entry from the response list itself, before it is
                        // handed to the adapter.
                        if (type != 4)
                            list.remove(defaultModel);
                    }

                    mAdapter.addAll(list);
                }

                // Only type 4 can show the empty state. Other types always show content, because
                // their header stays visible even when the default entry was the only row.
                if (type == 4 && (list == null || list.size() == 0)) {
                    mLoadingLayout.showEmpty();
                } else
                    mLoadingLayout.showContent();
            }
        });
    }

    private void showAddManage() {
        // Reached only for type 4. ll_add opens the department screen with page_type 1 and no
        // type, while ll_zhuan_yi opens the add screen with the current type.
        addManage = PopupBuilder.create(this)
                .setContentView(R.layout.pop_dan_wei_ze_ren_shu_add)
                .setWidth(650)
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .setOnClickListener(R.id.ll_add, v -> {
                    addManage.dismiss();
                    Intent intent = new Intent(this, PbDepartmentRenMingShuActivity.class);
                    intent.putExtra("page_type", 1);
                    intent.putExtra("Info", info);
                    startActivity(intent);
                })
                .setOnClickListener(R.id.ll_zhuan_yi, v -> {
                    addManage.dismiss();
                    Intent intent = new Intent(this, PbAddRenMingShuActivity.class);
                    intent.putExtra("Info", info);
                    intent.putExtra("type", type);
                    intent.putExtra("page_type", 1);
                    startActivity(intent);
                })
                .create();

        addManage.showAsDropDown(rightTitle);
    }

    @Subscribe
    public void onEvent(EventBeans msg) {
        // Event 72 refetches the current type's list; other events are ignored.
        switch (msg.event) {
            case 72:
                initNet();
                break;
        }
    }
}
