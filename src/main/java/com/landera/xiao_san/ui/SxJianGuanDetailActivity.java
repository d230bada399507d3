/*
 * Shows one JianGuan item passed as the "JianGuan" extra and lets the user submit its after part.
 * The before part (title, remark and ReformType 0 images) is shown read-only. If AfterTitle is
 * already set, the after part is also read-only in a second GridImages and the buttons are hidden.
 * Otherwise a VTCThree picker is offered, and bt_join runs commitData, which sends the item
 * through jianGuanZhengGai, posts event 16 and closes.
 */
package com.landera.xiao_san.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.view.GridImages;
import com.valratro.lib_public.view.VTCThree;
import com.landera.xiao_san.R;
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxJianGuanDetailActivity extends AppActivity {
	private AppPresenter appPresenter = new AppPresenter();
	private JianGuan mJianGuan;
	private EditText etZhuTiB;
	private EditText etShuoMingB;
	private LinearLayout llPicB;
	private GridImages gridImages;
	private GridImages gridImages1;
	private VTCThree vtcThree;
	private LinearLayout llPic;
	private LinearLayout llButtons;
	private EditText etZhuTi;
	private EditText etShuoMing;
	private TextView tvTitleBf;
	private TextView tvTitleAf;
	private LinearLayout llZhengGaiAf;
	
	@Override
	protected void initTitle(DefTitleBar titleBar) {
		titleBar.setTitle("部门监管");
		// Falls back to the fixed title when no JianGuan is held at this point.
		if (mJianGuan != null) {
			titleBar.setTitle(mJianGuan.BeforeTitle);
		}
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (getIntent() != null) {
			mJianGuan = (JianGuan) getIntent().getSerializableExtra("JianGuan");
		}
	}
	
	@Override
	protected Object getContentLayout() {
		return R.layout.activity_jian_guan_detail;
	}
	
	@Override
	protected void initView(View contentView) {
		super.initView(contentView);
		tvTitleBf = ((TextView) findViewById(R.id.tv_title_bf));
		tvTitleAf = ((TextView) findViewById(R.id.tv_title_af));
		llZhengGaiAf = ((LinearLayout) findViewById(R.id.ll_zheng_gai_af));
		llButtons = ((LinearLayout) findViewById(R.id.ll_buttons));
		etZhuTiB = (EditText) findViewById(R.id.et_zhu_ti_b);
		etShuoMingB = (EditText) findViewById(R.id.et_shuo_ming_b);
		llPicB = (LinearLayout) findViewById(R.id.ll_pic_b);
		etZhuTi = (EditText) findViewById(R.id.et_zhu_ti);
		etShuoMing = (EditText) findViewById(R.id.et_shuo_ming);
		findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commitData();
			}
		});
		findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		llPic = (LinearLayout) findViewById(R.id.ll_pic);
		
		// The before-images grid is always built. The after area gets either a read-only
		// GridImages or a VTCThree picker, never both, so exactly one of gridImages1 and vtcThree
		// is non-null.
		gridImages = new GridImages(this, llPicB);
		llPicB.addView(gridImages.getContentView());
		
		if (mJianGuan.AfterTitle != null) {
			gridImages1 = new GridImages(this, llPic);
			llPic.addView(gridImages1.getContentView());
			llButtons.setVisibility(View.GONE);
		} else {
			vtcThree = new VTCThree(this, llPic);
			llPic.addView(vtcThree.getContentView());
		}
		// Must run after the views and grids above exist, because it fills them.
		setUIData();
	}
	
	private void commitData() {
		if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
			TSUtil.show("请填写整改后主题");
			return;
		}
		if (TextUtils.isEmpty(etShuoMing.getText().toString())) {
			TSUtil.show("请填写整改后说明");
			return;
		}
		// vtcThree exists only when AfterTitle was null at initView. A null image list ends the
		// submit with no message, and an empty one asks for images.
		List<ImageBean> list = vtcThree.getUploadImages();
		if (list == null) {
			return;
		}
		if (list.size() == 0) {
			TSUtil.show("请添加整改后图片");
			return;
		}
		// ImgList is replaced, not extended: the item sent holds only the new ReformType 1 images,
		// so two uploads give two entries, and the ReformType 0 images loaded earlier are not in
		// it.
		mJianGuan.ImgList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			// JianGuanImage is an inner class, so a throwaway JianGuan is created just to own each
			// new instance.
			JianGuan.JianGuanImage mJianGuanImage = new JianGuan().new JianGuanImage();
			mJianGuanImage.ReformType = 1;
			mJianGuanImage.DocumentPath = list.get(i).imageUrl;
			mJianGuan.ImgList.add(mJianGuanImage);
		}
		
		mJianGuan.AfterTitle = etZhuTi.getText().toString().trim();
		mJianGuan.AfterRemark = etShuoMing.getText().toString().trim();
		
		appPresenter.jianGuanZhengGai(mJianGuan, new DialogObserver<Object>(this) {
			@Override
			public void onResponse(Object data) {
				TSUtil.show("提交成功");
				EventBeans.crate(16).post();
				finish();
			}
		});
	}
	
	private void setUIData() {
		if (mJianGuan != null) {
			if (mJianGuan.DocumentType == 1) {/* 已整改*/
				tvTitleBf.setVisibility(View.GONE);
				llZhengGaiAf.setVisibility(View.GONE);
				llButtons.setVisibility(View.GONE);
			}
			etZhuTiB.setText(mJianGuan.BeforeTitle);
			etShuoMingB.setText(mJianGuan.BeforeRemark);
			etZhuTiB.setEnabled(false);
			etShuoMingB.setEnabled(false);
			List<JianGuan.JianGuanImage> list = mJianGuan.ImgList;
			if (list != null) {
				List<String> imageList = new ArrayList<>();
				List<String> imageList2 = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					// ReformType 0 marks a before image and any other value goes to the after
					// list; types 0, 1, 2 put one image before and two after.
					if (list.get(i).ReformType == 0) {
						imageList.add(list.get(i).DocumentPath);
					} else {
						imageList2.add(list.get(i).DocumentPath);
					}
				}
				gridImages.setData(imageList);
				// In picker mode gridImages1 is null, so the after images and texts are not filled
				// in.
				if (mJianGuan.AfterTitle != null) {
					if (gridImages1 != null) {
						gridImages1.setData(imageList2);
						llButtons.setVisibility(View.GONE);
						etZhuTi.setText(mJianGuan.AfterTitle);
						etShuoMing.setText(mJianGuan.AfterRemark);
						etZhuTi.setEnabled(false);
						etShuoMing.setEnabled(false);
					}
				}
			}
		}
		
	}
	
	
}
