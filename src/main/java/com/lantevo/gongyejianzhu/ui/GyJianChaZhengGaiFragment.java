/*
 * Submits the signed rectification of an inspection, and separately uploads a stamped proof image.
 * commitData checks the deadline and both signatures, fills an Examine with them and the adapter's
 * danger list, copies the same values onto mPrintModel, then sends it and on success posts event
 * 15 carrying what was sent. formatData2 sets the print title, building name and module type from
 * a fetched record. commitGaiZhangAfter sends the first finished upload for the record.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaZhengGaiFragment;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.List;

public class GyJianChaZhengGaiFragment extends PbJianChaZhengGaiFragment<GyInfo> {
    private AppPresenter appPresenter = new AppPresenter();
    private Examine tiJiao;

    @Override
    protected void commitData() {
        // A fresh Examine is built on each attempt, and it is kept in a field so the success
        // callback posts exactly the object that was submitted.
        tiJiao = new Examine();
        // The rectification date is required only when the print model lists hidden dangers; with
        // none, EntirePeriod stays unset and an empty date is allowed.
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

        // Each failed check shows a toast and returns before any request, so nothing is sent until
        // the checker's signature and then the inspected party's signature are both present.
        if (StringUtils.isEmpty(mSignatureItem.getImagePath())) {
            TSUtil.show("请检查人签名");
            return;
        }
        tiJiao.CheckerSignature = mSignatureItem.getImagePath();

        if (StringUtils.isEmpty(mSignatureItem1.getImagePath())) {
            TSUtil.show("请被检查人签名");
            return;
        }
        tiJiao.PrincipalSignature = mSignatureItem1.getImagePath();

        // mPrintModel takes the signature paths and date before the request, so it holds them even
        // if the submission fails.
        mPrintModel.jianChaQianMing = mSignatureItem.getImagePath();
        mPrintModel.zeRenQianMing = mSignatureItem1.getImagePath();
        mPrintModel.zhengGaiDate = zhengGaiDate;
        appPresenter.zhenggaiQianMing(tiJiao, new DialogObserver<Object>(getActivity()) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(15).setData(tiJiao).post();
                // The screen closes itself only when hosted by GyQueRenQianMingActivity; in any
                // other host it stays open after success.
                if (getActivity() instanceof GyQueRenQianMingActivity) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void formatData2(RiChangJianCha<GyInfo> data) {
        // The title is set only when the record has ExamineInfo, the name only when it has
        // BuildingInfo, while Type is set on every call.
        if (data.ExamineInfo != null) {
            mPrintModel.title = "工业建筑消防安全隐患";
        }
        if (data.BuildingInfo != null) {
            mPrintModel.name = data.BuildingInfo.BuildingName;
        }
        mPrintModel.Type = "IndustrialBuilding";
    }

    @Override
    protected void commitGaiZhangAfter() {
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // This return shows no toast, unlike the empty case below.
        if (uploadImages == null) {
            //有正在上传的图片,请稍后提交
            return;
        }
        if (uploadImages.size() > 0) {
            // Only the first image is sent, even when several were added.
            appPresenter.upLoadZhengGai(mJianCha.ExamineId, uploadImages.get(0).imageUrl, new DialogObserver<Object>(getActivity()) {
                @Override
                public void onResponse(Object data) {
                    TSUtil.show("提交成功");
                }
            });
        } else {
            TSUtil.show("请添加图片");
        }
    }


}
