/*
 * Record-detail screen that builds three fragments sharing one Bundle, which carries the inherited
 * mJianCha under the key "mJianCha". It then reloads that record by its ExamineId and hands the
 * reply to the inherited formatData.
 */
package com.landera.xiao_san.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuDetailActivity;
import com.landera.xiao_san.net.AppPresenter;

public class SxJianChaJiLuDetailActivity extends PbJianChaJiLuDetailActivity {
	
	private AppPresenter appPresenter = new AppPresenter();
	
	@Override
	protected void addFragment() {
		// This one Bundle instance is set on all three fragments, so each reads the same mJianCha
		// from the same key.
		Bundle bundle = new Bundle();
		bundle.putSerializable("mJianCha", mJianCha);
		
		SxJianChaDetailFragment fragment1 = new SxJianChaDetailFragment();
		fragment1.setArguments(bundle);
		
		SxJianChaZhengGaiFragment fragment2 = new SxJianChaZhengGaiFragment();
		fragment2.setArguments(bundle);
		
		SxYinHuanImageFragment fragment3 = new SxYinHuanImageFragment();
		fragment3.setArguments(bundle);
		
		fragmentList.add(fragment1);
		fragmentList.add(fragment2);
		fragmentList.add(fragment3);
	}
	
	/**
	 * 请求基础网络数据，子类可以根据情况决定是否需要
	 */
	@Override
	public void initNet() {
		super.initNet();
		appPresenter.getJianChaInfoById(mJianCha.ExamineId, new DialogObserver<RiChangJianCha<SxInfo>>(this) {
			@Override
			public void onResponse(RiChangJianCha data) {
				formatData(data);
			}
		});
	}
	
}
