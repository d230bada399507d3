/*
 * Handles this module's rectification step. commitData checks the required fields, builds an
 * Examine, submits it and posts event 15 carrying that Examine. commitGaiZhangAfter uploads a
 * single stamped image for the record. formatData2 fills the print model's title, building name
 * and type "TempBuilding".
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaZhengGaiFragment;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.List;

public class LsJianChaZhengGaiFragment extends PbJianChaZhengGaiFragment<LsInfo> {
    /**
     * Kept as a field so the success callback posts the same Examine that was submitted.
     */
    private Examine tiJiao;
    private AppPresenter appPresenter = new AppPresenter();
    @Override
    protected void commitData() {
        tiJiao = new Examine();
        // The rectification date is required only when the print model lists at least one hazard;
        // with none, EntirePeriod stays unset and no date check happens.
        if (mPrintModel != null && mPrintModel.yinHuanList != null && mPrintModel.yinHuanList.size() > 0) {
            if (StringUtils.isEmpty(zhengGaiDate)) {
                TSUtil.show("整改时间为必填");
                return;
            } else {
                tiJiao.EntirePeriod = zhengGaiDate;
            }
        }
        tiJiao.IsAdvise = 1;
        tiJiao.ListDanger = mAdapter.getData();
        tiJiao.ExamineId = mJianCha.ExamineId;
        // Checks run in order (date, checker signature, then principal signature); the first
        // failure shows its message and returns without sending anything.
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

        // The print model takes the signatures and date once all checks pass, before the server
        // has answered.
        mPrintModel.jianChaQianMing = mSignatureItem.getImagePath();
        mPrintModel.zeRenQianMing = mSignatureItem1.getImagePath();
        mPrintModel.zhengGaiDate = zhengGaiDate;

        appPresenter.zhenggaiQianMing(tiJiao, new DialogObserver<Object>(getActivity()) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(15).setData(tiJiao).post();
                // Closes the host only when it is LsQueRenQianMingActivity; in any other host the
                // screen stays open.
                if (getActivity() instanceof LsQueRenQianMingActivity) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void commitGaiZhangAfter() {

        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list returns silently, while an empty list shows "请添加图片".
        if (uploadImages == null) {
            return;
        }
        if (uploadImages.size() > 0) {
            // Only the first image is sent: with three selected, just index 0's imageUrl is
            // uploaded.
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
    protected void formatData2(RiChangJianCha<LsInfo> item) {
        // The title is set only when ExamineInfo is present and the name only when BuildingInfo
        // is; Type is set in every case.
        if (item.ExamineInfo != null) {
            mPrintModel.title = "临时构筑物安全隐患";
        }
        if (item.BuildingInfo != null) {
            mPrintModel.name = item.BuildingInfo.BuildingName;
        }
        mPrintModel.Type = "TempBuilding";
    }

}
