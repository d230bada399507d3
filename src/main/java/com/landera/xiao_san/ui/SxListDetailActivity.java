/*
 * Main list-detail screen for the SmallPlaces module, built on PbListDetailActivity. For a
 * logged-in user it fetches the bound XiaoSanInfo list and shows it in a ViewPager, and the first
 * entry becomes t, which drives setType and PageToOther. A logged-out user gets one blank page and
 * type -2.
 */
package com.landera.xiao_san.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.XiaoSanInfo;
import com.valratro.lib_public.ui.PbListDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.landera.xiao_san.R;
import com.landera.xiao_san.adapter.FloorDetailPageAdapter;
import com.landera.xiao_san.net.AppPresenter;
import com.landera.xiao_san.utils.PageToOther;

import java.util.List;

public class SxListDetailActivity extends PbListDetailActivity<XiaoSanInfo> {
	
	private AppPresenter appPresenter = new AppPresenter();
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		mPageToOther = new PageToOther(this, t);
		ModuleType = "SmallPlaces";
	}
	
	@Override
	protected void initView(View contentView) {
		super.initView(contentView);
		// A blank XiaoSanInfo is the placeholder page: a non-empty server reply clears it, and an
		// empty one leaves it in place.
		XiaoSanInfo info = new XiaoSanInfo();
		
		listInfo.add(info);
		zibao.setVisibility(View.VISIBLE);
		
	}
	
	@Override
	protected String getModuleName() {
		return getString(R.string.xs_module_name);
	}
	
	/**
	 * 请求基础网络数据，子类可以根据情况决定是否需要
	 */
	@Override
	public void initNet() {
		super.initNet();
		
		if (AnJianTongApplication.getLoginInfo() != null) {
			appPresenter.getUserBinding(new QuickObserver<List<XiaoSanInfo>>(this) {
				@Override
				public void onResponse(List<XiaoSanInfo> data) {
					// Only a non-empty list replaces t; on an empty reply t keeps whatever it
					// held.
					if (data != null && data.size() > 0) {
						listInfo.clear();
						listInfo.addAll(subList(data));
						t = data.get(0);
						setType(t.ISAdmin);
						mPageToOther.setInfo(t);
					} else {
						showHintCreate();
					}
					// The adapter is rebuilt on every reply, and setCurrentItem with false jumps
					// to currentIndex without the scroll animation.
					mAdapter = new FloorDetailPageAdapter(SxListDetailActivity.this, listInfo, false);
					viewPager.setAdapter(mAdapter);
					viewPager.setCurrentItem(currentIndex, false);
					//同步本地数据
					AnJianTong.dataSynchronized(data, "SmallPlacesAnnal");
				}
			});
		} else if (AnJianTongApplication.getLoginInfo() == null) {
			setType(-2);
			mAdapter = new FloorDetailPageAdapter(this, listInfo, false);
			viewPager.setAdapter(mAdapter);
		}
	}
}
