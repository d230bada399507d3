/*
 * Runs a prize draw for an online activity: a tap on the draw button lights twelve cells in turn,
 * slowing down until a result dialog appears, and cash prizes can then be claimed to Alipay or
 * WeChat. The activity model comes from the arguments in initData, and initView reads it to fill
 * the rules text and set up the buttons. The spin is driven by MHandler messages that advance the
 * position counter, while the draw result arrives separately as event 181 and is kept in
 * completion, which showDialog reads when the spin ends. Claiming a cash prize either pays out at
 * once or first runs an authorization flow whose result returns as event 201 or 203 and triggers
 * the bind and then the payout.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;
import alan.app.base.ActivityManager;
import alan.com.lib_pay.wx.WeiXin;
import alan.com.lib_pay.zfb.ZFB;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.presenter.QuickObserver;
import alan.utils.DensityUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.video.R;
import com.lantevo.video.model.ExamModel;
import com.lantevo.video.model.ZaiXianHuoDongCompletion;
import com.lantevo.video.model.ZaiXianHuoDongModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChouJiangFragment extends AppFragment {

    /**
     * Holds the twelve cells in layout order; the spin lights index position % 12, so this order
     * is the path it travels.
     */
    private List<LinearLayout> list = new ArrayList<>();
    /**
     * Message code for one spin step; onPause removes pending steps by this code.
     */
    private static final int WHAT = 18;
    /**
     * Step count of the current spin: 0 at the start, 50 when the result dialog is shown.
     */
    private static int position = 0;
    private ImageView ivImage;
    private QuickDialog zhongJiangDialog,choujianghintDialog,shouQuanDialog;
    private TextView tvGuiZe, tvName;
    private MHandler handler;
    private LinearLayout llItem1, llItem2, llItem3, llItem4, llItem5,
            llItem6, llItem7, llItem8, llItem9, llItem10,
            llItem11, llItem12, llChouJiang, llMyJiangPin;
    private ExamModel mExamModel;
    private ZaiXianHuoDongModel mZaiXianHuoDongModel;
    /**
     * Draw result delivered by event 181; null until it arrives, which decides whether a tap
     * starts a draw and whether a prize can be paid.
     */
    private ZaiXianHuoDongCompletion completion;
    private AppPresenter pbPresenter = new AppPresenter();
    /**
     * True from the tap that starts a spin until the spin ends or the fragment resumes; it blocks
     * a second tap meanwhile.
     */
    private boolean chongJiangZhong = false;

    private Integer[] images = new Integer[]{
            R.mipmap.chou_jiang_icon_1, R.mipmap.chou_jiang_icon_2,
            R.mipmap.chou_jiang_icon_3, R.mipmap.chou_jiang_icon_4,
            R.mipmap.chou_jiang_icon_5, R.mipmap.chou_jiang_icon_6,
            R.mipmap.chou_jiang_icon_7, R.mipmap.chou_jiang_icon_8,
            R.mipmap.chou_jiang_icon_9, R.mipmap.chou_jiang_icon_10,
            R.mipmap.chou_jiang_icon_11, R.mipmap.chou_jiang_icon_12,

    };

    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_chou_jiang;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mZaiXianHuoDongModel = (ZaiXianHuoDongModel) getArguments().getSerializable("ZaiXianHuoDongModel");
            // mExamModel may be null; the taps that show the hint dialog check it first.
            mExamModel = mZaiXianHuoDongModel.Exam;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        llChouJiang = findViewById(R.id.ll_chou_jiang);
        llMyJiangPin = findViewById(R.id.ll_my_jiang_pin);
        // Starts invisible and is then made visible only when a previous completion already won.
        llMyJiangPin.setVisibility(View.INVISIBLE);
        tvGuiZe = findViewById(R.id.tv_gui_ze);
        llItem1 = findViewById(R.id.ll_item1);
        llItem2 = findViewById(R.id.ll_item2);
        llItem3 = findViewById(R.id.ll_item3);
        llItem4 = findViewById(R.id.ll_item4);
        llItem5 = findViewById(R.id.ll_item5);
        llItem6 = findViewById(R.id.ll_item6);
        llItem7 = findViewById(R.id.ll_item7);
        llItem8 = findViewById(R.id.ll_item8);
        llItem9 = findViewById(R.id.ll_item9);
        llItem10 = findViewById(R.id.ll_item10);
        llItem11 = findViewById(R.id.ll_item11);
        llItem12 = findViewById(R.id.ll_item12);
        list.clear();
        list.add(llItem1);
        list.add(llItem2);
        list.add(llItem3);
        list.add(llItem4);
        list.add(llItem5);
        list.add(llItem6);
        list.add(llItem7);
        list.add(llItem8);
        list.add(llItem9);
        list.add(llItem10);
        list.add(llItem11);
        list.add(llItem12);
        tvGuiZe.setText(mZaiXianHuoDongModel.Detail.PrizeRule);
        // MHandler holds the fragment weakly, so pending spin steps don't keep it in memory.
        handler = new MHandler(this);
        if (mZaiXianHuoDongModel.Completion != null) {
            if (mZaiXianHuoDongModel.Completion.IsWin == 1) {
                llMyJiangPin.setVisibility(View.VISIBLE);
            } else {
                llMyJiangPin.setVisibility(View.GONE);
            }
        } else {
            llMyJiangPin.setVisibility(View.GONE);
        }

        llChouJiang.setOnClickListener(v -> {
            if (!mZaiXianHuoDongModel.IsExpire) {
                TSUtil.show("活动已过期");
                return;
            }
            if (chongJiangZhong){
                return;
            }
            // A draw starts only when there is a completion that has not won and no draw result
            // has arrived yet; every other case with an exam shows the hint dialog explaining why
            // no draw is possible.
            if (mZaiXianHuoDongModel.Completion != null && mZaiXianHuoDongModel.Completion.IsWin != 1){
                if (completion == null) {
                    chongJiangZhong = true;
                    // Resetting position before starChouJiang(0) makes the spin begin at the first
                    // cell and run its full 50 steps.
                    position = 0;
                    starChouJiang(0);
                    // Calls addCompletion(4) only when the host is a HuoDongDetailActivity; hosted
                    // elsewhere the spin still runs.
                    if (getActivity() instanceof HuoDongDetailActivity) {
                        ((HuoDongDetailActivity) getActivity()).addCompletion(4);
                    }
                }else {
                    if (mExamModel != null){
                        showHintDialog1();
                    }
                }
            }else {
                if (mExamModel != null){
                    showHintDialog1();
                }
            }
        });

        // These two buttons call schedule on the host with 2 and 3; in any other host they do
        // nothing.
        findViewById(R.id.m_zai_xue).setOnClickListener(v -> {
            if (getActivity() instanceof HuoDongDetailActivity) {
                ((HuoDongDetailActivity) getActivity()).schedule(2);
            }
        });

        findViewById(R.id.m_zai_kao).setOnClickListener(v -> {
            if (getActivity() instanceof HuoDongDetailActivity) {
                ((HuoDongDetailActivity) getActivity()).schedule(3);
            }
        });

        llMyJiangPin.setOnClickListener(v -> {
            // Opens the prize list, passing the whole activity model.
            Intent intent = new Intent(getActivity(),RewardListActivity.class);
            intent.putExtra("ZaiXianHuoDongModel",mZaiXianHuoDongModel);
            startActivity(intent);
        });
    }

    /**
     * Builds a fresh dialog on each call; its confirm button also finishes the host activity, and
     * the text says the user already won when either the exam's IsLuck or the completion's IsWin
     * is 1, otherwise that this exam's draw was used.
     */
    private void showHintDialog1() {
        choujianghintDialog = DialogBuilder.create(getActivity())
                .setContentView(R.layout.dialog_hint_da_ti)
                .setWidthScale(0.9F)
                .setOnClickListener(R.id.bt_join, v -> {
                    choujianghintDialog.dismiss();
                    getActivity().finish();
                })
                .setOnClickListener(R.id.bt_cancle, v -> {
                    choujianghintDialog.dismiss();
                }).setCancelable(false)
                .create();
        TextView tv_hint_txt = choujianghintDialog.getView(R.id.tv_hint_txt);
        Button btJoin = choujianghintDialog.getView(R.id.bt_join);
        Button btCancle = choujianghintDialog.getView(R.id.bt_cancle);
        btJoin.setText("退出活动");
        btCancle.setText("关闭提示");
        if (mExamModel != null&&mExamModel.IsLuck ==1){
            tv_hint_txt.setText("您已参与过抽奖并获得奖品，不能继续参与！\n欢迎下次参与活动！");
        }else if (mZaiXianHuoDongModel.Completion != null && mZaiXianHuoDongModel.Completion.IsWin == 1){
            tv_hint_txt.setText("您已参与过抽奖并获得奖品，不能继续参与！\n欢迎下次参与活动！");
        }else {
            tv_hint_txt.setText("您本次考试已参与过抽奖，不能继续参与！\n再次考试合格后获取抽奖资格");
        }
        choujianghintDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A spin paused by onPause does not continue, so on return the flag is cleared and the
        // result is shown at once if it has arrived and no result dialog was built yet.
        if (chongJiangZhong){
            chongJiangZhong = false;
            if (completion !=null&&zhongJiangDialog == null){
                showDialog();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping pending steps stops the spin while the fragment is paused; onResume handles
        // what is left.
        if (handler != null&&chongJiangZhong) {
            handler.removeMessages(WHAT);
        }
    }

    private static class MHandler extends Handler {
        WeakReference<ChouJiangFragment> activity;

        MHandler(ChouJiangFragment activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChouJiangFragment activity = this.activity.get();
            // Each step lights the next cell, then picks the delay by step: 400 ms after step 1,
            // 200 ms for 2-4, 100 ms for 5-7, 50 ms for 8-35, then 150, 300 and 600 ms to slow it.
            // With the 300 ms before step 1 the spin lasts 6900 ms and, at step 50, stops on cell
            // 50 % 12 = 2, the third cell, where the result dialog opens.
            if (msg.what == WHAT) {
                ++position;
                activity.starChouJiang(position);
                if (position < 2) {
                    sendEmptyMessageDelayed(WHAT, 400);
                } else if (position < 5) {
                    sendEmptyMessageDelayed(WHAT, 200);
                } else if (position < 8) {
                    sendEmptyMessageDelayed(WHAT, 100);
                } else if (position < 36) {
                    sendEmptyMessageDelayed(WHAT, 50);
                } else if (position >= 36 && position < 42) {
                    sendEmptyMessageDelayed(WHAT, 150);
                } else if (position >= 42 && position < 48) {
                    sendEmptyMessageDelayed(WHAT, 300);
                } else if (position >= 48 && position < 50) {
                    sendEmptyMessageDelayed(WHAT, 600);
                } else {
                    activity.showDialog();
                    activity.chongJiangZhong =false;
                }
            }
        }
    }

    /**
     * Unlights the previous cell and lights the cell for this step, wrapping every 12; for step
     * 13, cell 0 goes off and cell 1 on. Only step 0 schedules the first message, and later steps
     * are scheduled by MHandler.
     */
    private void starChouJiang(int position) {
        if (position != 0){
            int posi = (position-1)%12;
            list.get(posi).setSelected(false);
        }
        int posi = position%12;
        list.get(posi).setSelected(true);
        if (position == 0){
            handler.sendEmptyMessageDelayed(WHAT,300);
        }
    }

    private void showDialog() {
        zhongJiangDialog = DialogBuilder.create(getActivity())
                .setContentView(R.layout.dialog_zhong_jiang)
                .setWidth(DensityUtils.dip2px(getActivity(),350))
                .setCancelable(true)
                .setContentViewBgColor(Color.parseColor("#00000000"))
                .setContentViewBgRadius(10)
                .setOnClickListener(R.id.iv_close, v -> zhongJiangDialog.dismiss())
                .create();
        tvName = zhongJiangDialog.findViewById(R.id.tv_name);
        LinearLayout ll_type = zhongJiangDialog.findViewById(R.id.ll_type);
        MsgView tvType = zhongJiangDialog.findViewById(R.id.mv_type);
        TextView tv_title = zhongJiangDialog.findViewById(R.id.tv_title);
        ivImage = zhongJiangDialog.findViewById(R.id.iv_image);
        // A win is shown only when a result exists with IsLuck 1; without one the dialog reads as
        // no win.
        if (completion !=null&&completion.IsLuck == 1){
            tv_title.setText("恭喜中奖");
            // Reward types up to 2 show just the name; higher types add the amount in yuan, and 3
            // and 4 set the claim label to Alipay or WeChat.
            if (completion.RewardType <= 2){
                ll_type.setVisibility(View.GONE);
                tvName.setText(completion.RewardName);
            }else {
                ll_type.setVisibility(View.VISIBLE);
                tvName.setText(completion.RewardName+completion.Amount+"元");
                if (completion.RewardType == 3){
                    tvType.setText("支付宝领取");
                }else if (completion.RewardType == 4){
                    tvType.setText("微信领取");
                }
            }
            ImageLoader.loadGif(ivImage,R.mipmap.chou_jiang_hu_zhong);
            llMyJiangPin.setVisibility(View.VISIBLE);
            // Claiming pays out at once if the matching account is already bound, otherwise asks
            // the user to bind it first.
            tvType.setOnClickListener(v -> {
                zhongJiangDialog.dismiss();
                if (completion.RewardType == 3){
                    if (mZaiXianHuoDongModel.IsAliPayBind){
                        redPacketLingJiang(3);
                    }else {
                        shouQuanDialog(3);
                    }
                }else if (completion.RewardType == 4){
                    if (mZaiXianHuoDongModel.IsWechatPayBind){
                        redPacketLingJiang(4);
                    }else {
                        shouQuanDialog(4);
                    }
                }
            });
        } else{
            llMyJiangPin.setVisibility(View.GONE);
            tv_title.setText("谢谢参与");
            tvName.setText("再次考试可以再抽一次");
            ImageLoader.loadGif(ivImage,R.mipmap.chou_jiang_hu_nor);
        }
        zhongJiangDialog.show();
    }

    // 181 delivers the draw result; 201-203 come from the payment authorization flows
    @Subscribe
    public void onEvent(EventBeans beans) {
        // Binding events are acted on only while a HuoDongDetailActivity is the current activity.
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if(beans.event == 181){
            completion = (ZaiXianHuoDongCompletion) beans.data;
        }else if(beans.event == 201 &&(activity instanceof HuoDongDetailActivity)){
            pbPresenter.zhiFuBaoBind(beans.data.toString(), new QuickObserver<Object>() {
                @Override
                public void onResponse(Object beans) {
                    // Marking the account bound first lets later claims skip authorization, then
                    // the pending prize is paid.
                    mZaiXianHuoDongModel.IsAliPayBind = true;
                    TSUtil.show("绑定成功");
                    redPacketLingJiang(3);
                }
            });
        } else if(beans.event == 202 &&(activity instanceof HuoDongDetailActivity)){
            TSUtil.show("授权失败");
        }else if(beans.event == 203 &&(activity instanceof HuoDongDetailActivity)){
            String body = beans.data.toString();
            pbPresenter.weiXinBind(body, new QuickObserver<Object>(getActivity()) {
                @Override
                public void onResponse(Object beans) {
                    mZaiXianHuoDongModel.IsWechatPayBind = true;
                    TSUtil.show("微信绑定成功");
                    redPacketLingJiang(4);
                }
            });
        }
    }

    private void redPacketLingJiang(int type) {
        // Nothing is paid without a draw result, since CompletionId comes from it.
        if (completion == null){return;}
        if (type == 3){
            pbPresenter.redPacketLingJiang(completion.CompletionId,new QuickObserver<Object>(getActivity()) {
                @Override
                public void onResponse(Object beans) {
                    TSUtil.show("奖品发放成功，注意查收");
                }
            });
        } else if (type == 4){
            pbPresenter.redPacketLingJiangByWechat(completion.CompletionId,new QuickObserver<Object>(getActivity()) {
                        @Override
                        public void onResponse(Object beans) {
                            TSUtil.show("奖品发放成功，注意查收");
                        }
                    });
        }
    }

    /**
     * Type 3 fetches an authorization string from the server and hands it to Alipay; type 4 needs
     * WeChat installed and starts its authorization directly. The outcome comes back through
     * onEvent.
     */
    public void getAliPayOuthUrl(int type) {
        if (type == 3){
            pbPresenter.getAliPayOuthUrl(new QuickObserver<String>(getActivity()) {
                @Override
                public void onResponse(String beans) {
                    ZFB.authorize(getActivity(),beans);
                }
            });
        }else if (type == 4){
            if(!AnJianTong.isWeixinAvilible(getActivity())){
                TSUtil.show("你还没有安装微信，请安装后再绑定!");
                return;
            }
            WeiXin.shouQuan(getActivity());
        }
    }

    /**
     * Asks before binding; confirming starts the authorization for the given type, and any type
     * other than 3 is labelled WeChat.
     */
    private void shouQuanDialog(int type){
        shouQuanDialog = DialogBuilder.create(getActivity())
                .setContentView(R.layout.dialog_hint_da_ti)
                .setWidthScale(0.9F)
                .setOnClickListener(R.id.bt_join, v -> {
                    shouQuanDialog.dismiss();
                    getAliPayOuthUrl(type);
                })
                .setOnClickListener(R.id.bt_cancle, v -> {
                    shouQuanDialog.dismiss();
                }).setCancelable(false)
                .create();
        TextView tv_hint_txt = shouQuanDialog.getView(R.id.tv_hint_txt);
        Button btJoin = shouQuanDialog.getView(R.id.bt_join);
        Button btCancle = shouQuanDialog.getView(R.id.bt_cancle);
        String txt = "";
        if (type == 3){
            txt = "支付宝";
        }else {
            txt = "微信";
        }
        tv_hint_txt.setText("领取"+txt+"红包,需要绑定"+txt);
        btJoin.setText("确认绑定");
        btCancle.setText("我再想想");
        shouQuanDialog.show();
    }
}
