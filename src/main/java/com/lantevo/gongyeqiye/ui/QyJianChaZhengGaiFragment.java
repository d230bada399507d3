/*
 * Rectification page for an enterprise inspection. commitData checks the required fields, builds
 * an Examine with the hazard list and both signatures, copies them into the print model and
 * submits them. commitGaiZhangAfter uploads the first picked image. formatData2 sets the print
 * title, name and module type. A successful sign-off posts event 15 with the submitted Examine and
 * closes the host only when it is QyQueRenQianMingActivity.
 */
package com.lantevo.gongyeqiye.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaZhengGaiFragment;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.List;

public class QyJianChaZhengGaiFragment extends PbJianChaZhengGaiFragment<QyInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Built fresh on each commitData and kept in a field so that the success callback posts the
     * same object that was submitted.
     */
    private Examine tiJiao;

    @Override
    protected void commitData() {
        tiJiao = new Examine();
        // A rectification date is required only when the print model lists at least one hazard;
        // with none, EntirePeriod stays unset.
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

        // Checks run in order: date, then inspector signature, then responsible-party signature.
        // The first gap shows a toast and returns before any request is sent.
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

        // The print model is updated only after both signature checks pass, so a rejected attempt
        // leaves it unchanged.
        mPrintModel.jianChaQianMing = mSignatureItem.getImagePath();
        mPrintModel.zeRenQianMing = mSignatureItem1.getImagePath();
        mPrintModel.zhengGaiDate = zhengGaiDate;

        appPresenter.zhenggaiQianMing(tiJiao, new DialogObserver<Object>(getActivity()) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(15).setData(tiJiao).post();

                if (getActivity() instanceof QyQueRenQianMingActivity) {
                    finish();
                }

            }
        });
    }

    @Override
    protected void commitGaiZhangAfter() {
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();

        // A null list returns silently and an empty list shows a prompt. Otherwise only the first
        // image's URL is sent, even when several are picked.
        if (uploadImages == null)
            return;

        if (uploadImages.size() > 0) {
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

    @Override
    protected void formatData2(RiChangJianCha<QyInfo> data) {

        // The title is set only when ExamineInfo is present and the name only when RoomInfo is
        // present; Type is always set.
        if (data.ExamineInfo != null) {
            mPrintModel.title = "工业企业消防安全隐患";
        }
        if (data.RoomInfo != null) {
            mPrintModel.name = data.RoomInfo.RoomName;
        }
        mPrintModel.Type = "IndustrialEnterprise";
    }
}
