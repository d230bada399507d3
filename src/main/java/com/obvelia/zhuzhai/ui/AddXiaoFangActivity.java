/*
 * Adds, edits or shows one fire-safety device for a building, with page_type 1, 2 and 3 choosing
 * the mode. The intent supplies the building id under the key RoomId, the mode and, for edit or
 * detail, the existing device. initView builds either an editable one-image picker or a read-only
 * image grid, then setUIData fills the form. In detail mode the button opens a separate edit
 * screen, and an event 6 carrying the edited device refreshes this screen. In add or edit mode,
 * addXiaoFangSheBei checks the fields and submits the device through the presenter.
 */
package com.obvelia.zhuzhai.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.XiaoFangSheBei;
import com.valratro.lib_public.view.GridImages;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 添加消防设施
 */
public class AddXiaoFangActivity extends AppActivity {

    private LinearLayout llPic;
    private EditText etName;
    private EditText etPinPai;
    private EditText etXingHao;
    private EditText etNum;
    private TextView etState;
    private EditText etMark;
    private Button btJoin;
    private Button btCancle;
    private VTCThree mVTCThree;
    private GridImages mGridImages;
    private String buildingId;
    private int pageType;
    private XiaoFangSheBei sheBeiModel;
    private QuickPopup searchTypePop;
    /**
     * Device state code sent with the device: "1" for normal (正常) and "0" for abnormal (异常). It
     * starts as "1" and changes only in setUIData or the popup.
     */
    private String state = "1";

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // A pageType other than 1, 2 or 3 leaves the title unset.
        if (pageType == 1){
            titleBar.setTitle("新增消防设施");
        }else if(pageType == 2){
            titleBar.setTitle("编辑消防设施");
        }else if(pageType == 3){
            titleBar.setTitle("消防设施详情");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        buildingId = getIntent().getStringExtra("RoomId");
        // page_type defaults to 1 (add) when the extra is missing.
        pageType = getIntent().getIntExtra("page_type", 1);
        sheBeiModel = (XiaoFangSheBei) getIntent().getSerializableExtra("XiaoFangSheBei");
    }

    @Override
    protected  Object getContentLayout(){
        return R.layout.activity_add_xiao_fang_she_shi;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        etName = (EditText) findViewById(R.id.et_name);
        etPinPai = (EditText) findViewById(R.id.et_pin_pai);
        etXingHao = (EditText) findViewById(R.id.et_xing_hao);
        etNum = (EditText) findViewById(R.id.et_num);
        etState = (TextView) findViewById(R.id.et_state);
        etMark = (EditText) findViewById(R.id.et_mark);
        btJoin = (Button) findViewById(R.id.bt_join);
        btCancle = (Button) findViewById(R.id.bt_cancle);


        // Detail mode disables every input and uses GridImages instead of the picker, so mVTCThree
        // stays null there. Edit and add both set the picker's minimum and maximum count to one
        // image.
        if (pageType == 3) {
            etName.setEnabled(false);
            etPinPai.setEnabled(false);
            etXingHao.setEnabled(false);
            etState.setEnabled(false);
            etNum.setEnabled(false);
            etMark.setEnabled(false);
            mGridImages = new GridImages(this, llPic);
            llPic.addView(mGridImages.getContentView());
            btJoin.setText("编辑");
        }else if (pageType == 2) {
            mVTCThree = new VTCThree(this, llPic);
            llPic.addView(mVTCThree.getContentView());
            mVTCThree.setMinCount(1);
            mVTCThree.setMaxCount(1);
        } else if (pageType == 1) {
            mVTCThree = new VTCThree(this, llPic);
            mVTCThree.setMinCount(1);
            mVTCThree.setMaxCount(1);
            llPic.addView(mVTCThree.getContentView());
        }
        // setUIData runs after the mode's image view has been created, because it writes into
        // mGridImages or mVTCThree.
        setUIData();

        btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail mode starts a separate edit-mode instance with the same device and
                // building. This screen stays open and is refreshed through event 6 in onEvent.
                if (pageType == 3) {
                    Intent intent = new Intent(AddXiaoFangActivity.this,AddXiaoFangActivity.class);
                    intent.putExtra("XiaoFangSheBei", sheBeiModel);
                    intent.putExtra("RoomId", buildingId);
                    intent.putExtra("page_type", 2);
                    startActivity(intent);
                } else if (pageType == 2 || pageType == 1) {
                    addXiaoFangSheBei();
                }
            }
        });

        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.et_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchTypePoP();
            }
        });
    }


    private void setUIData() {
        // Modes 3 and 2 read sheBeiModel.DeviceImg directly, so they need the XiaoFangSheBei
        // extra. Mode 1 fills the fields only when a device was passed.
        if (pageType == 3) {
            List<String> arrayList = new ArrayList<>();
            arrayList.add(sheBeiModel.DeviceImg);
            mGridImages.setData(arrayList);
        } else if (pageType == 2) {
            ImageBean image = new ImageBean();
            image.imageUrl = sheBeiModel.DeviceImg;
            mVTCThree.setImageData(image);
        }

        if (sheBeiModel != null) {
            etName.setText(sheBeiModel.DeviceName);
            etPinPai.setText(sheBeiModel.DeviceBrand);
            etXingHao.setText(sheBeiModel.DeviceModel);
            etNum.setText(sheBeiModel.DeviceNum);
            // Any DeviceState other than "1", including null, is shown as abnormal and stored as
            // "0".
            if ("1".equals(sheBeiModel.DeviceState)){
                etState.setText("正常");
                state = "1";
            }else{
                etState.setText("异常");
                state = "0";
            }
            etMark.setText(sheBeiModel.Remark);
        }
    }

    private void addXiaoFangSheBei() {
        // The checks run in form order and stop at the first empty field with a prompt. The remark
        // is the only field not checked.
        if (StringUtils.isEmpty(etName.getText().toString())){
            TSUtil.show("请填写设备名称");
            return;
        }
        if (StringUtils.isEmpty(etPinPai.getText().toString())){
            TSUtil.show("请填写设备品牌");
            return;
        }
        if (StringUtils.isEmpty(etXingHao.getText().toString())){
            TSUtil.show("请填写设备型号");
            return;
        }
        if (StringUtils.isEmpty(etNum.getText().toString())){
            TSUtil.show("请填写设备数量");
            return;
        }
        if (StringUtils.isEmpty(etState.getText().toString())){
            TSUtil.show("请填写设备状态");
            return;
        }

        XiaoFangSheBei sheBei = new XiaoFangSheBei();
        // Text fields are trimmed, except the remark, which is sent as typed.
        sheBei.DeviceBrand = etPinPai.getText().toString().trim();
        sheBei.DeviceName = etName.getText().toString().trim();
        sheBei.DeviceNum = etNum.getText().toString().trim();
        sheBei.DeviceModel = etXingHao.getText().toString().trim();
        sheBei.DeviceState = state;
        sheBei.Remark = etMark.getText().toString();
        sheBei.BuildingId = buildingId;
        // DeviceId is copied only when a device was passed in. onResponse uses the same
        // sheBeiModel check to choose its message and to decide whether to post event 6.
        if (sheBeiModel != null) {
            sheBei.DeviceId = sheBeiModel.DeviceId;
        }

        // An empty url string from the picker ends submission with no message. Otherwise that
        // string becomes DeviceImg.
        if (StringUtils.isEmpty(mVTCThree.getUrlList())) {
            return;
        }
        sheBei.DeviceImg = mVTCThree.getUrlList();
        appPresenter.addXiaoFangSheBei(sheBei, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // Event 2 is posted for both add and edit. Event 6 carries the submitted device,
                // which a detail-mode screen handles in onEvent.
                EventBeans.crate(2).post();
                if (sheBeiModel != null) {
                    TSUtil.show("设备编辑成功");
                    EventBeans.crate(6).setData(sheBei).post();
                }else{
                    TSUtil.show("设备添加成功");
                }
                finish();
            }
        });
    }

    private void showSearchTypePoP() {
        // A new popup is built on each tap and kept in searchTypePop so the click handlers can
        // dismiss it. Each of its two rows sets both the label and the state code.
        searchTypePop = PopupBuilder.create(this)
                .setContentView(R.layout.pop_search_type)
                .setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etState.setText("正常");
                        state = "1";
                        searchTypePop.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_address, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etState.setText("异常");
                        state = "0";
                        searchTypePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .setWidth(300)
                .create();
        TextView tv_name = (TextView) searchTypePop.getView(R.id.tv_name);
        TextView tv_address = (TextView) searchTypePop.getView(R.id.tv_address);
        // The two rows are relabelled as normal and abnormal before the popup drops down under the
        // state field.
        tv_name.setText("正常");
        tv_address.setText("异常");
        searchTypePop.showAsDropDown(etState);
    }

    @Subscribe
    public void onEvent(EventBeans eventBean){
        // Only a detail-mode screen reacts, and only to event 6. It replaces the shown device with
        // the event's data and refills the views.
        if(pageType == 3){
            if (eventBean.event == 6) {
                sheBeiModel = (XiaoFangSheBei) eventBean.data;
                setUIData();
            }
        }

    }
}
