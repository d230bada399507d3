/*
 * Lists the prizes won in one online activity and lets the user claim red-packet rewards through
 * Alipay (type 3) or WeChat (type 4). getReward is the entry point: a bound account claims at once
 * through redPacketLingJiang, and an unbound one gets shouQuanDialog, which leads to
 * getAliPayOuthUrl to start authorization. The authorization result comes back as an EventBus
 * event. onEvent binds the account, sets the bound flag on the shared mZaiXianHuoDongModel and
 * then claims. A successful claim calls initNet to reload the list.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.com.lib_pay.wx.WeiXin;
import alan.com.lib_pay.zfb.ZFB;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.video.R;
import com.lantevo.video.adapter.RewardListAdapter;
import com.lantevo.video.model.RewardModel;
import com.lantevo.video.model.ZaiXianHuoDongInfo;
import com.lantevo.video.model.ZaiXianHuoDongModel;
import com.lantevo.video.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的奖项列表
 */
public class RewardListActivity extends AppActivity {
    private SmartRefreshLayout refreshLayout;
    private RewardListAdapter mAdapter;
    private List<RewardModel> list = new ArrayList<>();
    private HFRecyclerView recyclerView;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * A second presenter, from the shared library, handles the authorization, binding and claim
     * requests; appPresenter only loads the list.
     */
    private com.valratro.lib_public.net.AppPresenter pbPresenter = new com.valratro.lib_public.net.AppPresenter();
    private ZaiXianHuoDongModel mZaiXianHuoDongModel;
    private ZaiXianHuoDongInfo mZaiXianHuoDongInfo;
    private QuickDialog shouQuanDialog;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("我的奖品");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mZaiXianHuoDongModel = (ZaiXianHuoDongModel) getIntent().getSerializableExtra("ZaiXianHuoDongModel");
            // Info is kept separately because initNet needs its PrizeActivityId.
            mZaiXianHuoDongInfo = mZaiXianHuoDongModel.Info;
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);

        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new RewardListAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // Refresh and load-more are both off; the list changes only when initNet runs again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getHuoDongRewardList(mZaiXianHuoDongInfo.PrizeActivityId, new QuickObserver<List<RewardModel>>(this) {
            @Override
            public void onResponse(List<RewardModel> data) {
                // Clearing before addAll makes each response replace the whole list.
                mAdapter.clear();
                mAdapter.addAll(data);
            }
        });
    }

    /**
     * 获取奖励
     *
     * @param type
     */
    public void getReward(int type) {
        // Only types 3 and 4 are handled; any other value does nothing. Each type checks its own
        // bound flag on the model.
        if (type == 3) {
            if (mZaiXianHuoDongModel.IsAliPayBind) {
                redPacketLingJiang(type);
            } else {
                shouQuanDialog(type);
            }
        } else if (type == 4) {
            if (mZaiXianHuoDongModel.IsWechatPayBind) {
                redPacketLingJiang(type);
            } else {
                shouQuanDialog(type);
            }
        }
    }

    /**
     * 获取绑定跳转的url
     *
     * @param type
     */
    public void getAliPayOuthUrl(int type) {
        // Type 3 first fetches an authorization URL from the server and passes it to
        // ZFB.authorize; the result returns as event 201 or 202.
        if (type == 3) {
            pbPresenter.getAliPayOuthUrl(new QuickObserver<String>(this) {
                @Override
                public void onResponse(String data) {
                    ZFB.authorize(RewardListActivity.this, data);
                }
            });
        } else if (type == 4) {
            // WeChat authorization is started only when WeChat is installed; otherwise a toast is
            // shown and nothing else happens.
            if (!AnJianTong.isWeixinAvilible(this)) {
                TSUtil.show("你还没有安装微信，请安装后再绑定!");
                return;
            }
            WeiXin.shouQuan(this);
        }
    }

    /**
     * 授权提示信息
     *
     * @param type
     */
    private void shouQuanDialog(int type) {
        // A new dialog is built on every call and replaces the field, which the click lambdas use
        // to dismiss it. Confirm continues to getAliPayOuthUrl with the same type, and cancel only
        // closes the dialog.
        shouQuanDialog = DialogBuilder.create(this).setContentView(R.layout.dialog_hint_da_ti)
                .setWidthScale(0.9f)
                .setOnClickListener(R.id.bt_join, v -> {
                    shouQuanDialog.dismiss();
                    getAliPayOuthUrl(type);
                })
                .setOnClickListener(R.id.bt_cancle, v -> {
                    shouQuanDialog.dismiss();
                })
                .setCancelable(false)
                .create();
        TextView tvHint = (TextView) shouQuanDialog.getView(R.id.tv_hint_txt);
        Button btJoin = (Button) shouQuanDialog.getView(R.id.bt_join);
        Button btCancel = (Button) shouQuanDialog.getView(R.id.bt_cancle);

        String typeName;
        // Any type other than 3 is labelled WeChat.
        if (type == 3) {
            typeName = "支付宝";
        } else {
            typeName = "微信";
        }
        // For type 3 the hint reads "领取支付宝红包,需要绑定支付宝".
        tvHint.setText("领取" + typeName + "红包,需要绑定" + typeName);
        btJoin.setText("确认绑定");
        btCancel.setText("我再想想");
        shouQuanDialog.show();
    }

    /**
     * 领取红包
     *
     * @param type
     */
    private void redPacketLingJiang(int type) {
        // The claim needs the model's Completion, whose CompletionId identifies it; without it
        // nothing is sent.
        if (mZaiXianHuoDongModel != null && mZaiXianHuoDongModel.Completion != null) {
            if (type == 3) {
                pbPresenter.redPacketLingJiang(mZaiXianHuoDongModel.Completion.CompletionId, new QuickObserver<Object>(this) {
                    @Override
                    public void onResponse(Object data) {
                        TSUtil.show("奖品发放成功，注意查收");
                        // Reloads the list so it shows the prize's state after the claim.
                        initNet();
                    }
                });
            } else if (type == 4) {
                pbPresenter.redPacketLingJiangByWechat(mZaiXianHuoDongModel.Completion.CompletionId, new QuickObserver<Object>(this) {
                    @Override
                    public void onResponse(Object data) {
                        TSUtil.show("奖品发放成功，注意查收");
                        initNet();
                    }
                });
            }
        }
    }


    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 201 carries the Alipay authorization result in data, which is sent to bind the
        // account. On success the bound flag is set, so a later getReward(3) skips the dialog, and
        // the type-3 claim starts at once.
        if (beans.event == 201) {//支付宝授权
            pbPresenter.zhiFuBaoBind(beans.data.toString(), new QuickObserver<Object>() {
                @Override
                public void onResponse(Object data) {
                    mZaiXianHuoDongModel.IsAliPayBind = true;
                    TSUtil.show("绑定成功");
                    redPacketLingJiang(3);
                }
            });
        } else if (beans.event == 202) {//支付宝授权失败
            TSUtil.show("授权失败");
        } else if (beans.event == 203) {
            String code = beans.data.toString();
            pbPresenter.weiXinBind(code, new QuickObserver<Object>(this) {
                @Override
                public void onResponse(Object data) {
                    mZaiXianHuoDongModel.IsWechatPayBind = true;
                    TSUtil.show("微信绑定成功");
                    redPacketLingJiang(4);
                }
            });
        } else {

        }
    }

}
