/*
 * Shows one inspection record looked up by the ExamineId intent extra. The activity places an
 * SxJianChaDetailFragment in fl_content, fetches the record through AppPresenter in initNet, runs
 * it through ModelUtlis.formatData and posts the result as event 13; the fragment itself is given
 * no arguments here.
 */
package com.landera.xiao_san.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.utils.ModelUtlis;
import com.landera.xiao_san.R;
import com.landera.xiao_san.net.AppPresenter;

public class SxJianChaDetailActivity extends AppActivity {

	private AppPresenter appPresenter = new AppPresenter();

	private String ExamineId;

	@Override
	protected void initTitle(DefTitleBar titleBar) {
		titleBar.setTitle("检查详情");
	}

	@Override
	protected Object getContentLayout() {
		return R.layout.activity_jian_cha_detail1;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (getIntent() != null) {
			// getStringExtra returns null when the extra is absent, and that null is what initNet
			// then passes to getJianChaInfoById.
			ExamineId = getIntent().getStringExtra("ExamineId");
		}
	}

	@Override
	protected void initView(View contentView) {
		super.initView(contentView);
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new SxJianChaDetailFragment()).commit();
	}

	/**
	 * 请求基础网络数据，子类可以根据情况决定是否需要
	 */
	@Override
	public void initNet() {
		super.initNet();
		appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<SxInfo>>(this) {
			@Override
			public void onResponse(RiChangJianCha data) {
				formatData(data);
			}
		});
	}

	private void formatData(RiChangJianCha data) {
		// A null response posts no event at all, so the fetched record leaves this activity only
		// as the payload of event 13.
		if (data == null)
			return;

		RiChangJianCha mRCJianCha =
			(RiChangJianCha<SxInfo>) ModelUtlis.formatData(data);
		EventBeans.crate(13)
				  .setData(mRCJianCha)
				  .post();

	}
}
