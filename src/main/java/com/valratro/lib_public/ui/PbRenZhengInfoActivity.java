/*
 * Base screen for filling in certification details. initData takes a RenZhengModel and an info
 * object of type T from the launching Intent. initView binds the form, adds a five-level region
 * picker and wires the buttons, and setData fills the form from the model. Tapping next runs
 * checkData, which validates fields in a fixed order, stops at the first failure with a toast, and
 * otherwise calls commitData to copy the form into the shared model. The location is picked on a
 * map screen opened through ARouter and comes back as a subscribed event that sets mQQLocation.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.QuickObserver;
import alan.utils.IdcardValidator;
import alan.utils.RxUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.tab.MsgView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.QQLocation;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.view.FiveLevelView;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.Subscribe;

public  abstract class PbRenZhengInfoActivity<T extends BaseInfo> extends AppActivity {
    /**
     * Set only by the location event. When it is non-null, checkData accepts the location and
     * commitData takes lat/lng from it instead of the model's stored coordinates.
     */
    protected QQLocation mQQLocation;
    private AppPresenter appPresenter=new AppPresenter();
    protected TextView tvNameTag;
    protected EditText etName;
    protected TextView tvAddressTag;
    protected EditText etAddress;
    protected TextView tvLong;
    protected EditText etBianMa;
    protected EditText etZeRen;
    protected EditText etZeRenPhone;
    protected EditText etGuanLi;
    protected EditText etGuanLiPhone;
    protected LinearLayout llFiveLevel;
    protected FiveLevelView fiveLevelView;
    protected EditText etRenZheng;
    protected EditText etRenZhengPhone;
    protected EditText etRenZhengCard;
    protected EditText etYingYe;
    protected EditText etYanZhengMa;
    private MsgView mvYanZhengMa;
    protected TextView tvNext;
    protected ImageView ivLocation;
    /**
     * Info object from the Intent. Its runtime type decides in setData whether the name field
     * shows the building name or the room name.
     */
    protected T t;
    /**
     * Countdown observer bound to the code button, kept in a field so a failed code request can
     * cancel the running countdown.
     */
    private QuickObserver observer;
    /**
     * Shared by setData, checkData and commitData. initData replaces it with the Intent's
     * "RenZhengModel" extra.
     */
    protected RenZhengModel model=new RenZhengModel();
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("填写认证信息");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if(getIntent()!=null){
            // Unchecked casts: the extras must be stored under these exact keys with matching
            // types, or the cast to RenZhengModel throws ClassCastException.
            model= (RenZhengModel) getIntent().getSerializableExtra("RenZhengModel");
            t= (T) getIntent().getSerializableExtra("Info");
        }

    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_ren_zheng_info;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llFiveLevel=findViewById(R.id.ll_five_level);
        tvNameTag=findViewById(R.id.tv_name_tag);
        etName=findViewById(R.id.et_name);
        tvAddressTag=findViewById(R.id.tv_address_tag);
        etAddress=findViewById(R.id.et_address);
        tvLong=findViewById(R.id.tv_long);
        etBianMa=findViewById(R.id.et_bian_ma);
        etZeRen=findViewById(R.id.et_ze_ren);
        etZeRenPhone=findViewById(R.id.et_ze_ren_phone);
        etGuanLi=findViewById(R.id.et_guan_li);
        etGuanLiPhone=findViewById(R.id.et_guan_li_phone);
        etRenZheng=findViewById(R.id.et_ren_zheng);
        etRenZhengPhone=findViewById(R.id.et_ren_zheng_phone);
        etRenZhengCard=findViewById(R.id.et_ren_zheng_card);
        etYingYe=findViewById(R.id.et_ying_ye);
        etYanZhengMa=findViewById(R.id.et_yan_zheng_ma);
        mvYanZhengMa=findViewById(R.id.mv_yan_zheng_ma);
        tvNext=findViewById(R.id.tv_next);
        ivLocation=findViewById(R.id.iv_location);


        // The region picker is built in code and its view is appended to the placeholder layout.
        // setData pushes names and ids into it, and commitData reads the ids back.
        fiveLevelView=new FiveLevelView(this,llFiveLevel);
        llFiveLevel.addView(fiveLevelView.getContentView());

        tvNext.setOnClickListener(v->checkData() );
        mvYanZhengMa.setOnClickListener(v->getVerificationCode() );
        // Both the coordinate text and the location icon open the same map route with a null
        // LocationInfo. The chosen point arrives later through onEvent.
        tvLong.setOnClickListener(v->
                ARouter.getInstance().build("/app/app/map").withSerializable("LocationInfo",null).navigation()
                );
        ivLocation.setOnClickListener(v->
                ARouter.getInstance().build("/app/app/map").withSerializable("LocationInfo",null).navigation()
        );
    }

    /**
     * Validates the certification phone first, then starts the countdown on the code button before
     * the request is sent. If the request fails, the countdown is cancelled; on success only a
     * toast is shown.
     */
    private void getVerificationCode(){
       final String phone=etRenZhengPhone.getText().toString().trim();
        if(!StringUtils.isPhone(phone)){
            TSUtil.show("请输入正确的手机号");
            return;
        }
      observer=  RxUtils.getQuickObserver(this,mvYanZhengMa);
      RxUtils.countdown().subscribe(observer);
        appPresenter.getCodeByType(phone, new QuickObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("验证码发送到" + phone + "手机");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (observer != null) {
                    observer.cancel();
                }
            }
        });
    }
    @Subscribe
    public void onEvent(EventBeans beans){
        // 9: location selected, 35: certification committed
        if(beans.event== 9){
            mQQLocation= (QQLocation) beans.data;
            // Coordinates come from result.location of the picked place and use the same
            // "lat:..,lng:.." format that setData uses.
            tvLong.setText("lat:"+mQQLocation.result.location.lat+",lng:"+mQQLocation.result.location.lng);
        }else if(beans.event==35){
            finish();
        }
    }

    /**
     * 设置各文本框数据
     */
    protected void setData(){
        // The building-type infos JianZhuInfo, GgInfo and GyInfo show BuildingName. Any other T
        // shows RoomName, and so does a null t, because instanceof is false for null.
        if(t instanceof JianZhuInfo||t instanceof GgInfo||t instanceof GyInfo){
            etName.setText(model.BuildingName);
        }else{
            etName.setText(model.RoomName);
        }
        etAddress.setText(model.Address);
        // Stored coordinates are shown even when they are zero. checkData treats a Long of zero or
        // less as having no location.
        tvLong.setText("lat:"+model.Lat+",lng:"+model.Long);
        etBianMa.setText(model.BuildingNo);
        etZeRen.setText(model.OwnerName);
        etZeRenPhone.setText(model.OwnerPhone);
        etGuanLi.setText(model.ManageName);
        etGuanLiPhone.setText(model.ManagePhone);
        fiveLevelView.setNames(model.ProvinceName,model.CityName,model.AreaName,model.StreetName,
                model.CommunityName,model.AreaGridName,model.TinyGridName);
        fiveLevelView.setIds(model.ProvinceId,model.CityId,model.AreaId,model.StreetId,model.CommunityId,
                model.GridId,model.TinyGridId);
        etRenZheng.setText(model.CertificationName);
        etRenZhengPhone.setText(model.CertificationPhone);
        etRenZhengCard.setText(model.CertificationCard);
        etYingYe.setText(model.BusinessNo);
    }

    /**
     * Each check shows its own toast and returns false at the first failure. Only when every check
     * passes is commitData called and true returned. The code field (etBianMa) and the
     * business-number field are not validated here.
     */
    protected boolean checkData(){
        if(TextUtils.isEmpty(getText(etName))){
            TSUtil.show("名称不能为空");
            return false;
        }
        if(TextUtils.isEmpty(getText(etAddress))){
            TSUtil.show("地址不能为空");
            return false;
        }
        // The location passes if the model already has a positive longitude or a place was picked.
        // For example, Long 0.0 with no pick fails, while Long 116.4 passes without a pick.
        if(model.Long<=0&& mQQLocation==null){
            TSUtil.show("定位不能为空");
            return false;
        }
        if(TextUtils.isEmpty(getText(etZeRen))){
            TSUtil.show("责任人不能为空");
            return false;
        }
        if(TextUtils.isEmpty(getText(etZeRenPhone))){
            TSUtil.show("责任人手机不能为空");
            return false;
        }
        // Emptiness is checked before format, so an empty phone gets the "cannot be empty" message
        // rather than the format message; the two later phone fields follow the same order.
        if(!StringUtils.isPhone(getText(etZeRenPhone))){
            TSUtil.show("责任人手机格式不正确");
            return false;
        }
        if(TextUtils.isEmpty(getText(etGuanLi))){
            TSUtil.show("管理人不能为空");
            return false;
        }
        if(TextUtils.isEmpty(getText(etGuanLiPhone))){
            TSUtil.show("管理人手机不能为空");
            return false;
        }
        if(!StringUtils.isPhone(getText(etGuanLiPhone))){
            TSUtil.show("管理人手机格式不正确");
            return false;
        }
        if(TextUtils.isEmpty(getText(etRenZheng))){
            TSUtil.show("认证人不能为空");
            return false;
        }
        if(TextUtils.isEmpty(getText(etRenZhengPhone))){
            TSUtil.show("认证人手机不能为空");
            return false;
        }
        if(!StringUtils.isPhone(getText(etRenZhengPhone))){
            TSUtil.show("认证人手机格式不正确");
            return false;
        }
        if(TextUtils.isEmpty(getText(etRenZhengCard))){
            TSUtil.show("认证人身份证号不能为空");
            return false;
        }
        if(!IdcardValidator.personIdValidation(getText(etRenZhengCard))){
            TSUtil.show("认证人身份证号不合法");
            return false;
        }
        if(TextUtils.isEmpty(getText(etYanZhengMa))){
            TSUtil.show("验证码不能为空");
            return false;
        }

        commitData();
        return true;
    }
    /**
     * Reads text without failing on a null view, which yields "". The text is not trimmed, so
     * whitespace-only input is not empty to TextUtils.isEmpty.
     */
    protected String getText(TextView textView){
        String text="";
        if(textView!=null){
            text=textView.getText().toString();
        }
        return text;
    }
    /**
     * Copies the form into model in place and sends nothing itself.
     */
    public void commitData(){
        model.Code=etYanZhengMa.getText().toString();
        model.Address=etAddress.getText().toString();
        model.ProvinceId=fiveLevelView.getShengId();
        model.CityId=fiveLevelView.getShiId();
        model.AreaId=fiveLevelView.getQuId();
        model.StreetId=fiveLevelView.getJieDaoId();
        model.CommunityId=fiveLevelView.getSheQuId();
        model.GridId=fiveLevelView.getWangGeId();
        model.TinyGridId=fiveLevelView.getWeiWangGeId();
        // Picked coordinates overwrite the model only when both mQQLocation and its result exist.
        // Otherwise the model keeps the coordinates setData displayed.
        if(mQQLocation!=null&& mQQLocation.result!=null){
            model.Lat= mQQLocation.result.location.lat;
            model.Long=mQQLocation.result.location.lng;
        }
        model.BuildingNo=etBianMa.getText().toString();
        model.OwnerName=etZeRen.getText().toString();
        model.OwnerPhone=etZeRenPhone.getText().toString();
        model.ManageName=etGuanLi.getText().toString();
        model.ManagePhone=etGuanLiPhone.getText().toString();
        model.CertificationName=etRenZheng.getText().toString();
        model.CertificationPhone=etRenZhengPhone.getText().toString();
        model.CertificationCard=etRenZhengCard.getText().toString();
        model.BusinessNo=etYingYe.getText().toString();
    }
}
