/*
 * Lets the user choose their own region with a five-level area selector, pre-filled from the
 * stored login info, and saves the choice. Confirming reads the selector into a location model; if
 * the selector's check fails nothing is sent. Otherwise the five area ids and the user id go to
 * the presenter, and only after a successful reply is the model stored locally and the screen
 * closed.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.MyLocationModel;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.FiveLevelView;
import com.lantevo.video.R;
import com.landera.anjiangtong.net.AppPresenter;

public class MyLocationActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private LinearLayout llContent;
    private Button btJoin, btCancle;
    private FiveLevelView fiveLevelView;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("我的区域");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_set_my_location;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llContent = findViewById(R.id.ll_content);
        btJoin = findViewById(R.id.bt_join);
        btCancle = findViewById(R.id.bt_cancle);
        // The selector builds its own view against llContent, and that view must be added here to
        // appear; the message row and the grid level are hidden.
        fiveLevelView = new FiveLevelView(this, llContent);
        llContent.addView(fiveLevelView.getContentView());
        fiveLevelView.setMsgView(View.GONE);
        fiveLevelView.setWangGeVisibility(View.GONE);
        fiveLevelView.showXing();
        fiveLevelView.setTopBg(0);

        btCancle.setText("取消");
        // getString returns null when the selector's check fails, and commitData then returns
        // without a request.
        btJoin.setOnClickListener(v -> commitData(getString()));
        btCancle.setOnClickListener(v -> finish());
    }

    @Override
    public void initNet() {
        super.initNet();
        LoginInfo loginInfo = AnJianTongApplication.getLoginInfo();
        if (loginInfo != null) {
            // The two trailing empty strings fill the levels below community, which this screen
            // hides.
            fiveLevelView.setIds(loginInfo.ProvinceId, loginInfo.CityId, loginInfo.AreaId, loginInfo.StreetId, loginInfo.CommunityId, "", "");
            fiveLevelView.setNames(loginInfo.ProvinceName, loginInfo.CityName, loginInfo.AreaName, loginInfo.StreetName, loginInfo.CommunityName, "", "");
        }
    }

    public void commitData(MyLocationModel myLocationModel) {
        if (myLocationModel == null) return;
        // Only the five ids go to the server; the names and grid fields reach local storage
        // through setMyLocation alone.
        appPresenter.setMyLoaction(
                myLocationModel.shengId,
                myLocationModel.shiId,
                myLocationModel.quId,
                myLocationModel.jieDaoId,
                myLocationModel.sheQuId,
                AnJianTongApplication.getLoginInfo().UserId,
                new DialogObserver<Object>(this) {

                    @Override
                    public void onResponse(Object data) {
                        TSUtil.show("保存成功");
                        // Local storage is updated only after the server accepts the change, so a
                        // failed save leaves the stored location unchanged.
                        AnJianTong.setMyLocation(myLocationModel);
                        finish();
                    }
                });
    }

    /**
     * Returns null when the selection is incomplete, otherwise a model holding each level's id and
     * name, including the hidden grid level.
     */
    private MyLocationModel getString() {
        if (!fiveLevelView.isCheckData()) {
            return null;
        }
        MyLocationModel myLocationModel = new MyLocationModel();

        myLocationModel.shengId = fiveLevelView.getShengId();
        myLocationModel.shengName = fiveLevelView.getShengName();
        myLocationModel.shiId = fiveLevelView.getShiId();
        myLocationModel.shiName = fiveLevelView.getShiName();
        myLocationModel.quId = fiveLevelView.getQuId();
        myLocationModel.quName = fiveLevelView.getQuName();
        myLocationModel.jieDaoId = fiveLevelView.getJieDaoId();
        myLocationModel.jieDaoName = fiveLevelView.getJieDaoName();
        myLocationModel.sheQuId = fiveLevelView.getSheQuId();
        myLocationModel.sheQuName = fiveLevelView.getSheQuName();
        myLocationModel.wangGeId = fiveLevelView.getWangGeId();
        myLocationModel.wangGeName = fiveLevelView.getWangGeName();
        return myLocationModel;
    }
}
