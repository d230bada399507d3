/*
 * Rectification tab for an inspection record. commitData checks the deadline and two signatures,
 * copies them into an Examine request and into mPrintModel, and sends the request through
 * zhenggaiQianMing. On success it posts event 15 with the request. commitGaiZhangAfter uploads the
 * first picked image for the same ExamineId, and formatData2 fills the print title, name and type
 * from the fetched record.
 */
package com.obvelia.zhuzhai.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.view.View;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaZhengGaiFragment;

import java.util.List;

public class JianChaZhengGaiFragment extends PbJianChaZhengGaiFragment<JianZhuInfo> {

    /**
     * Built fresh on each commitData call and read again in its success callback.
     */
    private Examine tiJiao;
    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void commitData() {
        tiJiao = new Examine();

        tiJiao.ListDanger = mAdapter.getData();

        // A deadline is required only when mPrintModel lists at least one hazard; with none,
        // EntirePeriod stays unset and the request still goes out.
        if (mPrintModel != null && mPrintModel.yinHuanList != null && mPrintModel.yinHuanList.size() > 0) {
            if (StringUtils.isEmpty(zhengGaiDate)) {
                TSUtil.show("整改时间为必填");
                return;
            } else {
                tiJiao.EntirePeriod = zhengGaiDate;
            }
        }

        // IsAdvise is fixed at 1 for this submission.
        tiJiao.IsAdvise = 1;
        tiJiao.ExamineId = mJianCha.ExamineId;
        String checkerPath = mSignatureItem.getImagePath();
        // The checks stop at the first missing signature and show a toast, so nothing is sent.
        if (StringUtils.isEmpty(checkerPath)) {
            TSUtil.show("请检查人签名");
            return;
        }
        tiJiao.CheckerSignature = checkerPath;

        String principalPath = mSignatureItem1.getImagePath();
        if (StringUtils.isEmpty(principalPath)) {
            TSUtil.show("请被检查人签名");
            return;
        }
        tiJiao.PrincipalSignature = principalPath;

        // mPrintModel gets the signatures and date before the request is sent, so they stay there
        // even if the request fails.
        mPrintModel.jianChaQianMing = checkerPath;
        mPrintModel.zeRenQianMing = principalPath;
        mPrintModel.zhengGaiDate = zhengGaiDate;
        appPresenter.zhenggaiQianMing(tiJiao, new DialogObserver<Object>(getActivity()) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(15).setData(tiJiao).post();
                // The screen closes only when it is hosted by QueRenQianMingActivity; in other
                // hosts the tab stays open.
                if (getActivity() instanceof QueRenQianMingActivity) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void commitGaiZhangAfter() {
        List<ImageBean> imagePaths = mVTCThree.getUploadImages();

        // A null list returns with no message, while an empty list shows a prompt to add a
        // picture.
        if (imagePaths == null) return;
        if (imagePaths.size() > 0) {
            // Only the first image's URL is uploaded; any further images are not sent.
            appPresenter.upLoadZhengGai(mJianCha.ExamineId, imagePaths.get(0).imageUrl, new DialogObserver<Object>(getActivity()) {
                @Override
                public void onResponse(Object data) {
                    TSUtil.show("提交成功");
                    // The bottom buttons are hidden once the upload succeeds.
                    llBottomButtons.setVisibility(View.GONE);
                }
            });
        } else {
            TSUtil.show("请添加图片");
        }
    }

    @Override
    protected void formatData2(RiChangJianCha<JianZhuInfo> data) {
        // The title is set only when ExamineInfo exists and the name only when BuildingInfo
        // exists, but Type is set in every case.
        if (data.ExamineInfo != null) {
            mPrintModel.title = "出租屋消防安全隐患";
        }
        if (data.BuildingInfo != null) {
            mPrintModel.name = data.BuildingInfo.BuildingName;
        }
        mPrintModel.Type = "HouseBuilding";
    }
}
