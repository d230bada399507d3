/*
 * Collects a hazard report in two stages and sends it through AppPresenter. In the first stage the
 * user picks a head photo and signs. Pressing the button sends only those, to obtain a
 * DangerReportId, and switches the layout to a list of YinHuanView entries. In the second stage
 * each press validates every entry and sends them with the stored report id, then posts an event
 * and closes. The photo upload runs on a network thread, and Autodyne holds the local path until
 * OSS returns a remote one; the button checks this before moving on.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.ImageHelper;
import alan.image.bean.ImageBean;
import alan.imageload.ImageLoader;
import alan.oss.OssManager;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;
import alan.utils.ThreadTask;
import alan.view.tab.MsgView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.YinHuan;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.YinHuanView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/lib_public/public/yinhuanshangbao")
public class YinHuanShangBaoActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private ProgressBar mProgressBar;
    private TextView tvPb;
    private Info info;
    /**
     * Passed unchanged to every YinHuanView created in setUIData.
     */
    private int type = 1;
    private ScrollView mScorllView;
    private LinearLayout llButtons;
    private MsgView mNext, mZiPai, mCheck;
    private Button btJoin, btCancle;
    private LinearLayout llViews;
    private ImageView ivAdd;
    private LinearLayout llQianMing;
    /**
     * Entries in display order. The list size drives each entry's count label, the progress bar
     * and the cap of 10 entries.
     */
    private List<YinHuanView> views = new ArrayList<>();
    private SignatureItem signatureItem;
    private LinearLayout llHead;
    private LinearLayout llYinHuanList;
    private LinearLayout llZiPai;
    private ImageView ivAddHead;
    private ImageView ivAddHeadShow;
    private ImageView ivArrow;
    /**
     * Holds the local path right after a pick and is replaced by the remote path when the upload
     * succeeds. A value starting with http therefore marks a finished upload.
     */
    private String Autodyne;
    /**
     * Set by the first-stage response and sent with the second-stage submit.
     */
    private String DangerReportId;
    /**
     * Toggled by EventBus codes 19 and 20 in onEvent, and checked while collecting entries.
     */
    private boolean isUploading = false;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("隐患投诉");
        View view = View.inflate(this, R.layout.view_title_add, null);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        ivAdd = (ImageView) view.findViewById(R.id.iv_add);
        // The right-side title view is added, but both of its icons stay hidden.
        ivAdd.setVisibility(View.GONE);
        titleBar.addRightView(view);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_yin_huan_shang_bao;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Supplies Id and ModuleType for every submit.
            info = (Info) intent.getSerializableExtra("Info");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        btJoin = (Button) findViewById(R.id.bt_join);
        mScorllView = (ScrollView) findViewById(R.id.mv_scorllView);
        btCancle = (Button) findViewById(R.id.bt_cancle);
        llButtons = (LinearLayout) findViewById(R.id.ll_buttons);
        llViews = (LinearLayout) findViewById(R.id.ll_views);
        llQianMing = (LinearLayout) findViewById(R.id.ll_qian_ming);
        llHead = (LinearLayout) findViewById(R.id.ll_head);
        llYinHuanList = (LinearLayout) findViewById(R.id.ll_yin_huan_list);
        llZiPai = (LinearLayout) findViewById(R.id.ll_zi_pai);
        ivAddHead = (ImageView) findViewById(R.id.iv_add_head);
        ivAddHeadShow = (ImageView) findViewById(R.id.iv_add_head_show);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        mNext = (MsgView) findViewById(R.id.mv_next);
        mZiPai = (MsgView) findViewById(R.id.mv_zi_pai);
        mCheck = (MsgView) findViewById(R.id.mv_check);
        tvPb = (TextView) findViewById(R.id.tv_pb);
        mProgressBar = (ProgressBar) findViewById(R.id.my_progressBar);

        signatureItem = new SignatureItem(YinHuanShangBaoActivity.this);
        llQianMing.addView(signatureItem.getContentView());
        signatureItem.setTag("签名：");
        signatureItem.isEnable(true);

        btJoin.setText("上传");
        btJoin.setOnClickListener(view -> {
            // The visibility of llHead tells which stage the screen is in.
            if (llHead.getVisibility() == View.VISIBLE) {
                // An empty Autodyne passes, so no photo is required. A non-http value is a local
                // path whose upload is still running.
                if (!TextUtils.isEmpty(Autodyne) && !Autodyne.startsWith("http")) {
                    TSUtil.show("正在保存头像，请稍等");
                    return;
                }

                if (signatureItem.isUploading()) {
                    TSUtil.show("正在保存签名，请稍后");
                    return;
                }
                // The first entry is added right away, without waiting for the response that fills
                // DangerReportId.
                commitData(false);
                setUIData();
                llHead.setVisibility(View.GONE);
                llYinHuanList.setVisibility(View.VISIBLE);
                llZiPai.setVisibility(View.VISIBLE);
                mCheck.setBackgroundColor(Color.parseColor("#0873ee"));
                ivArrow.setImageResource(R.mipmap.icon_arrow);
                btJoin.setText("提交");
            } else {
                commitData(true);
            }
        });
        btCancle.setOnClickListener(view -> finish());
        mNext.setOnClickListener(view -> {
            // The cap allows at most 10 entries: with 9 entries a press adds the 10th and shows
            // 100%, and with 10 the press is ignored.
            if (views.size() < 10) {
                setUIData();
                scorllTo(views.get(views.size() - 1));
            }
        });
        ivAddHead.setOnClickListener(v -> {
            ArrayList<ImageBean> images = new ArrayList<>();
            ImageHelper.with(YinHuanShangBaoActivity.this)
                    .origin(images)
                    .count(1)
                    .showCamera(true)
                    .start(images1 -> {
                        // The upload starts before the local preview is shown. Both image views
                        // share this same flow and the same Autodyne field.
                        upLoadImage(images1);
                        ImageLoader.displayImage(ivAddHead, images1.get(0).path, R.mipmap.ico_head);
                    });
        });
        ivAddHeadShow.setOnClickListener(v -> {
            ArrayList<ImageBean> images = new ArrayList<>();
            ImageHelper.with(YinHuanShangBaoActivity.this)
                    .origin(images)
                    .count(1)
                    .showCamera(true)
                    .start(images1 -> {
                        upLoadImage(images1);
                        ImageLoader.displayImage(ivAddHeadShow, images1.get(0).path, R.mipmap.ico_head);
                    });
        });
    }

    public void scorllTo(YinHuanView mYinHuanView) {
        // Posted so the scroll runs after the current UI work. It scrolls down from the current
        // position by the entry's height.
        mScorllView.post(new Runnable() {
            @Override
            public void run() {
                float scrollY = mScorllView.getScrollY();
                int height = mYinHuanView.getContentView().getHeight();
                mScorllView.scrollTo(0, (int) (scrollY + height));
            }
        });
    }

    private void setUIData() {
        YinHuanView mYinHuanView = new YinHuanView(this, llViews);
        // The count is 1-based, so the first entry shows 1.
        mYinHuanView.setCount(views.size() + 1);
        llViews.addView(mYinHuanView.getContentView());
        mYinHuanView.setType(type);
        views.add(mYinHuanView);
        // Each entry adds 10: with 4 entries the bar is at 40 and the text reads 40%.
        mProgressBar.setProgress(views.size() * 10);
        tvPb.setText(views.size() * 10 + "%");
    }

    /**
     * With isCheckData false, only the signature and Autodyne are sent. With true, every entry is
     * validated first and sent together with DangerReportId.
     */
    private void commitData(boolean isCheckData) {
        YinHuan model = new YinHuan();
        if (isCheckData) {
            model.DangerReportId = DangerReportId;
            model.Dangers = new ArrayList<>();
            if (views != null) {
                for (int i = 0; i < views.size(); i++) {
                    YinHuan.YinHuanItem mYinHuanItem = views.get(i).getData();
                    // Null entries are skipped. The first entry with no image or an empty remark
                    // shows a toast and aborts, so nothing is sent.
                    if (mYinHuanItem != null) {
                        if (mYinHuanItem.DangerImgs == null || mYinHuanItem.DangerImgs.size() == 0) {
                            TSUtil.show("上报隐患要有一张图片");
                            return;
                        }
                        if (TextUtils.isEmpty(mYinHuanItem.ReportRemark)) {
                            TSUtil.show("上报隐患说明不能为空");
                            return;
                        }
                        model.Dangers.add(mYinHuanItem);
                    }

                    // While an upload is flagged, returns silently before anything is sent.
                    if (isUploading) {
                        return;
                    }
                }
            }

            if (model.Dangers.size() == 0) {
                TSUtil.show("没有数据提交");
                return;
            }
        }
        // Both stages send the current signature path and Autodyne.
        model.CheckerSignature = signatureItem.getImagePath();
        model.Autodyne = Autodyne;

        // Turns the self-photo indicator green whenever a photo path exists.
        if (!TextUtils.isEmpty(Autodyne)) {
            mZiPai.setBackgroundColor(Color.parseColor("#01B80E"));
        }

        appPresenter.addYinHuanList(info.Id, info.ModuleType,
                model, new DialogObserver<YinHuan>(YinHuanShangBaoActivity.this) {
                    @Override
                    public void onResponse(YinHuan mYinHuan) {
                        // The final stage posts event code 2 and closes the screen. The first
                        // stage only stores the returned report id.
                        if (isCheckData) {
                            TSUtil.show("隐患上报成功");
                            EventBeans.crate(2).post();
                            finish();
                        } else {
                            DangerReportId = mYinHuan.DangerReportId;
                        }
                    }
                });
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        // Any other event code is ignored.
        if (event.event == 19) {
            isUploading = true;
        } else if (event.event == 20) {
            isUploading = false;
        }
    }

    private void upLoadImage(final List<ImageBean> images) {
        // Set to the local path first, so the upload button can tell that an upload is still
        // pending.
        Autodyne = images.get(0).path;

        ThreadTask.getInstance().executorNetThread(new Runnable() {
            @Override
            public void run() {
                ImageBean mZipUtils = images.get(0);

                OssManager.getInstance().upload(YinHuanShangBaoActivity.this,
                        0, mZipUtils.path, new OssManager.OnUploadListener() {
                            @Override
                            public void onSuccess(int index, String objectKey, String path) {
                                Autodyne = path;
                                // The image is updated through runOnUiThread because the upload
                                // callback may arrive off the main thread.
                                runOnUiThread(() -> ImageLoader.displayImage(ivAddHeadShow, Autodyne, R.mipmap.ico_head));

                            }

                            @Override
                            public void onFailure(int index) {
                                // Clears the field only if it still holds this image's path, so a
                                // newer pick survives. Example: pick A, pick B, then A fails, and
                                // B's path is kept.
                                if (mZipUtils.path.equals(Autodyne)) {
                                    Autodyne = null;
                                }
                                TSUtil.show("头像上传失败");
                            }

                            @Override
                            public void onProgress(int index, long currentSize, long totalSize) {
                            }
                        });
            }
        }, 10);
    }
}
