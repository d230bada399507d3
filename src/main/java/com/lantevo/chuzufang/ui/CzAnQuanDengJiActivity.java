/*
 * Runs a fire-safety registration form for a rented dwelling in three modes, held in the inherited
 * type field: 1 creates a record, 2 edits one and 3 shows one read-only. initData reads the room
 * id, building id and mode from the intent, and initView binds the fields and image pickers. In
 * mode 3, initNet loads the record and passes it to setData, which fills the form and then calls
 * setUI to lock or unlock it. The title-bar icon switches between modes 2 and 3 when
 * AnJianTong.isAdminHintToast allows it. The submit button runs commitData, which validates the
 * form, gathers every field and image into a ChuZuFangDetail and sends it as an add or an update;
 * the scan and share buttons read and render QR codes.
 */
package com.lantevo.chuzufang.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.FileUtil;
import alan.utils.GsonUtils;
import alan.utils.KeyBoardUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.leo.click.SingleClick;

import com.valratro.lib_public.model.ErWeiMaModel;
import com.valratro.lib_public.model.ImageModel;
import com.valratro.lib_public.ui.PbAnQuanDengJiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.FiveLevelView;
import com.valratro.lib_public.view.VTCThree;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.image.compress.ImageCompressUtil;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.ChuZuFangDetail;
import com.lantevo.chuzufang.net.AppPresenter;
import com.lantevo.lib_map.model.LocationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * ARouter opens this screen at this path; callers pass the RoomId, BuildingId and page_type extras
 * that initData reads.
 */
@Route(path = "/chuzufang/chuzufang/createFloor")
public class CzAnQuanDengJiActivity extends PbAnQuanDengJiActivity implements View.OnClickListener {
    private EditText etName;
    private EditText etBianMa;
    private EditText etLouDongZhang;
    private EditText etPhone;
    private EditText etWangGe;
    private EditText etWangGePhone;
    private EditText etMinJing;
    private EditText etMinJingPhone;
    private EditText etXieGuan;
    private EditText etXieGuanPhone;
    private EditText etYuanGongNum;
    private ImageView ivScan1;
    private ImageView ivScan;
    private FrameLayout fl_share;
    private FrameLayout fl_cs_scan;
    private TextView tvHint;
    private Button btJoin;
    private Button btCancle;
    private EditText etFangWuBianMa;
    private EditText etLouCeng;
    private EditText etZeRenPhone;
    private EditText etCard;
    private EditText etZeRenRen;
    private EditText etManage;
    private EditText etManagePhone;
    private EditText etManageCard;
    private CheckBox cbTrue;
    private CheckBox cbFalse;
    private TextView tvHuXing;
    private CheckBox cbSpf;
    private CheckBox cbCzf;
    private CheckBox cbZjf;
    private ImageView ivSearch;
    private LinearLayout llButtons;
    private LinearLayout llFiveLevel;
    private LinearLayout llImageXieGuan;
    private LinearLayout llImageMinJing;
    private LinearLayout llImageWangGe;
    private LinearLayout llImageLouDongZhang;
    private LinearLayout llSelectImageCard;
    private LinearLayout llSelectManageImageCard;
    private LinearLayout llImageMenTou;
    private LinearLayout llImageJianZhu;
    private VTCThree xieGuanImage;
    private VTCThree minJingImage;
    private VTCThree wangGeImage;
    private VTCThree louDongZhangImage;
    private VTCThree zeRenImage;
    private VTCThree guanLiImage;
    private VTCThree menTouImage;
    private VTCThree jianZhuImage;
    private ImageView ivLocation;
    private EditText et_cs_bian_ma;

    /**
     * Room id from the RoomId extra; it drives the record load in initNet and the permission
     * checks in initTitle, and it is the preferred RoomId on submit.
     */
    private String roomID;
    private String buildingId;
    /**
     * Place code the record had when it was last loaded or saved; it is sent as OldPlaceNo on
     * update, alongside the possibly changed PlaceNo.
     */
    private String OldPlaceNo;
    /**
     * Last QR payload that parsed successfully from the place-code scan; its d.i is the code sent
     * to checkPlaceNo.
     */
    private ErWeiMaModel model;
    /**
     * Record loaded from the server in mode 3; it stays null in modes 1 and 2 unless a load has
     * happened. It is the fallback for RoomId and coordinates on submit and the source for sharing
     * and for the map's starting point.
     */
    private ChuZuFangDetail mChuZuFangDetail;

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Picker columns for the layout value, each filled with 10 labels in initData: rooms 1 to 10,
     * halls 0 to 9 and bathrooms 0 to 9.
     */
    private List<String> str1 = new ArrayList<>();
    private List<String> str2 = new ArrayList<>();
    private List<String> str3 = new ArrayList<>();
    /**
     * Mutually exclusive place-type boxes; setCSCheckBox keeps at most one of them checked after a
     * click.
     */
    protected List<CheckBox> csBoxes = new ArrayList<>();//场所类型

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // The title depends on type, so type must already hold the intent's mode before this runs.
        titleBar.setTitle("消防安全基本情况登记表");
        View v = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = v.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        View search = v.findViewById(R.id.iv_search);
        search.setVisibility(View.GONE);
        titleBar.addRightView(v);
        // The icon toggles only between view (3) and edit (2), then re-renders from the loaded
        // record so setData can re-enable or lock the fields; in create mode (1) a tap changes
        // nothing.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(CzAnQuanDengJiActivity.this, "RentingHouse", roomID)) {
                    if (type == 3) {
                        type = 2;
                        setData(mChuZuFangDetail);
                    } else if (type == 2) {
                        type = 3;
                        setData(mChuZuFangDetail);
                    }
                }
            }
        });
        if (type == 1) {
            ivSearch.setVisibility(View.GONE);
            titleBar.setTitle("创建居住房");

        }
        // This check runs after the type 1 branch, so its result decides the final visibility of
        // the edit icon in every mode.
        if (AnJianTong.isAdmin("RentingHouse", roomID)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            buildingId = getIntent().getStringExtra("BuildingId");
            roomID = intent.getStringExtra("RoomId");
            // A missing page_type extra defaults to 3, so the screen opens as a read-only view of
            // RoomId.
            type = intent.getIntExtra("page_type", 3);
        }

        // Labels differ in base: i=0 yields "1室" but "0厅" and "0卫", so a flat has at least one
        // room while halls and bathrooms can be zero.
        for (int i = 0; i < 10; i++) {
            str1.add((i + 1) + "室");
            str2.add(i + "厅");
            str3.add(i + "卫");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.cz_activity_an_quan_deng_ji;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        fl_share = findViewById(R.id.fl_share);
        llImageXieGuan = findViewById(R.id.ll_image_xie_guan);
        llImageMinJing = findViewById(R.id.ll_image_min_jing);
        llImageWangGe = findViewById(R.id.ll_image_wang_ge);
        llImageLouDongZhang = findViewById(R.id.ll_image_lou_dong_zhang);
        llImageJianZhu = findViewById(R.id.ll_image_jian_zhu);
        llSelectImageCard = findViewById(R.id.ll_select_image_card);
        llSelectManageImageCard = findViewById(R.id.ll_select_manage_image_card);
        llImageMenTou = findViewById(R.id.ll_image_men_tou);
        llFiveLevel = findViewById(R.id.ll_five_level);
        // The five-level region selector is created with the "RentingHouse" key, the same key used
        // in the admin checks in initTitle.
        fiveLevelView = new FiveLevelView(this, llFiveLevel, "RentingHouse");
        llFiveLevel.addView(fiveLevelView.getContentView());
        // Each VTCThree hosts an image picker inside its container. The person and door photos
        // allow 1 image, the two card pickers 2, and the building photos 10.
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
        menTouImage = new VTCThree(this, llImageMenTou);
        menTouImage.setMaxCount(1);
        llImageMenTou.addView(menTouImage.getContentView());
        jianZhuImage = new VTCThree(this, llImageJianZhu);
        jianZhuImage.setMaxCount(10);
        llImageJianZhu.addView(jianZhuImage.getContentView());
        zeRenImage = new VTCThree(this, llSelectImageCard);
        zeRenImage.setMaxCount(2);
        llSelectImageCard.addView(zeRenImage.getContentView());
        guanLiImage = new VTCThree(this, llSelectManageImageCard);
        guanLiImage.setMaxCount(2);
        llSelectManageImageCard.addView(guanLiImage.getContentView());
        View v = findViewById(R.id.ll_jian_guan);
        TextView tvTag = v.findViewById(R.id.tv_tag);
        tvTag.setText("监管信息");

        // Create mode shows the required-field markers and the selector's own markers, matching
        // the name, address and region checks in checkData.
        if (type == 1) {
            findViewById(R.id.tv_xing1).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_xing2).setVisibility(View.VISIBLE);
            fiveLevelView.showXing();
        }
        ivScan = findViewById(R.id.iv_scan);
        tvHint = findViewById(R.id.tv_hint);
        btJoin = findViewById(R.id.bt_join);
        btCancle = findViewById(R.id.bt_cancle);
        llButtons = findViewById(R.id.ll_buttons);
        ivLocation = findViewById(R.id.iv_location);

        etAddress = findViewById(R.id.et_address);
        etName = findViewById(R.id.et_name);
        etBianMa = findViewById(R.id.et_bian_ma);
        etLouDongZhang = findViewById(R.id.et_lou_dong_zhang);
        etPhone = findViewById(R.id.et_phone);
        etWangGe = findViewById(R.id.et_wang_ge);
        etWangGePhone = findViewById(R.id.et_wang_ge_phone);
        etMinJing = findViewById(R.id.et_min_jing);
        etMinJingPhone = findViewById(R.id.et_min_jing_phone);
        etXieGuan = findViewById(R.id.et_xie_guan);
        etXieGuanPhone = findViewById(R.id.et_xie_guan_phone);
        etYuanGongNum = findViewById(R.id.et_yuan_gong_num);
        ivScan1 = findViewById(R.id.iv_scan1);
        etFangWuBianMa = findViewById(R.id.et_fang_wu_bian_ma);
        etLouCeng = findViewById(R.id.et_lou_ceng);
        etZeRenPhone = findViewById(R.id.et_ze_ren_phone);
        etCard = findViewById(R.id.et_card);
        etZeRenRen = findViewById(R.id.et_ze_ren_ren);
        etManage = findViewById(R.id.et_manage);
        etManagePhone = findViewById(R.id.et_manage_phone);
        etManageCard = findViewById(R.id.et_manage_card);
        cbTrue = findViewById(R.id.cb_true);
        cbFalse = findViewById(R.id.cb_false);
        tvHuXing = findViewById(R.id.tv_hu_xing);
        cbZsy = findViewById(R.id.rb_zsy);
        cbZxz = findViewById(R.id.rb_zxz);
        cbWsy = findViewById(R.id.rb_wsy);
        cbWkm = findViewById(R.id.rb_wkm);
        cbSpf = findViewById(R.id.rb_spf);
        cbCzf = findViewById(R.id.rb_czf);
        cbZjf = findViewById(R.id.rb_zjf);
        et_cs_bian_ma = findViewById(R.id.et_cs_bian_ma);
        fl_cs_scan = findViewById(R.id.fl_cs_scan);

        // The fields must be registered with the inherited lists before setEditTextEnabled runs,
        // because that method walks those lists; creation starts editable and the other modes
        // start locked until setData calls setUI.
        addEtList();
        setEditTextEnabled(type == 1);
        ivLocation.setOnClickListener(this);
        btJoin.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        ivScan1.setOnClickListener(this);
        tvHuXing.setOnClickListener(this);
        fl_cs_scan.setOnClickListener(this);
        fl_share.setOnClickListener(this);
        // These two listeners keep the yes/no pair exclusive. Checking cbTrue while cbFalse is
        // also checked unchecks cbFalse; that fires cbFalse's listener with false while cbTrue is
        // true, and because the states differ the chain stops. Unchecking cbTrue while cbFalse is
        // unchecked checks cbFalse, so exactly one box ends up checked.
        cbTrue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean def = cbFalse.isChecked();
                if (def == isChecked) {
                    cbFalse.setChecked(!def);
                }
            }
        });
        cbFalse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean def = cbTrue.isChecked();
                if (def == isChecked) {
                    cbTrue.setChecked(!def);
                }
            }
        });
    }

    /**
     * Applies the current mode to the controls. Mode 3 hides every input action and shows sharing
     * only if a place code is present; modes 1 and 2 unlock everything and hide sharing. A value
     * outside 1 to 3 leaves the screen as it is.
     */
    private void setUI() {
        if (type == 3) {
            cbTrue.setEnabled(false);
            cbFalse.setEnabled(false);
            ivSearch.setSelected(false);
            setEditTextEnabled(false);
            llButtons.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
            ivScan.setVisibility(View.GONE);
            ivScan1.setVisibility(View.GONE);
            fl_cs_scan.setVisibility(View.GONE);
            // Reads the field as setData just filled it, so setData must set the text before
            // calling this method.
            if (!TextUtils.isEmpty(et_cs_bian_ma.getText().toString())) {
                fl_share.setVisibility(View.VISIBLE);
            } else {
                fl_share.setVisibility(View.GONE);
            }
        } else if (type == 2 || type == 1) {
            cbTrue.setEnabled(true);
            cbFalse.setEnabled(true);
            ivSearch.setSelected(true);
            setEditTextEnabled(true);
            llButtons.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.VISIBLE);
            ivScan.setVisibility(View.VISIBLE);
            ivScan1.setVisibility(View.VISIBLE);
            fl_cs_scan.setVisibility(View.VISIBLE);
            fl_share.setVisibility(View.GONE);
            // The hint is only ever made visible here, never hidden, so a screen that starts in
            // mode 1 keeps it.
            if (type == 1) {
                tvHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Registers the inputs with the inherited lists that setEditTextEnabled walks. edList includes
     * tvHuXing, a TextView, so the layout picker trigger is locked together with the text fields.
     */
    private void addEtList() {
        edList.add(etAddress);
        edList.add(etName);
        edList.add(etBianMa);
        edList.add(etLouDongZhang);
        edList.add(etPhone);
        edList.add(etWangGe);
        edList.add(etWangGePhone);
        edList.add(etMinJing);
        edList.add(etMinJingPhone);
        edList.add(etXieGuan);
        edList.add(etXieGuanPhone);
        edList.add(tvHuXing);
        edList.add(etYuanGongNum);
        edList.add(etFangWuBianMa);
        edList.add(etLouCeng);
        edList.add(etZeRenPhone);
        edList.add(etCard);
        edList.add(etZeRenRen);
        edList.add(etManagePhone);
        edList.add(etManage);
        edList.add(etManageCard);
        edList.add(et_cs_bian_ma);

        // Usage-state boxes, handled by setCheckBox and mapped to codes 1 to 4 in getStateOfUse.
        stateBoxes.add(cbWkm);
        stateBoxes.add(cbZsy);
        stateBoxes.add(cbZxz);
        stateBoxes.add(cbWsy);

        csBoxes.add(cbSpf);
        csBoxes.add(cbCzf);
        csBoxes.add(cbZjf);
    }

    @Override
    public void initNet() {
        super.initNet();
        // Only view mode fetches from the server. A successful fetch is cached before rendering,
        // because the edit toggle, sharing, the map and submit all read mChuZuFangDetail later.
        if (type == 3) {
            appPresenter.getJianZhuJiBenInfo(roomID, new DialogObserver<ChuZuFangDetail>(this) {
                @Override
                public void onResponse(ChuZuFangDetail data) {
                    mChuZuFangDetail = data;
                    setData(data);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Shows the error's message in a long toast as well as the observer's default
                    // error handling.
                    Toast.makeText(CzAnQuanDengJiActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } else if (type == 2) {
            // Here mChuZuFangDetail is normally still null, so setData only clears OldPlaceNo and
            // applies the editable UI through setUI.
            setData(mChuZuFangDetail);
        }
    }

    /**
     * Builds a fresh ChuZuFangDetail from the form instead of editing the loaded one, so every
     * field the server needs is taken from the controls. Any image view that returns null ends the
     * method without a request, even after earlier lists have been gathered.
     */
    private void commitData() {
        if (!checkData()) {
            return;
        }
        ChuZuFangDetail mDetail = new ChuZuFangDetail();
        // BuildingId is set only when the intent supplied one; otherwise it keeps the model's
        // default.
        if (!TextUtils.isEmpty(buildingId)) {
            mDetail.BuildingId = buildingId;
        }
        mDetail.Imgs = new ArrayList<>();
        // The intent's room id wins. In create mode with no id, RoomId is also left at its
        // default.
        if (!StringUtils.isEmpty(roomID)) {
            mDetail.RoomId = roomID;
        } else if (mChuZuFangDetail != null) {
            mDetail.RoomId = mChuZuFangDetail.RoomId;
        }
        mDetail.RoomName = etName.getText().toString();
        mDetail.Address = etAddress.getText().toString();
        // A location chosen in this session, held in the inherited mLocationInfo, overrides the
        // stored coordinates. With neither, Lat and Long keep their defaults.
        if (mLocationInfo != null) {
            mDetail.Lat = mLocationInfo.latitude;
            mDetail.Long = mLocationInfo.longitude;
        } else if (mChuZuFangDetail != null) {
            mDetail.Lat = mChuZuFangDetail.Lat;
            mDetail.Long = mChuZuFangDetail.Long;
        }
        // The yes/no pair becomes 1 when cbTrue is checked and 0 otherwise, the same encoding
        // setData reads back.
        mDetail.IsPoint = cbTrue.isChecked() ? 1 : 0;
        mDetail.UsageState = getStateOfUse();//使用状况
        mDetail.HouseType = getTypeOfUse();//场所类型
        mDetail.BuildingNo = etBianMa.getText().toString();

        // Region ids come from the selector, whose isCheckData already passed in checkData.
        mDetail.ProvinceId = fiveLevelView.getShengId();
        mDetail.CityId = fiveLevelView.getShiId();
        mDetail.AreaId = fiveLevelView.getQuId();
        mDetail.StreetId = fiveLevelView.getJieDaoId();
        mDetail.CommunityId = fiveLevelView.getSheQuId();
        mDetail.GridId = fiveLevelView.getWangGeId();
        mDetail.TinyGridId = fiveLevelView.getWeiWangGeId();

        // The staff count goes through the inherited getNumByEdit, unlike the other fields, which
        // are sent as raw strings.
        mDetail.PeopleNum = getNumByEdit(etYuanGongNum);
        mDetail.Floor = etLouCeng.getText().toString();
        mDetail.Apartment = tvHuXing.getText().toString();
        mDetail.RoomNo = etFangWuBianMa.getText().toString();

        mDetail.OwnerName = etZeRenRen.getText().toString();
        mDetail.OwnerPhone = etZeRenPhone.getText().toString();
        mDetail.OwnerCard = etCard.getText().toString();

        mDetail.ManageName = etManage.getText().toString();
        mDetail.ManagePhone = etManagePhone.getText().toString();
        mDetail.ManageCard = etManageCard.getText().toString();
        mDetail.PlaceNo = et_cs_bian_ma.getText().toString();

        mDetail.BuildingLleaderName = etLouDongZhang.getText().toString();
        mDetail.BuildingLleaderPhone = etPhone.getText().toString();

        mDetail.FireCoordinatorName = etXieGuan.getText().toString();
        mDetail.FireCoordinatorPhone = etXieGuanPhone.getText().toString();

        mDetail.FirePoliceName = etMinJing.getText().toString();
        mDetail.FirePolicePhone = etMinJingPhone.getText().toString();

        mDetail.GridName = etWangGe.getText().toString();
        mDetail.GridPhone = etWangGePhone.getText().toString();

        // Image type codes "1", "2" and "3" tag the owner, manager and building photos in one Imgs
        // list; setData uses the same codes to split the list back into pickers.
        List<ImageBean> id = zeRenImage.getUploadImages();
        if (id == null) {
            return;
        }
        if (id != null && id.size() > 0) {
            for (int i = 0; i < id.size(); i++) {
                ImageModel model = new ImageModel();
                model.ImgId = id.get(i).imageId;
                model.FilePath = id.get(i).imageUrl;
                model.ImgType = "1";//责任人
                mDetail.Imgs.add(model);
            }
        }

        List<ImageBean> guanId = guanLiImage.getUploadImages();
        if (guanId == null) {
            return;
        }
        if (guanId.size() > 0) {
            for (int i = 0; i < guanId.size(); i++) {
                ImageModel model = new ImageModel();
                model.ImgId = guanId.get(i).imageId;
                model.FilePath = guanId.get(i).imageUrl;
                model.ImgType = "2";//管理人
                mDetail.Imgs.add(model);
            }
        }

        // Only the first door photo's URL is kept, and it is sent in HeadPicture rather than in
        // Imgs.
        if (menTouImage.getUploadImages() == null) {
            return;
        }
        if (menTouImage.getUploadImages().size() > 0) {
            mDetail.HeadPicture = menTouImage.getUploadImages().get(0).imageUrl;
        }

        if (jianZhuImage.getUploadImages() == null) {
            return;
        }
        if (jianZhuImage.getUploadImages().size() > 0) {
            List<ImageBean> zhuId = jianZhuImage.getUploadImages();//建筑照片
            for (int i = 0; i < zhuId.size(); i++) {
                ImageModel model = new ImageModel();
                model.ImgId = zhuId.get(i).imageId;
                model.FilePath = zhuId.get(i).imageUrl;
                model.ImgType = "3";//建筑
                mDetail.Imgs.add(model);
            }
        }

        // For the four person photos, an empty picker sends "" so a removed photo is cleared on
        // the server; only a null list aborts the submit.
        if (louDongZhangImage.getUploadImages() != null) {
            if (louDongZhangImage.getUploadImages().size() > 0) {
                mDetail.BuildingLleaderPhoto = louDongZhangImage.getUploadImages().get(0).imageUrl;
            } else {
                mDetail.BuildingLleaderPhoto = "";
            }
        } else if (louDongZhangImage.getUploadImages() == null) {
            return;
        }

        if (minJingImage.getUploadImages() != null) {
            if (minJingImage.getUploadImages().size() > 0) {
                mDetail.FirePolicePhoto = minJingImage.getUploadImages().get(0).imageUrl;
            } else {
                mDetail.FirePolicePhoto = "";
            }
        } else if (minJingImage.getUploadImages() == null) {
            return;
        }

        if (xieGuanImage.getUploadImages() != null) {
            if (xieGuanImage.getUploadImages().size() > 0) {
                mDetail.FireCoordinatorPhoto = xieGuanImage.getUploadImages().get(0).imageUrl;
            } else {
                mDetail.FireCoordinatorPhoto = "";
            }
        } else if (xieGuanImage.getUploadImages() == null) {
            return;
        }

        if (wangGeImage.getUploadImages() != null) {
            if (wangGeImage.getUploadImages().size() > 0) {
                mDetail.GridPhoto = wangGeImage.getUploadImages().get(0).imageUrl;
            } else {
                mDetail.GridPhoto = "";
            }
        } else if (wangGeImage.getUploadImages() == null) {
            return;
        }
        // The mode decides the request: 1 adds the record and 2 updates it, and any other mode
        // builds the model without sending it.
        if (type == 1) {
            appPresenter.addSxInfo(mDetail, new DialogObserver<String>(this) {
                @Override
                public void onResponse(String data) {
                    TSUtil.show("添加成功");
                    // On a successful add, event 1 is posted and event 17 is posted with the
                    // server's returned string, before the screen closes.
                    EventBeans.crate(1).post();
                    EventBeans.crate(17).data(data).post();
                    finish();
                }
            });
        } else if (type == 2) {
            // The update sends both the place code as loaded and the new one from the form.
            mDetail.OldPlaceNo = OldPlaceNo;
            appPresenter.updataSxInfo(mDetail, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object data) {
                    // After a successful update, the new code becomes the baseline for the next
                    // edit, and the screen drops back to read-only view through setUI.
                    OldPlaceNo = mDetail.PlaceNo;
                    type = 3;
                    setUI();
                    TSUtil.show("信息更新成功");
                    EventBeans.crate(2).post();
                }
            });
        }
    }

    /**
     * Extends the inherited locking to both checkbox groups. The click handler is attached only
     * when enabling; disabled boxes receive no clicks, so it can stay attached when locking.
     */
    @Override
    protected void setEditTextEnabled(boolean enabled) {
        super.setEditTextEnabled(enabled);
        for (int i = 0; i < stateBoxes.size(); i++) {
            stateBoxes.get(i).setEnabled(enabled);
            if (enabled) {
                stateBoxes.get(i).setOnClickListener(this);
            }
        }
        for (int i = 0; i < csBoxes.size(); i++) {
            csBoxes.get(i).setEnabled(enabled);
            if (enabled) {
                csBoxes.get(i).setOnClickListener(this);
            }
        }
    }

    /**
     * Checks in order and stops at the first failure: region selector, then trimmed name, then
     * trimmed address, each showing its own message, so a name of spaces alone counts as empty.
     */
    private boolean checkData() {
        if (!fiveLevelView.isCheckData()) {
            return false;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            TSUtil.show("名称为必填项");
            return false;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            TSUtil.show("地址为必填项");
            return false;
        }
        return true;
    }

    /**
     * Clears OldPlaceNo first so a null record leaves no stale code. It fills every field and
     * picker from the record, then calls setUI so the mode decides what is editable; a null record
     * only runs setUI.
     */
    private void setData(ChuZuFangDetail mDetail) {
        OldPlaceNo = "";
        if (mDetail != null) {
            fiveLevelView.setIds(mDetail.ProvinceId, mDetail.CityId, mDetail.AreaId, mDetail.StreetId,
                    mDetail.CommunityId, mDetail.GridId, mDetail.TinyGridId);
            // Names are applied only when the area name is present; otherwise the selector gets
            // ids only.
            if (!TextUtils.isEmpty(mDetail.AreaName)) {
                fiveLevelView.setNames(mDetail.ProvinceName, mDetail.CityName, mDetail.AreaName, mDetail.StreetName,
                        mDetail.CommunityName, mDetail.AreaGridName, mDetail.TinyGridName);
            }
            etAddress.setText(mDetail.Address);
            etName.setText(mDetail.RoomName);
            etBianMa.setText(mDetail.BuildingNo);
            et_cs_bian_ma.setText(mDetail.PlaceNo);
            OldPlaceNo = mDetail.PlaceNo;
            // Checking one box of the pair lets the listeners in initView uncheck the other.
            if (mDetail.IsPoint == 1) {
                cbTrue.setChecked(true);
            } else {
                cbFalse.setChecked(true);
            }
            // These use setChecked, which does not fire click listeners, so setCheckBox's
            // exclusivity is not applied here; the boxes are only checked, never cleared.
            setStateOfUse(mDetail.UsageState);
            setTypeOfUse(mDetail.HouseType);
            // Any count of zero or more is shown; a negative count shows an empty field.
            etYuanGongNum.setText(mDetail.PeopleNum >= 0 ? mDetail.PeopleNum + "" : "");
            etFangWuBianMa.setText(mDetail.RoomNo);
            etLouCeng.setText(!TextUtils.isEmpty(mDetail.Floor) ? mDetail.Floor : "");
            tvHuXing.setText(mDetail.Apartment);
            etZeRenRen.setText(mDetail.OwnerName);
            etZeRenPhone.setText(mDetail.OwnerPhone);
            etCard.setText(mDetail.OwnerCard);
            etManage.setText(mDetail.ManageName);
            etManagePhone.setText(mDetail.ManagePhone);
            etManageCard.setText(mDetail.ManageCard);
            etLouDongZhang.setText(mDetail.BuildingLleaderName);
            etPhone.setText(mDetail.BuildingLleaderPhone);
            etWangGe.setText(mDetail.GridName);
            etWangGePhone.setText(mDetail.GridPhone);
            etMinJing.setText(mDetail.FirePoliceName);
            etMinJingPhone.setText(mDetail.FirePolicePhone);
            etXieGuan.setText(mDetail.FireCoordinatorName);
            etXieGuanPhone.setText(mDetail.FireCoordinatorPhone);

            // Pickers are enabled or locked before their images are loaded, using the same mode-3
            // rule as setUI.
            louDongZhangImage.setEnable(type != 3);
            xieGuanImage.setEnable(type != 3);
            minJingImage.setEnable(type != 3);
            wangGeImage.setEnable(type != 3);
            menTouImage.setEnable(type != 3);
            zeRenImage.setEnable(type != 3);
            guanLiImage.setEnable(type != 3);
            jianZhuImage.setEnable(type != 3);
            // Splits Imgs by type code: "1" goes to the owner picker, "2" to the manager picker,
            // "3" to the building picker and "11" directly to the door picker. Other codes are
            // dropped, and the three list pickers are replaced only when Imgs is non-empty.
            if (mDetail.Imgs != null && mDetail.Imgs.size() > 0) {
                List<ImageBean> zhuId = new ArrayList<>();
                List<ImageBean> guanId = new ArrayList<>();
                List<ImageBean> otherId = new ArrayList<>();
                for (int i = 0; i < mDetail.Imgs.size(); i++) {
                    ImageBean bean = new ImageBean();
                    bean.imageId = mDetail.Imgs.get(i).ImgId;
                    bean.imageUrl = mDetail.Imgs.get(i).FilePath;
                    if ("1".equals(mDetail.Imgs.get(i).ImgType)) {
                        zhuId.add(bean);
                    } else if ("2".equals(mDetail.Imgs.get(i).ImgType)) {
                        guanId.add(bean);
                    } else if ("3".equals(mDetail.Imgs.get(i).ImgType)) {
                        otherId.add(bean);
                    } else if ("11".equals(mDetail.Imgs.get(i).ImgType)) {
                        menTouImage.setImageData(bean);
                    }
                }
                jianZhuImage.setImageData(otherId);
                zeRenImage.setImageData(zhuId);//责任人
                guanLiImage.setImageData(guanId);//管理人
            }
            // Single photos are stored as bare URLs, so each bean gets only imageUrl and no id. A
            // non-empty HeadPicture is loaded into the door picker after any type "11" image.
            if (!TextUtils.isEmpty(mDetail.BuildingLleaderPhoto)) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = mDetail.BuildingLleaderPhoto;
                louDongZhangImage.setImageData(bean);
            }
            if (!TextUtils.isEmpty(mDetail.FireCoordinatorPhoto)) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = mDetail.FireCoordinatorPhoto;
                xieGuanImage.setImageData(bean);
            }
            if (!TextUtils.isEmpty(mDetail.FirePolicePhoto)) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = mDetail.FirePolicePhoto;
                minJingImage.setImageData(bean);
            }
            if (!TextUtils.isEmpty(mDetail.GridPhoto)) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = mDetail.GridPhoto;
                wangGeImage.setImageData(bean);
            }
            if (!TextUtils.isEmpty(mDetail.HeadPicture)) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = mDetail.HeadPicture;
                menTouImage.setImageData(bean);
            }
        }
        setUI();
    }

    /**
     * One dispatcher serves buttons, scan frames, the layout picker and both checkbox groups; the
     * checkbox branches come last and are matched by membership in their lists.
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        if (v == ivLocation) {
            // The stored coordinates are used only when Lat is positive, and a location picked in
            // this session replaces them. If neither exists, null is passed to the map screen.
            LocationInfo info = null;
            if (mChuZuFangDetail != null && mChuZuFangDetail.Lat > 0) {
                info = new LocationInfo(mChuZuFangDetail.Lat, mChuZuFangDetail.Long);
            }
            if (this.mLocationInfo != null) {
                info = new LocationInfo(this.mLocationInfo.latitude, this.mLocationInfo.longitude);
            }
            ARouter.getInstance().build("/app/app/map").withSerializable("LocationInfo", info).navigation();
        } else if (v == btJoin) {
            commitData();
        } else if (v == btCancle) {
            finish();
        } else if (v == ivScan) {
            // A scan fills the building code with the string AnJianTong derives from the raw code.
            // Only when that string starts with "4403" is an address read from the same code, and
            // it is written only if non-empty.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String code) {
                    if (!TextUtils.isEmpty(code)) {
                        String s = AnJianTong.getString(code);
                        etBianMa.setText(s);
                        if (s != null && s.startsWith("4403")){
                            String s1 = AnJianTong.getAddress(code);
                            if (!TextUtils.isEmpty(s1)) {
                                etAddress.setText(s1);
                            }
                        }
                    }
                }
            });
        } else if (v == ivScan1) {
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String code) {
                    if (!TextUtils.isEmpty(code)) {
                        String s = AnJianTong.getString(code);
                        etFangWuBianMa.setText(s);
                    }
                }
            });
        } else if (v == fl_cs_scan) {
            // The place-code QR must be JSON that Gson maps to ErWeiMaModel with a non-null d;
            // malformed JSON and a missing d both show the invalid-code toast.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String code) {
                    if (!TextUtils.isEmpty(code)) {
                        Gson gson = new Gson();
                        ErWeiMaModel scanned;
                        try {
                            scanned = gson.fromJson(code, ErWeiMaModel.class);
                        } catch (JsonParseException e) {
                            scanned = null;
                        }
                        if (scanned == null || scanned.d == null) {
                            TSUtil.show("二维码无效");
                            return;
                        }
                        model = scanned;
                        // The scanned code is written to the field only after checkPlaceNo
                        // succeeds; on error the field keeps its previous value and the error
                        // message is shown.
                        appPresenter.checkPlaceNo(model.d.i, new DialogObserver<Object>(CzAnQuanDengJiActivity.this) {
                            @Override
                            public void onResponse(Object data) {
                                et_cs_bian_ma.setText(model.d.i);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Toast.makeText(CzAnQuanDengJiActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            });
        } else if (v == fl_share) {
            // Sharing uses the loaded record's place code, not the text field. The payload is an
            // ErWeiMaModel with t "pn" and d.i set to the code, the same shape the place scan
            // parses.
            if (mChuZuFangDetail != null && !TextUtils.isEmpty(mChuZuFangDetail.PlaceNo)) {
                ErWeiMaModel model = new ErWeiMaModel();
                model.t = "pn";
                model.d = new ErWeiMaModel().new D();
                model.d.i = mChuZuFangDetail.PlaceNo;
                // The JSON is encoded into a 200-pixel QR bitmap, written at quality 100 to a new
                // image file, and that path is shown with the room name and address.
                Bitmap bitmap = EncodingUtils.createCode(GsonUtils.toJson(model), 200);
                File app = FileUtil.createImageFilePath();
                ImageCompressUtil.compress(bitmap, app.getAbsolutePath(), 100);
                showDialog(app.getAbsolutePath(), mChuZuFangDetail.RoomName, mChuZuFangDetail.Address);
            } else {
                TSUtil.show("当前未绑定场所配码！");
            }
        } else if (v == tvHuXing) {
            showHouseType();
        } else if (stateBoxes.contains(v)) {
            setCheckBox((CheckBox) v);
        } else if (csBoxes.contains(v)) {
            setCSCheckBox((CheckBox) v);
        }
    }

    /**
     * The keyboard is closed first so the bottom picker is not covered. The three selected indices
     * map straight into the label lists: indices 1, 2 and 0 produce "2室 - 2厅 - 0卫".
     */
    private void showHouseType() {
        KeyBoardUtils.closeKeyBord(this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = str1.get(options1) + " - " + str2.get(option2) + " - " + str3.get(options3);
                tvHuXing.setText(tx);
            }
        }).isRestoreItem(true)
                .build();
        pvOptions.setNPicker(str1, str2, str3);
        pvOptions.show();
    }

    /**
     * Only a click that leaves the box checked clears the others; unchecking leaves the group with
     * no selection, which getStateOfUse reports as 0.
     */
    private void setCheckBox(CheckBox bBox) {
        if (!bBox.isChecked()) {
            return;
        }
        if (stateBoxes.contains(bBox)) {
            for (int i = 0; i < stateBoxes.size(); i++) {
                if (stateBoxes.get(i) != bBox) {
                    stateBoxes.get(i).setChecked(false);
                }
            }
        }
    }

    private void setCSCheckBox(CheckBox bBox) {
        if (!bBox.isChecked()) {
            return;
        }
        if (csBoxes.contains(bBox)) {
            for (int i = 0; i < csBoxes.size(); i++) {
                if (csBoxes.get(i) != bBox) {
                    csBoxes.get(i).setChecked(false);
                }
            }
        }
    }

    /**
     * The first checked box in this order wins; with none checked the result is 0, which
     * setStateOfUse ignores.
     */
    private int getStateOfUse() {
        if (cbZsy.isChecked()) {//使用状况 1正常使用 2装修中 3未使用 4未空置
            return 1;
        } else if (cbZxz.isChecked()) {
            return 2;
        } else if (cbWsy.isChecked()) {
            return 3;
        } else if (cbWkm.isChecked()) {
            return 4;
        }
        return 0;
    }

    /**
     * The check order differs from the box order in csBoxes, but each box still maps to one fixed
     * code; with none checked the result is 0.
     */
    private int getTypeOfUse() {
        if (cbSpf.isChecked()) {//场所类型 1商品房 2自建房 3出租房
            return 1;
        } else if (cbZjf.isChecked()) {
            return 2;
        } else if (cbCzf.isChecked()) {
            return 3;
        }
        return 0;
    }

    /**
     * Codes outside 1 to 4, including 0, check nothing and leave the boxes as they were.
     */
    private void setStateOfUse(int use) {
        switch (use) {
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
        }
    }

    /**
     * Codes outside 1 to 3 leave the place-type boxes untouched.
     */
    private void setTypeOfUse(int use) {
        switch (use) {
            case 1:
                cbSpf.setChecked(true);
                break;
            case 2:
                cbZjf.setChecked(true);
                break;
            case 3:
                cbCzf.setChecked(true);
                break;
        }
    }
}
