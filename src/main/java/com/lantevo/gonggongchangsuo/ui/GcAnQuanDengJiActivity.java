/*
 * Registers, edits or shows one public place's fire-safety record, and the inherited type field
 * picks the mode: 1 creates a record, 2 edits the GongChangDetail passed in the intent, and 3
 * loads the record from the server and shows it read-only. setData copies a GongChangDetail into
 * the text fields, check boxes and image grids, then calls setUI to enable or hide controls for
 * the current mode. commitData validates the form, reads it back into a new GongChangDetail
 * (images tagged by ImgType codes that setData maps back to the same grids) and sends it through
 * AppPresenter. Within the lx, cq and state groups only one box stays checked, through
 * onCheckedChanged; bwBoxes may hold several values joined by commas.
 */
package com.lantevo.gonggongchangsuo.ui;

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
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.image.compress.ImageCompressUtil;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.model.GongChangDetail;
import com.lantevo.gonggongchangsuo.net.AppPresenter;
import com.lantevo.lib_map.model.LocationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/gonggongchangsuo/gonggongchangsuo/createFloor")
public class GcAnQuanDengJiActivity extends PbAnQuanDengJiActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Room id from the "RoomId" extra; it keys the mode-3 fetch and the admin checks, and
     * commitData prefers it over mGongChangDetail.RoomId.
     */
    private String roomID;
    private String buildingId;
    /**
     * Record currently shown. In mode 2 it comes from the intent, and in mode 3 it is the fetched
     * result. The edit toggle re-renders it, commitData falls back to its RoomId and coordinates,
     * and the share button reads its PlaceNo.
     */
    private GongChangDetail mGongChangDetail;

    private AppPresenter appPresenter = new AppPresenter();

    private EditText etBianMa, etName;

    private ImageView ivLocation,ivScan,ivScan1,ivSearch;

    private TextView tvHint;

    private Button btJoin, btCancle;

    private LinearLayout llButtons;

    /**
     * Filled by addEtList. The getters walk these lists in order, so for lxBoxes and cqBoxes the
     * first checked box in list order decides the value sent.
     */
    private List<CheckBox> lxBoxes = new ArrayList<>();
    private List<CheckBox> cqBoxes = new ArrayList<>();
    private List<CheckBox> bwBoxes = new ArrayList<>();
    private List<CheckBox> booleanBoxs = new ArrayList<>();
    private CheckBox cbLxZhu,cbLxXi, cbLxWen, cbLxTi, cbLxJiaoLiu, cbLxJiu, cbLxGou, cbLxJiaoTong, cbLxYiLiao, cbLxJiaoYu;
    private CheckBox cbCqGy, cbCqMy, cbCqHz, cbCqWz, cbCqGt, cbCqOther;
    private CheckBox cbBwKz, cbBwBf, cbBwPd, cbBwCk, cbBwOther;

    private EditText etZeRenRen,etZeRenPhone,etCard,etManage,etManagePhone,etManageCard,etZhanDiMg,etYuanGongNum,etFangWuBianMa,etMenPaiHao,etZeRenDanWei,et_cs_bian_ma;
    private LinearLayout llSelectImageCard,llSelectManageImageCard,llImagePiWen,llImageZhongDian,llImageShuSan,llImageJianZhu,llImageMenTou,llImageAnQuan,llImageZaiJiaoYu, llImageXieGuan, llImageMinJing, llImageWangGe, llImageLouDongZhang,llImageZeRenDanWei;
    private EditText etLouDongZhang,etPhone,etWangGe,etWangGePhone,etMinJing,etMinJingPhone,etXieGuan,etXieGuanPhone,etJiGouNum,etManagerNum,etZaiJiaoYuNum,etAnQuanNum;
    private CheckBox cbTrue, cbFalse;

    private FrameLayout fl_cs_scan,fl_share;
    /**
     * Last place QR payload parsed by the fl_cs_scan handler; the checkPlaceNo callback reads
     * model.d.i from this field when the server answers.
     */
    private ErWeiMaModel model;

    private LinearLayout llFiveLevel;
    private VTCThree imageCard,manageImage,zhongDianImage,piWenImage,shuSanImage,jianZhuImage,menTouImage,anQuanImage,zaiJiaoYuImage,xieGuanImage, minJingImage, wangGeImage, louDongZhangImage, zeRenDanWeiImage;

    /**
     * PlaceNo as setData last received it (empty string when no data was loaded); an update sends
     * it as OldPlaceNo beside the possibly changed PlaceNo.
     */
    private String OldPlaceNo;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // The right-hand icon built below switches between view mode 3 and edit mode 2 for admins.
        titleBar.setTitle("消防安全基本情况登记表");

        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing changes unless AnJianTong.isAdminHintToast returns true for this place
                // id under the "PublicPlace" key.
                if (AnJianTong.isAdminHintToast(GcAnQuanDengJiActivity.this, "PublicPlace", roomID)) {

                    // Flips only between 3 and 2, so a create-mode screen (1) is left alone.
                    // Re-running setData reloads every field from mGongChangDetail, so edits typed
                    // before switching back to view are replaced by the stored values.
                    if (GcAnQuanDengJiActivity.this.type == 3) {
                        GcAnQuanDengJiActivity.this.type = 2;
                        setData(mGongChangDetail);
                    } else if (GcAnQuanDengJiActivity.this.type == 2) {
                         GcAnQuanDengJiActivity.this.type = 3;
                        setData(mGongChangDetail);
                    }
                }
            }
        });
        // Create mode hides the toggle and uses the create title; other modes show it only when
        // isAdmin passes for this room.
        if (type == 1) {
            ivSearch.setVisibility(View.GONE);
            titleBar.setTitle("创建公共场所");
        } else {
            if (AnJianTong.isAdmin("PublicPlace", roomID)) {
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                ivSearch.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The base class runs its own setup first; the extras below then set roomID, buildingId
        // and the mode that the rest of the screen reads.
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            roomID = intent.getStringExtra("RoomId");
            buildingId = getIntent().getStringExtra("BuildingId");
            // Without a "page_type" extra the screen opens in read-only view mode 3.
            type = intent.getIntExtra("page_type", 3);
            if (type == 2) {
                // Only edit mode takes the record from the intent; view mode fetches it in
                // initNet, and create mode starts blank.
                mGongChangDetail = (GongChangDetail) intent.getSerializableExtra("GongChangDetail");
            }
        }
    }


    @Override
    protected Object getContentLayout() {
        return R.layout.gc_activity_an_quan_deng_ji;
    }

    @Override
    protected void initView(View contentView) {
        // Binds every widget, wraps each image container in a VTCThree picker and hooks click
        // listeners. Max counts are 2 for the two ID-card grids, 10 for jianZhuImage and 1 for the
        // single-photo slots; grids with no setMaxCount call keep the component's own default.
        super.initView(contentView);
        llSelectImageCard = findViewById(R.id.ll_select_image_card);
        llImageXieGuan = findViewById(R.id.ll_image_xie_guan);
        llImageMinJing = findViewById(R.id.ll_image_min_jing);
        llImageWangGe = findViewById(R.id.ll_image_wang_ge);
        llImageLouDongZhang = findViewById(R.id.ll_image_lou_dong_zhang);
        llSelectManageImageCard = findViewById(R.id.ll_select_manage_image_card);
        llImageZhongDian = findViewById(R.id.ll_image_zhong_dian);
        llImageZeRenDanWei = findViewById(R.id.ll_image_ze_ren_dan_wei);
        llImagePiWen = findViewById(R.id.ll_image_pi_wen);
        llImageShuSan = findViewById(R.id.ll_image_shu_san);
        llImageJianZhu = findViewById(R.id.ll_image_jian_zhu);
        llImageAnQuan = findViewById(R.id.ll_image_an_quan);
        llImageZaiJiaoYu = findViewById(R.id.ll_image_zai_jiao_yu);
        llImageMenTou = findViewById(R.id.ll_image_men_tou);
        cbTrue = findViewById(R.id.cb_true);
        cbFalse = findViewById(R.id.cb_false);

        cbLxZhu = findViewById(R.id.cb_lx_zhu);
        cbLxXi = findViewById(R.id.cb_lx_xi);
        cbLxWen = findViewById(R.id.cb_lx_wen);
        cbLxTi = findViewById(R.id.cb_lx_ti);
        cbLxJiaoLiu = findViewById(R.id.cb_lx_jiao_liu);
        cbLxJiu = findViewById(R.id.cb_lx_jiu);
        cbLxGou = findViewById(R.id.cb_lx_gou);
        cbLxJiaoTong = findViewById(R.id.cb_lx_jiao_tong);
        cbLxYiLiao = findViewById(R.id.cb_lx_yi_liao);
        cbLxJiaoYu = findViewById(R.id.cb_lx_jiao_yu);
        cbCqGy = findViewById(R.id.cb_cq_gy);
        cbCqMy = findViewById(R.id.cb_cq_my);
        cbCqHz = findViewById(R.id.cb_cq_hz);
        cbCqWz = findViewById(R.id.cb_cq_wz);
        cbCqGt = findViewById(R.id.cb_cq_gt);
        cbCqOther = findViewById(R.id.cb_cq_other);
        cbBwKz = findViewById(R.id.cb_bw_kz);
        cbBwBf = findViewById(R.id.cb_bw_bf);
        cbBwPd = findViewById(R.id.cb_bw_pd);
        cbBwCk = findViewById(R.id.cb_bw_ck);
        cbBwOther = findViewById(R.id.cb_bw_other);
        et_cs_bian_ma = findViewById(R.id.et_cs_bian_ma);
        fl_cs_scan = findViewById(R.id.fl_cs_scan);
        llFiveLevel = findViewById(R.id.ll_five_level);
        fl_share = findViewById(R.id.fl_share);
        // fiveLevelView is an inherited field; its ids and names are written by setData, read by
        // commitData and validated first in checkData.
        fiveLevelView = new FiveLevelView(this, llFiveLevel, "PublicPlace");
        llFiveLevel.addView(fiveLevelView.getContentView());
        imageCard = new VTCThree(this, llSelectImageCard);
        imageCard.setMaxCount(2);
        llSelectImageCard.addView(imageCard.getContentView());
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
        zhongDianImage = new VTCThree(this, llImageZhongDian);
        llImageZhongDian.addView(zhongDianImage.getContentView());

        zeRenDanWeiImage = new VTCThree(this, llImageZeRenDanWei);
        zeRenDanWeiImage.setMaxCount(1);
        llImageZeRenDanWei.addView(zeRenDanWeiImage.getContentView());

        piWenImage = new VTCThree(this, llImagePiWen);
        llImagePiWen.addView(piWenImage.getContentView());
        shuSanImage = new VTCThree(this, llImageShuSan);
        llImageShuSan.addView(shuSanImage.getContentView());
        jianZhuImage = new VTCThree(this, llImageJianZhu);
        jianZhuImage.setMaxCount(10);
        llImageJianZhu.addView(jianZhuImage.getContentView());
        menTouImage = new VTCThree(this, llImageMenTou);
        menTouImage.setMaxCount(1);
        llImageMenTou.addView(menTouImage.getContentView());
        anQuanImage = new VTCThree(this, llImageAnQuan);
        llImageAnQuan.addView(anQuanImage.getContentView());
        zaiJiaoYuImage = new VTCThree(this, llImageZaiJiaoYu);
        llImageZaiJiaoYu.addView(zaiJiaoYuImage.getContentView());

        // Relabels the shared section header inside ll_jian_guan.
        TextView textView = findViewById(R.id. ll_jian_guan).findViewById(R.id.tv_tag);
        textView.setText("监管信息");
        // In create mode the two star markers and the five-level view's own markers are shown to
        // flag required input.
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
        etZeRenRen = findViewById(R.id.et_ze_ren_ren);
        etZeRenPhone = findViewById(R.id.et_ze_ren_phone);
        etManage = findViewById(R.id.et_manage);
        etManagePhone = findViewById(R.id.et_manage_phone);
        etManageCard = findViewById(R.id.et_manage_card);
        etCard = findViewById(R.id.et_card);
        etLouDongZhang = findViewById(R.id.et_lou_dong_zhang);
        etPhone = findViewById(R.id.et_phone);
        etWangGe = findViewById(R.id.et_wang_ge);
        etWangGePhone = findViewById(R.id.et_wang_ge_phone);
        etMinJing = findViewById(R.id.et_min_jing);
        etMinJingPhone = findViewById(R.id.et_min_jing_phone);
        etXieGuan = findViewById(R.id.et_xie_guan);
        etXieGuanPhone = findViewById(R.id.et_xie_guan_phone);
        etZhanDiMg = findViewById(R.id.et_zhan_di_mg);
        etYuanGongNum = findViewById(R.id.et_yuan_gong_num);
        ivScan1 = findViewById(R.id.iv_scan1);
        etFangWuBianMa = findViewById(R.id.et_fang_wu_bian_ma);
        etMenPaiHao = findViewById(R.id.et_men_pai_hao);
        etZeRenDanWei = findViewById(R.id.et_ze_ren_dan_wei);
        etJiGouNum = findViewById(R.id.et_ji_gou_num);
        etManagerNum = findViewById(R.id.et_manager_num);
        etAnQuanNum = findViewById(R.id.et_an_quan_num);
        etZaiJiaoYuNum = findViewById(R.id.et_zai_jiao_yu_num);
        cbZsy = findViewById(R.id.rb_zsy);
        cbZxz = findViewById(R.id.rb_zxz);
        cbWsy = findViewById(R.id.rb_wsy);
        cbWkm = findViewById(R.id.rb_wkm);

        // addEtList must run before setEditTextEnabled, because that method only toggles the
        // widgets already in edList and the box lists; with empty lists nothing would be enabled
        // or disabled.
        addEtList();
        // Initial state: editable only when creating. Modes 2 and 3 get their final state when
        // setData calls setUI.
        setEditTextEnabled(type == 1);
        ivLocation.setOnClickListener(this);
        btJoin.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        ivScan1.setOnClickListener(this);
        fl_cs_scan.setOnClickListener(this);
        fl_share.setOnClickListener(this);
        // cbTrue and cbFalse use the click listener rather than the check-change one; onClick
        // keeps the pair mutually exclusive.
        cbTrue.setOnClickListener(this);
        cbFalse.setOnClickListener(this);
    }

    private void setUI() {

            // View mode disables every input and hides the action buttons, the location picker and
            // the three scan triggers. The share button appears only if et_cs_bian_ma holds text,
            // so setData must fill that field before calling here.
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
                if (!TextUtils.isEmpty(et_cs_bian_ma.getText().toString())) {
                    fl_share.setVisibility(View.VISIBLE);
                } else {
                    fl_share.setVisibility(View.GONE);
                }
            } else if (type == 2 || type == 1) {
                cbTrue.setEnabled(true);
                cbFalse.setEnabled(true);
                // The selected state of the title icon marks that edit mode is active.
                ivSearch.setSelected(true);
                setEditTextEnabled(true);
                llButtons.setVisibility(View.VISIBLE);
                ivLocation.setVisibility(View.VISIBLE);
                ivScan.setVisibility(View.VISIBLE);
                ivScan1.setVisibility(View.VISIBLE);
                fl_cs_scan.setVisibility(View.VISIBLE);
                fl_share.setVisibility(View.GONE);
                if (type == 1) {
                    tvHint.setVisibility(View.VISIBLE);
                }
            }

    }

    /**
     * Registers every text field in the inherited edList and fills the check-box groups used by
     * setEditTextEnabled, the getters and onCheckedChanged.
     */
    private void addEtList() {
        edList.add(etAddress);
        edList.add(etName);
        edList.add(etBianMa);
        edList.add(etZeRenRen);
        edList.add(etZeRenPhone);
        edList.add(etCard);
        edList.add(etLouDongZhang);
        edList.add(etPhone);
        edList.add(etWangGe);
        edList.add(etWangGePhone);
        edList.add(etMinJing);
        edList.add(etMinJingPhone);
        edList.add(etXieGuan);
        edList.add(etXieGuanPhone);
        edList.add(etManage);
        edList.add(etManagePhone);
        edList.add(etManageCard);
        edList.add(etZhanDiMg);
        edList.add(etYuanGongNum);
        edList.add(etFangWuBianMa);
        edList.add(etMenPaiHao);
        edList.add(etZeRenDanWei);
        edList.add(etJiGouNum);
        edList.add(etManagerNum);
        edList.add(etAnQuanNum);
        edList.add(etZaiJiaoYuNum);
        edList.add(et_cs_bian_ma);

        lxBoxes.add(cbLxZhu);
        lxBoxes.add(cbLxXi);
        lxBoxes.add(cbLxWen);
        lxBoxes.add(cbLxTi);
        lxBoxes.add(cbLxJiaoLiu);
        lxBoxes.add(cbLxJiu);
        lxBoxes.add(cbLxGou);
        lxBoxes.add(cbLxJiaoTong);
        lxBoxes.add(cbLxYiLiao);
        lxBoxes.add(cbLxJiaoYu);

        cqBoxes.add(cbCqGy);
        cqBoxes.add(cbCqMy);
        cqBoxes.add(cbCqHz);
        cqBoxes.add(cbCqWz);
        cqBoxes.add(cbCqGt);
        cqBoxes.add(cbCqOther);

        bwBoxes.add(cbBwKz);
        bwBoxes.add(cbBwBf);
        bwBoxes.add(cbBwPd);
        bwBoxes.add(cbBwCk);
        bwBoxes.add(cbBwOther);

        booleanBoxs.add(cbTrue);
        booleanBoxs.add(cbFalse);

        // The order here does not affect the saved value, because getStateOfUse tests each box
        // field directly with its own code.
        stateBoxes.add(cbWkm);
        stateBoxes.add(cbZsy);
        stateBoxes.add(cbZxz);
        stateBoxes.add(cbWsy);
    }


    @Override
    public void initNet() {
        // Mode 3 fetches the record and caches it in mGongChangDetail before rendering. Mode 2
        // renders the intent's record, and mode 1 makes no call, leaving the form empty.
        super.initNet();
        if (type == 3) {
            appPresenter.getJianZhuJiBenInfo(roomID, new QuickObserver<GongChangDetail>(this) {
                @Override
                public void onResponse(GongChangDetail data) {
                    mGongChangDetail = data;
                    setData(data);
                }
            });
        } else if (type == 2) {
            setData(mGongChangDetail);
        }
    }


    private void commitData() {
        // Validation shows its own toast, so a failure just stops here.
        if (!checkData()) {
            return;
        }

        // A fresh object is built from the form rather than editing mGongChangDetail, so any field
        // not set below is sent with its default value.
        final GongChangDetail mDetail = new GongChangDetail();
        // BuildingId is sent only when the intent supplied one.
        if (!TextUtils.isEmpty(buildingId)){
            mDetail.BuildingId = buildingId;
        }

        mDetail.Imgs = new ArrayList<>();
        // RoomId comes from the intent first, then from the loaded record; in create mode with no
        // "RoomId" extra it stays unset.
        if (!StringUtils.isEmpty(roomID)) {
            mDetail.RoomId = roomID;
        } else if (mGongChangDetail != null) {
            mDetail.RoomId = mGongChangDetail.RoomId;
        }
        mDetail.RoomName = etName.getText().toString();
        mDetail.Address = etAddress.getText().toString();
        // A location picked on the map (the inherited mLocationInfo) wins over the stored
        // coordinates; with neither, Lat and Long keep their defaults.
        if (mLocationInfo != null) {
            mDetail.Lat = mLocationInfo.latitude;
            mDetail.Long = mLocationInfo.longitude;
        } else if (mGongChangDetail != null){
            mDetail.Lat = mGongChangDetail.Lat;
            mDetail.Long = mGongChangDetail.Long;
        }
        // 0 when no usage-state box is checked, otherwise a code from 1 to 4.
        mDetail.UsageState = getStateOfUse();
        mDetail.BuildingNo = etBianMa.getText().toString();

        mDetail.ProvinceId = fiveLevelView.getShengId();
        mDetail.CityId = fiveLevelView.getShiId();
        mDetail.AreaId = fiveLevelView.getQuId();
        mDetail.StreetId = fiveLevelView.getJieDaoId();
        mDetail.CommunityId = fiveLevelView.getSheQuId();
        mDetail.GridId = fiveLevelView.getWangGeId();
        mDetail.TinyGridId = fiveLevelView.getWeiWangGeId();

        // PlacesNature and BusinessType carry the label text of the single checked box, or null if
        // none is checked; KeyParts is a comma-joined list of labels, or "" when none is checked.
        mDetail.PlacesNature = getYTCheckedText();
        mDetail.BusinessType = getCQCheckedText();
        mDetail.KeyParts = getBWCheckedText();
        // An unchecked pair (neither box ticked) is sent as 0, the same as an explicit no.
        if (cbTrue.isChecked()) {
            mDetail.IsPoint = 1;
        } else {
            mDetail.IsPoint = 0;
        }
        // getNumByEdit and getDoubleByEdit are inherited helpers that turn the field text into a
        // number.
        mDetail.PeopleNum = getNumByEdit(etYuanGongNum);
        mDetail.Acreage = getDoubleByEdit(etZhanDiMg);
        mDetail.DoorNum = etMenPaiHao.getText().toString();
        mDetail.OwnerName = etZeRenRen.getText().toString();
        mDetail.OwnerPhone = etZeRenPhone.getText().toString();
        mDetail.OwnerCard = etCard.getText().toString();
        mDetail.OwnerUnit = etZeRenDanWei.getText().toString();

        mDetail.ManageName = etManage.getText().toString();
        mDetail.ManagePhone = etManagePhone.getText().toString();
        mDetail.ManageCard = etManageCard.getText().toString();

        mDetail.RoomNo = etFangWuBianMa.getText().toString();
        mDetail.PlaceNo = et_cs_bian_ma.getText().toString();
        mDetail.BuildingLleaderName = etLouDongZhang.getText().toString();
        mDetail.BuildingLleaderPhone = etPhone.getText().toString();
        mDetail.FireCoordinatorName = etXieGuan.getText().toString();
        mDetail.FireCoordinatorPhone = etXieGuanPhone.getText().toString();
        mDetail.FirePoliceName = etMinJing.getText().toString();
        mDetail.FirePolicePhone = etMinJingPhone.getText().toString();
        mDetail.GridName = etWangGe.getText().toString();
        mDetail.GridPhone = etWangGePhone.getText().toString();
        mDetail.AgenciesPeopleNum = getNumByEdit(etJiGouNum);
        mDetail.ManagePeopleNum = getNumByEdit(etManagerNum);
        mDetail.CertificateNo = etAnQuanNum.getText().toString();
        mDetail.EducationNo = etZaiJiaoYuNum.getText().toString();

        // If any grid returns null from getUploadImages, commitData stops here and sends nothing,
        // with no message; the same guard comes before every grid below.
        if (zhongDianImage.getUploadImages() == null)
            return;
        // Each grid tags its pictures with a fixed ImgType code, and setData sorts loaded images
        // back into grids by the same codes, so the two methods must keep the same code for each
        // grid. Example: two ID-card pictures and one jianZhu picture produce Imgs = [type "8",
        // type "1", type "1"], because grids are appended in this method's order.
        if (zhongDianImage.getUploadImages().size() > 0)
            for (int i = 0; i < zhongDianImage.getUploadImages().size(); i++) {
                ImageModel xxHdTuPian = new ImageModel();
                xxHdTuPian.ImgId = zhongDianImage.getUploadImages().get(i).imageId;
                xxHdTuPian.FilePath = zhongDianImage.getUploadImages().get(i).imageUrl;
                xxHdTuPian.ImgType = "5";
                mDetail.Imgs.add(xxHdTuPian);
            }

        if (zeRenDanWeiImage.getUploadImages() == null)
            return;
        // This grid allows one picture, so only index 0 is sent.
        if (zeRenDanWeiImage.getUploadImages().size() > 0) {
                ImageModel xxHdTuPian = new ImageModel();
                xxHdTuPian.ImgId = zeRenDanWeiImage.getUploadImages().get(0).imageId;
                xxHdTuPian.FilePath = zeRenDanWeiImage.getUploadImages().get(0).imageUrl;
                xxHdTuPian.ImgType = "2";
                mDetail.Imgs.add(xxHdTuPian);
        }

        if (piWenImage.getUploadImages() == null)
            return;
        if (piWenImage.getUploadImages().size() > 0)
            for (int i = 0; i < piWenImage.getUploadImages().size(); i++) {
                ImageModel xxHdTuPian = new ImageModel();
                xxHdTuPian.ImgId = piWenImage.getUploadImages().get(i).imageId;
                xxHdTuPian.FilePath = piWenImage.getUploadImages().get(i).imageUrl;
                xxHdTuPian.ImgType = "6";
                mDetail.Imgs.add(xxHdTuPian);
            }
        if (shuSanImage.getUploadImages() == null)
            return;
        if (shuSanImage.getUploadImages().size() > 0)
            for (int i = 0; i < shuSanImage.getUploadImages().size(); i++) {
                ImageModel xxHdTuPian = new ImageModel();
                xxHdTuPian.ImgId = shuSanImage.getUploadImages().get(i).imageId;
                xxHdTuPian.FilePath = shuSanImage.getUploadImages().get(i).imageUrl;
                xxHdTuPian.ImgType = "7";
                mDetail.Imgs.add(xxHdTuPian);
            }
        if (jianZhuImage.getUploadImages() == null)
            return;
        if (jianZhuImage.getUploadImages().size() > 0)
            for (int i = 0; i < jianZhuImage.getUploadImages().size(); i++) {
                ImageModel xxHdTuPian = new ImageModel();
                xxHdTuPian.ImgId = jianZhuImage.getUploadImages().get(i).imageId;
                xxHdTuPian.FilePath = jianZhuImage.getUploadImages().get(i).imageUrl;
                xxHdTuPian.ImgType = "8";
                mDetail.Imgs.add(xxHdTuPian);
            }
        if (menTouImage.getUploadImages() == null)
            return;
        // The door photo is sent as a bare URL in HeadPicture rather than as an Imgs entry, so its
        // image id is not sent.
        if (menTouImage.getUploadImages().size() > 0) {
            mDetail.HeadPicture = menTouImage.getUploadImages().get(0).imageUrl;
        }
        List<ImageBean> list4 = anQuanImage.getUploadImages();
        if (list4 == null)
            return;
        if (list4 != null && list4.size() > 0)
            for (int i = 0; i < list4.size(); i++) {
                ImageModel xxHdTuPian = new ImageModel();
                xxHdTuPian.ImgId = list4.get(i).imageId;
                xxHdTuPian.FilePath = list4.get(i).imageUrl;
                xxHdTuPian.ImgType = "9";
                mDetail.Imgs.add(xxHdTuPian);
            }
        List<ImageBean> list5 = zaiJiaoYuImage.getUploadImages();
        if (list5 == null)
            return;
        if (list5 != null && list5.size() > 0)
            for (int i = 0; i < list5.size(); i++) {
                ImageModel xxHdTuPian = new ImageModel();
                xxHdTuPian.ImgId = list5.get(i).imageId;
                xxHdTuPian.FilePath = list5.get(i).imageUrl;
                xxHdTuPian.ImgType = "10";
                mDetail.Imgs.add(xxHdTuPian);
            }
        if (louDongZhangImage.getUploadImages() == null)
            return;
        // The single-photo person slots send an empty string when their grid is empty rather than
        // leaving the field null.
        if (louDongZhangImage.getUploadImages().size() > 0) {
            mDetail.BuildingLleaderPhoto = louDongZhangImage.getUploadImages().get(0).imageUrl;
        } else {
            mDetail.BuildingLleaderPhoto = "";
        }
        if (minJingImage.getUploadImages() == null)
            return;
        if (minJingImage.getUploadImages().size() > 0) {
            mDetail.FirePolicePhoto = minJingImage.getUploadImages().get(0).imageUrl;
        } else {
            mDetail.FirePolicePhoto = "";
        }

        if (xieGuanImage.getUploadImages() == null)
            return;
        if (xieGuanImage.getUploadImages().size() > 0) {
            mDetail.FireCoordinatorPhoto = xieGuanImage.getUploadImages().get(0).imageUrl;
        } else {
            mDetail.FireCoordinatorPhoto = "";
        }

        if (wangGeImage.getUploadImages() == null)
            return;
        if (wangGeImage.getUploadImages().size() > 0) {
            mDetail.GridPhoto = wangGeImage.getUploadImages().get(0).imageUrl;
        } else {
            mDetail.GridPhoto = "";
        }

        List<ImageBean> list2 = imageCard.getUploadImages();
        if (list2 == null)
            return;
        if (list2 != null && list2.size() > 0)
            for (int i = 0; i < list2.size(); i++) {
                ImageModel xxHdTuPian = new ImageModel();
                xxHdTuPian.ImgId = list2.get(i).imageId;
                xxHdTuPian.FilePath = list2.get(i).imageUrl;
                xxHdTuPian.ImgType = "1";
                mDetail.Imgs.add(xxHdTuPian);
            }
        List<ImageBean> list3 = manageImage.getUploadImages();
        if (list3 == null)
            return;
        if (list3.size() > 0)
            for (int i = 0; i < list3.size(); i++) {
                ImageModel xxHdTuPian = new ImageModel();
                xxHdTuPian.ImgId = list3.get(i).imageId;
                xxHdTuPian.FilePath = list3.get(i).imageUrl;
                xxHdTuPian.ImgType = "3";
                mDetail.Imgs.add(xxHdTuPian);
            }

        // Create: on success, posts event 1 and event 17 carrying the returned string, then closes
        // the screen.
        if (type == 1) {
            appPresenter.addSxInfo(mDetail, new DialogObserver<String>(GcAnQuanDengJiActivity.this) {
                @Override
                public void onResponse(String data) {
                    TSUtil.show("添加成功");
                    EventBeans.crate(1).post();
                    EventBeans.crate(17).data(data).post();
                    finish();
                }
            });
        } else if (type == 2) {
            // Update: the previous place code goes with the new record so both codes reach the
            // server together.
            mDetail.OldPlaceNo = OldPlaceNo;
            appPresenter.updataSxInfo(mDetail, new DialogObserver<Object>(GcAnQuanDengJiActivity.this) {
                @Override
                public void onResponse(Object data) {
                    //设置老的二维码
                    mDetail.OldPlaceNo = OldPlaceNo;
                    mLoadingLayout.showContent();
                    // Back to view mode. setUI disables the inputs, but the image grids keep their
                    // enabled state because only setData calls setEnable on them.
                    GcAnQuanDengJiActivity.this.type = 3;
                    setUI();
                    TSUtil.show("信息更新成功");
                    EventBeans.crate(2).post();
                }
            });
        }
    }

    private boolean checkData() {
        // Checks stop at the first failure, in this order: five-level region, name, address, owner
        // ID, then manager ID. Empty ID fields are allowed.
        if (!fiveLevelView.isCheckData())
            return false;

        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            TSUtil.show("建筑名称为必填项");
            return false;
        }

        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            TSUtil.show("建筑地址为必填项");
            return false;
        }

        // The owner ID is checked twice: once trimmed with personIdValidation, then untrimmed with
        // isIdcard. Either check failing blocks the submit, each with its own message.
        if (!TextUtils.isEmpty(etCard.getText().toString().trim())) {
            if (!IdcardValidator.personIdValidation(etCard.getText().toString().trim())) {
                TSUtil.show("请输入正确的身份证号码");
                return false;
            }
        }

        String card1 = etCard.getText().toString();
        if (!TextUtils.isEmpty(card1)) {
            if (!IdcardValidator.getInstance().isIdcard(card1)) {
                TSUtil.show("责任人身份证号码不正确");
                return false;
            }
        }

        String card2 = etManageCard.getText().toString();
        if (!TextUtils.isEmpty(card2)) {
            if (!IdcardValidator.getInstance().isIdcard(card2)) {
                TSUtil.show("管理人身份证号码不正确");
                return false;
            }
        }

        return true;
    }


    @Override
    protected void setEditTextEnabled(boolean isEnable) {
        // Extends the inherited text-field toggle to the lx, cq and state box groups. Listeners
        // are attached only when enabling; once attached, later setChecked calls from setData also
        // run onCheckedChanged and clear the sibling boxes.
        super.setEditTextEnabled(isEnable);
        for (int i = 0; i < lxBoxes.size(); i++) {
            lxBoxes.get(i).setEnabled(isEnable);
            if (isEnable) {
                lxBoxes.get(i).setOnCheckedChangeListener(this);
            }
        }
        for (int i = 0; i < cqBoxes.size(); i++) {
            cqBoxes.get(i).setEnabled(isEnable);
            if (isEnable) {
                cqBoxes.get(i).setOnCheckedChangeListener(this);
            }
        }
        for (int i = 0; i< stateBoxes.size(); i++) {
            stateBoxes.get(i).setEnabled(isEnable);
            if (isEnable) {
                stateBoxes.get(i).setOnCheckedChangeListener(this);
            }
        }
    }

    private void setData(GongChangDetail data) {
        // Cleared first so that a null record leaves no stale old code for the next update.
        OldPlaceNo = "";
        // A null record skips all filling but still reaches setUI, so the controls still match the
        // mode.
        if (data != null) {
            fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId, data.StreetId, data.CommunityId, data.GridId, data.TinyGridId);
            // Region ids are always applied, but the display names only when AreaName is
            // non-empty.
            if (!TextUtils.isEmpty(data.AreaName))
                fiveLevelView.setNames(data.ProvinceName,data.CityName, data.AreaName, data.StreetName, data.CommunityName, data.AreaGridName, data.TinyGridName);
            etAddress.setText(data.Address);
            etName.setText(data.RoomName);
            etBianMa.setText(data.BuildingNo);
            etZeRenRen.setText(data.OwnerName);
            etZeRenPhone.setText(data.OwnerPhone);
            etCard.setText(data.OwnerCard);

            etManage.setText(data.ManageName);
            etManagePhone.setText(data.ManagePhone);
            etManageCard.setText(data.ManageCard);

            // Negative numbers display as blank and zero displays as "0". For example, PeopleNum
            // -1 gives "" and PeopleNum 0 gives "0".
            etZhanDiMg.setText(data.Acreage >= 0 ?  data.Acreage + "" : "");
            etYuanGongNum.setText(data.PeopleNum >= 0 ? "" + data.PeopleNum : "");

            etFangWuBianMa.setText(data.RoomNo);
            etMenPaiHao.setText(data.DoorNum);
            etZeRenDanWei.setText(data.OwnerUnit);
            et_cs_bian_ma.setText(data.PlaceNo);
            OldPlaceNo = data.PlaceNo;

            // These setters only check boxes, never uncheck them; a stale box clears only if
            // onCheckedChanged is attached and the group is single-choice.
            setStateOfUse(data.UsageState);
            setYTCheckBoxState(data.PlacesNature);
            setCQCheckBoxState(data.BusinessType);
            setBWCheckBoxState(data.KeyParts);

            // An IsPoint value other than 0 or 1 leaves both boxes unchecked.
            cbTrue.setChecked(data.IsPoint == 1);
            cbFalse.setChecked(data.IsPoint == 0);

            etLouDongZhang.setText(data.BuildingLleaderName);
            etPhone.setText(data.BuildingLleaderPhone);
            etWangGe.setText(data.GridName);
            etWangGePhone.setText(data.GridPhone);
            etMinJing.setText(data.FirePoliceName);
            etMinJingPhone.setText(data.FirePolicePhone);
            etXieGuan.setText(data.FireCoordinatorName);
            etXieGuanPhone.setText(data.FireCoordinatorPhone);

            // Image grids are editable in create and edit modes and locked in view mode; setUI
            // does not touch them, so this is where their state changes.
            imageCard.setEnable(type != 3);
            manageImage.setEnable(type != 3);
            louDongZhangImage.setEnable(type != 3);
            xieGuanImage.setEnable(type != 3);
            minJingImage.setEnable(type != 3);
            wangGeImage.setEnable(type != 3);
            zhongDianImage.setEnable(type != 3);
            zeRenDanWeiImage.setEnable(type != 3);
            piWenImage.setEnable(type != 3);
            shuSanImage.setEnable(type != 3);
            jianZhuImage.setEnable(type != 3);
            menTouImage.setEnable(type != 3);

            etJiGouNum.setText(data.AgenciesPeopleNum >= 0 ? data.AgenciesPeopleNum + "": "");
            etManagerNum.setText(data.ManagePeopleNum >= 0 ? data.ManagePeopleNum + "": "");
            etZaiJiaoYuNum.setText(data.EducationNo);
            etAnQuanNum.setText(data.CertificateNo);

            // Sorts the loaded images into per-grid lists by ImgType. Example: types
            // ["1","8","2","4"] add one bean to list, one to list9, put the "2" bean straight into
            // zeRenDanWeiImage, and drop the "4" bean because no branch matches it.
            if (data.Imgs != null && data.Imgs.size() > 0) {
                List<ImageBean> list = new ArrayList<>();
                List<ImageBean> list1 = new ArrayList<>();
                List<ImageBean> list4 = new ArrayList<>();
                List<ImageBean> list5 = new ArrayList<>();
                List<ImageBean> list6 = new ArrayList<>();
                List<ImageBean> list7 = new ArrayList<>();
                List<ImageBean> list8 = new ArrayList<>();
                List<ImageBean> list9 = new ArrayList<>();
                for (int i = 0; i < data.Imgs.size(); i++) {
                    ImageBean bean = new ImageBean();
                    bean.imageId = data.Imgs.get(i).ImgId;
                    bean.imageUrl = data.Imgs.get(i).FilePath;
                    if ("1".equals(data.Imgs.get(i).ImgType)) {
                        list.add(bean);
                    } else if ("2".equals(data.Imgs.get(i).ImgType)) {
                        zeRenDanWeiImage.setImageData(bean);
                    } else if ("3".equals(data.Imgs.get(i).ImgType)) {
                        list1.add(bean);
                    }  else if ("5".equals(data.Imgs.get(i).ImgType)) {
                        list4.add(bean);
                    } else if ("6".equals(data.Imgs.get(i).ImgType)) {
                        list5.add(bean);
                    } else if ("7".equals(data.Imgs.get(i).ImgType)) {
                        list6.add(bean);
                    } else if ("8".equals(data.Imgs.get(i).ImgType)) {
                        list9.add(bean);
                    } else if ("9".equals(data.Imgs.get(i).ImgType)) {
                        list7.add(bean);
                    } else if ("10".equals(data.Imgs.get(i).ImgType)) {
                        list8.add(bean);
                    }
                }
                // The grids are reloaded only when Imgs is non-empty; with no images they keep
                // whatever they showed before.
                jianZhuImage.setImageData(list9);
                imageCard.setImageData(list);
                manageImage.setImageData(list1);
                zhongDianImage.setImageData(list4);
                piWenImage.setImageData(list5);
                shuSanImage.setImageData(list6);
                anQuanImage.setImageData(list7);
                zaiJiaoYuImage.setImageData(list8);
            }

            // The single-photo slots are rebuilt from bare URLs, so these beans carry no image id.
            if (!TextUtils.isEmpty(data.BuildingLleaderPhoto)) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = data.BuildingLleaderPhoto;
                louDongZhangImage.setImageData(bean);
            }

            if (!TextUtils.isEmpty(data.FireCoordinatorPhoto)) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = data.FireCoordinatorPhoto;
                xieGuanImage.setImageData(bean);
            }

            if (!TextUtils.isEmpty(data.FirePolicePhoto)) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = data.FirePolicePhoto;
                minJingImage.setImageData(bean);
            }

            if (!TextUtils.isEmpty(data.GridPhoto)) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = data.GridPhoto;
                wangGeImage.setImageData(bean);
            }

            if (!TextUtils.isEmpty(data.HeadPicture)) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = data.HeadPicture;
                menTouImage.setImageData(bean);
            }
        }
        setUI();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Starts the map at the stored coordinates when Lat is above 0, but a location already
        // picked in this session overrides them. The map opens with null when neither exists.
        if (v == ivLocation) {
            LocationInfo l = null;
            if (mGongChangDetail != null && mGongChangDetail.Lat > 0) {
                l = new LocationInfo(mGongChangDetail.Lat, mGongChangDetail.Long);
            }
            if (mLocationInfo != null) {
                l = new LocationInfo(mLocationInfo.latitude, mLocationInfo.longitude);
            }
            ARouter.getInstance().build("/app/app/map").withSerializable("LocationInfo", l).navigation();
        } else if (v == btJoin){
            commitData();
        } else if (v == btCancle) {
            finish();
        } else if (v == ivScan) {
            // Scans a building code; AnJianTong.getString pulls the value put into etBianMa from
            // the raw scan.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        String s = AnJianTong.getString(data);
                        etBianMa.setText(s);
                        // Only when the extracted value starts with "4403" is an address also read
                        // from the raw scan, and only a non-empty address replaces the field.
                        if (s != null && s.startsWith("4403")) {
                            String address = AnJianTong.getAddress(data);
                            if (!TextUtils.isEmpty(address)) {
                                etAddress.setText(address);
                            }
                        }
                    }
                }
            });
        } else if (v == fl_cs_scan) {
            // A place-code scan must be JSON that Gson maps to ErWeiMaModel with a non-null d.
            // Anything else is ignored without a message, and the code is written into the field
            // only after checkPlaceNo succeeds.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        try {
                            model = gson.fromJson(result, ErWeiMaModel.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (model == null || model.d == null) {
                            return;
                        }
                        appPresenter.checkPlaceNo(model.d.i, new DialogObserver<Object>(GcAnQuanDengJiActivity.this) {
                            @Override
                            public void onResponse(Object data) {
                                et_cs_bian_ma.setText(model.d.i);
                            }
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A rejected code leaves the field unchanged and shows the
                                // server's message in a long toast.
                                Toast.makeText(GcAnQuanDengJiActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            });
        } else if (v ==fl_share) {
            // Builds the same JSON shape the place-code scanner parses (t "pn", d.i = PlaceNo),
            // renders it as a 200-pixel QR bitmap, writes it to a new image file at quality 100
            // and shows it with the place name and address. It uses the loaded record's PlaceNo,
            // not the text in et_cs_bian_ma.
            if (mGongChangDetail != null && !TextUtils.isEmpty(mGongChangDetail.PlaceNo)) {
                ErWeiMaModel model = new ErWeiMaModel();
                model.t = "pn";
                model.d = new ErWeiMaModel().new D();
                model.d.i = mGongChangDetail.PlaceNo;
                Bitmap bitmap = EncodingUtils.createCode(GsonUtils.toJson(model), 200);
                File file = FileUtil.createImageFilePath();
                ImageCompressUtil.compress(bitmap, file.getAbsolutePath(), 100);
                showDialog(file.getAbsolutePath(), mGongChangDetail.RoomName, mGongChangDetail.Address);
            } else {
                TSUtil.show("当前未绑定场所配码！");
            }
        } else if (v == ivScan1) {
            // Room-code scan: only fills etFangWuBianMa, with no address lookup.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        String s = AnJianTong.getString(data);
                        etFangWuBianMa.setText(s);
                    }
                }
            });
        } else if (v == cbTrue) {
            // Checking one box clears the other; unticking a box leaves both clear, which
            // commitData sends as IsPoint 0.
            if (cbTrue.isChecked()) {
                cbFalse.setChecked(false);
            }
        } else if (v == cbFalse) {
            if (cbFalse.isChecked()) {
                cbTrue.setChecked(false);
            }
        }
    }

    /**
     * Returns the label of the first checked box, or null; the label text itself is the stored
     * value that setYTCheckBoxState matches exactly.
     */
    private String getYTCheckedText() {
        for (int i = 0;i < lxBoxes.size();i ++) {
            if (lxBoxes.get(i).isChecked()) {
                return lxBoxes.get(i).getText().toString();
            }
        }
        return null;
    }

    /**
     * Checks the first box whose label equals the value; an unknown value checks nothing.
     */
    private void setYTCheckBoxState(String value) {
        if (TextUtils.isEmpty(value))
            return;
        for (int i = 0;i < lxBoxes.size();i ++) {
            if (value.equals(lxBoxes.get(i).getText().toString())) {
                lxBoxes.get(i).setChecked(true);
                break;
            }
        }
    }

    private String getCQCheckedText() {
        for (int i = 0;i < cqBoxes.size();i ++) {
            if (cqBoxes.get(i).isChecked()) {
                return cqBoxes.get(i).getText().toString();
            }
        }
        return null;
    }

    private void setCQCheckBoxState(String value) {
        if (TextUtils.isEmpty(value))
            return;
        for (int i = 0;i < cqBoxes.size();i ++) {
            if (value.equals(cqBoxes.get(i).getText().toString())) {
                cqBoxes.get(i).setChecked(true);
                break;
            }
        }
    }

    /**
     * Joins the labels of every checked box, in list order, with commas. Example: checking cbBwKz
     * and cbBwPd gives "<Kz label>,<Pd label>", and checking none gives "".
     */
    private String getBWCheckedText() {
        StringBuilder str = new StringBuilder();
        for (int i = 0;i < bwBoxes.size();i ++) {
            if (bwBoxes.get(i).isChecked()) {
                if (str.length() > 0)
                    str.append(",");
                str.append(bwBoxes.get(i).getText().toString());
            }
        }
        return str.toString();
    }

    private void setBWCheckBoxState(String value) {
        if (TextUtils.isEmpty(value))
            return;
        // Splits on commas and checks every box whose label matches a part exactly; unknown parts
        // are ignored and no box is ever unchecked.
        String[] values = value.split(",");
        for (int i = 0;i < bwBoxes.size();i ++) {
            for (int j = 0;j < values.length; j ++) {

                if (values[j].equals(bwBoxes.get(i).getText().toString())) {
                    bwBoxes.get(i).setChecked(true);
                }
            }

        }
    }

    /**
     * Usage-state code: 1 for zsy, 2 for zxz, 3 for wsy, 4 for wkm, tested in that order; 0 when
     * none is checked.
     */
    private int getStateOfUse() {
        if (cbZsy.isChecked())
            return 1;
        if (cbZxz.isChecked())
            return 2;
        if (cbWsy.isChecked())
            return 3;
        if (cbWkm.isChecked())
            return 4;
        return 0;
    }

    private void setStateOfUse(int value) {
        // Reverse of getStateOfUse; 0 or any value outside 1 to 4 checks nothing.
        switch (value) {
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

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks the other boxes in the same group as the one just checked. Example: checking
        // cbLxJiu clears the other nine lx boxes. The clearing calls arrive here with isChecked
        // false and are ignored, so there is no recursion. bwBoxes and the yes/no pair are not
        // handled here.
        if (isChecked) {
            if (lxBoxes.contains(buttonView)) {
                for (int i = 0; i < lxBoxes.size(); i++) {
                    if (lxBoxes.get(i) != buttonView)
                        lxBoxes.get(i).setChecked(false);
                }
            }
            if (cqBoxes.contains(buttonView)) {
                for (int i = 0; i < cqBoxes.size(); i++) {
                    if (cqBoxes.get(i) != buttonView)
                        cqBoxes.get(i).setChecked(false);
                }
            }
            if (stateBoxes.contains(buttonView)) {
                for (int i = 0; i < stateBoxes.size(); i++) {
                    if (stateBoxes.get(i) != buttonView)
                        stateBoxes.get(i).setChecked(false);
                }
            }
        }
    }
}
