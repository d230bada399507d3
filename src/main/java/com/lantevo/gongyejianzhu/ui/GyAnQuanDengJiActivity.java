/*
 * Runs one screen that creates, edits or shows a building's fire-safety registration form. The
 * page_type extra from the launching intent picks the mode: 1 creates, 2 edits, and 3 is a
 * read-only view and the default when the extra is absent. In mode 3, initNet fetches a
 * GongYeDetail by the building id. setData then copies it into the text fields, checkbox groups,
 * region picker and thirteen image pickers, and setUI locks or unlocks the controls to match the
 * mode. Submitting runs checkData, then commitData packs every field and uploaded image into a new
 * GongYeDetail and sends it as an add or an update. The shared state is type, the loaded detail,
 * the previous place number and the checkbox lists built once in addEtList.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.FileUtil;
import alan.utils.GsonUtils;
import alan.utils.IdcardValidator;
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
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.ui.PbAnQuanDengJiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.FiveLevelView;
import com.valratro.lib_public.view.VTCThree;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.image.compress.ImageCompressUtil;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.model.GongYeDetail;
import com.lantevo.gongyejianzhu.net.AppPresenter;
import com.lantevo.lib_map.model.LocationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/*
安全登记
 */
@Route(path = "/gongyejianzhu/gongyejianzhu/createFloor")
public class GyAnQuanDengJiActivity extends PbAnQuanDengJiActivity implements View.OnClickListener {
    /**
     * One presenter instance handles every network call on this screen: the detail fetch, the add,
     * the update and the place-number check.
     */
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Read from the intent under "Info". Its Id is used for the detail fetch and the admin checks,
     * and as BuildingId on submit, where it takes priority over the loaded detail's BuildingId.
     */
    private Info info;
    /**
     * Optional. It is copied into RoomId on submit only when it is non-empty.
     */
    private String roomID;
    private Button btJoin, btCancle;
    /**
     * Most of these map one-to-one onto a GongYeDetail field in commitData and back again in
     * setData. On the way out, the area and height fields pass through getDoubleByEdit and the
     * count fields through getNumByEdit.
     */
    private EditText etName, etBianMa, etZeRenRen, etZeRenPhone, etManage, etManagePhone, etManageCard,
            etCard, etLouDongZhang, etPhone, etWangGe, etWangGePhone, etMinJing, etMinJingPhone, etXieGuan,
            etXieGuanPhone, etZhanDiMg, etBiaoZhunMg, etJianZhuMg, etJianZhuHeight, etUpCeng, etDownCeng,
            etZeRenDanWei, etMangerCompany, etSanXiao, etChuZu, etGongGong, etQiYe, etYiBan;
    /**
     * The yt, cq and fl groups and the usage-state boxes behave as single-choice groups through
     * setCheckBoxState. The bw group allows several choices, saved as a comma-joined text. cbTrue
     * and cbFalse clear each other and become IsPoint.
     */
    private CheckBox cbYtCf, cbYtCj, cbYtDl, cbYtCc, cbYtYs, cbYtOther, cbCqGy, cbCqMy, cbCqHz, cbCqWz, cbCqGt, cbCqOther,
            cbBwKz, cbBwBf, cbBwPd, cbBwCk, cbBwOther, cbFlYq, cbFlCf, cbFlQt, cbTrue, cbFalse;
    /**
     * These are host containers. initView adds each image picker's view into its matching
     * container, and llFiveLevel holds the region picker.
     */
    private LinearLayout llImageJianZhu, llImageMenTou, llImageXieGuan, llImageMinJing, llImageWangGe, llImageLouDongZhang,
            llSelectManageImageCard, llImageZhongDian, llImageZeRenDanWei, llImageMangerCompany, llImageJianZhuPlan, llImageShuSan,
            llButtons, llSelectImageCard, llFiveLevel;
    /**
     * On submit, each picker becomes either ImageModel entries with a fixed ImgType code or a
     * single URL field. setData routes saved images back to the pickers by the same codes.
     */
    private VTCThree imageCard, manageImage, xieGuanImage, minJingImage, wangGeImage, louDongZhangImage, zhongDianImage,
            zeRenDanWeiImage, manageCompanyImage, jianZhuPlanImage, shuSanImage, jianZhuImage, menTouImage;
    private TextView tvHint;
    private ImageView ivSearch, ivScan, ivLocation;
    /**
     * Filled once in addEtList. onClick uses these lists to tell which group a clicked box belongs
     * to, and the getters and setters below scan them in list order.
     */
    private List<CheckBox> ytBoxes = new ArrayList<>(), cqBoxes = new ArrayList<>(),
            bwBoxes = new ArrayList<>(), flBoxes = new ArrayList<>();
    /**
     * Set only by the mode 3 fetch, so it stays null in create mode. The title toggle, the
     * location button, the share button and the BuildingId and coordinate fallbacks in commitData
     * all read from it.
     */
    private GongYeDetail mGongYeDetail;
    /**
     * Holds the place number as last loaded or last saved. It is sent with updates, then replaced
     * by the new number once an update succeeds.
     */
    private String OldPlaceNo;

    /**
     * Adds an edit-toggle icon to the title bar. It reads type and info, so the intent values from
     * initData must already be in place when this runs.
     */
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全基本情况登记表");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        ImageView iv1 = view.findViewById(R.id.iv_search);
        iv1.setVisibility(View.GONE);
        titleBar.addRightView(view);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an admin for the building gets past this check. Each tap flips between view
                // mode 3 and edit mode 2 and calls setData again, which refills every field from
                // mGongYeDetail. Switching from 2 back to 3 therefore drops any unsaved edits. In
                // mode 1, neither branch applies.
                if (AnJianTong.isAdminHintToast(GyAnQuanDengJiActivity.this,"IndustrialBuilding",info.Id)){
                   if (type == 3){
                    type = 2;
                    setData(mGongYeDetail);
                    } else if (type == 2){
                       type = 3;
                       setData(mGongYeDetail);
                   }
                }
            }
        });
        // In create mode the toggle is hidden and the title is replaced. In other modes the toggle
        // is shown only when AnJianTong.isAdmin accepts info.
        if (type == 1) {
            ivSearch.setVisibility(View.GONE);
            titleBar.setTitle("创建工业建筑");
        } else {
            if (AnJianTong.isAdmin(info)) {
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                ivSearch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the building, an optional room id and the mode from the launching intent. If the
     * intent is null, type keeps whatever value it already had.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            info = (Info) intent.getSerializableExtra("Info");
            roomID = intent.getStringExtra("RoomId");
            type = intent.getIntExtra("page_type", 3);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.gy_activity_an_quan_deng_ji;
    }

    /**
     * Binds every view, wraps each image container in a VTCThree picker and wires click handling.
     * imageCard and manageImage allow two photos, jianZhuImage allows ten and most others allow
     * one. zhongDianImage, jianZhuPlanImage and shuSanImage keep the picker's own default limit.
     */
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSelectImageCard = findViewById(R.id.ll_select_image_card);  //身份证照
        llImageXieGuan = findViewById(R.id.ll_image_xie_guan);
        llImageMinJing = findViewById(R.id.ll_image_min_jing);
        llImageWangGe = findViewById(R.id.ll_image_wang_ge);
        llImageLouDongZhang = findViewById(R.id.ll_image_lou_dong_zhang);
        llSelectManageImageCard = findViewById(R.id.ll_select_manage_image_card);
        llImageZhongDian = findViewById(R.id.ll_image_zhong_dian);
        llImageZeRenDanWei = findViewById(R.id.ll_image_ze_ren_dan_wei);
        llImageMangerCompany = findViewById(R.id.ll_image_manger_company);
        llImageJianZhuPlan = findViewById(R.id.ll_image_jian_zhu_plan);
        llImageShuSan = findViewById(R.id.ll_image_shu_san);
        llImageJianZhu = findViewById(R.id.ll_image_jian_zhu);
        llImageMenTou = findViewById(R.id.ll_image_men_tou);
        cbTrue = findViewById(R.id.cb_true);
        cbFalse = findViewById(R.id.cb_false);
        cbYtCf = findViewById(R.id.cb_yt_cf);
        cbYtCj = findViewById(R.id.cb_yt_cj);
        cbYtDl = findViewById(R.id.cb_yt_dl);
        cbYtCc = findViewById(R.id.cb_yt_cc);
        cbYtYs = findViewById(R.id.cb_yt_ys);
        cbYtOther = findViewById(R.id.cb_yt_other);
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
        cbFlYq = findViewById(R.id.cb_fl_yq);
        cbFlCf = findViewById(R.id.cb_fl_cf);
        cbFlQt = findViewById(R.id.cb_fl_qt);
        et_cs_bian_ma=findViewById(R.id.et_cs_bian_ma);
        fl_cs_scan=findViewById(R.id.fl_cs_scan);
        fl_share=findViewById(R.id.fl_share);
        llFiveLevel = findViewById(R.id.ll_five_level);
        // The region picker supplies the seven ids written to ProvinceId through TinyGridId on
        // submit. It must pass isCheckData before anything is sent.
        fiveLevelView = new FiveLevelView(this, llFiveLevel, "IndustrialBuilding");
        llFiveLevel.addView(fiveLevelView.getContentView());
        //身份证照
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
        manageCompanyImage = new VTCThree(this, llImageMangerCompany);
        manageCompanyImage.setMaxCount(1);
        llImageMangerCompany.addView(manageCompanyImage.getContentView());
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

        // Both sections reuse a header layout that has its own tv_tag, so each label is found
        // through its parent view before its text is set.
        TextView tvTitle1 = findViewById(R.id.ll_jian_guan).findViewById(R.id.tv_tag);
        TextView tvTitle2 = findViewById(R.id.ll_ru_zhu).findViewById(R.id.tv_tag);
        tvTitle1.setText("监管信息");
        tvTitle2.setText("入驻场所信息");
        // Create mode shows the required-field markers, including those inside the region picker.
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
        etBiaoZhunMg = findViewById(R.id.et_biao_zhun_mg);
        etJianZhuMg = findViewById(R.id.et_jian_zhu_mg);
        etJianZhuHeight = findViewById(R.id.et_jian_zhu_height);
        etUpCeng = findViewById(R.id.et_up_ceng);
        etDownCeng = findViewById(R.id.et_down_ceng);
        etZeRenDanWei = findViewById(R.id.et_ze_ren_dan_wei);
        etMangerCompany = findViewById(R.id.et_manger_company);
        etSanXiao = findViewById(R.id.et_san_xiao);
        etChuZu = findViewById(R.id.et_chu_zu);
        etGongGong = findViewById(R.id.et_gong_gong);
        etQiYe = findViewById(R.id.et_qi_ye);
        etYiBan = findViewById(R.id.et_yi_ban);
        cbZsy = findViewById(R.id.rb_zsy);
        cbZxz = findViewById(R.id.rb_zxz);
        cbWsy = findViewById(R.id.rb_wsy);
        cbWkm = findViewById(R.id.rb_wkm);

        // addEtList must run before setEditTextEnabled, because setEditTextEnabled walks the lists
        // that addEtList fills. Editing starts enabled only in create mode; mode 2 is unlocked
        // later by setUI.
        addEtList();
        setEditTextEnabled(type == 1);

        // Only these controls get the activity as their listener here. The checkbox groups receive
        // it in setEditTextEnabled whenever editing is enabled.
        ivLocation.setOnClickListener(this);
        btJoin.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        cbFalse.setOnClickListener(this);
        cbTrue.setOnClickListener(this);
        fl_cs_scan.setOnClickListener(this);
        fl_share.setOnClickListener(this);
    }

    /**
     * Applies the current type to the controls. Mode 3 locks the point boxes and text fields and
     * hides the buttons, location icon and scan icons. Modes 1 and 2 unlock everything and hide
     * sharing. Any other type value leaves the controls as they are.
     */
    private void setUI() {
        if (type == 3) {
            //重点单位
            cbTrue.setEnabled(false);
            cbFalse.setEnabled(false);
            //可编辑按钮
            ivSearch.setSelected(false);
            //可编辑editText
            setEditTextEnabled(false);
            llButtons.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
            ivScan.setVisibility(View.GONE);
            fl_cs_scan.setVisibility(View.GONE);
            // Sharing needs a place number to encode, so an empty et_cs_bian_ma keeps the share
            // button hidden even in view mode.
            if (!TextUtils.isEmpty(et_cs_bian_ma.getText().toString())) {
                fl_share.setVisibility(View.VISIBLE);
            } else {
                fl_share.setVisibility(View.GONE);
            }
        } else if (type == 2 || type == 1) {
            //重点单位
            cbTrue.setEnabled(true);
            cbFalse.setEnabled(true);
            //可编辑按钮
            ivSearch.setSelected(true);
            //可编辑editText
            setEditTextEnabled(true);
            llButtons.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.VISIBLE);
            ivScan.setVisibility(View.VISIBLE);
            fl_cs_scan.setVisibility(View.VISIBLE);
            fl_share.setVisibility(View.GONE);
            if (type == 1) {
                tvHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the shared lists once. edList and stateBoxes come from the parent class; the four
     * local groups drive single-choice clicks and the read and write helpers below. Each call
     * appends, so calling it twice would list every view twice.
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
        edList.add(etBiaoZhunMg);
        edList.add(etJianZhuMg);
        edList.add(etJianZhuHeight);
        edList.add(etUpCeng);
        edList.add(etDownCeng);
        edList.add(etZeRenDanWei);
        edList.add(etMangerCompany);
        edList.add(etSanXiao);
        edList.add(etChuZu);
        edList.add(etGongGong);
        edList.add(etQiYe);
        edList.add(etYiBan);
        edList.add(et_cs_bian_ma);

        // List order is the scan order. If more than one yt, cq or fl box is checked, the getter
        // returns the first one listed.
        ytBoxes.add(cbYtCf);
        ytBoxes.add(cbYtCj);
        ytBoxes.add(cbYtDl);
        ytBoxes.add(cbYtCc);
        ytBoxes.add(cbYtYs);
        ytBoxes.add(cbYtOther);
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
        flBoxes.add(cbFlYq);
        flBoxes.add(cbFlCf);
        flBoxes.add(cbFlQt);

        // The order of stateBoxes does not affect the stored value, because getStateOfUse maps
        // each box to its own number directly.
        stateBoxes.add(cbWkm);
        stateBoxes.add(cbZsy);
        stateBoxes.add(cbZxz);
        stateBoxes.add(cbWsy);
    }

    /**
     * Mode 3 loads the detail for info.Id, keeps it in mGongYeDetail and fills the form. Mode 2
     * passes mGongYeDetail to setData. On a fresh start it is still null there, so setData only
     * runs setUI to unlock the form. Mode 1 loads nothing.
     */
    @Override
    public void initNet() {
        super.initNet();
        if (type == 3) {
            appPresenter.getJianZhuJiBenInfo(info.Id, new QuickObserver<GongYeDetail>(this) {
                @Override
                public void onResponse(GongYeDetail data) {
                    mGongYeDetail = data;
                    setData(data);
                }
            });
        } else if (type == 2) {
            setData(mGongYeDetail);
        }
    }

    /**
     * Validates first, then copies the whole form into a new GongYeDetail and sends it as an add
     * in mode 1 or an update in mode 2; other modes build the object but send nothing. The pickers
     * are checked in a fixed order. If any of them returns a null upload list, the method returns
     * with no message and no request.
     */
    private void commitData() {
        if (!checkData()) return;
        GongYeDetail mDetail = new GongYeDetail();
        if (!TextUtils.isEmpty(roomID)) {
            mDetail.RoomId = roomID;
        }
        mDetail.Imgs = new ArrayList<>();
        // info.Id takes priority over the loaded detail's BuildingId. If both are missing,
        // BuildingId keeps the new object's default.
        if (info != null) {
            mDetail.BuildingId = info.Id;
        } else if (mGongYeDetail != null) {
            mDetail.BuildingId = mGongYeDetail.BuildingId;
        }
        mDetail.BuildingName = etName.getText().toString();
        mDetail.Address = etAddress.getText().toString();
        // A location picked during this session overrides the stored coordinates. With neither
        // available, Lat and Long keep their defaults.
        if (mLocationInfo != null) {
            mDetail.Lat= mLocationInfo.latitude;
            mDetail.Long=mLocationInfo.longitude;
        } else if (mGongYeDetail != null) {
            mDetail.Lat= mGongYeDetail.Lat;
            mDetail.Long=mGongYeDetail.Long;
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
        // Each single-choice group gives the checked box's label, or null when nothing is checked.
        // Key parts give a comma-joined list. Usage state is a number from 0 to 4.
        mDetail.BuildingPurpose = getYTCheckedText();
        mDetail.PropertyRight = getCQCheckedText();
        mDetail.KeyParts = getBWCheckedText();
        mDetail.BuildingClass = getFlCheckedText();
        mDetail.UsageState = getStateOfUse();
        // IsPoint is 1 only when cbTrue is checked. Leaving both boxes unchecked saves 0, the same
        // as choosing cbFalse.
        if (cbTrue.isChecked()) {
            mDetail.IsPoint = 1;
        } else {
            mDetail.IsPoint = 0;
        }
        // Areas and height go through getDoubleByEdit and the floor and unit counts through
        // getNumByEdit. Whatever those helpers return for blank input is what gets sent.
        mDetail.ContainArea = getDoubleByEdit(etZhanDiMg);
        mDetail.StandardArea = getDoubleByEdit(etBiaoZhunMg);
        mDetail.Acreage = getDoubleByEdit(etJianZhuMg);
        mDetail.Height = getDoubleByEdit(etJianZhuHeight);
        mDetail.UnderFloors = getNumByEdit(etUpCeng);
        mDetail.UnderGround = getNumByEdit(etDownCeng);
        mDetail.OwnerName = etZeRenRen.getText().toString();
        mDetail.OwnerPhone = etZeRenPhone.getText().toString();
        mDetail.OwnerCard = etCard.getText().toString();
        mDetail.OwnerUnit = etZeRenDanWei.getText().toString();
        mDetail.ManageName = etManage.getText().toString();
        mDetail.ManagePhone = etManagePhone.getText().toString();
        mDetail.ManageCard = etManageCard.getText().toString();
        mDetail.ManageUnit = etMangerCompany.getText().toString();
        mDetail.SmallPlacesNum = getNumByEdit(etSanXiao);
        mDetail.HouseNum = getNumByEdit(etChuZu);
        mDetail.PublicPlacesNum = getNumByEdit(etGongGong);
        mDetail.CompanyNum = getNumByEdit(etQiYe);
        mDetail.GeneralUnitNum = getNumByEdit(etYiBan);
        mDetail.BuildingLleaderName = etLouDongZhang.getText().toString();
        mDetail.BuildingLleaderPhone = etPhone.getText().toString();
        mDetail.FireCoordinatorName = etXieGuan.getText().toString();
        mDetail.FireCoordinatorPhone = etXieGuanPhone.getText().toString();
        mDetail.FirePoliceName = etMinJing.getText().toString();
        mDetail.FirePolicePhone = etMinJingPhone.getText().toString();
        mDetail.GridName = etWangGe.getText().toString();
        mDetail.GridPhone = etWangGePhone.getText().toString();

        //图片
        if (zhongDianImage.getUploadImages() == null) {
            // A null upload list here ends the submission with nothing sent. Otherwise every
            // zhongDianImage upload becomes an ImageModel with ImgType 5.
            return;
        } else {
            if (zhongDianImage.getUploadImages().size() > 0) {
                List<ImageBean> uploadImages = zhongDianImage.getUploadImages();
                for (int i = 0; i < uploadImages.size(); i++) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.ImgId = uploadImages.get(i).imageId;
                    imageModel.FilePath = uploadImages.get(i).imageUrl;
                    imageModel.ImgType = "5";
                    mDetail.Imgs.add(imageModel);
                }
            }
        }

        // Single-image pickers contribute only their first upload: zeRenDanWeiImage as type 2 and
        // manageCompanyImage as type 4. An empty list adds nothing.
        if (zeRenDanWeiImage.getUploadImages() == null) {
            return;
        } else {
            if (zeRenDanWeiImage.getUploadImages().size() > 0) {
                ImageModel imageModel = new ImageModel();
                imageModel.ImgId = zeRenDanWeiImage.getUploadImages().get(0).imageId;
                imageModel.FilePath = zeRenDanWeiImage.getUploadImages().get(0).imageUrl;
                imageModel.ImgType = "2";
                mDetail.Imgs.add(imageModel);
            }
        }

        if (manageCompanyImage.getUploadImages() == null) {
            return;
        } else {
            if (manageCompanyImage.getUploadImages().size() > 0) {
                ImageModel imageModel = new ImageModel();
                imageModel.ImgId = manageCompanyImage.getUploadImages().get(0).imageId;
                imageModel.FilePath = manageCompanyImage.getUploadImages().get(0).imageUrl;
                imageModel.ImgType = "4";
                mDetail.Imgs.add(imageModel);
            }
        }

        // Multi-image pickers add one entry per upload: jianZhuPlanImage as 6, shuSanImage as 7
        // and jianZhuImage as 8. setData splits saved images back by these same codes.
        if (jianZhuPlanImage.getUploadImages() == null) {
            return;
        } else {
            if (jianZhuPlanImage.getUploadImages().size() > 0) {
                List<ImageBean> uploadImages = jianZhuPlanImage.getUploadImages();
                for (int i = 0; i < uploadImages.size(); i++) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.ImgId = uploadImages.get(i).imageId;
                    imageModel.FilePath = uploadImages.get(i).imageUrl;
                    imageModel.ImgType = "6";
                    mDetail.Imgs.add(imageModel);
                }
            }
        }

        if (shuSanImage.getUploadImages() == null) {
            return;
        } else {
            if (shuSanImage.getUploadImages().size() > 0) {
                List<ImageBean> uploadImages = shuSanImage.getUploadImages();
                for (int i = 0; i < uploadImages.size(); i++) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.ImgId = uploadImages.get(i).imageId;
                    imageModel.FilePath = uploadImages.get(i).imageUrl;
                    imageModel.ImgType = "7";
                    mDetail.Imgs.add(imageModel);
                }
            }
        }

        if (jianZhuImage.getUploadImages() == null) {
            return;
        } else {
            if (jianZhuImage.getUploadImages().size() > 0) {
                for (int i = 0; i < jianZhuImage.getUploadImages().size(); i++) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.ImgId = jianZhuImage.getUploadImages().get(i).imageId;
                    imageModel.FilePath = jianZhuImage.getUploadImages().get(i).imageUrl;
                    imageModel.ImgType = "8";
                    mDetail.Imgs.add(imageModel);
                }
            }
        }

        // menTouImage is not added to Imgs. Its first URL goes into HeadPicture, which stays unset
        // when the picker is empty.
        if (menTouImage.getUploadImages() == null) {
            return;
        } else {
            if (menTouImage.getUploadImages().size() > 0) {
                mDetail.HeadPicture = menTouImage.getUploadImages().get(0).imageUrl;
            }
        }

        // These four photos are sent as plain URL fields rather than ImageModel entries. Each is
        // set to an empty string when its picker holds no image, so removing the photo clears the
        // saved value.
        if (louDongZhangImage.getUploadImages() != null) {
            if (louDongZhangImage.getUploadImages().size() > 0) {
                mDetail.BuildingLleaderPhoto = louDongZhangImage.getUploadImages().get(0).imageUrl;
            } else {
                mDetail.BuildingLleaderPhoto = "";
            }
        } else {
            if (louDongZhangImage.getUploadImages() == null) {
                return;
            }
        }
        if (minJingImage.getUploadImages() != null) {
            if (minJingImage.getUploadImages().size() > 0) {
                mDetail.FirePolicePhoto = minJingImage.getUploadImages().get(0).imageUrl;
            } else {
                mDetail.FirePolicePhoto = "";
            }
        } else {
            if (minJingImage.getUploadImages() == null) {
                return;
            }
        }
        if (xieGuanImage.getUploadImages() != null) {
            if (xieGuanImage.getUploadImages().size() > 0) {
                mDetail.FireCoordinatorPhoto = xieGuanImage.getUploadImages().get(0).imageUrl;
            } else {
                mDetail.FireCoordinatorPhoto = "";
            }
        } else {
            if (xieGuanImage.getUploadImages() == null) {
                return;
            }
        }
        if (wangGeImage.getUploadImages() != null) {
            if (wangGeImage.getUploadImages().size() > 0) {
                mDetail.GridPhoto = wangGeImage.getUploadImages().get(0).imageUrl;
            } else {
                mDetail.GridPhoto = "";
            }
        } else {
            if (wangGeImage.getUploadImages() == null) {
                return;
            }
        }
        //身份证照
        List<ImageBean> uploadImages = imageCard.getUploadImages();
        // imageCard uploads go in as type 1 and manageImage uploads below as type 3, one entry per
        // upload, up to the two each picker allows.
        if (uploadImages == null) {
            return;
        } else {
            if (uploadImages != null && uploadImages.size() > 0) {

                for (int i = 0; i < uploadImages.size(); i++) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.ImgId = uploadImages.get(i).imageId;
                    imageModel.FilePath = uploadImages.get(i).imageUrl;
                    imageModel.ImgType = "1";
                    mDetail.Imgs.add(imageModel);
                }
            }
        }
        List<ImageBean> manageImages = manageImage.getUploadImages();
        if (manageImages == null) {
            return;
        } else {
            if (manageImages.size() > 0) {
                for (int i = 0; i < manageImages.size(); i++) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.ImgId = manageImages.get(i).imageId;
                    imageModel.FilePath = manageImages.get(i).imageUrl;
                    imageModel.ImgType = "3";
                    mDetail.Imgs.add(imageModel);
                }
            }
        }
        // On a successful add, this shows a toast, posts event 1 and then event 17 carrying the
        // returned string, and closes the screen.
        if (type == 1) {
            appPresenter.addSxInfo(mDetail, new DialogObserver<String>(this) {
                @Override
                public void onResponse(String data) {
                    TSUtil.show("添加成功");
                    EventBeans.crate(1).post();
                    EventBeans.crate(17).data(data).post();
                    finish();
                }
            });
        } else if (type == 2) {
            // The update carries the place number as loaded, so one request holds both the old and
            // the new value.
            mDetail.OldPlaceNo = OldPlaceNo;
            appPresenter.updataSxInfo(mDetail, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object data) {
                    // After a successful update, the new place number becomes the old one for the
                    // next update and the screen returns to read-only mode 3. mGongYeDetail keeps
                    // the values it had before the update.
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
     * Returns true only when the region picker accepts its selection, name and address are not
     * blank, and any ID number that was typed validates. Checks run in order, and the first
     * failure shows its toast and stops. Name and address are trimmed first, so a field holding
     * only spaces counts as empty.
     */
    private boolean checkData() {
        // No toast is raised here for a rejected region selection.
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
        // The owner ID in etCard must pass two checks in turn: personIdValidation on the trimmed
        // text, then isIdcard on the raw text. Either failure blocks submission with its own
        // message.
        if (!TextUtils.isEmpty(etCard.getText().toString().trim())) {
            if (!IdcardValidator.personIdValidation(etCard.getText().toString().trim())) {
                TSUtil.show("请输入正确的身份证号码");
                return false;
            }
        }
        //责任人身份证验证
        String card = etCard.getText().toString();
        if (!TextUtils.isEmpty(card)) {
            if (!IdcardValidator.getInstance().isIdcard(card)) {
                TSUtil.show("责任人身份证号码不正确");
                return false;
            }
        }
        //管理人身份证验证
        String cards = etManageCard.getText().toString();
        if (!TextUtils.isEmpty(cards)) {
            if (!IdcardValidator.getInstance().isIdcard(cards)) {
                TSUtil.show("管理人身份证号码不正确");
                return false;
            }
        }
        return true;
    }

    /**
     * Extends the parent's toggle to the yt, cq, fl and usage-state groups. Listeners are attached
     * only when enabling; disabled boxes take no clicks, so they need no listener removed.
     */
    @Override
    protected void setEditTextEnabled(boolean enabled) {
        super.setEditTextEnabled(enabled);
        for (int i = 0; i < ytBoxes.size(); i++) {
            ytBoxes.get(i).setEnabled(enabled);
            if (enabled) {
                ytBoxes.get(i).setOnClickListener(this);
            }
        }
        for (int i = 0; i < cqBoxes.size(); i++) {
            cqBoxes.get(i).setEnabled(enabled);
            if (enabled) {
                cqBoxes.get(i).setOnClickListener(this);
            }
        }
        for (int i = 0; i < flBoxes.size(); i++) {
            flBoxes.get(i).setEnabled(enabled);
            if (enabled) {
                flBoxes.get(i).setOnClickListener(this);
            }
        }
        for (int i = 0; i < stateBoxes.size(); i++) {
            stateBoxes.get(i).setEnabled(enabled);
            if (enabled) {
                stateBoxes.get(i).setOnClickListener(this);
            }
        }
    }

    //数据设置
    private void setData(GongYeDetail data) {
        // Copies a GongYeDetail into the form, then applies setUI. With null data, only setUI runs
        // and OldPlaceNo ends up empty. The reset comes first so OldPlaceNo cannot keep a value
        // from an earlier load.
        OldPlaceNo = "";
        if (data != null) {
            fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId, data.StreetId, data.CommunityId, data.GridId, data.TinyGridId);//设置ID
            // Names are passed to the region picker only when AreaName is present; otherwise the
            // picker receives ids alone.
            if (!TextUtils.isEmpty(data.AreaName)) {
                fiveLevelView.setNames(data.ProvinceName, data.CityName, data.AreaName, data.StreetName, data.CommunityName, data.AreaGridName, data.TinyGridName);//设置名称
            }
            etAddress.setText(data.Address);
            etName.setText(data.BuildingName);
            etBianMa.setText(data.BuildingNo);
            etZeRenRen.setText(data.OwnerName);
            etZeRenPhone.setText(data.OwnerPhone);
            etCard.setText(data.OwnerCard);
            etManage.setText(data.ManageName);
            etManagePhone.setText(data.ManagePhone);
            etManageCard.setText(data.ManageCard);
            etZeRenDanWei.setText(data.OwnerUnit);
            etMangerCompany.setText(data.ManageUnit);
            et_cs_bian_ma.setText(data.PlaceNo);
            OldPlaceNo = data.PlaceNo;
            // Any value of zero or above is shown as text and a negative value leaves the field
            // blank. For example, a count of 0 appears as "0" while -1 shows an empty field.
            etZhanDiMg.setText(data.ContainArea >= 0 ? data.ContainArea + "" : "");
            etBiaoZhunMg.setText(data.StandardArea >= 0 ? data.StandardArea + "" : "");
            etJianZhuMg.setText(data.Acreage >= 0 ? data.Acreage + "" : "");
            etJianZhuHeight.setText(data.Height >= 0 ? data.Height + "" : "");
            etUpCeng.setText(data.UnderFloors >= 0 ? data.UnderFloors + "" : "");
            etDownCeng.setText(data.UnderGround >= 0 ? data.UnderGround + "" : "");
            etSanXiao.setText(data.SmallPlacesNum >= 0 ? data.SmallPlacesNum + "" : "");
            etChuZu.setText(data.HouseNum >= 0 ? data.HouseNum + "" : "");
            etGongGong.setText(data.PublicPlacesNum >= 0 ? data.PublicPlacesNum + "" : "");
            etQiYe.setText(data.CompanyNum >= 0 ? data.CompanyNum + "" : "");
            etYiBan.setText(data.GeneralUnitNum >= 0 ? data.GeneralUnitNum + "" : "");
            // Each of these setters only checks the matching box. None of them clears boxes that
            // were already checked.
            setStateOfUse(data.UsageState);
            setYTCheckBoxState(data.BuildingPurpose);
            setCQCheckBoxState(data.PropertyRight);
            setBWCheckBoxState(data.KeyParts);
            setFlCheckBoxState(data.BuildingClass);
            // The two point boxes follow IsPoint exactly, so a value other than 0 or 1 leaves both
            // unchecked.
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
            // Every image picker is editable in every mode except 3.
            imageCard.setEnable(type != 3);
            manageImage.setEnable(type != 3);
            louDongZhangImage.setEnable(type != 3);
            xieGuanImage.setEnable(type != 3);
            minJingImage.setEnable(type != 3);
            wangGeImage.setEnable(type != 3);
            zhongDianImage.setEnable(type != 3);
            zeRenDanWeiImage.setEnable(type != 3);
            manageCompanyImage.setEnable(type != 3);
            jianZhuPlanImage.setEnable(type != 3);
            shuSanImage.setEnable(type != 3);
            jianZhuImage.setEnable(type != 3);
            menTouImage.setEnable(type != 3);
            // Saved images are sorted by ImgType into the pickers, using the same codes commitData
            // writes: 1 imageCard, 2 zeRenDanWeiImage, 3 manageImage, 4 manageCompanyImage, 5
            // zhongDianImage, 6 jianZhuPlanImage, 7 shuSanImage, 8 jianZhuImage and 11
            // menTouImage. Any other code is ignored. Multi-image types are collected first, and
            // each list is set in one call after the loop.
            if (data.Imgs != null && data.Imgs.size() > 0) {
                List<ImageBean> cardImages = new ArrayList<>();
                List<ImageBean> manageImages = new ArrayList<>();
                List<ImageBean> zhongDianImages = new ArrayList<>();
                List<ImageBean> planImages = new ArrayList<>();
                List<ImageBean> shuSanImages = new ArrayList<>();
                List<ImageBean> jianZhuImages = new ArrayList<>();
                for (int i = 0; i < data.Imgs.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageId = data.Imgs.get(i).ImgId;
                    imageBean.imageUrl = data.Imgs.get(i).FilePath;
                    if ("1".equals(data.Imgs.get(i).ImgType)) {
                        cardImages.add(imageBean);
                    } else if ("2".equals(data.Imgs.get(i).ImgType)) {
                        zeRenDanWeiImage.setImageData(imageBean);
                    } else if ("3".equals(data.Imgs.get(i).ImgType)) {
                        manageImages.add(imageBean);
                    } else if ("4".equals(data.Imgs.get(i).ImgType)) {
                        manageCompanyImage.setImageData(imageBean);
                    } else if ("5".equals(data.Imgs.get(i).ImgType)) {
                        zhongDianImages.add(imageBean);
                    } else if ("6".equals(data.Imgs.get(i).ImgType)) {
                        planImages.add(imageBean);
                    } else if ("7".equals(data.Imgs.get(i).ImgType)) {
                        shuSanImages.add(imageBean);
                    } else if ("8".equals(data.Imgs.get(i).ImgType)) {
                        jianZhuImages.add(imageBean);
                    } else if ("11".equals(data.Imgs.get(i).ImgType)) {
                        menTouImage.setImageData(imageBean);
                    }
                }
                jianZhuImage.setImageData(jianZhuImages);
                imageCard.setImageData(cardImages);
                manageImage.setImageData(manageImages);
                zhongDianImage.setImageData(zhongDianImages);
                jianZhuPlanImage.setImageData(planImages);
                shuSanImage.setImageData(shuSanImages);
            }
            // Photos stored as URL fields load without an image id. HeadPicture is applied after
            // the loop, so it reaches menTouImage after any type 11 entry.
            if (!TextUtils.isEmpty(data.BuildingLleaderPhoto)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = data.BuildingLleaderPhoto;
                louDongZhangImage.setImageData(imageBean);
            }
            if (!TextUtils.isEmpty(data.FireCoordinatorPhoto)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = data.FireCoordinatorPhoto;
                xieGuanImage.setImageData(imageBean);
            }
            if (!TextUtils.isEmpty(data.FirePolicePhoto)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = data.FirePolicePhoto;
                minJingImage.setImageData(imageBean);
            }
            if (!TextUtils.isEmpty(data.GridPhoto)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = data.GridPhoto;
                wangGeImage.setImageData(imageBean);
            }
            if (!TextUtils.isEmpty(data.HeadPicture)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = data.HeadPicture;
                menTouImage.setImageData(imageBean);
            }
        }
        // Runs for both null and loaded data, so the controls always match the current type after
        // a fill.
        setUI();
    }

    /**
     * One handler serves every wired view. The fixed controls are tested before the checkbox
     * groups, and each click ends in at most one branch.
     */
    @Override
    public void onClick(View v) {
        if (v == ivLocation) {
            // This local info hides the info field within this branch. A saved location is used
            // only when its Lat is above zero, and a location picked in this session replaces it.
            // With neither, the map page receives a null LocationInfo.
            LocationInfo info = null;
            if (mGongYeDetail != null && mGongYeDetail.Lat > 0) {
                info = new LocationInfo(mGongYeDetail.Lat, mGongYeDetail.Long);
            }
            if (mLocationInfo != null) {
                info = new LocationInfo(mLocationInfo.latitude, mLocationInfo.longitude);
            }
            ARouter.getInstance().build("/app/app/map")
                    .withSerializable("LocationInfo", info)
                    .navigation();
        } else if (v == btJoin) {
            commitData();
        } else if (v == btCancle) {
            finish();
        } else if (v == ivScan) {
            // The scanned text goes through AnJianTong.getString into the building code field.
            // Only when that code starts with "4403" is an address also taken from the scan. An
            // empty address leaves etAddress unchanged.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        String bianMa = AnJianTong.getString(result);
                        etBianMa.setText(bianMa);
                        if (bianMa != null && bianMa.startsWith("4403")) {
                            String address = AnJianTong.getAddress(result);
                            if (!TextUtils.isEmpty(address)) {
                                etAddress.setText(address);
                            }
                        }
                    }
                }
            });
        } else if (v == fl_cs_scan) {
            // Expects the scanned text to be JSON for ErWeiMaModel. Invalid JSON, a missing d or
            // an empty d.i ends the branch without any message. The number is checked with the
            // server and written to et_cs_bian_ma only after a successful response. A failure
            // shows its message in a long toast after the observer's own error handling.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        try {
                            // model is a field, so the response callback reads whatever value the
                            // latest scan stored by the time the callback runs.
                            model=gson.fromJson(result,ErWeiMaModel.class);
                        } catch (JsonParseException e) {
                            model=null;
                        }
                        if (model == null || model.d == null || TextUtils.isEmpty(model.d.i)) {
                            return;
                        }
                        appPresenter.checkPlaceNo(model.d.i,new DialogObserver<Object>(GyAnQuanDengJiActivity.this) {
                            @Override
                            public void onResponse(Object data) {
                                et_cs_bian_ma.setText(model.d.i);
                            }
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Toast.makeText(GyAnQuanDengJiActivity.this,e.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            });
        }else if (v==fl_share){
            // Builds the same payload shape the place scan reads: t set to "pn" and d.i set to
            // PlaceNo. It encodes the JSON with EncodingUtils.createCode, compresses the bitmap
            // into a new image file and opens the share dialog with the building name and address.
            // PlaceNo comes from mGongYeDetail, not from et_cs_bian_ma.
            if (mGongYeDetail!=null&&!TextUtils.isEmpty(mGongYeDetail.PlaceNo)){
                ErWeiMaModel bean=new ErWeiMaModel();
                bean.t="pn";
                bean.d=new ErWeiMaModel().new D();
                bean.d.i=mGongYeDetail.PlaceNo;
                Bitmap bitmap = EncodingUtils.createCode(GsonUtils.toJson(bean), 200);
                File file= FileUtil.createImageFilePath();
                ImageCompressUtil.compress(bitmap,file.getAbsolutePath(),100);
                showDialog(file.getAbsolutePath(),mGongYeDetail.BuildingName,mGongYeDetail.Address);
            }else {
                TSUtil.show("当前未绑定场所配码！");
            }
        }else if (ytBoxes.contains(v)) {
            setCheckBoxState((CheckBox) v);
        } else if (cqBoxes.contains(v)) {
            setCheckBoxState((CheckBox) v);
        } else if (flBoxes.contains(v)) {
            setCheckBoxState((CheckBox) v);
        } else if (stateBoxes.contains(v)) {
            setCheckBoxState((CheckBox) v);
        } else if (cbTrue == v) {
            if (cbTrue.isChecked()) {
                cbFalse.setChecked(false);
            }
        } else if (cbFalse == v) {
            if (cbFalse.isChecked()) {
                cbTrue.setChecked(false);
            }
        }
    }

    /**
     * Keeps at most one box checked per group. When the clicked box has just been checked, every
     * other box in its group is cleared; for example, checking cbCqMy while cbCqGy is checked
     * leaves only cbCqMy. Unchecking returns at once, so a group can end with no selection.
     */
    private void setCheckBoxState(CheckBox checkBox) {
        if (!checkBox.isChecked()) return;
        if (ytBoxes.contains(checkBox)) {
            for (int i = 0; i < ytBoxes.size(); i++) {
                if (ytBoxes.get(i) != checkBox) {
                    ytBoxes.get(i).setChecked(false);
                }
            }
        }
        if (cqBoxes.contains(checkBox)) {
            for (int i = 0; i < cqBoxes.size(); i++) {
                if (cqBoxes.get(i) != checkBox) {
                    cqBoxes.get(i).setChecked(false);
                }
            }
        }
        if (flBoxes.contains(checkBox)) {
            for (int i = 0; i < flBoxes.size(); i++) {
                if (flBoxes.get(i) != checkBox) {
                    flBoxes.get(i).setChecked(false);
                }
            }
        }
        if (stateBoxes.contains(checkBox)) {
            for (int i = 0; i < stateBoxes.size(); i++) {
                if (stateBoxes.get(i) != checkBox) {
                    stateBoxes.get(i).setChecked(false);
                }
            }
        }
    }

    /**
     * Returns the label of the first checked box in list order, or null when none is checked.
     * setYTCheckBoxState matches this same text when loading.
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
     * Checks the first box whose label equals the saved text exactly. An unknown text or an empty
     * value checks nothing.
     */
    private void setYTCheckBoxState(String str) {
        if (TextUtils.isEmpty(str))
            return;
        for (int i = 0; i < ytBoxes.size(); i++) {
            if (str.equals(ytBoxes.get(i).getText().toString())) {
                ytBoxes.get(i).setChecked(true);
                break;
            }
        }
    }

    /**
     * Same rule as the purpose group: the first checked label, or null.
     */
    private String getCQCheckedText() {
        for (int i = 0; i < cqBoxes.size(); i++) {
            if (cqBoxes.get(i).isChecked()) {
                return cqBoxes.get(i).getText().toString();
            }
        }
        return null;
    }

    /**
     * Exact label match; the loop stops at the first hit.
     */
    private void setCQCheckBoxState(String str) {
        if (TextUtils.isEmpty(str))
            return;
        for (int i = 0; i < cqBoxes.size(); i++) {
            if (str.equals(cqBoxes.get(i).getText().toString())) {
                cqBoxes.get(i).setChecked(true);
                break;
            }
        }
    }

    /**
     * Joins every checked label with commas, in list order. For example, boxes labelled A and B
     * checked together give "A,B". With none checked, the result is an empty string, not null.
     */
    private String getBWCheckedText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bwBoxes.size(); i++) {
            if (bwBoxes.get(i).isChecked()) {
                if (builder.length() > 0) builder.append(",");
                builder.append(bwBoxes.get(i).getText().toString());
            }
        }
        return builder.toString();
    }

    /**
     * Splits the saved text on commas and checks every box whose label equals one of the parts.
     * Parts are not trimmed, so "A, B" checks A but does not match B because of the leading space.
     */
    private void setBWCheckBoxState(String str) {
        if (TextUtils.isEmpty(str))
            return;
        String[] array = str.split(",");
        for (int i = 0; i < bwBoxes.size(); i++) {
            for (int j = 0; j < array.length; j++) {
                if (array[j].equals(bwBoxes.get(i).getText().toString())) {
                    bwBoxes.get(i).setChecked(true);
                }
            }
        }
    }

    /**
     * Same rule as the other single-choice getters: the first checked label, or null.
     */
    private String getFlCheckedText() {
        for (int i = 0; i < flBoxes.size(); i++) {
            if (flBoxes.get(i).isChecked()) {
                return flBoxes.get(i).getText().toString();
            }
        }
        return null;
    }

    /**
     * Exact label match; the loop stops at the first hit.
     */
    private void setFlCheckBoxState(String str) {
        if (TextUtils.isEmpty(str))
            return;
        for (int i = 0; i < flBoxes.size(); i++) {
            if (str.equals(flBoxes.get(i).getText().toString())) {
                flBoxes.get(i).setChecked(true);
                break;
            }
        }
    }

    /**
     * Maps the usage-state boxes to 1 for cbZsy, 2 for cbZxz, 3 for cbWsy and 4 for cbWkm, testing
     * in that order. With none checked, it returns 0.
     */
    private int getStateOfUse() {
        if (cbZsy.isChecked()) {
            return 1;
        }
        if (cbZxz.isChecked()) {
            return 2;
        }
        if (cbWsy.isChecked()) {
            return 3;
        }
        if (cbWkm.isChecked()) {
            return 4;
        }
        return 0;
    }

    /**
     * Inverse of getStateOfUse. A value of 0 or anything outside 1 to 4 checks nothing, and no box
     * is ever cleared here.
     */
    private void setStateOfUse(int state) {
        switch (state) {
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
     * Place number field. It is filled from PlaceNo in setData and from a server-checked scan, and
     * it decides whether sharing is offered in mode 3.
     */
    private EditText et_cs_bian_ma;
    /**
     * Starts the place-number scan and is visible only in modes 1 and 2.
     */
    private FrameLayout fl_cs_scan;
    /**
     * Share button, visible only in mode 3 when a place number is present.
     */
    private FrameLayout fl_share;
    /**
     * Holds the most recently parsed place scan. It is null after a scan whose JSON fails to
     * parse.
     */
    private ErWeiMaModel model;
}
