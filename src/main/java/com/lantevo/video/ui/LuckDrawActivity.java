/*
 * Runs a lottery event screen. initData reads the event id from the launching Intent, and initView
 * binds the views and wires the back, record, setting and send buttons. initNet fetches the event
 * through AppPresenter and fills in the title, synopsis and background image. The fetched
 * HuoDongModel is kept so the record and setting buttons can forward it to LuckDrawSettingActivity
 * together with the id.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.imageload.ImageLoader;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.lantevo.video.R;
import com.lantevo.video.model.HuoDongModel;
import com.lantevo.video.net.AppPresenter;

public class LuckDrawActivity extends AppActivity {

	private ImageView ivLeft;
	private ImageView ivRecord;
	private ImageView ivSetting;
	private ImageView ivTxt;
	private TextView tvTitle;
	private TextView tvName;
	private ImageView ivSend;
	private EditText etContent;
	private HuoDongModel mHuoDongModel;
	private AppPresenter appPresenter = new AppPresenter();
	/**
	 * Taken from the "ActivityId" extra, this is null when the extra is absent, and it is passed
	 * unchanged to every presenter call and to the settings screen.
	 */
	private String ActivityId;

	@Override
	protected void initTitle(DefTitleBar titleBar) {
		titleBar.setTitle("抽奖");
	}

	@Override
	protected Object getContentLayout() {
		return R.layout.activity_luck_draw;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (getIntent() != null) {
			ActivityId = getIntent().getStringExtra("ActivityId");
		}
	}

	@Override
	protected void initView(View contentView) {
		super.initView(contentView);
		ivLeft = findViewById(R.id.iv_left);
		ivRecord = findViewById(R.id.iv_record);
		ivSetting = findViewById(R.id.iv_setting);
		ivSend = findViewById(R.id.iv_send);
		ivTxt = findViewById(R.id.iv_txt);
		tvTitle = findViewById(R.id.tv_title);
		tvName = findViewById(R.id.tv_name);
		etContent = findViewById(R.id.et_content);

		// This title stays only until getActivityInfo responds and replaces it with ActivityName.
		tvTitle.setText("2020新年联谊晚会");

		ivLeft.setOnClickListener(v->finish());

		// The record and setting buttons open the same screen, distinguished by page_type 0 and 1.
		// Tapped before the info request returns, they forward a null mHuoDongModel.
		ivRecord.setOnClickListener(v->{
			Intent intent = new Intent(this, LuckDrawSettingActivity.class);
			intent.putExtra("page_type",0);
			intent.putExtra("ActivityId", ActivityId);
			intent.putExtra("HuoDongModel",mHuoDongModel);
			startActivity(intent);
		});

		ivSetting.setOnClickListener(v->{
			Intent intent = new Intent(this, LuckDrawSettingActivity.class);
			intent.putExtra("page_type",1);
			intent.putExtra("ActivityId", ActivityId);
			intent.putExtra("HuoDongModel",mHuoDongModel);
			startActivity(intent);
		});

		ivSend.setOnClickListener( v-> {
			String content = etContent.getText().toString();
			// The field is cleared before the request is made, so the typed text is gone whether
			// or not the post succeeds. An empty input is still sent.
			etContent.setText("");
			postSendBarrage(content);
		});
	}

	@Override
	public void initNet() {
		super.initNet();
		appPresenter.getActivityInfo(ActivityId, new DialogObserver<HuoDongModel>(this) {
			@Override
			public void onResponse(HuoDongModel data) {
				// The model is stored here so the record and setting buttons can forward it.
				mHuoDongModel = data;
				tvName.setText(data.ActivitySynopsis);
				tvTitle.setText(data.ActivityName);
				ImageLoader.displayImage(ivTxt, data.MBBackImg);
			}
		});
	}

	private void postSendBarrage(String content) {
		// UserId is read from the application's login info at send time, and the success toast
		// appears only when onResponse is reached.
		appPresenter.postSendBarrage(ActivityId, AnJianTongApplication.getLoginInfo().UserId, content, new DialogObserver<Object>(this) {
			@Override
			public void onResponse(Object data) {
				TSUtil.show("发送成功");
			}
		});
	}
}
