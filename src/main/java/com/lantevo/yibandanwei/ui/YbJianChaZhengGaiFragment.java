/*
 * Rectification step of a general-unit inspection. commitData builds an Examine from the adapter's
 * hazards, the deadline and two signatures, then validates it and copies the signatures into the
 * print model. It submits through zhenggaiQianMing and posts event 15 with the submitted Examine.
 * commitGaiZhangAfter uploads a stamped image, and formatData2 fills the print model's title, name
 * and type.
 */
package com.lantevo.yibandanwei.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbJianChaZhengGaiFragment;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.List;

public class YbJianChaZhengGaiFragment extends PbJianChaZhengGaiFragment<YbInfo> {
    private Examine tiJiao;
    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void commitData() {
        tiJiao = new Examine();
        // The deadline is required only when the print model lists hazards. With none,
        // EntirePeriod is left unset. A failed check returns before anything is sent.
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

        // The checker's signature is checked before the principal's. Only the first missing one is
        // reported, and nothing is submitted.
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
        // The print model is updated only after both signatures have passed their checks.
        mPrintModel.jianChaQianMing = mSignatureItem.getImagePath();
        mPrintModel.zeRenQianMing = mSignatureItem1.getImagePath();
        mPrintModel.zhengGaiDate = zhengGaiDate;


        appPresenter.zhenggaiQianMing(tiJiao, new DialogObserver<Object>(getActivity()) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(15).setData(tiJiao).post();
                // Closes the screen only when hosted by YbQueRenQianMingActivity. Other hosts stay
                // open after the toast and the event.
                if (getActivity() instanceof YbQueRenQianMingActivity) {
                    finish();
                }
            }
        });


    }


    @Override
    protected void commitGaiZhangAfter() {
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list returns silently and an empty list prompts for a picture. Otherwise only the
        // first image's url is uploaded, so with three images only index 0 is sent.
        if (uploadImages == null) {
            return;
        }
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
    protected void formatData2(RiChangJianCha<YbInfo> data) {
        // The title is set only when ExamineInfo is present, and the name only when RoomInfo is
        // present. Type is always set to "GeneralUnit".
        if (data.ExamineInfo != null) {
            mPrintModel.title = "一般单位消防安全隐患";
        }
        if (data.RoomInfo != null) {
            mPrintModel.name = data.RoomInfo.RoomName;
        }
        mPrintModel.Type = "GeneralUnit";
    }


}
