package com.landera.anjiangtong.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.DensityUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.zxing.ZxingUtil;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.ErWeiMaModel;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.ZuZiModel;
import com.valratro.lib_public.utils.RouteUrl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.landera.anjiangtong.model.MessageCount;
import com.landera.anjiangtong.net.AppPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.R;

/**
 * Home header bar with the scan, search and message-badge buttons, plus the current ZuZiModel's
 * name and icon.
 */
public class TopFragment extends AppFragment implements View.OnClickListener {

    private ImageView ivScan, ivSearch, ivMessage;

    private RelativeLayout rlMessage;

    private TextView tvMessageCount;

    private AppPresenter appPresenter = new AppPresenter();

    private com.valratro.lib_public.net.AppPresenter pbAppPresenter = new com.valratro.lib_public.net.AppPresenter();

    private ImageView ivZuZhiHead, ivRequestAdd;
    private TextView tvZzName;
    private LinearLayout ll_qiehuan;
    private ImageView iv_sf;

    /**
     * The first visible call to setUserVisibleHint only clears this flag. Only later visible calls
     * refresh the data.
     */
    private boolean isFrist = true;
    private int messageCount;


    @Override
    protected Object getContentLayout() {
        return R.layout.view_main_top_view;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ivScan = (ImageView) findViewById(com.landera.xiao_san.R.id.iv_scan);
        ivSearch = (ImageView) findViewById(com.lantevo.video.R.id.iv_search);
        ivMessage = (ImageView) findViewById(R.id.iv_message);
        rlMessage = (RelativeLayout) findViewById(R.id.rl_message);
        tvMessageCount = (TextView) findViewById(R.id.tv_message_count);
        ivZuZhiHead = (ImageView) findViewById(R.id.iv_zu_zhi_head);
        ivRequestAdd = (ImageView) findViewById(R.id.iv_request_add_zu_zhi);
        tvZzName = (TextView) findViewById(R.id.tv_zu_zhi_name);
        ll_qiehuan = (LinearLayout) findViewById(R.id.ll_qiehuan);
        iv_sf = (ImageView) findViewById(R.id.iv_sf);


        ll_qiehuan.setOnClickListener(this);
        ivZuZhiHead.setOnClickListener(this);
        ivRequestAdd.setOnClickListener(this);

//扫一扫

        ivScan.setOnClickListener(v -> {
            // The scan result is handled in this order. An empty result is ignored. An http URL
            // with the given prefix opens the web view. Anything else is parsed as ErWeiMaModel
            // JSON: type "pn" looks up a place by id, and every other type is routed by its code.
            ZxingUtil.scan(getAppActivity(), result -> {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    //自己app的二维码链接
                    if (StringUtils.isHttpUrl(result) && result.startsWith("http://app.example")) {
                        ARouter.getInstance().build("/lib_public/public/webviewmessage")
                            .withString("StringUrl", result)
                            .withString("WEBVIEW_URL_TYPE", "youhuilianmeng")
                            .navigation();
                        return;
                    }

                    try {
                        // Text that is not JSON throws here, and so does a "pn" code without d.
                        // The catch below turns both into the unrecognised-code toast.
                        ErWeiMaModel erWeiMaModel = new Gson().fromJson(result, ErWeiMaModel.class);
                        if (erWeiMaModel != null) {
                            if ("pn".equals(erWeiMaModel.t)) {
                                appPresenter.getBaseId(erWeiMaModel.d.i, new DialogObserver<Info>(getActivity()) {
                                    @Override
                                    public void onResponse(Info info) {


                                        if (info != null) {
                                            // A place is opened only when both Id and ModuleType
                                            // are present. Otherwise the user sees the same toast
                                            // as for a null response.
                                            if (!TextUtils.isEmpty(info.Id) && !TextUtils.isEmpty(info.ModuleType)) {
                                                RouteUrl.toDetailByInfo(info);
                                            } else {
                                                TSUtil.show("此码未绑定场所！");
                                            }
                                        } else {
                                            TSUtil.show("此码未绑定场所！");
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        super.onError(throwable);
                                        TSUtil.show(throwable.getMessage());
                                    }
                                });

                            } else {
                                RouteUrl.toPageByCode(getActivity(), erWeiMaModel);
                            }
                        }

                    } catch (Exception e) {
                        TSUtil.show("无法识别的二维码" + result);
                    }

            });

        });

        //搜索
        ivSearch.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });

        //消息
        rlMessage.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), MessageListActivity.class));
        });


        // Posting delays the animation until the view has been laid out.
        ll_qiehuan.post(new Runnable() {
            @Override
            public void run() {
                startAlphaAnimation();
            }
        });
    }


    @Override
    protected void initNet() {
        super.initNet();

        // Nothing is fetched while logged out, so the name and badge keep their last state.
        if (AnJianTongApplication.getLoginInfo() != null) {
            setZuZhi();

            appPresenter.getUnreadMessageCount(new QuickObserver<List<MessageCount>>(getActivity()) {
                @Override
                public void onResponse(List<MessageCount> o) {
                    if (o == null) return;
                    // The count is reset before summing so repeated refreshes do not pile up. For
                    // example, PushNum 2, 0 and 3 show "5". An empty list gives 0 and hides the
                    // badge.
                    messageCount = 0;
                    for (int i = 0; i < o.size(); i++) {
                        messageCount = messageCount + o.get(i).PushNum;
                    }

                    if (messageCount > 0) {
                        tvMessageCount.setText("" + messageCount);
                        tvMessageCount.setVisibility(View.VISIBLE);
                    } else {
                        tvMessageCount.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onToLogin() {
                    super.onToLogin();
                    // The cached login is cleared so later checks treat the user as logged out.
                    AnJianTongApplication.setLoginInfo(null);
                }
            });
        }

    }


    /**
     * Skipped when not logged in or when CompanyId is "0". Otherwise the server list is fetched.
     * If the current model is in it (matched through ZuZiModel.equals), the server copy replaces
     * it. If not, the blocking dialog is shown.
     */
    private void checkZuZhi() {
        if (AnJianTongApplication.getLoginInfo() == null || AnJianTongApplication.getLoginInfo().zuZiModel == null) {
            return;
        }
        if ("0".equals(AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId)) {
            return;
        }
        pbAppPresenter.getCompanyList(new QuickObserver<List<ZuZiModel>>(getActivity()) {
            @Override
            public void onResponse(List<ZuZiModel> data) {
                // Login is checked again because it may have been cleared while the request was
                // running.
                if (data != null && AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {

                    if (data.contains(AnJianTongApplication.getLoginInfo().zuZiModel)) {

                        int index = data.indexOf(AnJianTongApplication.getLoginInfo().zuZiModel);
                        AnJianTongApplication.getLoginInfo().zuZiModel = data.get(index);

                    } else {
                        showHintZuZhiDialog();
                    }

                }
            }
        });
    }


    private QuickDialog hintZuZhiDialog;

    public void showHintZuZhiDialog() {
        // This stops a second dialog from opening when checks overlap.
        if (hintZuZhiDialog != null && hintZuZhiDialog.isShowing()) {
            return;
        }
        hintZuZhiDialog = DialogBuilder.create(getActivity())
            .setContentView(com.lantevo.video.R.layout.dialog_app_hint_user_zu_zhi)
            .setWidth(DensityUtils.dip2px(getActivity(), 350))
            .setOnClickListener(com.lantevo.video.R.id.mv_ok, view -> {
                hintZuZhiDialog.dismiss();
                ARouter.getInstance().build("/lib_public/public/zuzilist")
                    .withSerializable("ZuZiModel", AnJianTongApplication.getLoginInfo().zuZiModel)
                    .navigation();
            })
            .setOnClickListener(com.lantevo.video.R.id.mv_cancle, view -> {
                hintZuZhiDialog.dismiss();
                // The dialog cannot be cancelled, so the user must either open the list or exit
                // the app.
                AnJianTongApplication.exit();
            })
            .setCancelable(false)
            .setContentViewBgRadius(10).create();
        hintZuZhiDialog.show();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isFrist) {
                initNet();
                checkZuZhi();
            }
            isFrist = false;
        }
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        // All three views open the same list and pass the current model.
        if (id == R.id.iv_request_add_zu_zhi || id == R.id.iv_zu_zhi_head || id == R.id.ll_qiehuan) {
                ARouter.getInstance().build("/lib_public/public/zuzilist")
                    .withSerializable("ZuZiModel", AnJianTongApplication.getLoginInfo().zuZiModel)
                    .navigation();
        }
    }


    @Subscribe
    public void onEvent(EventBeans eventBeans) {

        // Event 30 carries the new unread total and must hold an Integer, or the cast throws.
        // Event 101 redraws the name and icon.
        if (eventBeans.event == 30) {
            messageCount = (int) eventBeans.data;
            if (messageCount > 0) {
                tvMessageCount.setText("" + messageCount);
                tvMessageCount.setVisibility(View.VISIBLE);
            } else {
                tvMessageCount.setVisibility(View.GONE);
            }
        } else if (eventBeans.event == 101) {
            setZuZhi();
        }
    }

    private void setZuZhi() {
        if (AnJianTongApplication.getLoginInfo() != null) {
            // Requires zuZiModel to be set whenever login info exists.
            tvZzName.setText(AnJianTongApplication.getLoginInfo().zuZiModel.F_FullName);
            // CompanyId "0" shows the add icon, white text and fragment_top_10. Any other value
            // hides the add icon and shows yellow text with fragment_top_11.
            if ("0".equals(AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId)) {
                ivRequestAdd.setVisibility(View.VISIBLE);

                ivZuZhiHead.setImageResource(R.mipmap.fragment_top_10);
                tvZzName.setTextColor(getResources().getColor(com.lantevo.video.R.color.app_white));
            } else {

                ivRequestAdd.setVisibility(View.GONE);
                tvZzName.setTextColor(getResources().getColor(com.lantevo.video.R.color.app_yellow));
                ivZuZhiHead.setImageResource(R.mipmap.fragment_top_11);

            }
        }
    }


    public void startAlphaAnimation() {

//渐变
        AlphaAnimation alphaAnimation = new AlphaAnimation(
                1.0f, 0.40f);
        // The alpha fades from 1.0 to 0.4 over 1 s, and REVERSE with INFINITE plays it back, so
        // one full pulse takes 2 s and never stops.
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        ll_qiehuan.startAnimation(alphaAnimation);
    }


}
