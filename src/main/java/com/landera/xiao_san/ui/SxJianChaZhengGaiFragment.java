/*
 * Submission logic for an inspection's signature step, built on PbJianChaZhengGaiFragment.
 * commitData checks the deadline and both signatures, copies them into mPrintModel and sends them
 * through zhenggaiQianMing. commitGaiZhangAfter uploads one image for the same ExamineId, and
 * formatData2 fills the print titles from a fetched record.
 */
package com.landera.xiao_san.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbJianChaZhengGaiFragment;
import com.landera.xiao_san.net.AppPresenter;

import java.util.List;

public class SxJianChaZhengGaiFragment extends PbJianChaZhengGaiFragment<SxInfo> {
	
	private Examine tiJiao;
	private AppPresenter appPresenter = new AppPresenter();
	
	@Override
	protected void commitData() {
		tiJiao = new Examine();
		// The deadline is required only when the print model lists at least one hazard; with none,
		// EntirePeriod stays unset and the date is not checked.
		if (mPrintModel != null && mPrintModel.yinHuanList != null && mPrintModel.yinHuanList.size() > 0) {
			if (StringUtils.isEmpty(zhengGaiDate)) {
				TSUtil.show("整改时间为必填");
				return;
			}
			tiJiao.EntirePeriod = zhengGaiDate;
		}
		tiJiao.IsAdvise = 1;
		tiJiao.ListDanger = mAdapter.getData();
		tiJiao.ExamineId = mJianCha.ExamineId;
		// Checks run deadline, then checker signature, then inspected-party signature; the first
		// failure shows its toast and returns before mPrintModel is changed or anything is sent.
		if (StringUtils.isEmpty(mSignatureItem.getImagePath())) {
			TSUtil.show("请检查人签名");
			return;
		} else {
			tiJiao.CheckerSignature = mSignatureItem.getImagePath();
		}
		if (StringUtils.isEmpty(mSignatureItem1.getImagePath())) {
			TSUtil.show("请被检查人签名");
			return;
		} else {
			tiJiao.PrincipalSignature = mSignatureItem1.getImagePath();
		}
		mPrintModel.jianChaQianMing = mSignatureItem.getImagePath();
		mPrintModel.zeRenQianMing = mSignatureItem1.getImagePath();
		mPrintModel.zhengGaiDate = zhengGaiDate;
		appPresenter.zhenggaiQianMing(tiJiao, new DialogObserver<Object>(getActivity()) {
			@Override
			public void onResponse(Object data) {
				TSUtil.show("提交成功");
				EventBeans.crate(15).setData(tiJiao).post();
				// Other host activities stay open after a successful submit.
				if (getActivity() instanceof SxQueRenQianMingActivity) {
					finish();
				}
			}
		});
	}
	
	@Override
	protected void commitGaiZhangAfter() {
		/* 整改*/
		List<ImageBean> list = mVTCThree.getUploadImages();
		if (list == null) {
			return;
		}
		// Only the first uploaded image's URL is sent, so three images upload list.get(0) alone; a
		// null list returns with no message.
		if (list.size() > 0) {
			appPresenter.upLoadZhengGai(mJianCha.ExamineId, list.get(0).imageUrl, new DialogObserver<Object>(getActivity()) {
				@Override
				public void onResponse(Object data) {
					TSUtil.show("提交成功");
				}
			});
		} else {
			TSUtil.show("请添加图片");
		}
	}
	
	@Override
	protected void formatData2(RiChangJianCha<SxInfo> data) {
		if (data.ExamineInfo != null) {
			mPrintModel.title = "三小场所消防安全隐患";
		}
		
		if (data.RoomInfo != null) {
			mPrintModel.name = data.RoomInfo.RoomName;
		}
		
		// Type is set even when ExamineInfo and RoomInfo are null, and it matches the ModuleType
		// used by SxListDetailActivity.
		mPrintModel.Type = "SmallPlaces";
	}
	
}
