/*
 * Rectification and signature form for a public-place inspection. commitData checks the inputs,
 * builds an Examine request, submits it and then posts event 15 with the submitted object.
 * commitGaiZhangAfter uploads one stamped image for the same ExamineId. formatData2 fills the
 * print model's title, place name and type from a fetched record.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaZhengGaiFragment;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.List;

/**
 *  整改日常检测
 */
public class GcJianChaZhengGaiFragment extends PbJianChaZhengGaiFragment<GcInfo> {

    private AppPresenter appPresenter=new AppPresenter();
    /**
     * Kept in a field so the success callback can post the exact object that was submitted.
     */
    private Examine tiJiao;


    @Override
    protected void commitData() {
        tiJiao = new Examine();
        // The rectification date is required only when the print model lists at least one hazard.
        // With no model or an empty list there is no date check and EntirePeriod stays unset.
        if (mPrintModel != null) {
            if (mPrintModel.yinHuanList != null) {
                if (mPrintModel.yinHuanList.size() > 0) {
                    if (StringUtils.isEmpty(zhengGaiDate)) {
                        TSUtil.show("整改时间为必填");
                        return;
                    }
                    tiJiao.EntirePeriod = zhengGaiDate;
                }
            }

        }
        // IsAdvise is always 1 on this path.
        tiJiao.IsAdvise = 1;
        tiJiao.ListDanger = mAdapter.getData();
        tiJiao.ExamineId = mJianCha.ExamineId;


        // The inspector signature is checked before the responsible person's. Either one missing
        // stops the method before any request is sent.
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


        // The print model receives the same two signatures and date that the request carries.
        mPrintModel.jianChaQianMing = mSignatureItem.getImagePath();
        mPrintModel.zeRenQianMing = mSignatureItem1.getImagePath();
        mPrintModel.zhengGaiDate = zhengGaiDate;


        appPresenter.zhenggaiQianMing(tiJiao, new DialogObserver<Object>(getActivity()) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(15).setData(tiJiao).post();

                // The screen closes only when the fragment sits in GcQueRenQianMingActivity.
                // Elsewhere it stays open after the toast and event.
                if(getActivity() instanceof GcQueRenQianMingActivity){
                    finish();
                }
            }
        });
    }


    @Override
    protected void commitGaiZhangAfter() {
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null image list returns silently, while an empty list shows the "add a picture"
        // prompt.
        if (uploadImages == null) {
            return;
        }
        if (uploadImages.size() > 0) {
            // Only the first image's URL is uploaded, however many are selected.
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
    protected void formatData2(RiChangJianCha<GcInfo> data) {
        // The title is set only when ExamineInfo is present and the name only when RoomInfo is
        // present. Type is always "PublicPlace".
        if (data.ExamineInfo != null) {
            mPrintModel.title = "公共场所消防安全隐患";
        }

        if (data.RoomInfo != null) {
            mPrintModel.name = data.RoomInfo.RoomName;
        }

        mPrintModel.Type = "PublicPlace";
    }
}
