/*
 * Shows why a certification failed and offers three ways out. The record arrives as the Info
 * intent extra. initNet converts it to a common Info, fetches the failure details and displays
 * their Remark, keeping the whole model for the next step. Next routes to the certification-info
 * screen of the module matching the record's concrete type, passing both the record and the model.
 * Give-up cancels the certification on the server and broadcasts event 2, and cancel simply closes
 * the screen.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.alibaba.android.arouter.launcher.ARouter;

public class PbRenZhengFailActivity<T extends BaseInfo> extends AppActivity {
    /**
     * The record from the intent, cast unchecked to T. It stays null when the intent has no Info
     * extra.
     */
    private T t;
    private TextView tvNext;
    private TextView tvFangQi;
    private TextView tvCancle;
    private TextView tvInfo;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Set only when the failure-details response arrives. Until then, Next passes null as the
     * RenZhengModel extra.
     */
    private RenZhengModel mRenZhengModel;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("认证失败");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            t = (T) getIntent().getSerializableExtra("Info");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_ren_zheng_fail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvNext = findViewById(R.id.tv_next);
        tvCancle = findViewById(R.id.tv_cancle);
        tvFangQi = findViewById(R.id.tv_fang_qi);
        tvInfo = findViewById(R.id.tv_info);
        // Does nothing when there is no record. On success, event 2 tells subscribed list screens
        // such as PbPeiXunListActivity to reload from page 1, and then this screen closes.
        tvFangQi.setOnClickListener(v -> {
            if (t != null) {
                Info info = AnJianTong.getInfoByT(t);
                appPresenter.renZhengCancle(info, new DialogObserver<Object>(PbRenZhengFailActivity.this) {
                    @Override
                    public void onResponse(Object data) {
                        EventBeans.crate(2).post();
                        PbRenZhengFailActivity.this.finish();
                    }
                });
            }
        });
        // The first matching instanceof picks the route, and every target receives the same two
        // extras. A record of none of these eight types navigates nowhere.
        tvNext.setOnClickListener(v -> {
            if (t instanceof JianZhuInfo) {
                ARouter.getInstance().build("/zhuzhai/zhuzhai/renzhenginfo")
                        .withSerializable("Info", t)
                        .withSerializable("RenZhengModel", mRenZhengModel)
                        .navigation();
            } else if (t instanceof GgInfo) {
                ARouter.getInstance().build("/gonggongjianzhu/gonggongjianzhu/renzhenginfo")
                        .withSerializable("Info", t)
                        .withSerializable("RenZhengModel", mRenZhengModel)
                        .navigation();
            } else if (t instanceof GyInfo) {
                ARouter.getInstance().build("/gongyejianzhu/gongyejianzhu/renzhenginfo")
                        .withSerializable("Info", t)
                        .withSerializable("RenZhengModel", mRenZhengModel)
                        .navigation();
            } else if (t instanceof SxInfo) {
                ARouter.getInstance().build("/sanxiao/sanxiao/renzhenginfo")
                        .withSerializable("Info", t)
                        .withSerializable("RenZhengModel", mRenZhengModel)
                        .navigation();
            } else if (t instanceof YbInfo) {
                ARouter.getInstance().build("/yibandanwei/yibandanwei/renzhenginfo")
                        .withSerializable("Info", t)
                        .withSerializable("RenZhengModel", mRenZhengModel)
                        .navigation();
            } else if (t instanceof QyInfo) {
                ARouter.getInstance().build("/gongyeqiye/gongyeqiye/renzhenginfo")
                        .withSerializable("Info", t)
                        .withSerializable("RenZhengModel", mRenZhengModel)
                        .navigation();
            } else if (t instanceof GcInfo) {
                ARouter.getInstance().build("/gonggongchangsuo/gonggongchangsuo/renzhenginfo")
                        .withSerializable("Info", t)
                        .withSerializable("RenZhengModel", mRenZhengModel)
                        .navigation();
            } else if (t instanceof CzInfo) {
                ARouter.getInstance().build("/chuzufang/chuzufang/renzhenginfo")
                        .withSerializable("Info", t)
                        .withSerializable("RenZhengModel", mRenZhengModel)
                        .navigation();
            }
            // Runs after any branch, so this screen closes whether or not a route was taken.
            finish();
        });
        tvCancle.setOnClickListener(v -> finish());
    }

    @Override
    public void initNet() {
        super.initNet();
        Info info = AnJianTong.getInfoByT(t);
        appPresenter.renZhengFailInfo(info, new DialogObserver<RenZhengModel>(this) {
            @Override
            public void onResponse(RenZhengModel data) {
                // Remark is the only field displayed. The whole model is kept so that Next can
                // pass it on.
                mRenZhengModel = data;
                tvInfo.setText(data.Remark);
            }
        });
    }
}
