/*
 * Paged list of SxInfo items in a SmartRefreshLayout, whose behaviour depends on the "page_type"
 * argument. In mode 0 the fragment fetches nothing and pull-to-refresh only posts event 24. In any
 * other mode it loads getUserCreateList page by page, and page is shared by refresh, load-more and
 * the response and error handlers.
 */
package com.landera.xiao_san.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.SxInfo;
import com.landera.xiao_san.R;
import com.landera.xiao_san.adapter.SxListAdapter;
import com.landera.xiao_san.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SxListFragment extends AppFragment {
	private HFRecyclerView recyclerView;
	private SmartRefreshLayout refreshLayout;
	private SxListAdapter mSxListAdapter;
	private List<SxInfo> list = new ArrayList<>();
	private AppPresenter appPresenter = new AppPresenter();
	/**
	 * 1-based page number; refresh resets it to 1 and load-more raises it.
	 */
	private int page = 1;
	private int pageType = 0;
	
	@Override
	protected Object getContentLayout() {
		return R.layout.list_view;
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (getArguments() != null) {
			pageType = getArguments().getInt("page_type", 0);
		}
	}
	
	@Override
	protected void initView(View contentView) {
		super.initView(contentView);
		refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
		recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		
		recyclerView.addItemDecoration(new LinearItemDecoration(getActivity()));
		mSxListAdapter = new SxListAdapter(getActivity(), list);
		recyclerView.setAdapter(mSxListAdapter);
		// Mode 0 uses page path 3 and mode 1 uses path 9; any other value sets no path.
		if (pageType == 0) {
			mSxListAdapter.setPagePath(3);
			refreshLayout.setEnableLoadMore(false);
		} else if (pageType == 1) {
			mSxListAdapter.setPagePath(9);
			refreshLayout.setEnableLoadMore(true);
		}
		// This overrides the choice above, so load-more starts off in every mode and is turned on
		// only by a full page in initNet.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setEnableNestedScroll(true);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// In mode 0 this fragment loads nothing itself; pull-to-refresh posts event 24
				// and ends.
				if (pageType != 0) {
					page = 1;
					initNet();
				} else {
					EventBeans.crate(24).post();
					refreshLayout.finishRefresh();
				}
			}
		});
		if (pageType != 0) {
			refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore(RefreshLayout refreshLayout) {
					page++;
					initNet();
				}
			});
		}
	}
	
	@Override
	protected void initNet() {
		super.initNet();
		if (pageType != 0) {
			appPresenter.getUserCreateList(page, new QuickObserver<List<SxInfo>>(getActivity()) {
				@Override
				public void onResponse(List<SxInfo> data) {
					// Page 1 clears the adapter first, so a refresh replaces the list while later
					// pages append to it.
					if (page == 1) {
						mSxListAdapter.clear();
					}
					if (data != null) {
						mSxListAdapter.addAll(data);
					}
					// A page of exactly 20 rows means more may follow: 20 rows enable load-more,
					// while 13 rows or a null list disable it.
					if (data != null && data.size() == 20) {
						refreshLayout.setEnableLoadMore(true);
					} else {
						refreshLayout.setEnableLoadMore(false);
					}
					
				}
				
				@Override
				public void onError(Throwable e) {
					// A failed later page steps the counter back so the next load-more asks for it again.
					if (page > 1) page--;
					super.onError(e);
				}
				
				@Override
				public void onComplete() {
					// Both indicators are stopped here, whichever one started the request.
					super.onComplete();
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
				}
				
			});
		}
	}
	
	@Subscribe
	public void onEvent(EventBeans event) {
	}
	
	
}
