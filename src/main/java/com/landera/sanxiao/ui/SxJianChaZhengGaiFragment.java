/*
 * Sends the signatures and rectification date for one inspection, sends an uploaded image
 * separately, and fills print-model fields for the SmallPlaces type. commitData checks its inputs
 * in order and stops at the first missing one with a toast. Once they pass, it copies the values
 * into mPrintModel and sends an Examine object. On success it posts event 15 with that object, and
 * it closes the screen only when the host is SxQueRenQianMingActivity. commitGaiZhangAfter uploads
 * one image URL for the same ExamineId, and formatData2 sets the title, name and Type of the print
 * model.
 */
package com.landera.sanxiao.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbJianChaZhengGaiFragment;
import com.landera.sanxiao.net.AppPresenter;

import java.util.List;

public class SxJianChaZhengGaiFragment extends PbJianChaZhengGaiFragment<SxInfo> {

    private AppPresenter appPresenter;

    private Examine tiJiao;

    public SxJianChaZhengGaiFragment() {
        appPresenter = new AppPresenter();
    }

    @Override
    protected void commitData() {
        tiJiao = new Examine();
        // The date is required only when mPrintModel has a non-empty yinHuanList; otherwise
        // EntirePeriod stays unset and the checks go on to the signatures.
        if (mPrintModel != null && mPrintModel.yinHuanList != null
                && mPrintModel.yinHuanList.size() > 0) {
            if (StringUtils.isEmpty(zhengGaiDate)) {
                TSUtil.show("整改时间为必填");
                return;
            } else {
                tiJiao.EntirePeriod = zhengGaiDate;
            }
        }
        tiJiao.IsAdvise = 1;
        // ListDanger takes the rows mAdapter holds at the moment of submission.
        tiJiao.ListDanger = mAdapter.getData();
        tiJiao.ExamineId = mJianCha.ExamineId;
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
        // These print fields are written only after both signature checks pass and before the
        // request goes out, so they keep the values whether or not the request succeeds.
        mPrintModel.jianChaQianMing = mSignatureItem.getImagePath();
        mPrintModel.zeRenQianMing = mSignatureItem1.getImagePath();
        mPrintModel.zhengGaiDate =  zhengGaiDate;
        appPresenter.zhenggaiQianMing(tiJiao, new DialogObserver<Object>(getActivity()) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Event 15 carries the submitted Examine; finish runs only for the
                // SxQueRenQianMingActivity host, so other hosts stay open.
                EventBeans.crate(15).setData(tiJiao).post();
                if (getActivity() instanceof SxQueRenQianMingActivity) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void commitGaiZhangAfter() {
        List<ImageBean> imageList = mVTCThree.getUploadImages();
        // A null list returns with no toast, while an empty list shows the add-image prompt.
        if (imageList == null) return;
        if (imageList.size() > 0) {
            // Only the first image's imageUrl is sent; with three uploaded images, indexes 1 and 2
            // are not used.
            appPresenter.upLoadZhengGai(mJianCha.ExamineId, imageList.get(0).imageUrl, new DialogObserver<Object>(getActivity()) {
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
        // The title depends on ExamineInfo and the name on RoomInfo, each set only when present,
        // while Type is set in every case.
        if (data.ExamineInfo != null) {
            mPrintModel.title = "三小场所消防安全隐患";
        }
        if(data.RoomInfo != null){
            mPrintModel.name = data.RoomInfo.RoomName;
        }
        mPrintModel.Type = "SmallPlaces";
    }

}
