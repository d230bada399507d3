/*
 * Shows a two-column grid of products loaded 20 at a time, with one of two sources chosen from the
 * fragment arguments. When a ServicesModel is passed (type 0), it lists that company's products by
 * CompanyId and disables pull-to-refresh. When none is passed (type 1), it lists a category by
 * F_ItemDetailId and allows refresh. page holds the page to request and loadedPage the last one
 * answered. Load-more asks for loadedPage + 1, while refresh resets to page 1 and clears the
 * adapter when the answer comes.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;
import alan.list.HFRecyclerView;
import alan.list.decoration.GridItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantevo.video.R;
import com.lantevo.video.adapter.AnQuanChanPinAdapter;
import com.lantevo.video.model.ChanPinModel;
import com.lantevo.video.model.ServicesModel;
import com.lantevo.video.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AnQuanChanPinFragment extends AppFragment {
    private HFRecyclerView recyclerView;
    private AnQuanChanPinAdapter mAdapter;
    private List<ChanPinModel> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    private ServicesModel mServicesModel;

    private String F_ItemDetailId;

    private AppPresenter appPresenter = new AppPresenter();

    private int page = 1;

    /**
     * The last page that received a response; 0 before the first one.
     */
    private int loadedPage = 0;

    private int type = 0;


    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getArguments()!=null){
            mServicesModel = (ServicesModel) getArguments().getSerializable("ServicesModel");
            F_ItemDetailId = getArguments().getString("F_ItemDetailId");
            // type becomes 1 when no ServicesModel was passed. When there are no arguments at all,
            // it stays 0.
            type  = (mServicesModel == null?1:0);
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new AnQuanChanPinAdapter(getActivity(), list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Only category mode (type 1) allows pull-to-refresh.
        refreshLayout.setEnableRefresh(type==1);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, after pages 1 and 2 have loaded, load-more requests page 3.
            page = loadedPage + 1;
            initNet();
        });
        mAdapter.setType(type);
    }

    @Override
    protected void initNet() {
        super.initNet();
        // In type 0 the id is the company's; otherwise it is the category id.
        String id = type==0?mServicesModel.CompanyId:F_ItemDetailId;
        appPresenter.getAnQuanChanPinList(page, id,type, new QuickObserver<List<ChanPinModel>>(getActivity()) {
            @Override
            public void onResponse(List<ChanPinModel> data) {
                // Set before the null check, so even a null response counts as a loaded page.
                loadedPage = page;
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data!= null) {
                    // A full page of 20 means more may exist. A shorter page turns load-more off.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                    mAdapter.addAll(data);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both finish calls run whichever gesture started the request, so the indicator
                // stops either way.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

}
