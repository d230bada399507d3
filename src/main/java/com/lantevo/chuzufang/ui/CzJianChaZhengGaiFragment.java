/*
 * Plugs the rental-room module's submit logic into PbJianChaZhengGaiFragment. commitData validates
 * the rectification date and both signatures, builds an Examine, and copies the signatures and
 * date into mPrintModel before submitting; on success it posts event code 15 carrying the
 * submitted Examine. commitGaiZhangAfter uploads the first picked image for the record.
 * formatData2 fills in the print model's title, room name and module type.
 */
package com.lantevo.chuzufang.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaZhengGaiFragment;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.List;

public class CzJianChaZhengGaiFragment extends PbJianChaZhengGaiFragment<CzInfo> {


    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Kept as a field so that the success callback can post the same object that was sent.
     */
    private Examine tiJiao;

    @Override
    protected void commitData() {
        tiJiao = new Examine();
        // The rectification date is required only when the print model lists at least one hazard;
        // when it lists none, EntirePeriod stays unset.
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
        // The checker's signature is checked first and the inspected party's second; the first one
        // that is missing stops the submit with a toast.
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
        mPrintModel.jianChaQianMing = mSignatureItem.getImagePath();
        mPrintModel.zeRenQianMing = mSignatureItem1.getImagePath();
        mPrintModel.zhengGaiDate = zhengGaiDate;
        appPresenter.zhenggaiQianMing(tiJiao, new DialogObserver<Object>(getActivity()) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(15).setData(tiJiao).post();
                // The screen closes only when this fragment is hosted by CzQueRenQianMingActivity;
                // in any other host it stays open.
                if (getActivity() instanceof CzQueRenQianMingActivity) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void commitGaiZhangAfter() {
        List<ImageBean> list = mVTCThree.getUploadImages();
        if (list == null) return;
        // Only the first image's URL is sent. A null list returns without a message, and an empty
        // list prompts for a picture.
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
    protected void formatData2(RiChangJianCha<CzInfo> data) {
        if(data.ExamineInfo!=null){
            mPrintModel.title = "居住房消防安全隐患";
        }
        if(data.RoomInfo!=null){
            mPrintModel.name = data.RoomInfo.RoomName;
        }
        mPrintModel.Type = "RentingHouse";
    }
}
