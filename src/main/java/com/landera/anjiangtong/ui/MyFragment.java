/*
 * Runs the profile tab. It shows the logged-in user's avatar, name and account, and sends taps on
 * its menu rows to other screens. lazyLoad either asks AppPresenter for user info or, when no
 * login info is stored, opens LoginActivity. The reply reaches MyQuickObserver, which fills the
 * views and updates the stored login info. lazyLoad runs on every onResume and whenever an
 * EventBeans with event 102 arrives. onResume also shows the commander row only for an
 * organisation at Level 2. Tapping that row sends a network request first and picks a list or a
 * manage screen from the result.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppFragment;
import alan.app.titlebar.TitleBarUtil;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.presenter.RxUtils;
import alan.utils.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.CompanyUserLeaderInfo;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.UserInfo;
import com.valratro.lib_public.ui.MyWalletActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.alibaba.android.arouter.launcher.ARouter;
import com.landera.anjiangtong.net.AppPresenter;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.R;

public class MyFragment extends AppFragment implements View.OnClickListener {
    private ImageView ivUserHead;
    private TextView tvUserName;
    private ImageView ivQianBao;
    private RelativeLayout rlXuZhi;
    private RelativeLayout rlHaoYou;
    private RelativeLayout rlUserDongTai;
    private RelativeLayout rlZhiHui;
    private RelativeLayout rlQianBao;
    private RelativeLayout rlInstall;
    private RelativeLayout rlMyCreate;
    private RelativeLayout rlMyDevices;
    private RelativeLayout rlMyJvBao;

    private RelativeLayout rlMyLianxi;
    private RelativeLayout rlMyTongji;
    private RelativeLayout rlRenLing;
    private TextView tvPhone;
    /**
     * One presenter serves both the user-info request and the commander-leader query.
     */
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected Object getContentLayout() {
        return R.layout.app_fragment_my;
    }


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ivUserHead = (ImageView) findViewById(R.id.iv_user_head);
        tvUserName = (TextView) findViewById(com.lantevo.video.R.id.tv_user_name);
        tvPhone = (TextView) findViewById(R.id.tv_head_progress);
        rlRenLing = (RelativeLayout) findViewById(R.id.rl_ren_ling);
        rlMyJvBao = (RelativeLayout) findViewById(R.id.rl_my_jv_bao);
        rlMyCreate = (RelativeLayout) findViewById(R.id.rl_my_create);
        rlMyLianxi = (RelativeLayout) findViewById(R.id.rl_my_lianxi);
        rlMyTongji = (RelativeLayout) findViewById(R.id.rl_my_tongji);
        rlXuZhi = (RelativeLayout) findViewById(R.id.rl_xu_zhi);
        rlUserDongTai = (RelativeLayout) findViewById(R.id.rl_user_dong_tai);
        rlHaoYou = (RelativeLayout) findViewById(R.id.rl_hao_you);
        rlZhiHui = (RelativeLayout) findViewById(R.id.rl_zhi_hui);
        rlQianBao = (RelativeLayout) findViewById(R.id.rl_qian_bao);
        rlInstall = (RelativeLayout) findViewById(R.id.rl_install);
        rlMyDevices = (RelativeLayout) findViewById(R.id.rl_my_devices);

        ivQianBao = (ImageView) findViewById(R.id.iv_qian_bao);
        rlMyJvBao.setOnClickListener(this);
        // lazyLoad hands this observer to the presenter, so it must exist before the first
        // lazyLoad call or a null observer is passed.
        myQuickObserver = new MyQuickObserver(getActivity());
        findViewById(R.id.iv_set).setOnClickListener(this);
        findViewById(R.id.rl_my_check).setOnClickListener(this);
        rlRenLing.setOnClickListener(this);
        rlMyCreate.setOnClickListener(this);
        rlMyLianxi.setOnClickListener(this);
        rlXuZhi.setOnClickListener(this);
        rlUserDongTai.setOnClickListener(this);
        rlHaoYou.setOnClickListener(this);
        rlMyTongji.setOnClickListener(this);
        rlZhiHui.setOnClickListener(this);
        rlQianBao.setOnClickListener(this);
        rlInstall.setOnClickListener(this);
        rlMyDevices.setOnClickListener(this);
        ivQianBao.setOnClickListener(this);

        // The install row stays visible only when RxUtils.mIsDebug is true.
        if (!RxUtils.mIsDebug) {
            rlInstall.setVisibility(View.GONE);
        }

        int statusBarHeight = TitleBarUtil.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
    }

    @Override
    protected void lazyLoad() {
        // With no stored login info the login screen opens instead; because onResume calls this
        // again, coming back from that screen still logged out opens it once more.
        if (AnJianTongApplication.getLoginInfo() != null) {
            appPresenter.getUserInfo(myQuickObserver);
        } else if (AnJianTongApplication.getLoginInfo() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private MyQuickObserver myQuickObserver;

    class MyQuickObserver extends QuickObserver<UserInfo> {

        public MyQuickObserver(Activity activity) {
            super(activity);
        }

        /**
         * setData runs before updataLoginInfo, so the name it copies from stored login info is the
         * value held before this response is saved.
         */
        @Override
        public void onResponse(UserInfo data) {
            setData(data);
            AnJianTong.updataLoginInfo(data);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onToLogin() {

        }
    }

    /**
     * A null response leaves every view as it was.
     */
    private void setData(UserInfo mUserInfo) {
        if (mUserInfo == null) {
            return;
        }

        ImageLoader.displayCircleImage(ivUserHead, mUserInfo.HeadIcon, R.mipmap.fragment_top_10);
        // The response's RealName is used only when non-empty.
        if (!StringUtils.isEmpty(mUserInfo.RealName)) {
            tvUserName.setText(mUserInfo.RealName);
        }
        // Whenever login info exists, its RealName replaces the one just set; for example, a
        // response "A" with a stored "B" ends up showing "B".
        if (AnJianTongApplication.getLoginInfo() != null) {
            tvUserName.setText(AnJianTongApplication.getLoginInfo().RealName);
        }
        // tvPhone is the view with id tv_head_progress, and it shows the account.
        tvPhone.setText(mUserInfo.Account);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_jv_bao:
                Intent intent = new Intent(getActivity(), MyJvBaoListActivity.class);
                // Sends page_path 7 to the report list; the rename row below sends 2 to its own
                // list.
                intent.putExtra("page_path", 7);
                startActivity(intent);
                break;
            case R.id.rl_my_create:
                startActivity(new Intent(getActivity(), MyCreateListActivity.class));
                break;
            case R.id.rl_my_lianxi://平台联系
                startActivity(new Intent(getActivity(), PingTaiLianXiActivity.class));
                break;
            case R.id.rl_xu_zhi://用户须知
                startActivity(new Intent(getActivity(), YongHuXuZhiActivity.class));
                break;
            case R.id.rl_my_check:
                startActivity(new Intent(getActivity(), MyCheckListActivity.class));
                break;
            case R.id.iv_set:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_user_dong_tai:
                startActivity(new Intent(getActivity(), DongTaiActivity.class));
                break;
            case R.id.rl_hao_you://好友列表
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                break;
            case R.id.rl_ren_ling:
                // page_path 2 lets the list pick the one place to claim.
                startActivity(new Intent(getActivity(), RenLingListActivity.class).putExtra("page_path", 2));
                break;
            case R.id.rl_my_tongji://我的统计
                startActivity(new Intent(getActivity(), MyTongJiActivity.class));
                break;
            case R.id.rl_zhi_hui://指挥员
                // This dereference needs login info and zuZiModel to be non-null; the row is only
                // visible when onResume found both present at Level 2.
                String companyId = AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;
                // Requests page 1 of leaders for the user's company before deciding which screen
                // to open.
                appPresenter.getCompanyUserLeader(1, companyId, new DialogObserver<PageModel<CompanyUserLeaderInfo>>(getActivity(), "加载中...") {
                    @Override
                    public void onResponse(PageModel<CompanyUserLeaderInfo> data) {
                        // A non-empty list goes to CommanderListActivity as an extra; the cast
                        // only succeeds if the list object itself implements Serializable.
                        if (data.list != null && data.list.size() > 0) {//已经添加,显示
                            Intent intent = new Intent(getActivity(), CommanderListActivity.class);
                            intent.putExtra("LeaderInfoList", (Serializable) data.list);
                            startActivity(intent);
                        } else {
                            // With a null or empty list, the organisation's AreaId and its
                            // AreaLayer (turned into a string by + "") are saved in application
                            // state before the manage screen opens.
                            AnJianTongApplication.setLeaderAreaId(AnJianTongApplication.getLoginInfo().zuZiModel.AreaId);
                            AnJianTongApplication.setAreaLayer(AnJianTongApplication.getLoginInfo().zuZiModel.AreaLayer + "");
                            Intent intent = new Intent(getActivity(), CommanderManageActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                break;
            // The wallet row and the wallet icon fall through to the same screen.
            case R.id.rl_qian_bao:
            case R.id.iv_qian_bao:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.rl_my_devices:
                // Both device rows open screens by ARouter path, with no extras.
                ARouter.getInstance().build("/lib_equipment/equipment_user_data/")
                        .navigation();
                break;
            case R.id.rl_install:
                ARouter.getInstance().build("/lib_equipment/equipment_install/")
                        .navigation();
                break;
        }
    }

    @Subscribe
    public void onEvent(EventBeans rxBean) {
        // Only event 102 reloads user info; every other event is ignored.
        if (rxBean.event == 102) {
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so a change in stored login info shows or hides the commander
        // row the next time the fragment resumes.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null && AnJianTongApplication.getLoginInfo().zuZiModel.Level == 2) {
            rlZhiHui.setVisibility(View.VISIBLE);
        } else {
            rlZhiHui.setVisibility(View.GONE);
        }

        // User info is refetched on every resume, not only the first time.
        lazyLoad();
    }
}
