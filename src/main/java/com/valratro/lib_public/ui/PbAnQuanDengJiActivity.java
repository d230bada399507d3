/*
 * A base screen for registration forms that fills an address field and a FiveLevelView area picker
 * from location events and login data, and shares a generated place code as an image. Subclasses
 * supply the views in cbZxz etc., etAddress, fiveLevelView and the edList/stateBoxes lists, and
 * set type before initView runs. Location results arrive through onEvent, which either asks the
 * server to resolve a district code into three area levels or copies five levels from the stored
 * login info. getNumByEdit and getDoubleByEdit turn text fields into numbers, with -1 meaning no
 * usable value.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.presenter.QuickObserver;
import alan.utils.FileUtil;
import alan.utils.KeyBoardUtils;
import alan.utils.StringUtils;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.WangGe;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.view.FiveLevelView;
import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;
import com.image.compress.ImageCompressUtil;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.utils.LocationBulid;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.share.Share;
import scaq.com.xiaoanjian_android.share.ShareModel;

public abstract class PbAnQuanDengJiActivity extends AppActivity {


    /**
     * Mode switch read in two places: initView starts a location request only when it is 1, and
     * onEvent reloads data on event 2 only when it is 3 (the default).
     */
    protected int type = 3;

    protected CheckBox cbZxz,cbZsy,cbWkm,cbWsy;

    protected FiveLevelView fiveLevelView;

    /**
     * Last location received through event 9 or 22; replaced on each such event.
     */
    protected LocationInfo mLocationInfo;


    protected EditText etAddress;


    /**
     * Presenter shared by subclasses for network calls; created with the activity.
     */
    protected AppPresenter publicPresenter = new AppPresenter();



    private QuickDialog quickDialogUnUpdate;

    /**
     * Views that setEditTextEnabled switches together; subclasses add to it.
     */
    protected List<TextView> edList = new ArrayList<>();
    protected List<CheckBox> stateBoxes = new ArrayList<>();

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (type == 1){
            showPopup("获取定位权限说明","为方便用户定位附近场所、建筑物，或创建场所、建筑物方便填入详细地址，请您允许小安检获取定位权限");
                        XPermission.with(this)
                                .permissions(Permission.LOCATION)
                                .request(new PermissionListener() {
                                    @Override
                                    public void onSucceed() {
                                        // Address lookup is requested, so the result delivered
                                        // back through the event bus carries an address and
                                        // adCode.
                                        LocationBulid.create(PbAnQuanDengJiActivity.this).setNeedAddress(true).start();
                                    }
                                    @Override
                                    public void onDismiss() {
                                        DismissPopup();
                                    }
                                });
        }
    }

    /**
     * Asks the server to turn a district adCode into area records, then fills the first three
     * picker levels and blanks the other four.
     */
    protected void getAreaByGeoceder(String adCode){
        publicPresenter.getAreaByGeoceder(adCode, new QuickObserver<List<WangGe>>(this){
            @Override
            public void onResponse(List<WangGe> baseBean) {
                if (baseBean != null){
                    String P="",C="",A="",PName="",CName="",AName="";
                    // Each record's F_Layer picks its slot: 1 province, 2 city, 3 area; other
                    // layers are ignored, and a later record with the same layer overwrites an
                    // earlier one. For example, records with layers 1 (id p1) and 2 (id c1) give
                    // setIds("p1","c1","", "","","","").
                    for (int i = 0; i < baseBean.size(); i++) {
                         if (baseBean.get(i).F_Layer == 1){
                             P=baseBean.get(i).F_AreaId;
                             PName=baseBean.get(i).F_AreaName;
                         }
                        if (baseBean.get(i).F_Layer == 2){
                            C=baseBean.get(i).F_AreaId;
                            CName=baseBean.get(i).F_AreaName;
                        }
                        if (baseBean.get(i).F_Layer == 3){
                            A=baseBean.get(i).F_AreaId;
                            AName=baseBean.get(i).F_AreaName;
                        }
                    }
                    fiveLevelView.setIds(P,C,A,"","","","");
                    fiveLevelView.setNames(PName,CName,AName,"","","","");
                }
            }
        });


    }

    /**
     * Locks or unlocks every registered field plus the area picker in one call.
     */
    protected void setEditTextEnabled(boolean enabled){
        for (int i = 0; i < edList.size(); i++) {
            edList.get(i).setEnabled(enabled);
        }
        fiveLevelView.setEnabled(enabled);
    }

    /**
     * Returns the field as an int, or -1 when the field is null, empty or not an integer, so "12"
     * gives 12 while "1.5" and "abc" both give -1.
     */
    protected int getNumByEdit(EditText editText){
        int i = -1;
        if (editText == null|| TextUtils.isEmpty(editText.getText().toString()))return i;
        try {
           i = Integer.parseInt(editText.getText().toString());
        } catch (Exception e) {
            i = -1;
        }
        return i;
    }
    /**
     * Same contract as getNumByEdit for decimals: "1.5" gives 1.5, and null, empty or unparsable
     * text gives -1.
     */
    protected double getDoubleByEdit(EditText editText){
        double i = -1;
        if (editText == null|| TextUtils.isEmpty(editText.getText().toString()))return i;
        try {
            i = Double.parseDouble(editText.getText().toString());
        } catch (Exception e) {
        }
        return i;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 收键盘
        KeyBoardUtils.closeKeyBord(this);
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans){
        // Event 2 triggers a reload only in mode 3.
        if (eventBeans.event == 2){
            if (type == 3){
              initNet();
          }
      }else if (eventBeans.event == 9){
            Log.e("DMK","SELECTED_LOCATION=====");
          mLocationInfo = (LocationInfo) eventBeans.data;
            Log.e("DMK","SELECTED_LOCATION=====纬度= "+mLocationInfo.latitude+" 经度 ="+mLocationInfo.longitude+ " 地址 = "+ mLocationInfo.address);
            String s = etAddress.getText().toString().trim();
            if (StringUtils.isEmpty(etAddress.getText().toString().trim())){
                etAddress.setText(mLocationInfo.address);
            }
        }else if (eventBeans.event == 22) {
            Log.e("DMK","定位了去更新Ui");
            mLocationInfo = (LocationInfo) eventBeans.data;
            Log.e("DMK","定位了去更新Ui ===== 纬度= "+mLocationInfo.latitude+" 经度 ="+mLocationInfo.longitude+ " 地址 = "+ mLocationInfo.address);
          if (StringUtils.isEmpty(etAddress.getText().toString())){
              Log.e("DMK","设置了地址");
              etAddress.setText(mLocationInfo.address);
          }
            //获取定位 默认选中定位的位置
            if (mLocationInfo != null && mLocationInfo.adCode !=null&&
                    AnJianTongApplication.getLoginInfo().ProvinceId == null){
                getAreaByGeoceder(mLocationInfo.adCode);
            }else{
                LoginInfo loginInfo = AnJianTongApplication.getLoginInfo();
                fiveLevelView.setIds(loginInfo.ProvinceId,loginInfo.CityId,loginInfo.AreaId,
                        loginInfo.StreetId,loginInfo.CommunityId,"","");

                fiveLevelView.setNames(loginInfo.ProvinceName,loginInfo.CityName,loginInfo.AreaName,
                        loginInfo.StreetName,loginInfo.CommunityName,"","");
            }
        }

    }


    /**
     * Content view of the most recent share dialog; the share button renders this view, so it must
     * be assigned before the dialog is shown.
     */
    private View dialogView;

    /**
     * Shows a dialog with the code image, name and address; its button turns the dialog content
     * into an image file and opens the share sheet.
     */
    public void showDialog(String imgPath,String buildName,String buildAddres){
        quickDialogUnUpdate = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_share_place_code)
                .setWidthScale(0.75f)
                .setOnClickListener(R.id.bt_join, dialog -> {
                    quickDialogUnUpdate.dismiss();
                    // The dialog layout is rendered to a bitmap, saved at quality 100 to a new
                    // image file, and both the file's URI and absolute path go into the share
                    // model.
                    Bitmap bitmap = Share.view(dialogView);
                    File imageFilePath = FileUtil.createImageFilePath();
                    ImageCompressUtil.compress(bitmap,imageFilePath.getAbsolutePath(),100);
                    String fileUri = FileUtil.getFileUri(PbAnQuanDengJiActivity.this, imageFilePath);
                    ShareModel model = new ShareModel();
                    model.title = "小安检场所配码分享";
                    model.imageUrl = fileUri;
                    model.shareType = 1;
                    model.imagePath = imageFilePath.getAbsolutePath();
                    Share.showDialog(PbAnQuanDengJiActivity.this,model);
                }).setCancelable(true).create();

        ImageView ivCode = quickDialogUnUpdate.getView(R.id.iv_code_share);
        TextView tvRoomName = quickDialogUnUpdate.getView(R.id.tv_room_name);
        TextView tvRoomAddress = quickDialogUnUpdate.getView(R.id.tv_room_address);
        tvRoomName.setVisibility(View.VISIBLE);
        tvRoomAddress.setVisibility(View.VISIBLE);
        tvRoomName.setText("名称：" + buildName);
        tvRoomAddress.setText("地址："+buildAddres);
        // Captured after the text is set and before show, so the click handler above snapshots the
        // filled-in content.
        dialogView = quickDialogUnUpdate.getView(R.id.ll_content);
        ImageLoader.displayImage(ivCode,imgPath);
        quickDialogUnUpdate.show();

    }

}
