/*
 * Shows one YinHuan record: a title built from SortCode, the report description and image, and,
 * once AmendTime is set, the amend image, description and date. setUiData must run before any
 * click handler fires, because the handlers read mItem and info. Tapping mZhengGai checks
 * AnJianTong.isAdmin(info) and opens a dialog that collects one image and a remark. zhengGai then
 * sends them through AppPresenter. On success it patches mItem in place and calls setUiData again,
 * so the view switches to the amended state without reloading.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.event.EventBeans;
import alan.image.ImageHelper;
import alan.image.bean.ImageBean;
import alan.imageload.ImageLoader;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;
import alan.utils.KeyBoardUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.YinHuan;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;

import java.util.ArrayList;
import java.util.List;

public class YinHuanZhengGaiView extends ViewCreator {
    private TextView tvTitle, tvYinHuanDesc, tvZhengGaiDesc, tvZhengGaiDate;
    private MsgView mZhengGai;
    private ImageView ivYinHuanImage, ivZhengGaiImage;
    /**
     * Record last passed to setUiData; the click handlers and zhengGai read it, and zhengGai's
     * success callback mutates it directly.
     */
    private YinHuan.YinHuanItem mItem;
    private Info info;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * The dialog and its input widgets are rebuilt on every showZhengGai call, and zhengGai reads
     * etContent and vtcThree, so zhengGai only works after a dialog has been built.
     */
    private QuickDialog quickDialog;
    private EditText etContent;
    private VTCThree vtcThree;
    private LinearLayout llZhengGaiImage, llZhengGaiDesc, llZhengGaiDate;

    public YinHuanZhengGaiView(Activity activity) {
        super(activity);
    }

    public YinHuanZhengGaiView(Activity activity, ViewGroup container) {
        super(activity, container);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.item_yin_huan_detail_view;
    }

    @Override
    protected void initView(View view) {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mZhengGai = (MsgView) findViewById(R.id.mv_zheng_gai);
        ivYinHuanImage = (ImageView) findViewById(R.id.iv_yin_huan_image);
        tvYinHuanDesc = (TextView) findViewById(R.id.tv_yin_huan_desc);
        ivZhengGaiImage = (ImageView) findViewById(R.id.iv_zheng_gai_image);
        llZhengGaiImage = (LinearLayout) findViewById(R.id.ll_zheng_gai_image);
        tvZhengGaiDesc = (TextView) findViewById(R.id.tv_zheng_gai_desc);
        llZhengGaiDesc = (LinearLayout) findViewById(R.id.ll_zheng_gai_desc);
        llZhengGaiDate = (LinearLayout) findViewById(R.id.ll_zheng_gai_date);
        tvZhengGaiDate = (TextView) findViewById(R.id.tv_zheng_gai_date);

        // Only users for whom AnJianTong.isAdmin(info) returns true get the dialog; everyone else
        // gets a toast instead. info stays null until setUiData has run.
        mZhengGai.setOnClickListener(v -> {
            if (AnJianTong.isAdmin(info)) {
                showZhengGai();
            } else TSUtil.show("非创建者不能整改");

        });
        // Previews the first image with ImgType 1 as a one-item list starting at index 0; if there
        // is no such image, the tap does nothing.
        ivYinHuanImage.setOnClickListener(v -> {
            if (mItem.DangerImgs != null) {
                for (int i = 0; i < mItem.DangerImgs.size(); i++) {
                    if (mItem.DangerImgs.get(i).ImgType == 1) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.imageUrl = mItem.DangerImgs.get(i).DangerPath;
                        List<ImageBean> list = new ArrayList<>();
                        list.add(imageBean);
                        ImageHelper.preview(mActivity, list, 0);
                        return;
                    }
                }
            }
        });
        // Same lookup for ImgType 2, which is the type zhengGai's success callback gives the newly
        // uploaded image.
        ivZhengGaiImage.setOnClickListener(v -> {
            if (mItem.DangerImgs != null) {
                for (int i = 0; i < mItem.DangerImgs.size(); i++) {
                    if (mItem.DangerImgs.get(i).ImgType == 2) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.imageUrl = mItem.DangerImgs.get(i).DangerPath;
                        List<ImageBean> list = new ArrayList<>();
                        list.add(imageBean);
                        ImageHelper.preview(mActivity, list, 0);
                        return;
                    }
                }
            }
        });

    }

    public void setUiData(YinHuan.YinHuanItem item, Info info) {
        if (item != null) {
            mItem = item;
            this.info = info;
            tvTitle.setText("投诉内容" + item.SortCode);
            tvYinHuanDesc.setText(item.ReportRemark);
            tvZhengGaiDesc.setText(item.AmendRemark);
            tvZhengGaiDate.setText(item.AmendTime);
            // Each matching image is loaded into the same ImageView in turn, so with several
            // images of one type the last one stays on screen, while the preview handlers open the
            // first one.
            if (item.DangerImgs != null) {
                for (int i = 0; i < item.DangerImgs.size(); i++) {
                    if (item.DangerImgs.get(i).ImgType == 1) {
                        ImageLoader.displayImage(ivYinHuanImage, item.DangerImgs.get(i).DangerPath);
                    } else if (item.DangerImgs.get(i).ImgType == 2) {
                        ImageLoader.displayImage(ivZhengGaiImage, item.DangerImgs.get(i).DangerPath);
                    }
                }
            }
        }
        // AmendTime decides the state. When it is empty, the record is not yet amended, so the
        // amend rows are hidden and mZhengGai stays enabled. Otherwise the rows are shown and
        // mZhengGai is disabled, so this view cannot submit a second amendment.
        if (TextUtils.isEmpty(item.AmendTime)) {
            llZhengGaiImage.setVisibility(View.GONE);
            llZhengGaiDesc.setVisibility(View.GONE);
            llZhengGaiDate.setVisibility(View.GONE);
            mZhengGai.setBackgroundColor(Color.parseColor("#0099FF"));
            mZhengGai.setEnabled(true);
        } else {
            llZhengGaiImage.setVisibility(View.VISIBLE);
            llZhengGaiDesc.setVisibility(View.VISIBLE);
            llZhengGaiDate.setVisibility(View.VISIBLE);
            mZhengGai.setBackgroundColor(Color.parseColor("#01B80E"));
            mZhengGai.setEnabled(false);
        }

    }


    /**
     * Builds a fresh dialog on each call. The confirm button requires at least one uploaded image
     * and a non-blank trimmed remark before it calls zhengGai. Both buttons close the keyboard
     * before dismissing.
     */
    private void showZhengGai() {
        quickDialog = DialogBuilder.create(mActivity)
                .setContentView(R.layout.dialog_yin_huan_zheng_gai)
                .setOnClickListener(R.id.bt_join, v -> {
                    if (vtcThree.getUploadImages() == null || vtcThree.getUploadImages().size() == 0) {
                        TSUtil.show("整改图片最少一张");
                        return;
                    }
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        TSUtil.show("整改描述不能为空");
                        return;
                    }
                    // zhengGai only starts the request, and the dialog closes straight away
                    // without waiting for the response.
                    zhengGai();
                    KeyBoardUtils.closeKeyBord(etContent, mActivity);
                    quickDialog.dismiss();
                })
                .setOnClickListener(R.id.bt_cancle, v -> {
                    KeyBoardUtils.closeKeyBord(etContent, mActivity);
                    quickDialog.dismiss();
                })
                .setWidthScale(0.85f)
                .create();
        etContent = (EditText) quickDialog.getView(R.id.et_content);
        LinearLayout llImage = (LinearLayout) quickDialog.getView(R.id.ll_image);
        // The VTCThree view is placed inside ll_image and limited to one image through
        // setMaxCount(1).
        vtcThree = new VTCThree(mActivity, llImage);
        llImage.addView(vtcThree.getContentView());
        vtcThree.setMaxCount(1);
        quickDialog.show();
    }

    /**
     * Sends a one-element list holding a new YinHuanItem that carries only DangerReportInfoId, the
     * trimmed remark and the uploaded images. Each image maps imageId to DangerImgId and imageUrl
     * to DangerPath.
     */
    private void zhengGai() {
        List<YinHuan.YinHuanItem> DangerList = new ArrayList<>();
        // YinHuanItem is a non-static inner class, so it needs an enclosing YinHuan instance to be
        // created.
        YinHuan.YinHuanItem item = new YinHuan().new YinHuanItem();
        item.AmendRemark = etContent.getText().toString().trim();
        item.DangerImgs = new ArrayList<>();
        item.DangerReportInfoId = mItem.DangerReportInfoId;
        List<ImageBean> listImage = vtcThree.getUploadImages();
        for (int i = 0; i < listImage.size(); i++) {
            YinHuan.Images images = new YinHuan.Images();
            images.DangerImgId = listImage.get(i).imageId;
            images.DangerPath = listImage.get(i).imageUrl;
            item.DangerImgs.add(images);
        }
        DangerList.add(item);
        appPresenter.yinHuanZhengGai(info, DangerList, new DialogObserver<Object>(mActivity) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("隐患整改成功");
                // The event built with code 16 is posted before the local record is patched.
                EventBeans.crate(16).post();
                mItem.AmendRemark = item.AmendRemark;

                // get(0) cannot fail here, because the confirm button rejected an empty image
                // list. Setting ImgType 2 makes setUiData and the amend-image preview treat the
                // image as the amend image.
                YinHuan.Images images = DangerList.get(0).DangerImgs.get(0);
                images.ImgType = 2;
                if (mItem.DangerImgs == null) mItem.DangerImgs = new ArrayList<>();
                mItem.DangerImgs.add(images);
                // AmendTime becomes the current short date string. Because it is now non-empty,
                // the setUiData call below switches to the amended layout and disables mZhengGai.
                mItem.AmendTime = DateFormatUtils.getStringDateShort();
                setUiData(mItem, info);
            }
        });
    }
}
