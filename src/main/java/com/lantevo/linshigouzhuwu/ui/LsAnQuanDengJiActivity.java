/*
 * Shows and submits a fire-safety registration form for a temporary building in one of three modes
 * held in the inherited field type: 1 creates, 2 edits and 3 only views. initData reads the
 * building id, the mode and, for editing, a detail passed in the intent; initView builds the
 * widgets; initNet then either loads the detail through AppPresenter or reuses the passed one.
 * setData fills the form from a LinShiDetail and ends in setUI, which applies the mode to every
 * control, and the title-bar icon flips between modes 2 and 3 for users allowed to edit.
 * commitData validates with checkData, builds a fresh LinShiDetail from fields, single-choice
 * checkbox groups and image pickers, then adds or updates it, and a successful update returns the
 * screen to view mode.
 */
package com.lantevo.linshigouzhuwu.ui;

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

import com.valratro.lib_public.model.ErWeiMaModel;
import com.valratro.lib_public.model.ImageModel;
import com.valratro.lib_public.ui.PbAnQuanDengJiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.FiveLevelView;
import com.valratro.lib_public.view.VTCThree;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.image.compress.ImageCompressUtil;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.model.LinShiDetail;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * ARouter registers the activity under this path, so callers open it by path and pass RoomId,
 * page_type and LinShiDetail as extras.
 */
@Route(path = "/linshigoujianwu/linshigoujianwu/createFloor")
public class LsAnQuanDengJiActivity extends PbAnQuanDengJiActivity implements
        View.OnClickListener {

    /**
     * Handles every network call in this screen: loading the detail, adding, updating and checking
     * a scanned place code.
     */
    private AppPresenter appPresenter = new AppPresenter();

    private ImageView ivLocation, ivScan;
    private EditText etName, etBianMa, etZeRenRen, etZeRenPhone, etCard, etLouDongZhang, etWangGe, etWangGePhone;
    private EditText etManage, etManagePhone, etManageCard, etBiaoZhunMg, etJianZhuMg, etJianZhuHeight, etUpCeng, etZeRenDanWei, etMangerCompany, etPersonNum;
    private EditText et_cs_bian_ma;
    private FrameLayout fl_cs_scan, fl_share;
    private CheckBox cbTrue, cbFalse, cbTrue1, cbFalse1;
    private CheckBox cbYtBg, cbYtZs, cbYtPdf, cbYtCk, cbYtLjf, cbYtOther;
    private TextView tvHint;
    private Button btJoin, btCancle;
    private LinearLayout llSelectImageCard, llSelectManageImageCard;
    /**
     * Image pickers, each inside its own container; initView sets their caps, except
     * jianZhuPlanImage and shuSanImage, which keep the picker's default limit.
     */
    private VTCThree imageCard, manageImage, zeRenDanWeiImage, manageCompanyImage, jianZhuPlanImage, shuSanImage, jianZhuImage, menTouImage;
    private LinearLayout llImageZeRenDanWei, llImageMangerCompany, llImageJianZhuPlan, llImageShuSan, llImageJianZhu, llImageMenTou, llFiveLevel;
    private ImageView ivSearch;
    private LinearLayout llButtons;
    /**
     * Last known detail: taken from the intent in edit mode or from the server in view mode.
     * commitData falls back to its id and coordinates, and the location and share handlers read
     * from it.
     */
    private LinShiDetail mLinShiDetail;
    /**
     * Kept as a field because the checkPlaceNo callback reads model.d.i after the scan callback
     * has already returned.
     */
    private ErWeiMaModel model;
    /**
     * Place number as it was loaded; setData first resets it to empty and then copies the detail's
     * PlaceNo, and it is sent as OldPlaceNo with an update, then replaced by the new number once
     * the update succeeds.
     */
    private String OldPlaceNo;
    /**
     * Purpose checkboxes in a fixed order; the order decides which label getYTCheckedText returns
     * and which box setYTCheckBoxState ticks.
     */
    private List<CheckBox> ytBoxes = new ArrayList<>();

    /**
     * Building id from the RoomId extra, null when the extra is missing; used for loading, for the
     * permission checks and as the id sent on submit.
     */
    private String BuildingId;

    /**
     * Sets the title and adds an edit-toggle icon on the right. A click flips type between 2 and 3
     * and calls setData again, but only when AnJianTong.isAdminHintToast returns true. In create
     * mode the icon is hidden and the title changes; in the other modes the icon is shown only
     * when AnJianTong.isAdmin returns true for "TempBuilding" and BuildingId.
     */
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全基本情况登记表");

        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        // The inflated layout carries two icons; only iv_add is used, as the edit toggle, so the
        // other is hidden.
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);

        titleBar.addRightView(view);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(LsAnQuanDengJiActivity.this, "TempBuilding", BuildingId)) {
                    // Only modes 2 and 3 swap, so clicks in create mode do nothing even for an
                    // admin.
                    if (type == 3) {
                        type = 2;
                        // Calling setData instead of setUI alone refills every field from
                        // mLinShiDetail, so leaving edit mode throws away edits that were never
                        // submitted.
                        setData(mLinShiDetail);
                    } else if (type == 2) {
                        type = 3;
                        setData(mLinShiDetail);
                    }
                }
            }
        });
        // 创建场所直接进入编辑状态无法切换
        if (type == 1) {
            ivSearch.setVisibility(View.GONE);
            titleBar.setTitle("创建临时构建物");
        } else {
            if (AnJianTong.isAdmin("TempBuilding", BuildingId)) {
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                ivSearch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the launch extras; page_type defaults to 3, so a caller that sends no mode gets the
     * read-only view.
     */
    @Override
    protected void initData(Bundle data) {
        super.initData(data);
        Intent intent = getIntent();
        if (intent != null) {
            BuildingId = intent.getStringExtra("RoomId");
            type = intent.getIntExtra("page_type", 3);
            // Only edit mode takes the detail from the intent; view mode fetches it in initNet,
            // and create mode starts empty.
            if (type == 2) {
                mLinShiDetail = (LinShiDetail) intent.getSerializableExtra("LinShiDetail");
            }
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.linshi_activity_an_quan_deng_ji;
    }

    /**
     * Looks up the form widgets, builds the region selector and the eight image pickers, marks
     * required fields in create mode, fills the view lists and wires click listeners.
     */
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSelectImageCard = (LinearLayout) findViewById(R.id.ll_select_image_card);
        llSelectManageImageCard = (LinearLayout) findViewById(R.id.ll_select_manage_image_card);
        llImageZeRenDanWei = (LinearLayout) findViewById(R.id.ll_image_ze_ren_dan_wei);
        llImageMangerCompany = (LinearLayout) findViewById(R.id.ll_image_manger_company);
        llImageJianZhuPlan = (LinearLayout) findViewById(R.id.ll_image_jian_zhu_plan);
        llImageShuSan = (LinearLayout) findViewById(R.id.ll_image_shu_san);
        llImageJianZhu = (LinearLayout) findViewById(R.id.ll_image_jian_zhu);
        llImageMenTou = (LinearLayout) findViewById(R.id.ll_image_men_tou);
        cbTrue = (CheckBox) findViewById(R.id.cb_true);
        cbFalse = (CheckBox) findViewById(R.id.cb_false);
        cbTrue1 = (CheckBox) findViewById(R.id.cb_true_1);
        cbFalse1 = (CheckBox) findViewById(R.id.cb_false_1);
        cbYtBg = (CheckBox) findViewById(R.id.cb_yt_bg);
        cbYtZs = (CheckBox) findViewById(R.id.cb_yt_zs);
        cbYtPdf = (CheckBox) findViewById(R.id.cb_yt_pdf);
        cbYtCk = (CheckBox) findViewById(R.id.cb_yt_ck);
        cbYtLjf = (CheckBox) findViewById(R.id.cb_yt_ljf);
        cbYtOther = (CheckBox) findViewById(R.id.cb_yt_other);

        et_cs_bian_ma = (EditText) findViewById(R.id.et_cs_bian_ma);
        fl_cs_scan = (FrameLayout) findViewById(R.id.fl_cs_scan);
        fl_share = (FrameLayout) findViewById(R.id.fl_share);


        llFiveLevel = (LinearLayout) findViewById(R.id.ll_five_level);
        // Region selector for "TempBuilding"; its ids go into commitData, and its isCheckData call
        // is the first gate in checkData.
        fiveLevelView = new FiveLevelView(this, llFiveLevel, "TempBuilding");
        llFiveLevel.addView(fiveLevelView.getContentView());
        //证件照
        imageCard = new VTCThree(this, llSelectImageCard);
        imageCard.setMaxCount(2);
        llSelectImageCard.addView(imageCard.getContentView());

        //管理人身份证
        manageImage = new VTCThree(this, llSelectManageImageCard);
        manageImage.setMaxCount(2);
        llSelectManageImageCard.addView(manageImage.getContentView());

        //责任单位证件照
        zeRenDanWeiImage = new VTCThree(this, llImageZeRenDanWei);
        zeRenDanWeiImage.setMaxCount(1);
        llImageZeRenDanWei.addView(zeRenDanWeiImage.getContentView());
        //管理单位证件照
        manageCompanyImage = new VTCThree(this, llImageMangerCompany);
        manageCompanyImage.setMaxCount(1);
        llImageMangerCompany.addView(manageCompanyImage.getContentView());

        // No setMaxCount here, unlike the other pickers, so these two take as many images as
        // VTCThree allows by default.
        jianZhuPlanImage = new VTCThree(this, llImageJianZhuPlan);
        llImageJianZhuPlan.addView(jianZhuPlanImage.getContentView());

        shuSanImage = new VTCThree(this, llImageShuSan);
        llImageShuSan.addView(shuSanImage.getContentView());


        jianZhuImage = new VTCThree(this, llImageJianZhu);
        jianZhuImage.setMaxCount(10);
        llImageJianZhu.addView(jianZhuImage.getContentView());

        menTouImage = new VTCThree(this, llImageMenTou);
        menTouImage.setMaxCount(1);
        llImageMenTou.addView(menTouImage.getContentView());

        ((TextView) findViewById(R.id.ll_jian_guan)
                .findViewById(R.id.tv_tag)).setText("监管信息");

        // Required-field stars are shown only while creating; in edit mode they stay hidden even
        // though checkData enforces the same rules.
        if (type == 1) {
            findViewById(R.id.tv_xing1).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_xing2).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_xing3).setVisibility(View.VISIBLE);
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
        etManage = (EditText) findViewById(R.id.et_manage);
        etManagePhone = (EditText) findViewById(R.id.et_manage_phone);
        etManageCard = (EditText) findViewById(R.id.et_manage_card);
        etCard = (EditText) findViewById(R.id.et_card);
        etLouDongZhang = (EditText) findViewById(R.id.et_lou_dong_zhang);
        etWangGe = (EditText) findViewById(R.id.et_wang_ge);
        etWangGePhone = (EditText) findViewById(R.id.et_wang_ge_phone);
        etBiaoZhunMg = (EditText) findViewById(R.id.et_biao_zhun_mg);
        etJianZhuMg = (EditText) findViewById(R.id.et_jian_zhu_mg);
        etJianZhuHeight = (EditText) findViewById(R.id.et_jian_zhu_height);
        etUpCeng = (EditText) findViewById(R.id.et_up_ceng);
        etZeRenDanWei = (EditText) findViewById(R.id.et_ze_ren_dan_wei);
        etMangerCompany = (EditText) findViewById(R.id.et_manger_company);
        etPersonNum = (EditText) findViewById(R.id.et_person_num);

        // These state boxes are inherited fields; they must be assigned before addEtList, which
        // copies them into stateBoxes, or the list would hold nulls.
        cbZsy = (CheckBox) findViewById(R.id.rb_zsy);
        cbZxz = (CheckBox) findViewById(R.id.rb_zxz);
        cbWsy = (CheckBox) findViewById(R.id.rb_wsy);
        cbWkm = (CheckBox) findViewById(R.id.rb_wkm);


        // Runs after every lookup so the lists hold real views, and before setEditTextEnabled,
        // which walks ytBoxes and stateBoxes.
        addEtList();
        // Only create mode starts editable; edit and view modes get their final state from setUI
        // when setData runs.
        setEditTextEnabled(type == 1);

        ivLocation.setOnClickListener(this);
        btJoin.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        // The yes/no pairs get the shared listener so onClick can keep each pair exclusive.
        cbFalse.setOnClickListener(this);
        cbTrue.setOnClickListener(this);
        cbFalse1.setOnClickListener(this);
        cbTrue1.setOnClickListener(this);

        //场所码相关
        fl_cs_scan.setOnClickListener(this);
        fl_share.setOnClickListener(this);
    }

    /**
     * Applies the current mode to the controls. View mode disables the yes/no boxes and the text
     * and checkbox groups, and hides the buttons, location and both scan entries. Create and edit
     * modes turn all of these back on and hide sharing.
     */
    private void setUI() {
        // 查看状态
        if (type == 3) {
            cbTrue.setEnabled(false);
            cbFalse.setEnabled(false);
            cbTrue1.setEnabled(false);
            cbFalse1.setEnabled(false);
            ivSearch.setSelected(false);
            setEditTextEnabled(false);
            llButtons.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
            ivScan.setVisibility(View.GONE);
            fl_cs_scan.setVisibility(View.GONE);
            // Decides from the field's text rather than from mLinShiDetail, so the share entry
            // follows whatever setData last wrote, e.g. an empty PlaceNo hides it.
            if (!TextUtils.isEmpty(et_cs_bian_ma.getText().toString())) {
                fl_share.setVisibility(View.VISIBLE);
            } else {
                fl_share.setVisibility(View.GONE);
            }

        } else if (type == 2 || type == 1) {
            cbTrue.setEnabled(true);
            cbFalse.setEnabled(true);
            cbTrue1.setEnabled(true);
            cbFalse1.setEnabled(true);
            ivSearch.setSelected(true);
            setEditTextEnabled(true);
            llButtons.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.VISIBLE);
            ivScan.setVisibility(View.VISIBLE);
            fl_cs_scan.setVisibility(View.VISIBLE);
            fl_share.setVisibility(View.GONE);
            // The hint is turned on only in create mode; this method never turns it off.
            if (type == 1) {
                tvHint.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Registers the text fields in the inherited edList and fills the two checkbox groups that
     * onClick and setCheckBoxState treat as single-choice.
     */
    private void addEtList() {
        edList.add(etAddress);
        edList.add(etName);
        edList.add(etBianMa);
        edList.add(etZeRenRen);
        edList.add(etZeRenPhone);
        edList.add(etCard);
        edList.add(etLouDongZhang);
        edList.add(etWangGe);
        edList.add(etWangGePhone);
        edList.add(etManage);
        edList.add(etManagePhone);
        edList.add(etManageCard);
        edList.add(etBiaoZhunMg);
        edList.add(etJianZhuMg);
        edList.add(etJianZhuHeight);
        edList.add(etUpCeng);
        edList.add(etZeRenDanWei);
        edList.add(etMangerCompany);
        edList.add(etPersonNum);

        edList.add(et_cs_bian_ma);

        ytBoxes.add(cbYtBg);
        ytBoxes.add(cbYtZs);
        ytBoxes.add(cbYtPdf);
        ytBoxes.add(cbYtCk);
        ytBoxes.add(cbYtLjf);
        ytBoxes.add(cbYtOther);

        stateBoxes.add(cbWkm);
        stateBoxes.add(cbZsy);
        stateBoxes.add(cbZxz);
        stateBoxes.add(cbWsy);
    }

    /**
     * View mode fetches the detail by BuildingId, keeps it in mLinShiDetail and fills the form;
     * edit mode fills from the intent's detail; create mode loads nothing.
     */
    @Override
    public void initNet() {
        super.initNet();
        if (type == 3) {
            appPresenter.getJianZhuJiBenInfo(BuildingId, new QuickObserver<LinShiDetail>(this) {
                @Override
                public void onResponse(LinShiDetail data) {
                    mLinShiDetail = data;
                    setData(data);
                }
            });
        } else if (type == 2) {
            setData(mLinShiDetail);
        }

    }

    /**
     * Validates, then builds a new LinShiDetail from the form instead of changing the loaded one.
     * Fields fall back to mLinShiDetail only for the id and the coordinates. Images are tagged
     * with type codes that setData uses to send them back to the same pickers.
     */
    private void commitData() {
        if (!checkData()) {
            return;
        }
        final LinShiDetail mDetail = new LinShiDetail();
        mDetail.Imgs = new ArrayList<>();

        //基本信息
        if (!StringUtils.isEmpty(BuildingId)) {
            mDetail.BuildingId = BuildingId;
        } else if (mLinShiDetail != null) {
            mDetail.BuildingId = mLinShiDetail.BuildingId;
        }
        mDetail.BuildingName = etName.getText().toString();
        mDetail.Address = etAddress.getText().toString();

        // A point picked on the map wins; otherwise the loaded coordinates are kept, and in create
        // mode with no pick Lat and Long stay at their defaults.
        if (mLocationInfo != null) {
            mDetail.Lat = mLocationInfo.latitude;
            mDetail.Long = mLocationInfo.longitude;
        } else if (mLinShiDetail != null) {
            mDetail.Lat = mLinShiDetail.Lat;
            mDetail.Long = mLinShiDetail.Long;
        }

        mDetail.BuildingNo = etBianMa.getText().toString();
        mDetail.PlaceNo = et_cs_bian_ma.getText().toString();


        mDetail.ProvinceId = fiveLevelView.getShengId();
        mDetail.CityId = fiveLevelView.getShiId();
        mDetail.AreaId = fiveLevelView.getQuId();
        mDetail.StreetId = fiveLevelView.getJieDaoId();
        mDetail.CommunityId = fiveLevelView.getSheQuId();
        mDetail.GridId = fiveLevelView.getWangGeId();
        mDetail.TinyGridId = fiveLevelView.getWeiWangGeId();

        // Purpose is sent as the checked box's label text, or null when none is ticked; state is a
        // code from 1 to 4, or 0.
        mDetail.BuildingPurpose = getYTCheckedText();
        mDetail.UsageState = getStateOfUse();

        // Only the yes box decides: when both boxes are clear the value is 0, the same as a tick
        // on no.
        if (cbTrue.isChecked()) {
            mDetail.ISChemicals = 1;
        } else {
            mDetail.ISChemicals = 0;
        }

        if (cbTrue1.isChecked()) {
            mDetail.IsPoint = 1;
        } else {
            mDetail.IsPoint = 0;
        }

        // The inherited helpers turn the text into numbers, e.g. "3.5" in the height field becomes
        // Height 3.5.
        mDetail.Acreage = getDoubleByEdit(etBiaoZhunMg);
        mDetail.ContainArea = getDoubleByEdit(etJianZhuMg);
        mDetail.Height = getDoubleByEdit(etJianZhuHeight);
        mDetail.FloorNum = getNumByEdit(etUpCeng);
        mDetail.PeopleNum = getNumByEdit(etPersonNum);

        //联系人
        mDetail.OwnerName = etZeRenRen.getText().toString();
        mDetail.OwnerPhone = etZeRenPhone.getText().toString();
        mDetail.OwnerCard = etCard.getText().toString();
        mDetail.OwnerUnit = etZeRenDanWei.getText().toString();

        mDetail.ManageName = etManage.getText().toString();
        mDetail.ManagePhone = etManagePhone.getText().toString();
        mDetail.ManageCard = etManageCard.getText().toString();
        mDetail.ManageUnit = etMangerCompany.getText().toString();

        mDetail.BuildingLleaderName = etLouDongZhang.getText().toString();

        mDetail.GridName = etWangGe.getText().toString();
        mDetail.GridPhone = etWangGePhone.getText().toString();

        //图片
        if (zeRenDanWeiImage.getUploadImages() == null) {
            return;
        }
        // A single-image picker adds only its first item, tagged "2"; setData sends type "2" back
        // to zeRenDanWeiImage.
        if (zeRenDanWeiImage.getUploadImages().size() > 0) {
            ImageModel image = new ImageModel();
            image.ImgId = zeRenDanWeiImage.getUploadImages().get(0).imageId;
            image.FilePath = zeRenDanWeiImage.getUploadImages().get(0).imageUrl;
            image.ImgType = "2";
            mDetail.Imgs.add(image);
        }

        if (manageCompanyImage.getUploadImages() == null) {
            return;
        }
        if (manageCompanyImage.getUploadImages().size() > 0) {
            ImageModel image = new ImageModel();
            image.ImgId = manageCompanyImage.getUploadImages().get(0).imageId;
            image.FilePath = manageCompanyImage.getUploadImages().get(0).imageUrl;
            image.ImgType = "4";
            mDetail.Imgs.add(image);
        }

        if (jianZhuPlanImage.getUploadImages() == null) {
            return;
        }
        if (jianZhuPlanImage.getUploadImages().size() > 0) {
            // Every plan image is tagged "6", so three pictures become three ImageModel entries
            // with the same type.
            List<ImageBean> images = jianZhuPlanImage.getUploadImages();
            for (int i = 0; i < images.size(); i++) {
                ImageModel image = new ImageModel();
                image.ImgId = images.get(i).imageId;
                image.FilePath = images.get(i).imageUrl;
                image.ImgType = "6";
                mDetail.Imgs.add(image);
            }
        }

        if (shuSanImage.getUploadImages() == null) {
            return;
        }
        if (shuSanImage.getUploadImages().size() > 0) {
            List<ImageBean> images = shuSanImage.getUploadImages();
            for (int i = 0; i < images.size(); i++) {
                ImageModel image = new ImageModel();
                image.ImgId = images.get(i).imageId;
                image.FilePath = images.get(i).imageUrl;
                image.ImgType = "7";
                mDetail.Imgs.add(image);
            }
        }

        if (jianZhuImage.getUploadImages() == null) {
            return;
        }
        if (jianZhuImage.getUploadImages().size() > 0) {
            for (int i = 0; i < jianZhuImage.getUploadImages().size(); i++) {
                ImageModel image = new ImageModel();
                image.ImgId = jianZhuImage.getUploadImages().get(i).imageId;
                image.FilePath = jianZhuImage.getUploadImages().get(i).imageUrl;
                image.ImgType = "8";
                mDetail.Imgs.add(image);
            }
        }

        if (menTouImage.getUploadImages() == null) {
            return;
        }
        if (menTouImage.getUploadImages().size() > 0) {
            // The door-front picture does not go into Imgs; only its URL travels, in HeadPicture,
            // which setData reads back the same way.
            mDetail.HeadPicture = menTouImage.getUploadImages().get(0).imageUrl;
        }


        List<ImageBean> oweners = imageCard.getUploadImages();
        if (oweners == null) {
            return;
        }
        if (oweners != null && oweners.size() > 0) {
            for (int i = 0; i < oweners.size(); i++) {
                ImageModel image = new ImageModel();
                image.ImgId = oweners.get(i).imageId;
                image.FilePath = oweners.get(i).imageUrl;
                image.ImgType = "1";
                mDetail.Imgs.add(image);
            }
        }

        List<ImageBean> managers = manageImage.getUploadImages();
        if (managers == null) {
            return;
        }
        if (managers.size() > 0) {
            for (int i = 0; i < managers.size(); i++) {
                ImageModel image = new ImageModel();
                image.ImgId = managers.get(i).imageId;
                image.FilePath = managers.get(i).imageUrl;
                image.ImgType = "3";
                mDetail.Imgs.add(image);
            }
        }

        // Create posts events 1 and 17, the second carrying the new id from the server, then
        // closes; edit sends the old place number and stays open.
        if (type == 1) {
            appPresenter.addSxInfo(mDetail, new DialogObserver<String>(this) {
                @Override
                public void onResponse(String id) {
                    TSUtil.show("添加成功");
                    EventBeans.crate(1).post();
                    EventBeans.crate(17).data(id).post();
                    LsAnQuanDengJiActivity.this.finish();
                }
            });
        } else if (type == 2) {
            mDetail.OldPlaceNo = OldPlaceNo;
            appPresenter.updataSxInfo(mDetail, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object data) {
                    // Saving the new number means the next update in this session sends it as the
                    // old one.
                    OldPlaceNo = mDetail.PlaceNo;
                    // 更新后切换为查看状态
                    type = 3;
                    setUI();
                    TSUtil.show("信息更新成功");
                    EventBeans.crate(2).post();
                }
            });


        }
    }

    /**
     * Returns false at the first failure after showing a toast. Name and address must be non-blank
     * after trimming. The owner's card number is checked by both validators, the manager's only by
     * isIdcard, and an empty card field passes.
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

        if (!TextUtils.isEmpty(etCard.getText().toString().trim())
                && !IdcardValidator.personIdValidation(etCard.getText().toString().trim())) {
            TSUtil.show("请输入正确的身份证号码");
            return false;
        }

        final String idCard = etCard.getText().toString();
        if (!TextUtils.isEmpty(idCard) && !IdcardValidator.getInstance().isIdcard(idCard)) {
            TSUtil.show("责任人身份证号码不正确");
            return false;
        }

        final String managerIdCard = etManageCard.getText().toString();
        if (!TextUtils.isEmpty(managerIdCard) && !IdcardValidator.getInstance().isIdcard(managerIdCard)) {
            TSUtil.show("管理人身份证号码不正确");
            return false;
        }


        return true;
    }

    @Override
    protected void setEditTextEnabled(boolean isEnable) {
        super.setEditTextEnabled(isEnable);
        for (int i = 0; i < ytBoxes.size(); i++) {
            ytBoxes.get(i).setEnabled(isEnable);
            if (isEnable) {
                ytBoxes.get(i).setOnClickListener(this);
            }
        }
        for (int i = 0; i < stateBoxes.size(); i++) {
            stateBoxes.get(i).setEnabled(isEnable);
            if (isEnable) {
                stateBoxes.get(i).setOnClickListener(this);
            }
        }
    }

    /**
     * Resets OldPlaceNo, then, if a detail is given, fills the region, text, checkbox and image
     * widgets from it. Pickers are editable unless type is 3, and images are sent to pickers by
     * ImgType. setUI always runs at the end, even when the detail is null.
     */
    private void setData(LinShiDetail linShiDetail) {
        OldPlaceNo = "";
        //有信息就显示在详情
        if (linShiDetail != null) {
            fiveLevelView.setIds(linShiDetail.ProvinceId, linShiDetail.CityId, linShiDetail.AreaId, linShiDetail.StreetId, linShiDetail.CommunityId, linShiDetail.GridId, linShiDetail.TinyGridId);
            // Names are sent to the selector only when AreaName is present; the ids are always
            // sent.
            if (!TextUtils.isEmpty(linShiDetail.AreaName)) {
                fiveLevelView.setNames(linShiDetail.ProvinceName,
                        linShiDetail.CityName, linShiDetail.AreaName,
                        linShiDetail.StreetName, linShiDetail.CommunityName,
                        linShiDetail.AreaGridName, linShiDetail.TinyGridName);
            }

            etAddress.setText(linShiDetail.Address);

            etName.setText(linShiDetail.BuildingName);
            etBianMa.setText(linShiDetail.BuildingNo);
            etZeRenRen.setText(linShiDetail.OwnerName);
            etZeRenPhone.setText(linShiDetail.OwnerPhone);
            etCard.setText(linShiDetail.OwnerCard);

            et_cs_bian_ma.setText(linShiDetail.PlaceNo);

            etManage.setText(linShiDetail.ManageName);
            etManagePhone.setText(linShiDetail.ManagePhone);
            etManageCard.setText(linShiDetail.ManageCard);
            OldPlaceNo = linShiDetail.PlaceNo;
            etZeRenDanWei.setText(linShiDetail.OwnerUnit);
            etMangerCompany.setText(linShiDetail.ManageUnit);

            // A negative number means no value and shows as empty; other values use Java's default
            // text, e.g. Acreage 120.0 shows "120.0" and FloorNum 3 shows "3".
            etBiaoZhunMg
                    .setText(linShiDetail.Acreage >= 0 ?  linShiDetail.Acreage + "" : "");
            etJianZhuMg
                    .setText(linShiDetail.ContainArea >= 0 ? linShiDetail.ContainArea + "" : "");
            etJianZhuHeight
                    .setText(linShiDetail.Height >= 0 ? linShiDetail.Height + "" : "");
            etUpCeng
                    .setText(linShiDetail.FloorNum >= 0 ? linShiDetail.FloorNum + "" : "");
            etPersonNum.setText(linShiDetail.PeopleNum >= 0 ? linShiDetail.PeopleNum + "" : "");

            // Both helpers only tick a box and never untick the others, so they rely on the boxes
            // starting clear or already matching the same data.
            setYTCheckBoxState(linShiDetail.BuildingPurpose);
            setStateOfUse(linShiDetail.UsageState);

            // 1 ticks yes, 0 ticks no, and any other value leaves both boxes clear.
            cbTrue.setChecked(linShiDetail.ISChemicals == 1);
            cbFalse.setChecked(linShiDetail.ISChemicals == 0);

            cbTrue1.setChecked(linShiDetail.IsPoint == 1);
            cbFalse1.setChecked(linShiDetail.IsPoint == 0);

            etLouDongZhang.setText(linShiDetail.BuildingLleaderName);
            etWangGe.setText(linShiDetail.GridName);
            etWangGePhone.setText(linShiDetail.GridPhone);

            // Set only when a detail exists; with a null detail the pickers keep whatever state
            // they had.
            imageCard.setEnable(type != 3);
            manageImage.setEnable(type != 3);
            zeRenDanWeiImage.setEnable(type != 3);
            manageCompanyImage.setEnable(type != 3);
            jianZhuPlanImage.setEnable(type != 3);
            shuSanImage.setEnable(type != 3);
            jianZhuImage.setEnable(type != 3);
            menTouImage.setEnable(type != 3);


            if (linShiDetail.Imgs != null && linShiDetail.Imgs.size() > 0) {
                List<ImageBean> ownerList = new ArrayList<>();
                List<ImageBean> manageList = new ArrayList<>();
                List<ImageBean> manageFileList = new ArrayList<>();
                List<ImageBean> jianzhuPlanList = new ArrayList<>();
                List<ImageBean> shuSantList = new ArrayList<>();
                List<ImageBean> jianzhuList = new ArrayList<>();

                // Builds a fresh ImageBean per entry and routes it by type: single pickers get it
                // at once, multi-image pickers collect it in lists that are sent after the loop.
                for (int i = 0; i < linShiDetail.Imgs.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageId = linShiDetail.Imgs.get(i).ImgId;
                    imageBean.imageUrl = linShiDetail.Imgs.get(i).FilePath;
                    //责任人
                    if ("1".equals(linShiDetail.Imgs.get(i).ImgType)) {
                        ownerList.add(imageBean);
                        //责任单位
                    } else if ("2".equals(linShiDetail.Imgs.get(i).ImgType)) {
                        zeRenDanWeiImage.setImageData(imageBean);
                        //管理人
                    } else if ("3".equals(linShiDetail.Imgs.get(i).ImgType)) {
                        manageList.add(imageBean);
                        //管理单位
                    } else if ("4".equals(linShiDetail.Imgs.get(i).ImgType)) {
                        manageCompanyImage.setImageData(imageBean);
                    } else if ("5".equals(linShiDetail.Imgs.get(i).ImgType)) {
                        manageFileList.add(imageBean);
                        //建筑方案图
                    } else if ("6".equals(linShiDetail.Imgs.get(i).ImgType)) {
                        jianzhuPlanList.add(imageBean);
                    } else if ("7".equals(linShiDetail.Imgs.get(i).ImgType)) {
                        shuSantList.add(imageBean);
                    } else if ("8".equals(linShiDetail.Imgs.get(i).ImgType)) {
                        jianzhuList.add(imageBean);
                    }
                }

                jianZhuImage.setImageData(jianzhuList);

                imageCard.setImageData(ownerList);
                manageImage.setImageData(manageList);
                jianZhuPlanImage.setImageData(jianzhuPlanList);
                shuSanImage.setImageData(shuSantList);
            }

            // The door-front image comes with a URL only and no id.
            if (!TextUtils.isEmpty(linShiDetail.HeadPicture)) {
                ImageBean headImage = new ImageBean();
                headImage.imageUrl = linShiDetail.HeadPicture;
                menTouImage.setImageData(headImage);
            }
        }

        setUI();
    }


    /**
     * Dispatches by comparing view identity against the stored widgets and the two checkbox
     * groups.
     */
    @Override
    public void onClick(View v) {
        if (v == ivLocation) {
            //地图选点或者后台传过来的点地址
            LocationInfo info = null;
            // The start point is the loaded coordinates when Lat is above 0, replaced by a
            // map-picked point when there is one; with neither, the map opens with null.
            if (mLinShiDetail != null && mLinShiDetail.Lat > 0) {
                info = new LocationInfo(mLinShiDetail.Lat, mLinShiDetail.Long);
            }
            if (mLocationInfo != null) {
                info = new LocationInfo(mLocationInfo.latitude, mLocationInfo.longitude);
            }
            ARouter.getInstance()
                    .build("/app/app/map")
                    .withSerializable("LocationInfo", info)
                    .navigation();

        } else if (v == btJoin) {
            //提交
            commitData();
        } else if (v == btCancle) {
            finish();
        } else if (v == ivScan) {
            // The building-code scan passes the raw result through AnJianTong.getString and puts
            // the returned value in the field.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String gson) {
                    if (!TextUtils.isEmpty(gson)) {
                        String code = AnJianTong.getString(gson);
                        etBianMa.setText(code);
                    }

                }
            });
        } else if (v == fl_cs_scan) {
            // The place-code scan expects ErWeiMaModel JSON; text that fails to parse, or has no
            // d, is ignored without a message.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String gson) {
                    if (!TextUtils.isEmpty(gson)) {
                        Gson json = new Gson();
                        try {
                            model = json.fromJson(gson, ErWeiMaModel.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (model == null || model.d == null) {
                            return;
                        }

                        // The code reaches the field only after the server accepts it; on error
                        // the default handling runs first, then the message is shown in a long
                        // toast.
                        appPresenter.checkPlaceNo(model.d.i, new DialogObserver<Object>(LsAnQuanDengJiActivity.this) {
                            @Override
                            public void onResponse(Object data) {
                                et_cs_bian_ma.setText(model.d.i);

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Toast.makeText(LsAnQuanDengJiActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });


                    }

                }
            });
        } else if (v == fl_share) {
            //分享二维码
            if (mLinShiDetail != null && !TextUtils.isEmpty(mLinShiDetail.PlaceNo)) {
                ErWeiMaModel information = new ErWeiMaModel();
                // Builds the same JSON shape the place-code scan parses, t "pn" with d.i set to
                // the place number, so the saved image can be scanned back.
                information.t = "pn";
                // D is an inner class, so it needs an enclosing ErWeiMaModel instance to be
                // created.
                information.d = new ErWeiMaModel().new D();
                information.d.i = mLinShiDetail.PlaceNo;
                // Encodes a 200-pixel code, writes it to a new image file at quality 100, and
                // shows the file with the building name and address.
                Bitmap bitmap = EncodingUtils.createCode(GsonUtils.toJson(information), 200);
                File file = FileUtil.createImageFilePath();
                ImageCompressUtil.compress(bitmap, file.getAbsolutePath(), 100);

                showDialog(file.getAbsolutePath(), mLinShiDetail.BuildingName, mLinShiDetail.Address);

            } else {
                TSUtil.show("当前未绑定场所配码！");
            }

        } else if (ytBoxes.contains(v)) {
            setCheckBoxState((CheckBox) v);
        } else if (stateBoxes.contains(v)) {
            setCheckBoxState((CheckBox) v);
        } else if (cbTrue == v) {
            // Ticking one box of a pair clears the other; unticking leaves both clear.
            if (cbTrue.isChecked()) {
                cbFalse.setChecked(false);
            }
        } else if (cbFalse == v) {
            if (cbFalse.isChecked()) {
                cbTrue.setChecked(false);
            }
        } else if (cbTrue1 == v) {
            if (cbTrue1.isChecked()) {
                cbFalse1.setChecked(false);
            }
        } else if (cbFalse1 == v) {
            if (cbFalse1.isChecked()) {
                cbTrue1.setChecked(false);
            }
        }

    }

    /**
     * Makes the group act as single-choice but still allow no choice: unticking returns at once,
     * and ticking clears every other box in the same group. For example, ticking cbYtCk while
     * cbYtBg is ticked leaves only cbYtCk checked.
     */
    private void setCheckBoxState(CheckBox cb) {
        if (!cb.isChecked()) {
            return;
        }
        if (ytBoxes.contains(cb)) {
            for (int i = 0; i < ytBoxes.size(); i++) {
                if (ytBoxes.get(i) != cb) {
                    ytBoxes.get(i).setChecked(false);
                }
            }
        }
        if (stateBoxes.contains(cb)) {
            for (int i = 0; i < stateBoxes.size(); i++) {
                if (stateBoxes.get(i) != cb) {
                    stateBoxes.get(i).setChecked(false);
                }
            }
        }
    }

    /**
     * Returns the label of the first ticked box in ytBoxes order; click handling keeps at most one
     * ticked.
     */
    private String getYTCheckedText() {
        for (int i = 0; i < ytBoxes.size(); i++) {
            if (ytBoxes.get(i).isChecked()) {
                return ytBoxes.get(i).getText().toString();
            }
        }
        return null;
    }

    /**
     * The parameter named type hides the inherited mode field inside this method. The box is
     * matched by exact label text, so a stored purpose that matches no label ticks nothing.
     */
    private void setYTCheckBoxState(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        for (int i = 0; i < ytBoxes.size(); i++) {
            if (type.equals(ytBoxes.get(i).getText().toString())) {
                ytBoxes.get(i).setChecked(true);
                break;
            }
        }
    }


    /**
     * Checks in a fixed order, Zsy, Zxz, Wsy, Wkm, giving 1 to 4, and 0 when none is ticked.
     */
    private int getStateOfUse() {
        if (cbZsy.isChecked()) {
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
     * The inverse of getStateOfUse; 0 or any unknown code leaves every box unchanged.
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
}
