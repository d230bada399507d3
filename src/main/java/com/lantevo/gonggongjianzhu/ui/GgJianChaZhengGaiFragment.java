/*
 * Handles the rectification step of an inspection. commitData validates the date and both
 * signatures, copies them into the print model and submits them. commitGaiZhangAfter uploads a
 * stamped image for the same ExamineId. formatData2 fills the print model's title, building name
 * and type from a loaded record. The inspection record, print model, adapter and signature items
 * are inherited state that these methods share.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaZhengGaiFragment;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.List;

/**
 * 整改
 */
public class GgJianChaZhengGaiFragment extends PbJianChaZhengGaiFragment<GgInfo> {
    private Examine tiJiao;
    private AppPresenter appPresenter=new AppPresenter();


    @Override
    protected void commitData() {
        tiJiao=new Examine();
        // The rectification date is required only when the print model lists at least one hazard;
        // with none, EntirePeriod stays unset.
        if(mPrintModel != null && mPrintModel.yinHuanList != null&& mPrintModel.yinHuanList.size() >0) {
            if(StringUtils.isEmpty(zhengGaiDate)) {
                TSUtil.show("整改时间为必填");
                return;
            }
            tiJiao.EntirePeriod = zhengGaiDate;
        }

        tiJiao.IsAdvise = 1;
        tiJiao.ListDanger = mAdapter.getData();
        tiJiao.ExamineId = mJianCha.ExamineId;
        // The checker's signature is checked before the responsible party's, so a form missing
        // both reports the checker first.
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

        /* 用于打印的图片 */
        mPrintModel.jianChaQianMing = mSignatureItem.getImagePath();
        mPrintModel.zeRenQianMing = mSignatureItem1.getImagePath();
        mPrintModel.zhengGaiDate = zhengGaiDate;

        // The print model already holds the signatures and date at this point, whether or not the
        // request below succeeds.
        appPresenter.zhenggaiQianMing(tiJiao, new DialogObserver<Object>(getActivity()) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(15).setData(tiJiao).post();
                // Only the confirm-signature host closes after success; other hosts stay open once
                // event 15 is posted with tiJiao.
                if(getActivity() instanceof GgQueRenQianMingActivity) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void commitGaiZhangAfter() {
        List<ImageBean> photos = mVTCThree.getUploadImages();
        if(photos == null){
            return;
        }
        // Only the first image's URL is sent, even if several were added.
        if(photos.size() >0) {
            appPresenter.upLoadZhengGai(mJianCha.ExamineId, photos.get(0).imageUrl, new DialogObserver<Object>(getActivity()) {
                @Override
                public void onResponse(Object data) {
                    TSUtil.show("提交成功");
                }
            });
        }else{
            TSUtil.show("请添加图片");
        }
    }

    @Override
    protected void formatData2(RiChangJianCha<GgInfo> data) {
        if(data.ExamineInfo != null) {
            mPrintModel.title = "公共建筑消防安全隐患";
        }
        if(data.BuildingInfo != null) {
            mPrintModel.name =data.BuildingInfo.BuildingName;
        }
        // Type is set whichever parts of the record were present.
        mPrintModel.Type = "PublicBuilding";
    }
}
