/*
 * Displays a service provider's contact details supplied by the caller. initData reads a
 * serialized ServicesModel from the fragment arguments under the key "ServicesModel", and initView
 * binds six TextViews. initNet copies six model fields into those views, so it relies on both
 * earlier steps having run.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lantevo.video.R;
import com.lantevo.video.model.ServicesModel;

public class LianXiFragment extends AppFragment {

	private ServicesModel mServicesModel;
	private TextView tvServiceName;
	private TextView tvLinkName;
	private TextView tvPhone;
	private TextView tvEmail;
	private TextView tvNetAddress;
	private TextView tvAddress;

	@Override
	protected Object getContentLayout() {
		return R.layout.fragment_lian_xi_wo_men;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// If there are no arguments, or the key is absent, mServicesModel stays null and initNet
		// leaves all six views at their layout defaults.
		if (getArguments()!=null){
			mServicesModel = (ServicesModel) getArguments().getSerializable("ServicesModel");
		}
	}

	@Override
	protected void initView(View contentView) {
		super.initView(contentView);
		tvServiceName = findViewById(R.id.tv_service_name);
		tvLinkName = findViewById(R.id.tv_link_name);
		tvPhone = findViewById(R.id.tv_phone);
		tvEmail = findViewById(R.id.tv_email);
		tvNetAddress = findViewById(R.id.tv_net_address);
		tvAddress = findViewById(R.id.tv_address);
	}

	@Override
	protected void initNet() {
		super.initNet();

		if (mServicesModel!=null){
			tvServiceName.setText(mServicesModel.CompanyName);
			tvLinkName.setText(mServicesModel.LinkName);
			tvPhone.setText(mServicesModel.LinkPhone);
			tvEmail.setText(mServicesModel.Email);
			tvNetAddress.setText(mServicesModel.WebSite);
			tvAddress.setText(mServicesModel.Address);
		}
	}
}
