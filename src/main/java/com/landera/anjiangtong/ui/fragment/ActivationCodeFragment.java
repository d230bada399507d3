/*
 * Shows the logged-in company's people in a pull-to-refresh list, loaded one page at a time
 * through AppPresenter.getCompanyUser. initView sets up the refresh layout: pull-to-refresh sets
 * page back to 1, load-more increases it, and both then call initNet. The response handler decides
 * whether load-more stays on, clears the adapter when page 1 comes back, marks people who have
 * both a name and a phone, and appends the rows. It also posts the page's records under event code
 * 113. A bus event with code 116 starts a refresh.
 */
package com.landera.anjiangtong.ui.fragment;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.CompanyPerson;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.net.AppPresenter;
import com.lantevo.lib_equipment.R;
import com.landera.anjiangtong.adapter.ActivationCodeadapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ActivationCodeFragment extends AppFragment {
    private SmartRefreshLayout mRefresh;
    private HFRecyclerView recyclerView;
    private ActivationCodeadapter mAdapter;
    private List<CompanyPerson> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    /**
     * One-based page number, read by each request. The listeners change it before calling initNet,
     * so the request always sees the new value.
     */
    private int page = 1;
    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        recyclerView = findViewById(scaq.com.xiaoanjian_android.R.id.recyclerView);
        mRefresh = findViewById(scaq.com.xiaoanjian_android.R.id.refresh_layout);
        mRefresh.setEnableRefresh(true);//启用刷新
        // Load-more stays off until a response comes back with a full page.
        mRefresh.setEnableLoadMore(false);//禁用加载更多
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearItemDecoration(getActivity(), com.lantevo.video.R.drawable.base_width_line10_tran));
        mAdapter = new ActivationCodeadapter(getActivity(),list);

        recyclerView.setAdapter(mAdapter);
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
       final String  CompanyId= AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;


        // The first argument is fixed at -1 here, while PersonManageFragment passes its manageType
        // in that position.
        appPresenter.getCompanyUser(-1,page, CompanyId, new QuickObserver<PageModel<CompanyPerson>>(getActivity()) {
            @Override
            public void onResponse(PageModel<CompanyPerson> data) {
                if (data != null) {
                    // Only a page of exactly 20 rows counts as possibly followed by more. For
                    // example, 20 rows turn load-more on, while 7 rows or a null list turn it off.
                    // A last page of exactly 20 leaves it on for one more request.
                    if (data.list != null && data.list.size() == 20) {

                        mRefresh.setEnableLoadMore(true);
                    } else {

                        mRefresh.setEnableLoadMore(false);
                    }
                    // Page 1 replaces the list and later pages append to it, so a refresh never
                    // keeps stale rows.
                    if (page == 1) {
                        mAdapter.clear();
                    }
                    // 姓名和手机号都已填写的人员标记为可用
                    for (int i = 0; data.list != null && i < data.list.size(); i++) {
                        if (!TextUtils.isEmpty(data.list.get(i).UserName) && !TextUtils.isEmpty(data.list.get(i).UserPhone)) {
                            data.list.get(i).isEnable = true;
                        }
                    }
                    mAdapter.addAll(data.list);

                    // Code 113 is posted with data.records only when a response body arrived.
                    EventBeans.crate(113).data(data.records).post();
                }
                // Both finish calls run whichever gesture started the load, so any spinner that is
                // showing stops.
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // The check uses everything the adapter holds, not just this page, so an empty
                // later page still shows the content.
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



    /**
     * SmartRefreshLayout's autoRefresh runs the refresh listener, which reloads from page 1.
     */
    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        if (eventBeans.event == 116) {
             mRefresh.autoRefresh();
        }
    }

}
