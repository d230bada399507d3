/*
 * Creates, edits or shows a building's fire-safety registration, with the mode held in the
 * inherited type field: 1 submits a new record, 2 edits and updates an existing one, and 3 shows
 * it read-only. initData reads the ids, the mode and, for type 2, a passed detail from the Intent.
 * initNet then fetches the detail for type 3 and requests the building class list once, and
 * setData copies a detail into the views before setUI applies the mode. commitData checks the
 * form, rebuilds a JIanZhuDetail from every field, picker and check box, and sends it as an add or
 * an update. The title bar icon switches between types 3 and 2, and onClick routes the scans, map,
 * share and the single-choice check box groups.
 */
package com.obvelia.zhuzhai.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.FileUtil;
import alan.utils.GsonUtils;
import alan.utils.IdcardValidator;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.MyViewGroup;
import alan.zxing.EncodingUtils;
import alan.zxing.OnScanListener;
import alan.zxing.ZxingUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.model.JIanZhuDetail;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.BuildingClass;
import com.valratro.lib_public.model.ErWeiMaModel;
import com.valratro.lib_public.model.ImageModel;
import com.valratro.lib_public.model.XiaoFangType;
import com.valratro.lib_public.ui.PbAnQuanDengJiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.FiveLevelView;
import com.valratro.lib_public.view.VTCThree;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.image.compress.ImageCompressUtil;
import com.lantevo.lib_map.model.LocationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/zhuzhai/zhuzhai/createFloor")
public class AnQuanDengJiActivity extends PbAnQuanDengJiActivity implements View.OnClickListener {
    /**
     * Id from the Intent extra. commitData prefers it over the loaded detail's BuildingId, and the
     * admin checks in initTitle are made against it.
     */
    private String BuildingId;
    /**
     * PlaceNo of the record as last loaded or saved. setData sets it, type 2 submits send it as
     * OldPlaceNo, and a successful update replaces it with the PlaceNo just sent.
     */
    private String OldPlaceNo;
    private Button btCancle;
    private Button btJoin;
    private CheckBox cbFalse;
    private CheckBox cbTrue;
    private EditText etBianMa;
    private EditText etCard;
    private EditText etChuZu;
    private EditText etFloorCeng;
    private EditText etGongGong;
    private EditText etHeight;
    private EditText etLouDongZhang;
    private EditText etManage;
    private EditText etManageCard;
    private EditText etManagePhone;
    private EditText etMianJi;
    private EditText etMinJing;
    private EditText etMinJingPhone;
    private EditText etName;
    private EditText etPhone;
    private EditText etQiYe;
    private EditText etSanXiao;
    private EditText etWangGe;
    private EditText etWangGePhone;
    private EditText etXiaoQu;
    private EditText etXieGuan;
    private EditText etXieGuanPhone;
    private EditText etYiBan;
    private EditText etZeRenPhone;
    private EditText etZeRenRen;
    private EditText et_cs_bian_ma;
    private FrameLayout fl_cs_scan;
    private FrameLayout fl_share;
    private VTCThree imageCard;
    private VTCThree imageFloor;
    private VTCThree imageMenTou;
    private ImageView ivLocation;
    private ImageView ivScan;
    private ImageView ivSearch;
    private LinearLayout llButtons;
    private LinearLayout llFiveLevel;
    private LinearLayout llImageLouDongZhang;
    private LinearLayout llImageMinJing;
    private LinearLayout llImageWangGe;
    private LinearLayout llImageXieGuan;
    private LinearLayout llSelectImageCard;
    private LinearLayout llSelectImageFloor;
    private LinearLayout llSelectImageMenTou;
    private LinearLayout llSelectManageImageCard;
    private VTCThree louDongZhangImage;
    private MyViewGroup mGroup;
    /**
     * Detail being shown or edited: passed in the Intent for type 2 and fetched in initNet for
     * type 3. The mode toggle re-renders from it, and the map, share and submit code fall back to
     * its values.
     */
    private JIanZhuDetail mJIanZhuDetail;
    private VTCThree manageImage;
    private VTCThree minJingImage;
    /**
     * Last parsed place-code scan, kept so the checkPlaceNo callback can read its id when the
     * server answers.
     */
    private ErWeiMaModel model;
    /**
     * Optional Intent extra, copied into RoomId on submit only when it is non-empty.
     */
    private String roomID;
    private TextView tvHint;
    private VTCThree wangGeImage;
    private VTCThree xieGuanImage;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Building class boxes built from the server list, each tagged with its XiaoFangType; onClick
     * keeps at most one of them checked.
     */
    private List<CheckBox> ytBoxes = new ArrayList<>();
    /**
     * Set on the first initNet call so the class list is requested only once. ytBoxes is never
     * cleared, so a second response would append a duplicate set of boxes to it.
     */
    private boolean flag = false;

    /**
     * The right-side icon is the edit toggle. It is hidden in create mode, and otherwise shown
     * only when AnJianTong.isAdmin allows this building.
     */
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全基本情况登记表");
        View rightV = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = (ImageView) rightV.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        rightV.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(rightV);
        ivSearch.setOnClickListener(v -> {
            // isAdminHintToast gates the toggle. Switching 3 to 2 or 2 to 3 re-renders through
            // setData, which ends in setUI. Going back to view restores the text fields from the
            // stored detail, so unsaved edits are dropped. In type 1 a click changes nothing.
            if (AnJianTong.isAdminHintToast(this, "HouseBuilding", BuildingId)) {
                if (type == 3) {
                    type = 2;
                    setData(mJIanZhuDetail);
                } else if (type == 2) {
                    type = 3;
                    setData(mJIanZhuDetail);
                }
            }
        });
        if (type == 1) {
            ivSearch.setVisibility(View.GONE);
            titleBar.setTitle("创建楼栋");
        } else {
            if (AnJianTong.isAdmin("HouseBuilding", BuildingId)) {
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                ivSearch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the ids and the mode from the launching Intent. page_type defaults to 3, so a missing
     * extra opens the screen read-only. The serialized detail is read only for type 2, because
     * type 3 fetches it in initNet.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            BuildingId = intent.getStringExtra("BuildingId");
            roomID = intent.getStringExtra("RoomId");
            type = intent.getIntExtra("page_type", 3);
            if (type == 2) {
                mJIanZhuDetail = (JIanZhuDetail) intent.getSerializableExtra("JIanZhuDetail");
            }
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_an_quan_deng_ji;
    }

    /**
     * Binds the views and builds the image pickers, each capped by setMaxCount: two images for the
     * owner card, ten for floor images, two for the manager card, and one for the door photo and
     * each contact photo.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        llSelectImageCard = (LinearLayout) findViewById(R.id.ll_select_image_card);
        llSelectImageFloor = (LinearLayout) findViewById(R.id.ll_select_image_floor);
        llImageXieGuan = (LinearLayout) findViewById(R.id.ll_image_xie_guan);
        llImageMinJing = (LinearLayout) findViewById(R.id.ll_image_min_jing);
        llImageWangGe = (LinearLayout) findViewById(R.id.ll_image_wang_ge);
        llImageLouDongZhang = (LinearLayout) findViewById(R.id.ll_image_lou_dong_zhang);
        llSelectManageImageCard = (LinearLayout) findViewById(R.id.ll_select_manage_image_card);
        llSelectImageMenTou = (LinearLayout) findViewById(R.id.ll_select_image_men_tou);
        cbTrue = (CheckBox) findViewById(R.id.cb_true);
        cbFalse = (CheckBox) findViewById(R.id.cb_false);
        llFiveLevel = (LinearLayout) findViewById(R.id.ll_five_level);
        // fiveLevelView is inherited. It renders the area selectors into llFiveLevel, supplies the
        // seven area ids on submit, and runs its own check in checkData.
        fiveLevelView = new FiveLevelView(this, llFiveLevel, "HouseBuilding");
        llFiveLevel.addView(fiveLevelView.getContentView());
        imageCard = new VTCThree(this, llSelectImageCard);
        imageCard.setMaxCount(2);
        llSelectImageCard.addView(imageCard.getContentView());

        imageFloor = new VTCThree(this, llSelectImageFloor);
        imageFloor.setMaxCount(10);
        llSelectImageFloor.addView(imageFloor.getContentView());
        imageMenTou = new VTCThree(this, llSelectImageMenTou);
        imageMenTou.setMaxCount(1);
        llSelectImageMenTou.addView(imageMenTou.getContentView());
        xieGuanImage = new VTCThree(this, llImageXieGuan);
        xieGuanImage.setMaxCount(1);
        llImageXieGuan.addView(xieGuanImage.getContentView());
        minJingImage = new VTCThree(this, llImageMinJing);
        minJingImage.setMaxCount(1);
        llImageMinJing.addView(minJingImage.getContentView());
        wangGeImage = new VTCThree(this, llImageWangGe);
        wangGeImage.setMaxCount(1);
        llImageWangGe.addView(wangGeImage.getContentView());
        louDongZhangImage = new VTCThree(this, llImageLouDongZhang);
        louDongZhangImage.setMaxCount(1);
        llImageLouDongZhang.addView(louDongZhangImage.getContentView());
        manageImage = new VTCThree(this, llSelectManageImageCard);
        manageImage.setMaxCount(2);
        llSelectManageImageCard.addView(manageImage.getContentView());

        TextView manageView = (TextView) findViewById(R.id.ll_jian_guan).findViewById(R.id.tv_tag);
        TextView buildingView = (TextView) findViewById(R.id.ll_ru_zhu).findViewById(R.id.tv_tag);
        buildingView.setText("场所信息");
        manageView.setText("监管信息");
        if (type == 1) {
            findViewById(R.id.tv_xing1).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_xing2).setVisibility(View.VISIBLE);
            fiveLevelView.showXing();
        }
        ivScan = (ImageView) findViewById(R.id.iv_scan);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        btJoin = (Button) findViewById(R.id.bt_join);
        btCancle = (Button) findViewById(R.id.bt_cancle);
        llButtons = (LinearLayout) findViewById(R.id.ll_buttons);
        ivLocation = (ImageView) findViewById(R.id.iv_location);
        etAddress = (EditText) findViewById(R.id.et_address);
        etName = (EditText) findViewById(R.id.et_name);
        etBianMa = (EditText) findViewById(R.id.et_bian_ma);
        etZeRenRen = (EditText) findViewById(R.id.et_ze_ren_ren);
        etZeRenPhone = (EditText) findViewById(R.id.et_ze_ren_phone);
        etCard = (EditText) findViewById(R.id.et_card);
        etManage = (EditText) findViewById(R.id.et_manage);
        etManagePhone = (EditText) findViewById(R.id.et_manage_phone);
        etManageCard = (EditText) findViewById(R.id.et_manage_card);
        etFloorCeng = (EditText) findViewById(R.id.et_floor_ceng);
        etHeight = (EditText) findViewById(R.id.et_height);
        etMianJi = (EditText) findViewById(R.id.et_mian_ji);
        etXiaoQu = (EditText) findViewById(R.id.et_xiao_qu);
        etSanXiao = (EditText) findViewById(R.id.et_san_xiao);
        etChuZu = (EditText) findViewById(R.id.et_chu_zu);
        etGongGong = (EditText) findViewById(R.id.et_gong_gong);
        etQiYe = (EditText) findViewById(R.id.et_qi_ye);
        etYiBan = (EditText) findViewById(R.id.et_yi_ban);
        etLouDongZhang = (EditText) findViewById(R.id.et_lou_dong_zhang);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etWangGe = (EditText) findViewById(R.id.et_wang_ge);
        etWangGePhone = (EditText) findViewById(R.id.et_wang_ge_phone);
        etMinJing = (EditText) findViewById(R.id.et_min_jing);
        etMinJingPhone = (EditText) findViewById(R.id.et_min_jing_phone);
        etXieGuan = (EditText) findViewById(R.id.et_xie_guan);
        etXieGuanPhone = (EditText) findViewById(R.id.et_xie_guan_phone);
        et_cs_bian_ma = (EditText) findViewById(R.id.et_cs_bian_ma);
        fl_cs_scan = (FrameLayout) findViewById(R.id.fl_cs_scan);
        fl_share = (FrameLayout) findViewById(R.id.fl_share);
        mGroup = (MyViewGroup) findViewById(R.id.my_group);
        cbZsy = (CheckBox) findViewById(R.id.rb_zsy);
        cbZxz = (CheckBox) findViewById(R.id.rb_zxz);
        cbWsy = (CheckBox) findViewById(R.id.rb_wsy);
        cbWkm = (CheckBox) findViewById(R.id.rb_wkm);
        // addEtList must run before setEditTextEnabled, so that the inherited edList and
        // stateBoxes already hold the views that the call enables or disables.
        addEtList();


        // Only create mode starts with editable fields. Edit and view modes get their state from
        // setUI once setData runs.
        setEditTextEnabled(type == 1);
        ivLocation.setOnClickListener(this);
        btJoin.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        fl_cs_scan.setOnClickListener(this);
        fl_share.setOnClickListener(this);
        // These two listeners keep cbTrue and cbFalse opposite: when a change leaves both boxes in
        // the same state, the other box is flipped. Example: checking cbTrue while cbFalse is
        // checked unchecks cbFalse; cbFalse's listener then sees false against cbTrue's true and
        // stops. Unchecking cbTrue while cbFalse is unchecked checks cbFalse, so one box stays
        // checked.
        cbTrue.setOnCheckedChangeListener((buttonView, isChecked) -> {
            boolean checked = cbFalse.isChecked();
            if (checked == isChecked) {
                this.cbFalse.setChecked(!checked);
            }
        });
        cbFalse.setOnCheckedChangeListener((buttonView, isChecked) -> {
            boolean checked = cbTrue.isChecked();
            if (checked == isChecked) {
                cbTrue.setChecked(!checked);
            }
        });
    }

    /**
     * Registers the text fields in the inherited edList and the four usage-state boxes in
     * stateBoxes, which setEditTextEnabled walks to switch them together.
     */
    private void addEtList() {
        edList.add(etAddress);
        edList.add(etName);
        edList.add(etZeRenRen);
        edList.add(etZeRenPhone);
        edList.add(etBianMa);
        edList.add(etCard);
        edList.add(etManage);
        edList.add(etManagePhone);
        edList.add(etManageCard);
        edList.add(etFloorCeng);
        edList.add(etHeight);
        edList.add(etMianJi);
        edList.add(etXiaoQu);
        edList.add(etSanXiao);
        edList.add(etChuZu);
        edList.add(etGongGong);
        edList.add(etQiYe);
        edList.add(etYiBan);
        edList.add(etLouDongZhang);
        edList.add(etPhone);
        edList.add(etWangGe);
        edList.add(etWangGePhone);
        edList.add(etMinJing);
        edList.add(etMinJingPhone);
        edList.add(etXieGuan);
        edList.add(etXieGuanPhone);
        edList.add(et_cs_bian_ma);
        stateBoxes.add(cbWkm);
        stateBoxes.add(cbZsy);
        stateBoxes.add(cbZxz);
        stateBoxes.add(cbWsy);
    }

    /**
     * Type 3 fetches the detail, stores it in mJIanZhuDetail and renders it when it arrives. Type
     * 2 renders the Intent's detail at once. Type 1 renders nothing here and keeps its create-mode
     * layout.
     */
    @Override
    public void initNet() {
        super.initNet();
        if (type == 3) {
            appPresenter.getJianZhuJiBenInfo(BuildingId, new QuickObserver<JIanZhuDetail>(this) {
                @Override
                public void onResponse(JIanZhuDetail jIanZhuDetailHttpResult) {
                    mJIanZhuDetail = jIanZhuDetailHttpResult;
                    setData(jIanZhuDetailHttpResult);
                }
            });
        } else if (type == 2) {
            setData(mJIanZhuDetail);
        }
        if (!flag) {
            flag = true;
            getPlacesitem();
        }
    }

    /**
     * Rebuilds the class boxes from the server list. It clears mGroup, then inflates one box per
     * XiaoFangType, using F_QuickQuery as the label and the type itself as the tag that
     * getYTCheckedText reads. A null list leaves the group empty.
     */
    private void getPlacesitem() {
        appPresenter.getBuildingClassList(new QuickObserver<BuildingClass>(this) {
            @Override
            public void onResponse(BuildingClass buildingClass) {
                mGroup.removeAllViews();
                if (buildingClass.BuildingClassList != null) {
                    for (int i = 0; i < buildingClass.BuildingClassList.size(); i++) {
                        XiaoFangType xiaoFangType = buildingClass.BuildingClassList.get(i);
                        LinearLayout ll = (LinearLayout) View.inflate(AnQuanDengJiActivity.this, R.layout.pb_layout_checkbox, null);
                        CheckBox checkBox = (CheckBox) ll.getChildAt(0);
                        checkBox.setText(buildingClass.BuildingClassList.get(i).F_QuickQuery);
                        // Checking against an already loaded detail covers a detail that arrived
                        // before this list. When the list comes second, setData's
                        // setYTCheckBoxState finds no boxes, so this check is the one that marks
                        // the saved class.
                        if (mJIanZhuDetail != null) {
                            if (!TextUtils.isEmpty(mJIanZhuDetail.BuildingClass)) {
                                if (xiaoFangType.F_ItemDetailId.equals(mJIanZhuDetail.BuildingClass)) {
                                    checkBox.setChecked(true);
                                }
                            }
                        }
                        checkBox.setTag(xiaoFangType);
                        ytBoxes.add(checkBox);
                        mGroup.addView(ll);
                    }
                }
                // The class boxes exist only after this response, so they missed the
                // setEditTextEnabled call in initView. This call applies the current mode's state to
                // them.
                setEditTextEnabled(type != 3);
            }
        });
    }

    /**
     * Extends the inherited field toggle to the class and usage-state boxes. The click listener is
     * attached only when enabling. It stays attached after disabling, but disabled views deliver
     * no clicks. Enabling again just replaces the listener with the same one.
     */
    @Override
    protected void setEditTextEnabled(boolean isEnabled) {
        super.setEditTextEnabled(isEnabled);
        for (int i = 0; i < ytBoxes.size(); i++) {
            ytBoxes.get(i).setEnabled(isEnabled);
            if (isEnabled) {
                ytBoxes.get(i).setOnClickListener(this);
            }
        }
        for (int i = 0; i < stateBoxes.size(); i++) {
            stateBoxes.get(i).setEnabled(isEnabled);
            if (isEnabled) {
                stateBoxes.get(i).setOnClickListener(this);
            }
        }
    }

    /**
     * Applies the mode to the whole form. Type 3 disables the fields, the yes/no pair and every
     * picker, and hides the buttons, the map and scan icons and the place-code scan. It shows
     * share only when the place code field holds text. Types 1 and 2 enable all of these, hide
     * share, and show tvHint only in create mode.
     */
    private void setUI() {
        if (type == 3) {
            cbTrue.setEnabled(false);
            cbFalse.setEnabled(false);
            setEditTextEnabled(false);
            llButtons.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
            ivScan.setVisibility(View.GONE);
            fl_cs_scan.setVisibility(View.GONE);
            ivSearch.setSelected(false);
            imageCard.setEnable(false);
            imageFloor.setEnable(false);
            xieGuanImage.setEnable(false);
            minJingImage.setEnable(false);
            wangGeImage.setEnable(false);
            louDongZhangImage.setEnable(false);
            manageImage.setEnable(false);
            imageMenTou.setEnable(false);
            fl_cs_scan.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(et_cs_bian_ma.getText().toString())) {
                fl_share.setVisibility(View.VISIBLE);
            } else {
                fl_share.setVisibility(View.GONE);
            }
        } else {
            ivSearch.setSelected(true);
            cbTrue.setEnabled(true);
            cbFalse.setEnabled(true);
            setEditTextEnabled(true);
            llButtons.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.VISIBLE);
            ivScan.setVisibility(View.VISIBLE);
            fl_cs_scan.setVisibility(View.VISIBLE);
            fl_share.setVisibility(View.GONE);
            imageCard.setEnable(true);
            imageFloor.setEnable(true);
            xieGuanImage.setEnable(true);
            minJingImage.setEnable(true);
            wangGeImage.setEnable(true);
            louDongZhangImage.setEnable(true);
            manageImage.setEnable(true);
            imageMenTou.setEnable(true);
            if (type == 1) {
                tvHint.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds and sends the record. checkData runs first. The phone and card checks run while the
     * object is being filled, and each failure shows a toast and returns before any request is
     * made.
     */
    private void commitData() {
        if (!checkData()) {
            return;
        }
        JIanZhuDetail jIanZhuDetail = new JIanZhuDetail();
        if (!TextUtils.isEmpty(roomID)) {
            jIanZhuDetail.RoomId = roomID;
        }
        // A non-empty Intent BuildingId wins. Otherwise the loaded detail's id is used. In create
        // mode, with neither present, the field stays at its default.
        if (!StringUtils.isEmpty(BuildingId)) {
            jIanZhuDetail.BuildingId = BuildingId;
        } else if (mJIanZhuDetail != null) {
            jIanZhuDetail.BuildingId = mJIanZhuDetail.BuildingId;
        }
        jIanZhuDetail.BuildingName = etName.getText().toString();
        jIanZhuDetail.Address = etAddress.getText().toString();
        // A location picked on this screen wins over the stored coordinates. With neither, Lat and
        // Long keep the JIanZhuDetail defaults.
        if (mLocationInfo != null) {
            jIanZhuDetail.Lat = mLocationInfo.latitude;
            jIanZhuDetail.Long = mLocationInfo.longitude;
        } else {
            if (mJIanZhuDetail != null) {
                jIanZhuDetail.Lat = mJIanZhuDetail.Lat;
                jIanZhuDetail.Long = mJIanZhuDetail.Long;
            }
        }
        jIanZhuDetail.UsageState = getStateOfUse();
        jIanZhuDetail.ProvinceId = fiveLevelView.getShengId();
        jIanZhuDetail.CityId = fiveLevelView.getShiId();
        jIanZhuDetail.AreaId = fiveLevelView.getQuId();
        jIanZhuDetail.StreetId = fiveLevelView.getJieDaoId();
        jIanZhuDetail.CommunityId = fiveLevelView.getSheQuId();
        jIanZhuDetail.GridId = fiveLevelView.getWangGeId();
        jIanZhuDetail.TinyGridId = fiveLevelView.getWeiWangGeId();
        // IsPoint is 1 only when cbTrue is checked. It is 0 in every other case, including a new
        // form where neither box was touched.
        if (cbTrue.isChecked()) {
            jIanZhuDetail.IsPoint = 1;
        } else {
            jIanZhuDetail.IsPoint = 0;
        }
        jIanZhuDetail.BuildingClass = getYTCheckedText();
        jIanZhuDetail.BuildingNo = etBianMa.getText().toString();
        jIanZhuDetail.OwnerName = etZeRenRen.getText().toString();
        // An empty phone passes. A non-empty one must match StringUtils.isPhone or isTel, or the
        // submit stops with a toast.
        if (!TextUtils.isEmpty(etZeRenPhone.getText().toString())) {
            if (!StringUtils.isPhone(etZeRenPhone.getText().toString())) {
                if (!StringUtils.isTel(etZeRenPhone.getText().toString())) {
                    TSUtil.show("责任人手机号或电话不正确");
                    return;
                }
            }
        }
        jIanZhuDetail.OwnerPhone = etZeRenPhone.getText().toString();
        // A non-empty owner card must also pass IdcardValidator.isIdcard here, on top of the
        // personIdValidation check already done in checkData.
        if (!TextUtils.isEmpty(etCard.getText().toString())) {
            if (!IdcardValidator.getInstance().isIdcard(etCard.getText().toString())) {
                TSUtil.show("责任人身份证号码不正确");
                return;
            }
        }
        jIanZhuDetail.OwnerCard = etCard.getText().toString();
        if (!TextUtils.isEmpty(etManageCard.getText().toString())) {
            if (!IdcardValidator.getInstance().isIdcard(etManageCard.getText().toString())) {
                TSUtil.show("管理人身份证号码不正确");
                return;
            }
        }
        jIanZhuDetail.ManageCard = etManageCard.getText().toString();
        jIanZhuDetail.ManageName = etManage.getText().toString();
        if (!TextUtils.isEmpty(etManagePhone.getText().toString())) {
            if (!StringUtils.isPhone(etManagePhone.getText().toString())) {
                if (!StringUtils.isTel(etManagePhone.getText().toString())) {
                    TSUtil.show("管理人手机或电话不正确");
                    return;
                }
            }
        }
        jIanZhuDetail.ManagePhone = etManagePhone.getText().toString();
        // Counts and measures are read through the inherited getNumByEdit and getDoubleByEdit.
        jIanZhuDetail.FloorNum = getNumByEdit(etFloorCeng);
        jIanZhuDetail.Height = getDoubleByEdit(etHeight);
        jIanZhuDetail.Acreage = getDoubleByEdit(etMianJi);
        jIanZhuDetail.VillageName = etXiaoQu.getText().toString();
        jIanZhuDetail.CompanyNum = getNumByEdit(etQiYe);
        jIanZhuDetail.GeneralUnitNum = getNumByEdit(etYiBan);
        jIanZhuDetail.HouseNum = getNumByEdit(etChuZu);
        jIanZhuDetail.PublicPlacesNum = getNumByEdit(etGongGong);
        jIanZhuDetail.SmallPlacesNum = getNumByEdit(etSanXiao);
        jIanZhuDetail.BuildingLleaderName = etLouDongZhang.getText().toString();
        jIanZhuDetail.BuildingLleaderPhone = etPhone.getText().toString();
        jIanZhuDetail.PlaceNo = et_cs_bian_ma.getText().toString();
        jIanZhuDetail.FireCoordinatorName = etXieGuan.getText().toString();
        jIanZhuDetail.FireCoordinatorPhone = etXieGuanPhone.getText().toString();
        jIanZhuDetail.FirePoliceName = etMinJing.getText().toString();
        jIanZhuDetail.FirePolicePhone = etMinJingPhone.getText().toString();
        jIanZhuDetail.GridName = etWangGe.getText().toString();
        jIanZhuDetail.GridPhone = etWangGePhone.getText().toString();
        // Imgs gathers the multi-image pickers. Each ImageModel's ImgType tells setData where to
        // route it back: 1 and 2 go to the owner card, 3 to floor images and 4 to the manager
        // card.
        jIanZhuDetail.Imgs = new ArrayList<ImageModel>();
        // Each single-photo picker stores the URL of its first image, or "" when it is empty. A
        // null list from this or any later picker ends the submit with no request and no message.
        if (louDongZhangImage.getUploadImages() != null) {
            if (louDongZhangImage.getUploadImages().size() > 0) {
                jIanZhuDetail.BuildingLleaderPhoto = louDongZhangImage.getUploadImages().get(0).imageUrl;
            } else {
                jIanZhuDetail.BuildingLleaderPhoto = "";
            }
        } else if (louDongZhangImage.getUploadImages() == null) {
            return;
        }
        if (minJingImage.getUploadImages() != null) {
            if (minJingImage.getUploadImages().size() > 0) {
                jIanZhuDetail.FirePolicePhoto = minJingImage.getUploadImages().get(0).imageUrl;
            } else {
                jIanZhuDetail.FirePolicePhoto = "";
            }
        } else if (minJingImage.getUploadImages() == null) {
            return;
        }
        if (xieGuanImage.getUploadImages() != null) {
            if (xieGuanImage.getUploadImages().size() > 0) {
                jIanZhuDetail.FireCoordinatorPhoto = xieGuanImage.getUploadImages().get(0).imageUrl;
            } else {
                jIanZhuDetail.FireCoordinatorPhoto = "";
            }
        } else if (xieGuanImage.getUploadImages() == null) {
            return;
        }
        if (wangGeImage.getUploadImages() != null) {
            if (wangGeImage.getUploadImages().size() > 0) {
                jIanZhuDetail.GridPhoto = wangGeImage.getUploadImages().get(0).imageUrl;
            } else {
                jIanZhuDetail.GridPhoto = "";
            }
        } else if (wangGeImage.getUploadImages() == null) {
            return;
        }
        List<ImageBean> imageCards = imageCard.getUploadImages();
        if (imageCards == null) {
            return;
        } else {
            if (imageCards != null && imageCards.size() > 0) {
                for (int i = 0; i < imageCards.size(); i++) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.ImgId = imageCards.get(i).imageId;
                    imageModel.FilePath = imageCards.get(i).imageUrl;
                    // Card images are typed by position. With two images, the first gets "1" and
                    // the second "2", and the picker allows no more than two.
                    imageModel.ImgType = (i + 1) + "";
                    jIanZhuDetail.Imgs.add(imageModel);
                }
            }
        }
        List<ImageBean> imageFloors = imageFloor.getUploadImages();
        if (imageFloors == null) {
            return;
        } else {
            if (imageFloors != null && imageFloors.size() != 0) {
                for (int i = 0; i < imageFloors.size(); i++) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.ImgId = imageFloors.get(i).imageId;
                    imageModel.FilePath = imageFloors.get(i).imageUrl;
                    imageModel.ImgType = "3";
                    jIanZhuDetail.Imgs.add(imageModel);
                }
            }
        }
        List<ImageBean> imageMenToues = imageMenTou.getUploadImages();
        if (imageMenToues == null) {
            return;
        } else {
            // HeadPicture is set only when the door photo picker holds an image. Otherwise it
            // stays unset rather than "".
            if (imageMenToues.size() > 0) {
                jIanZhuDetail.HeadPicture = imageMenToues.get(0).imageUrl;
            }
        }
        List<ImageBean> imageManages = manageImage.getUploadImages();
        if (imageManages == null) {
            return;
        } else {
            if (imageManages.size() > 0) {
                for (int i = 0; i < imageManages.size(); i++) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.ImgId = imageManages.get(i).imageId;
                    imageModel.FilePath = imageManages.get(i).imageUrl;
                    imageModel.ImgType = "4";
                    jIanZhuDetail.Imgs.add(imageModel);
                }
            }
        }
        // Create mode: on success it shows a toast, posts event code 1 and then code 17 carrying
        // the server's string, and closes the screen. Edit mode: it sends the previous place code,
        // and on success stores the new one, switches to type 3, locks the form through setUI and
        // posts event code 2.
        if (type == 1) {
            appPresenter.addJianZhuInfo(jIanZhuDetail, new DialogObserver<String>(this) {
                @Override
                public void onResponse(String s) {
                    TSUtil.show("建筑添加成功");
                    EventBeans.crate(1).post();
                    EventBeans.crate(17).data(s).post();
                    finish();
                }
            });
        } else if (type == 2) {
            jIanZhuDetail.OldPlaceNo = OldPlaceNo;
            appPresenter.updataJianZhuInfo(jIanZhuDetail, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object o) {
                    OldPlaceNo = jIanZhuDetail.PlaceNo;
                    type = 3;
                    setUI();
                    TSUtil.show("信息更新成功");
                    EventBeans.crate(2).post();
                }
            });
        }
    }

    /**
     * Returns false at the first failure, in this order: the area selector's own check, a blank
     * name, a blank address, then a non-empty owner card that fails personIdValidation. The name,
     * address and card failures each show a toast. Values are trimmed only for these checks.
     */
    private boolean checkData() {
        if (!fiveLevelView.isCheckData()) {
            return false;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            TSUtil.show("建筑名称为必填项");
            return false;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            TSUtil.show("建筑地址为必填项");
            return false;
        }
        if (!TextUtils.isEmpty(etCard.getText().toString().trim())) {
            if (!IdcardValidator.personIdValidation(etCard.getText().toString().trim())) {
                TSUtil.show("请输入正确的身份证号码");
                return false;
            }
        }
        return true;
    }

    /**
     * Copies a detail into every view and always finishes with setUI. A null detail therefore only
     * resets OldPlaceNo to "" and applies the current mode.
     */
    private void setData(JIanZhuDetail jIanZhuDetail) {
        OldPlaceNo = "";
        if (jIanZhuDetail != null) {
            fiveLevelView.setIds(jIanZhuDetail.ProvinceId, jIanZhuDetail.CityId, jIanZhuDetail.AreaId,
                    jIanZhuDetail.StreetId, jIanZhuDetail.CommunityId, jIanZhuDetail.GridId, jIanZhuDetail.TinyGridId);
            // Area names are applied only when AreaName is non-empty. Otherwise the selector gets
            // only the ids.
            if (!TextUtils.isEmpty(jIanZhuDetail.AreaName)) {
                fiveLevelView.setNames(jIanZhuDetail.ProvinceName, jIanZhuDetail.CityName, jIanZhuDetail.AreaName,
                        jIanZhuDetail.StreetName, jIanZhuDetail.CommunityName, jIanZhuDetail.AreaGridName,
                        jIanZhuDetail.TinyGridName);
            }
            etAddress.setText(jIanZhuDetail.Address);
            etName.setText(jIanZhuDetail.BuildingName);
            etBianMa.setText(jIanZhuDetail.BuildingNo);
            etZeRenRen.setText(jIanZhuDetail.OwnerName);
            etZeRenPhone.setText(jIanZhuDetail.OwnerPhone);
            etManage.setText(jIanZhuDetail.ManageName);
            etManagePhone.setText(jIanZhuDetail.ManagePhone);
            etManageCard.setText(jIanZhuDetail.ManageCard);
            etCard.setText(jIanZhuDetail.OwnerCard);
            et_cs_bian_ma.setText(jIanZhuDetail.PlaceNo);
            OldPlaceNo = jIanZhuDetail.PlaceNo;
            // IsPoint 1 checks cbTrue, and any other value checks cbFalse. The paired listeners
            // uncheck the opposite box.
            if (jIanZhuDetail.IsPoint == 1) {
                cbTrue.setChecked(true);
            } else {
                cbFalse.setChecked(true);
            }
            setYTCheckBoxState(jIanZhuDetail.BuildingClass);
            setStateOfUse(jIanZhuDetail.UsageState);
            // Negative numbers are shown as an empty field. Example: FloorNum -1 gives "",
            // FloorNum 6 gives "6", and Height 12.0 gives "12.0".
            etFloorCeng.setText(jIanZhuDetail.FloorNum >= 0 ? jIanZhuDetail.FloorNum + "" : "");
            etHeight.setText(jIanZhuDetail.Height >= 0 ? jIanZhuDetail.Height + "" : "");
            etMianJi.setText(jIanZhuDetail.Acreage >= 0 ? jIanZhuDetail.Acreage + "" : "");
            etSanXiao.setText(jIanZhuDetail.SmallPlacesNum >= 0 ? jIanZhuDetail.SmallPlacesNum + "" : "");
            etChuZu.setText(jIanZhuDetail.HouseNum >= 0 ? jIanZhuDetail.HouseNum + "" : "");
            etGongGong.setText(jIanZhuDetail.PublicPlacesNum >= 0 ? jIanZhuDetail.PublicPlacesNum + "" : "");
            etQiYe.setText(jIanZhuDetail.CompanyNum >= 0 ? jIanZhuDetail.CompanyNum + "" : "");
            etYiBan.setText(jIanZhuDetail.GeneralUnitNum >= 0 ? jIanZhuDetail.GeneralUnitNum + "" : "");
            etXiaoQu.setText(jIanZhuDetail.VillageName);
            etLouDongZhang.setText(jIanZhuDetail.BuildingLleaderName);
            etPhone.setText(jIanZhuDetail.BuildingLleaderPhone);
            etWangGe.setText(jIanZhuDetail.GridName);
            etWangGePhone.setText(jIanZhuDetail.GridPhone);
            etMinJing.setText(jIanZhuDetail.FirePoliceName);
            etMinJingPhone.setText(jIanZhuDetail.FirePolicePhone);
            etXieGuan.setText(jIanZhuDetail.FireCoordinatorName);
            etXieGuanPhone.setText(jIanZhuDetail.FireCoordinatorPhone);
            // Images are split back by ImgType, and types other than 1 to 4 are dropped. The three
            // multi-image pickers are set only when Imgs is non-empty, and each single photo only
            // when its URL is non-empty. Otherwise those pickers keep what they already show.
            if (jIanZhuDetail.Imgs != null && jIanZhuDetail.Imgs.size() > 0) {
                List<ImageBean> imageCards = new ArrayList<>();
                List<ImageBean> imageFloors = new ArrayList<>();
                List<ImageBean> imageManages = new ArrayList<>();
                for (int i = 0; i < jIanZhuDetail.Imgs.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageId = jIanZhuDetail.Imgs.get(i).ImgId;
                    imageBean.imageUrl = jIanZhuDetail.Imgs.get(i).FilePath;
                    if ("1".equals(jIanZhuDetail.Imgs.get(i).ImgType) || "2".equals(jIanZhuDetail.Imgs.get(i).ImgType)) {
                        imageCards.add(imageBean);
                    } else if ("3".equals(jIanZhuDetail.Imgs.get(i).ImgType)) {
                        imageFloors.add(imageBean);
                    } else if ("4".equals(jIanZhuDetail.Imgs.get(i).ImgType)) {
                        imageManages.add(imageBean);
                    }
                }
                imageCard.setImageData(imageCards);
                imageFloor.setImageData(imageFloors);
                manageImage.setImageData(imageManages);
            }
            if (!TextUtils.isEmpty(jIanZhuDetail.BuildingLleaderPhoto)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = jIanZhuDetail.BuildingLleaderPhoto;
                louDongZhangImage.setImageData(imageBean);
            }
            if (!TextUtils.isEmpty(jIanZhuDetail.FireCoordinatorPhoto)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = jIanZhuDetail.FireCoordinatorPhoto;
                xieGuanImage.setImageData(imageBean);
            }
            if (!TextUtils.isEmpty(jIanZhuDetail.FirePolicePhoto)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = jIanZhuDetail.FirePolicePhoto;
                minJingImage.setImageData(imageBean);
            }
            if (!TextUtils.isEmpty(jIanZhuDetail.GridPhoto)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = jIanZhuDetail.GridPhoto;
                wangGeImage.setImageData(imageBean);
            }
            if (!TextUtils.isEmpty(jIanZhuDetail.HeadPicture)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = jIanZhuDetail.HeadPicture;
                imageMenTou.setImageData(imageBean);
            }
        }
        setUI();
    }

    @Override
    public void onClick(View view) {
        // The map starts from the stored coordinates when Lat is above zero, replaced by a
        // location picked on this screen if one exists. It is passed as null when neither applies.
        if (view == ivLocation) {
            LocationInfo locationInfo = null;
            if (mJIanZhuDetail != null) {
                if (mJIanZhuDetail.Lat > 0) {
                    locationInfo = new LocationInfo(mJIanZhuDetail.Lat, mJIanZhuDetail.Long);
                }
            }
            if (mLocationInfo != null) {
                locationInfo = new LocationInfo(mLocationInfo.latitude, mLocationInfo.longitude);
            }
            ARouter.getInstance().build("/app/app/map").withSerializable("LocationInfo", locationInfo).navigation();
        } else if (view == btJoin) {
            commitData();
        } else if (view == btCancle) {
            finish();
        } else if (view == ivScan) {
            // Building number scan. AnJianTong.getString extracts a code, and when that code
            // starts with "4403" an address is also extracted and filled in if it is non-empty.
            // The building number field receives the extracted code whether or not the prefix
            // matched.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        String st = AnJianTong.getString(result);
                        if (st != null) {
                            if (st.startsWith("4403")) {
                                String address = AnJianTong.getAddress(result);
                                if (!TextUtils.isEmpty(address)) {
                                    etAddress.setText(address);
                                }
                            }
                        }
                        etBianMa.setText(st);
                    }
                }
            });
        } else if (view == fl_cs_scan) {
            // Place-code scan. The text is parsed as ErWeiMaModel JSON, and malformed JSON or a
            // missing d part is ignored without a message. The id is then checked with the server.
            // The field is filled only on success; on error the server's message is shown in a
            // long toast.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        ErWeiMaModel parsed;
                        try {
                            parsed = gson.fromJson(result, ErWeiMaModel.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (parsed == null || parsed.d == null) {
                            return;
                        }
                        model = parsed;
                        appPresenter.checkPlaceNo(model.d.i, new DialogObserver<Object>(AnQuanDengJiActivity.this) {
                            @Override
                            public void onResponse(Object o) {
                                et_cs_bian_ma.setText(model.d.i);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Toast.makeText(AnQuanDengJiActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                }
            });
        } else if (ytBoxes.contains(view)) {
            //用多选框模拟单选框(即只有一个checkbox可以被选中)
            setCheckBoxState((CheckBox) view);
        } else if (stateBoxes.contains(view)) {
            // Usage-state boxes act as a single choice, so getStateOfUse sees at most one checked
            // box after user clicks.
            setCheckBox((CheckBox) view);
        } else if (view == fl_share) {
            // Share builds a code payload with t "pn" and the detail's PlaceNo, encodes its JSON
            // into a 200-size image, and compresses it at quality 100 into a new image file. It
            // then passes that path, the building name and the address to the inherited
            // showDialog. It reads PlaceNo from mJIanZhuDetail, not from the place code field.
            if (mJIanZhuDetail != null && !TextUtils.isEmpty(mJIanZhuDetail.PlaceNo)) {
                ErWeiMaModel erWeiMaModel = new ErWeiMaModel();
                erWeiMaModel.t = "pn";
                erWeiMaModel.d = new ErWeiMaModel().new D();
                erWeiMaModel.d.i = mJIanZhuDetail.PlaceNo;
                Bitmap bitmap = EncodingUtils.createCode(GsonUtils.toJson(erWeiMaModel),200);
                File file = FileUtil.createImageFilePath();
                ImageCompressUtil.compress(bitmap, file.getAbsolutePath(), 100);
                showDialog(file.getAbsolutePath(),mJIanZhuDetail.BuildingName,mJIanZhuDetail.Address);
            } else {
                TSUtil.show("当前未绑定场所配码！");
            }
    }}

    /**
     * A CheckBox toggles before its click listener runs, so isChecked already holds the new state.
     * Checking a box unchecks every other class box, and unchecking simply returns, which leaves
     * none checked. Example: with A checked, tapping B leaves only B checked; tapping B again
     * leaves none.
     */
    private void setCheckBoxState(CheckBox v) {
        if (!v.isChecked()) {
            return;
        }
        if (ytBoxes.contains(v)) {
            for (int i = 0; i < ytBoxes.size(); i++) {
                if (ytBoxes.get(i) != v) {
                    ytBoxes.get(i).setChecked(false);
                }
            }
        }
    }

    /**
     * Same single-choice rule as setCheckBoxState, applied to the four usage-state boxes.
     */
    private void setCheckBox(CheckBox v) {
        if (!v.isChecked()) {
            return;
        }
        if (stateBoxes.contains(v)) {
            for (int i = 0; i < stateBoxes.size(); i++) {
                if (stateBoxes.get(i) != v) {
                    stateBoxes.get(i).setChecked(false);
                }
            }
        }
    }

    /**
     * Returns the F_ItemDetailId of the first checked box in list order, or null when none is
     * checked; commitData sends that value as BuildingClass.
     */
    private String getYTCheckedText() {
        for (int i = 0; i < ytBoxes.size(); i++) {
            if (ytBoxes.get(i).isChecked()) {
                return ((XiaoFangType) ytBoxes.get(i).getTag()).F_ItemDetailId;
            }
        }
        return null;
    }

    /**
     * Checks the first box whose tag's F_ItemDetailId equals s, then stops. It does not uncheck
     * other boxes. A null or empty s, or a list that is still empty, changes nothing.
     */
    private void setYTCheckBoxState(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        for (int i = 0; i < ytBoxes.size(); i++) {
            if (s.equals(((XiaoFangType) ytBoxes.get(i).getTag()).F_ItemDetailId)) {
                ytBoxes.get(i).setChecked(true);
                break;
            }
        }
    }

    /**
     * Maps the usage-state boxes to a code: rb_zsy gives 1, rb_zxz 2, rb_wsy 3 and rb_wkm 4, with
     * 0 when none is checked. If several are checked, the earliest in this order wins.
     */
    private int getStateOfUse() {
        if (cbZsy.isChecked()) {
            return 1;
        }
        if (cbZxz.isChecked())
        { return 2; }
        if (cbWsy.isChecked()) {
            return 3;
        }
        if (cbWkm.isChecked()) {
            return 4;
        }
        return 0;
    }

    /**
     * Inverse of getStateOfUse. It checks the box for codes 1 to 4 without unchecking the others,
     * and any other code leaves every box unchanged.
     */
    private void setStateOfUse(int i) {
        switch (i) {
            case 1:
                cbZsy.setChecked(true);
                break;
            case 2:
                cbZxz.setChecked(true);
                break;
            case 3:
                cbWsy.setChecked(true);
                break;
            case 4:
                cbWkm.setChecked(true);
                break;
            default:
                break;
        }
    }

}
