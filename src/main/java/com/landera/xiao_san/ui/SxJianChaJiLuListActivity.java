/*
 * Record list screen that reads an SxInfo from the "SxInfo" intent extra and fills fragmentList
 * with the single fragment that SxRouteUtils.getSxCheckListFragment returns for it and 0.
 */
package com.landera.xiao_san.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuListActivity;
import com.landera.xiao_san.utils.SxRouteUtils;

public class SxJianChaJiLuListActivity extends PbJianChaJiLuListActivity {
	
	private SxInfo mSxInfo;
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
	}
	
	@Override
	protected void addFragment() {
		fragmentList.add(SxRouteUtils.getSxCheckListFragment(mSxInfo, 0));
	}
}
