/*
 * Lists company people for one manageType, which comes from the fragment arguments, with
 * pull-to-refresh and load-more paging. initNet calls getCompanyUser with an empty phone, and
 * getCompanyUser is public so a phone filter can be given. The manageType goes into both the
 * adapter and each request. After a response, the adapter is filled and the page's records are
 * posted under code 111 for type 1, or code 112 otherwise. A bus event with code 116 reloads the
 * list from page 1.
 */
package com.landera.anjiangtong.ui.fragment;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.CompanyPerson;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.net.AppPresenter;
import com.lantevo.lib_equipment.R;
import com.landera.anjiangtong.adapter.PersonManageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 人员管理列表
 */
public class PersonManageFragment extends AppFragment {

    private SmartRefreshLayout mRefresh;
    private HFRecyclerView recyclerView;
    private PersonManageAdapter mAdapter;
    private List<CompanyPerson> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    private int page = 1;
    /**
     * Comes from the "manageType" argument and stays 0 when no arguments were given.
     */
    private int manageType;

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This must run before initView, because initView hands manageType to the adapter and
        // every request reads it.
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            manageType = getArguments().getInt("manageType");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // The views are looked up through the app module's R ids, while the layout comes from
        // lib_equipment's R.
        recyclerView = findViewById(scaq.com.xiaoanjian_android.R.id.recyclerView);
        mRefresh = findViewById(scaq.com.xiaoanjian_android.R.id.refresh_layout);
        mRefresh.setEnableRefresh(true);//启用刷新
        mRefresh.setEnableLoadMore(false);//禁用加载更多
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearItemDecoration(getActivity(), com.lantevo.video.R.drawable.base_width_line_tran));
        mAdapter = new PersonManageAdapter(getActivity(), list);
        mAdapter.setManageType(manageType);
        recyclerView.setAdapter(mAdapter);
        // The page is changed before the request so that getCompanyUser reads the new number.
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initNet();
        });
        mRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });
    }

    @Override
    protected void initNet() {
        super.initNet();
        getCompanyUser("");

    }

    /**
     * getCompanyUser does not reset page, so calling it with a phone after scrolling asks for the
     * current page, not page 1. The fourth argument is always an empty string.
     */
    public void getCompanyUser(String phone) {
        final String  CompanyId= AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;
        appPresenter.getCompanyUser(manageType, page, CompanyId,"", phone, new QuickObserver<PageModel<CompanyPerson>>(getActivity()) {
            @Override
            public void onResponse(PageModel<CompanyPerson> data) {
                if (data != null) {
                    // The rule is the same as for 20-row pages: only a full page turns load-more
                    // on.
                    if (data.list != null && data.list.size() == 20) {

                        mRefresh.setEnableLoadMore(true);
                    } else {

                        mRefresh.setEnableLoadMore(false);
                    }
                    // Page 1 clears the adapter first, so a refresh replaces the rows instead of
                    // duplicating them.
                    if (page == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(data.list);

                }
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();


                if (data != null) {
                    // Type 1 posts code 111 and any other value, including the default 0, posts
                    // code 112, so subscribers can tell which list sent the records.
                    if (manageType == 1) {
                        EventBeans.crate(111).data(data.records).post();
                    } else {
                        EventBeans.crate(112).data(data.records).post();
                    }
                }
                // The empty state depends on the adapter's whole dataset, not on the latest page.
                if (mAdapter.getData().size() == 0) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed later page steps the counter back so the next load-more asks for it again.
                if (page > 1) page--;
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
            }
        });
    }


    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Only code 116 matters here; every other bus event is ignored.
        if (eventBeans.event == 116) {
             mRefresh.autoRefresh();
        }
    }

}
