/*
 * Runs a fire-safety registration form for an industrial enterprise in one of three modes, held in
 * the inherited type field: 1 creates a record, 2 edits a QiYeDetail passed in the intent, and 3
 * (the default) fetches a record by room id and shows it read-only. initData reads the intent,
 * initView binds the widgets and builds the image pickers and checkbox groups, and initNet loads
 * the data. setData copies a QiYeDetail into the widgets and ends in setUI, which applies the
 * mode's enabled and visible state. commitData does the reverse mapping into a fresh QiYeDetail
 * and sends it to AppPresenter as an add or an update. For admins, the title-bar icon switches
 * between modes 2 and 3, the scan buttons fill code fields from QR results, and the share button
 * turns the place code back into a QR image.
 */
package com.lantevo.gongyeqiye.ui;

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
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;
import alan.zxing.EncodingUtils;
import alan.zxing.OnScanListener;
import alan.zxing.ZxingUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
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
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.model.QiYeDetail;
import com.lantevo.gongyeqiye.net.AppPresenter;
import com.lantevo.lib_map.model.LocationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * ARouter opens this screen under this path. Callers pass RoomId, BuildingId, page_type and, when
 * page_type is 2, a serialized QiYeDetail, which initData reads.
 */
@Route(path = "/gongyeqiye/gongyeqiye/createFloor")
public class QyAnQuanDengJiActivity extends PbAnQuanDengJiActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private EditText etName;
    private EditText etBianMa;
    private EditText etZeRenRen;
    private EditText etZeRenPhone;
    private EditText etCard;
    private EditText etPhone;
    private EditText etLouDongZhang;
    private EditText etXieGuan;
    private EditText etXieGuanPhone;
    private EditText etMinJing;
    private EditText etMinJingPhone;
    private EditText etWangGe;
    private EditText etWangGePhone;
    private EditText etManage;
    private EditText etManagePhone;
    private EditText etManageCard;
    private EditText etZhanDiMg;
    private EditText etYuanGongNum;
    private EditText etJingYingFanWei;
    private EditText etZuCeZiBen;
    private EditText etAllNum;
    private EditText etJiGouNum;
    private EditText etManagerNum;
    private EditText etZaiJiaoYuNum;
    private EditText etAnQuanNum;
    private EditText etFangWuBianMa;
    private EditText etMenPaiHao;
    private EditText etYinYe;
    private TextView tvHint;
    private Button btJoin;
    private Button btCancle;
    private ImageView ivSearch;
    private ImageView ivScan;
    private ImageView ivScan1;
    /**
     * Holds up to two images (set in initView), sent in Imgs with ImgType "1". setData routes code
     * "1" back here.
     */
    private VTCThree imageCard;
    /**
     * Holds up to two images, sent in Imgs with ImgType "2".
     */
    private VTCThree manageImage;
    private LinearLayout llSelectImageCard;
    private LinearLayout llSelectManageImageCard;
    private LinearLayout llFiveLevel;

    private LinearLayout llImageXieGuan;
    private LinearLayout llImageMinJing;
    private LinearLayout llImageWangGe;
    private LinearLayout llImageLouDongZhang;
    private LinearLayout llImageZhongDian;

    private LinearLayout llImageYanShou;
    private LinearLayout llImageShuSan;
    private LinearLayout llImageJianZhu;
    private LinearLayout llImageMenTou;

    private LinearLayout llImageAnQuan;
    private LinearLayout llImageZaiJianYu;
    private LinearLayout llImageSheBei;

    private LinearLayout llImageYingYe;


    /**
     * These four single-image pickers do not go into Imgs. Each sends its first URL in its own
     * field: xieGuanImage in FireCoordinatorPhoto, minJingImage in FirePolicePhoto, wangGeImage in
     * GridPhoto, and louDongZhangImage in BuildingLleaderPhoto.
     */
    private VTCThree xieGuanImage;
    private VTCThree minJingImage;
    private VTCThree wangGeImage;
    private VTCThree louDongZhangImage;
    /**
     * No cap is set on this picker, so VTCThree's own default applies. Its uploads use ImgType
     * "3".
     */
    private VTCThree zhongDianImage;

    /**
     * ImgType "6". shuSanImage uses "8", jianZhuImage (capped at ten) uses "9", and menTouImage
     * (capped at one) is sent as HeadPicture instead of going into Imgs.
     */
    private VTCThree yanShouImage;
    private VTCThree shuSanImage;
    private VTCThree jianZhuImage;
    private VTCThree menTouImage;

    /**
     * These three pickers have no cap set here. They send ImgType "4", "5" and "7" in that order.
     */
    private VTCThree anQuanImage;
    private VTCThree zaiJianYuImage;
    private VTCThree sheBeiImage;

    /**
     * Capped at one image, which is sent with ImgType "10". commitData reads only its first
     * upload.
     */
    private VTCThree yingYeImage;

    /**
     * Takes no typing. It shows the date picked in showDatePop or the loaded FoundedTime, and its
     * text is submitted as FoundedTime.
     */
    private TextView tvDate;
    private ImageView ivLocation;
    private FrameLayout fl_share;

    /**
     * A yes/no pair kept mutually exclusive by onClick, not by onCheckedChanged. Only cbTrue
     * decides IsPoint: checked gives 1, anything else gives 0.
     */
    private CheckBox cbTrue;
    private CheckBox cbFalse;

    /**
     * The IndustryType group. onCheckedChanged makes it single-choice once editing has attached
     * the listener. The checked box's own label text is the value that gets stored.
     */
    private CheckBox cbLxYj;
    private CheckBox cbLxYs;
    private CheckBox cbLxJc;
    private CheckBox cbLxJx;
    private CheckBox cbLxQg;
    private CheckBox cbLxYc;
    private CheckBox cbLxFz;
    private CheckBox cbLxSm;
    private CheckBox cbLxKs;
    private CheckBox cbLxWh;
    private CheckBox cbLxOther;

    //产权性质
    private CheckBox cbCqGy;
    private CheckBox cbCqMy;
    private CheckBox cbCqHz;
    private CheckBox cbCqWz;
    private CheckBox cbCqGt;
    private CheckBox cbCqOther;

    //重点部位
    private CheckBox cbBwKz;
    private CheckBox cbBwBf;
    private CheckBox cbBwPd;
    private CheckBox cbBwCk;
    private CheckBox cbBwOther;

    //涉及工艺
    private CheckBox cbGyWh;
    private CheckBox cbGyDd;
    private CheckBox cbGyDc;
    private CheckBox cbGyFc;
    private CheckBox cbGyJx;
    private CheckBox cbGyDz;
    private CheckBox cbGyZb;
    private CheckBox cbGyFz;
    private CheckBox cbGyWj;
    private CheckBox cbGyQt;

    /**
     * The record last loaded: from the intent in mode 2, or from the server in mode 3. commitData
     * falls back to its RoomId and coordinates, onClick uses it for the map start point, and the
     * share QR is built from its PlaceNo.
     */
    private QiYeDetail mQiYeDetail;

    /**
     * Comes from the intent extra "RoomId". It keys the mode-3 fetch and the admin checks, and it
     * is preferred over mQiYeDetail.RoomId on submit.
     */
    private String roomID;
    /**
     * Comes from the intent extra "BuildingId". It is copied into the submitted record only when
     * it is non-empty.
     */
    private String buildingId;

    /**
     * The place code as setData last loaded it. It is sent with updates next to the new PlaceNo,
     * and after a successful update it moves forward to the code just saved.
     */
    private String OldPlaceNo;


    /**
     * Makes every network call in this screen: the detail fetch, add, update and the place-code
     * check.
     */
    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Each list is one checkbox group, filled by addEtList. The order matters: the single-choice
     * getters return the first checked box in list order, and the multi-choice getters join labels
     * in list order.
     */
    private List<CheckBox> lxBoxes = new ArrayList<>();
    private List<CheckBox> cqBoxes = new ArrayList<>();
    private List<CheckBox> bwBoxes = new ArrayList<>();
    private List<CheckBox> gyBoxs = new ArrayList<>();

    /**
     * Holds the submit and cancel buttons. setUI shows it in modes 1 and 2 and hides it in mode 3.
     */
    private LinearLayout llButtons;
    //场所编码
    private EditText et_cs_bian_ma;
    private FrameLayout fl_cs_scan;
    /**
     * The last place-code QR payload parsed by the fl_cs_scan branch. The checkPlaceNo callback
     * reads model.d.i from this field at the moment the server answers.
     */
    private ErWeiMaModel model;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全基本情况登记表");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch=view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        // Acts only when AnJianTong.isAdminHintToast returns true for "IndustrialEnterprise" and
        // roomID. It flips type between 3 and 2 and re-runs setData, which rewrites the text
        // fields from mQiYeDetail and ends in setUI. Any unsaved text edits are therefore
        // replaced. In mode 1 neither branch matches, so the tap does nothing.
        ivSearch.setOnClickListener(v->{
            if(AnJianTong.isAdminHintToast(this, "IndustrialEnterprise", roomID)){
                if(type==3){
                    type=2;
                    setData(mQiYeDetail);
                }else if(type==2){
                    type=3;
                    setData(mQiYeDetail);
                }
            }
        });


        // Create mode always hides the edit icon and retitles the screen. In the other modes the
        // icon is visible only when AnJianTong.isAdmin approves this roomID.
        if (type == 1) {
            ivSearch.setVisibility(View.GONE);
            titleBar.setTitle("创建工业企业");
        } else {
            if (AnJianTong.isAdmin("IndustrialEnterprise", roomID)) {
                ivSearch.setVisibility(View.VISIBLE);
            }else{
                ivSearch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            roomID = intent.getStringExtra("RoomId");
            buildingId = getIntent().getStringExtra("BuildingId");
            // A missing page_type falls back to 3, so a bare launch opens the read-only view that
            // loads from the server.
            type = intent.getIntExtra("page_type", 3);
            // Only mode 2 takes its record from the intent. Mode 3 gets its record from the
            // network in initNet, and mode 1 starts empty.
            if (type == 2) {
                mQiYeDetail = (QiYeDetail) intent.getSerializableExtra("QiYeDetail");
            }
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.qy_activity_an_quan_deng_ji;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        llSelectImageCard = findViewById(R.id.ll_select_image_card);

        llImageXieGuan = findViewById(R.id.ll_image_xie_guan);
        llImageMinJing = findViewById(R.id.ll_image_min_jing);
        llImageWangGe = findViewById(R.id.ll_image_wang_ge);

        llImageLouDongZhang = findViewById(R.id.ll_image_lou_dong_zhang);
        llSelectManageImageCard = findViewById(R.id.ll_select_manage_image_card);

        llImageZhongDian = findViewById(R.id.ll_image_zhong_dian);

        llImageYanShou = findViewById(R.id.ll_image_yan_shou);
        llImageShuSan = findViewById(R.id.ll_image_shu_san);
        llImageJianZhu = findViewById(R.id.ll_image_jian_zhu);
        llImageAnQuan = findViewById(R.id.ll_image_an_quan);
        llImageZaiJianYu = findViewById(R.id.ll_image_zai_jiao_yu);
        llImageSheBei = findViewById(R.id.ll_image_she_bei);
        llImageYingYe = findViewById(R.id.ll_image_ying_ye);
        llImageMenTou = findViewById(R.id.ll_image_men_tou);

        fl_share = findViewById(R.id.fl_share);
        cbTrue = findViewById(R.id.cb_true);
        cbFalse = findViewById(R.id.cb_false);


        cbLxYj = findViewById(R.id.cb_lx_yj);
        cbLxYs = findViewById(R.id.cb_lx_ys);
        cbLxJc = findViewById(R.id.cb_lx_jc);
        cbLxJx = findViewById(R.id.cb_lx_jx);
        cbLxQg = findViewById(R.id.cb_lx_qg);
        cbLxFz = findViewById(R.id.cb_lx_fz);
        cbLxYc = findViewById(R.id.cb_lx_yc);
        cbLxSm = findViewById(R.id.cb_lx_sm);
        cbLxKs = findViewById(R.id.cb_lx_ks);
        cbLxWh = findViewById(R.id.cb_lx_wh);
        cbLxOther = findViewById(R.id.cb_lx_other);

        //产权性质
        cbCqGy = findViewById(R.id.cb_cq_gy);
        cbCqMy = findViewById(R.id.cb_cq_my);
        cbCqHz = findViewById(R.id.cb_cq_hz);
        cbCqWz = findViewById(R.id.cb_cq_wz);
        cbCqGt = findViewById(R.id.cb_cq_gt);
        cbCqOther = findViewById(R.id.cb_cq_other);

        //重点部位
        cbBwKz = findViewById(R.id.cb_bw_kz);
        cbBwBf = findViewById(R.id.cb_bw_bf);
        cbBwPd = findViewById(R.id.cb_bw_pd);
        cbBwCk = findViewById(R.id.cb_bw_ck);
        cbBwOther = findViewById(R.id.cb_bw_other);

        //涉及工艺
        cbGyWh = findViewById(R.id.cb_gy_wh);
        cbGyDd = findViewById(R.id.cb_gy_dd);
        cbGyDc = findViewById(R.id.cb_gy_dc);
        cbGyFc = findViewById(R.id.cb_gy_fc);
        cbGyJx = findViewById(R.id.cb_gy_jx);
        cbGyDz = findViewById(R.id.cb_gy_dz);
        cbGyZb = findViewById(R.id.cb_gy_zb);
        cbGyFz = findViewById(R.id.cb_gy_fz);
        cbGyWj = findViewById(R.id.cb_gy_wj);
        cbGyQt = findViewById(R.id.cb_gy_qt);



        LinearLayout ll_jian_guan = findViewById(R.id.ll_jian_guan);
        ((TextView) ll_jian_guan.findViewById(R.id.tv_tag)).setText("监管信息");

        llFiveLevel = findViewById(R.id.ll_five_level);

        // fiveLevelView is inherited. It is built for "IndustrialEnterprise" against llFiveLevel,
        // and its content view is appended there. checkData and commitData later read the
        // validation result and the seven region ids from it.
        fiveLevelView = new FiveLevelView(this, llFiveLevel, "IndustrialEnterprise");
        llFiveLevel.addView(fiveLevelView.getContentView());

        // The max counts set below shape the submit: 2 for each ID-card picker, 1 for each person
        // photo and for the yingYe and menTou pickers, and 10 for jianZhuImage. Pickers without
        // setMaxCount keep VTCThree's default.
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

        yanShouImage = new VTCThree(this, llImageYanShou);
        llImageYanShou.addView(yanShouImage.getContentView());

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

        zaiJianYuImage = new VTCThree(this, llImageZaiJianYu);
        llImageZaiJianYu.addView(zaiJianYuImage.getContentView());

        sheBeiImage = new VTCThree(this, llImageSheBei);
        llImageSheBei.addView(sheBeiImage.getContentView());

        yingYeImage = new VTCThree(this, llImageYingYe);
        yingYeImage.setMaxCount(1);
        llImageYingYe.addView(yingYeImage.getContentView());

        // Only create mode reveals tv_xing1, tv_xing2 and the five-level view's showXing marker.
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

        etJingYingFanWei = findViewById(R.id.et_jing_ying_fan_wei);
        etZuCeZiBen = findViewById(R.id.et_zu_ce_zi_ben);
        etAllNum = findViewById(R.id.et_all_num);
        tvDate = findViewById(R.id.et_date);
        etJiGouNum = findViewById(R.id.et_ji_gou_num);
        etManagerNum = findViewById(R.id.et_manager_num);
        etAnQuanNum = findViewById(R.id.et_an_quan_num);
        etZaiJiaoYuNum = findViewById(R.id.et_zai_jiao_yu_num);
        etYinYe = findViewById(R.id.et_yin_ye);
        et_cs_bian_ma = findViewById(R.id.et_cs_bian_ma);
        fl_cs_scan = findViewById(R.id.fl_cs_scan);

        // The inherited usage-state boxes. getStateOfUse and setStateOfUse map them to the numbers
        // 1 to 4.
        cbZsy = findViewById(R.id.rb_zsy);
        cbZxz = findViewById(R.id.rb_zxz);
        cbWsy = findViewById(R.id.rb_wsy);
        cbWkm = findViewById(R.id.rb_wkm);


        // addEtList must run before setEditTextEnabled, because the override walks lxBoxes,
        // cqBoxes and stateBoxes, which are empty until then. Only create mode starts editable.
        // Mode 2 becomes editable when setData reaches setUI.
        addEtList();
        setEditTextEnabled(type == 1);

        // The yes/no pair uses click listeners, so its exclusivity reacts only to user taps.
        // setChecked calls from setData do not trigger it.
        ivLocation.setOnClickListener(this);
        btJoin.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        ivScan1.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        fl_cs_scan.setOnClickListener(this);
        fl_share.setOnClickListener(this);
        cbTrue.setOnClickListener(this);
        cbFalse.setOnClickListener(this);
    }

    /**
     * Applies the mode to the widgets. Mode 3 locks the checkboxes and fields and hides the
     * buttons, the location picker and the scanners. It shows the share button only when the
     * place-code field has text. Modes 1 and 2 do the opposite and hide the share button, and
     * tvHint is shown only in mode 1. Any other type value leaves everything as it is. ivSearch's
     * selected state follows whether editing is on.
     */
    private void setUI(){
        if (type == 3) {
            cbTrue.setEnabled(false);
            cbFalse.setEnabled(false);
            ivSearch.setSelected(false);
            setEditTextEnabled(false);
            llButtons.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
            ivScan.setVisibility(View.GONE);
            ivScan1.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
            fl_cs_scan.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(et_cs_bian_ma.getText().toString())){
                fl_share.setVisibility(View.VISIBLE);
            }else{
                fl_share.setVisibility(View.GONE);
            }
        } else if (type == 2|| type == 1) {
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
            if(type == 1){
                tvHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Registers the text fields and tvDate in the inherited edList and fills the checkbox group
     * lists. Each group must be complete before setEditTextEnabled or onCheckedChanged runs, or
     * boxes left out would escape both enabling and exclusivity.
     */
    private void addEtList() {
        edList.add(etAddress);
        edList.add(etName);
        edList.add(etBianMa);
        edList.add(etZeRenRen);//责任人姓名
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

        edList.add(etJingYingFanWei);
        edList.add(etZuCeZiBen);
        edList.add(etAllNum);
        edList.add(etJiGouNum);

        edList.add(etManagerNum);
        edList.add(etAnQuanNum);
        edList.add(etZaiJiaoYuNum);
        edList.add(etYinYe);
        edList.add(tvDate);
        edList.add(et_cs_bian_ma);

        lxBoxes.add(cbLxYj);
        lxBoxes.add(cbLxYs);
        lxBoxes.add(cbLxJc);
        lxBoxes.add(cbLxJx);
        lxBoxes.add(cbLxQg);

        lxBoxes.add(cbLxFz);
        lxBoxes.add(cbLxYc);
        lxBoxes.add(cbLxSm);
        lxBoxes.add(cbLxKs);
        lxBoxes.add(cbLxWh);

        lxBoxes.add(cbLxOther);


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

        gyBoxs.add(cbGyWh);
        gyBoxs.add(cbGyDd);
        gyBoxs.add(cbGyDc);
        gyBoxs.add(cbGyFc);
        gyBoxs.add(cbGyJx);
        gyBoxs.add(cbGyDz);
        gyBoxs.add(cbGyZb);
        gyBoxs.add(cbGyFz);
        gyBoxs.add(cbGyWj);
        gyBoxs.add(cbGyQt);


        // stateBoxes order only affects iteration. The stored number comes from getStateOfUse's
        // fixed checks, not from a box's position in this list.
        stateBoxes.add(cbWkm);
        stateBoxes.add(cbZsy);
        stateBoxes.add(cbZxz);
        stateBoxes.add(cbWsy);
    }

    /**
     * Mode 3 fetches the record for roomID and fills the form when the response arrives. Mode 2
     * fills it at once from the intent copy. Mode 1 loads nothing, so the form starts blank.
     */
    @Override
    public void initNet() {
        super.initNet();
        if (type == 3) {
            appPresenter.getJianZhuJiBenInfo(roomID, new QuickObserver<QiYeDetail>(this) {
                @Override
                public void onResponse(final QiYeDetail data) {
                    mQiYeDetail = data;
                    setData(mQiYeDetail);
                }
            });
        } else if (type == 2) {
            setData(mQiYeDetail);
        }


    }


    /**
     * Validates first, then builds the request from the widgets and sends it as an add in mode 1
     * or an update in mode 2. Each picker's getUploadImages is checked for null as it is reached,
     * and a null stops the submit right there with nothing sent and no message from this method.
     */
    private void commitData() {
        if (!checkData()) {
            return;
        }
        // A fresh object, not mQiYeDetail, is built. Any field not assigned below therefore keeps
        // QiYeDetail's default value instead of the loaded one.
        final QiYeDetail mDetail = new QiYeDetail();
        if (!TextUtils.isEmpty(buildingId)) {
            mDetail.BuildingId = buildingId;
        }
        mDetail.Imgs = new ArrayList<>();
        // RoomId prefers the intent's roomID and falls back to the loaded record. In create mode
        // with no RoomId extra it stays unset.
        if (!StringUtils.isEmpty(roomID)) {
            mDetail.RoomId = roomID;
        } else {
            if (mQiYeDetail != null) {
                mDetail.RoomId = mQiYeDetail.RoomId;
            }

        }
        mDetail.RoomName = etName.getText().toString();
        mDetail.Address = etAddress.getText().toString();
        // Coordinates prefer the inherited mLocationInfo, the location picked during this session.
        // Without one they reuse the loaded record's Lat and Long, and in create mode they keep
        // QiYeDetail's defaults.
        if (mLocationInfo != null) {
            mDetail.Lat = mLocationInfo.latitude;
            mDetail.Long = mLocationInfo.longitude;
        } else {
            if (mQiYeDetail != null) {
                mDetail.Lat = mQiYeDetail.Lat;
                mDetail.Long = mQiYeDetail.Long;
            }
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

        // The single-choice groups give null when no box is checked, while the multi-choice groups
        // give an empty string. A usage state with nothing checked is sent as 0.
        mDetail.IndustryType = getYTCheckedText();
        mDetail.EnterpriseNature = getCQCheckedText();
        mDetail.KeyParts = getBWCheckedText();
        mDetail.OperationItems = getGyCheckedText();
        mDetail.UsageState = getStateOfUse();

        if (cbTrue.isChecked()) {
            mDetail.IsPoint = 1;
        } else {
            mDetail.IsPoint = 0;
        }
        // Number fields go through the inherited getNumByEdit and getDoubleByEdit parsers. Every
        // other field is sent as typed, with no trimming.
        mDetail.PeopleNum = getNumByEdit(etYuanGongNum);
         mDetail.Acreage = getDoubleByEdit(etZhanDiMg);
        mDetail.DoorNum = etMenPaiHao.getText().toString();
        mDetail.OwnerName = etZeRenRen.getText().toString();
        mDetail.OwnerPhone = etZeRenPhone.getText().toString();
        mDetail.OwnerCard = etCard.getText().toString();
        mDetail.ManageName = etManage.getText().toString();
        mDetail.ManagePhone = etManagePhone.getText().toString();
        mDetail.ManageCard = etManageCard.getText().toString();
        mDetail.RoomNo = etFangWuBianMa.getText().toString();
        mDetail.BuildingLleaderName = etLouDongZhang.getText().toString();
        mDetail.BuildingLleaderPhone = etPhone.getText().toString();

        mDetail.FireCoordinatorName = etXieGuan.getText().toString();
        mDetail.FireCoordinatorPhone = etXieGuanPhone.getText().toString();
        mDetail.FirePoliceName = etMinJing.getText().toString();
        mDetail.FirePolicePhone = etMinJingPhone.getText().toString();
        mDetail.GridName = etWangGe.getText().toString();
        mDetail.GridPhone = etWangGePhone.getText().toString();

        mDetail.BusinessScope = etJingYingFanWei.getText().toString();
        mDetail.RegCapital =  getNumByEdit(etZuCeZiBen);

        mDetail.MaxPeopleNum = getNumByEdit(etAllNum);
        mDetail.FoundedTime = tvDate.getText().toString();
        mDetail.AgenciesPeopleNum = getNumByEdit(etJiGouNum);
        mDetail.ManagePeopleNum =getNumByEdit(etManagerNum);
        mDetail.CertificateNo = etAnQuanNum.getText().toString();
        mDetail.EducationNo = etZaiJiaoYuNum.getText().toString();
        mDetail.BusinessNo = etYinYe.getText().toString();

        //身份证照片列表
        List<ImageBean> uploadCards = imageCard.getUploadImages();
        if (uploadCards == null) {
            return;
        }
        // The ImgType codes are 1 imageCard, 2 manageImage, 3 zhongDian, 4 anQuan, 5 zaiJianYu, 6
        // yanShou, 7 sheBei, 8 shuSan, 9 jianZhu and 10 yingYe. setData routes images back by the
        // same strings, so a code changed here must be changed there too. An empty list adds
        // nothing.
        if (uploadCards != null && uploadCards.size() > 0) {

            for (int i = 0; i < uploadCards.size(); i++) {
                ImageModel imageModel = new ImageModel();

                imageModel.ImgId = uploadCards.get(i).imageId;
                imageModel.FilePath = uploadCards.get(i).imageUrl;
                imageModel.ImgType = "1";
                mDetail.Imgs.add(imageModel);
            }
        }

        List<ImageBean> uploadManage = manageImage.getUploadImages();
        if (uploadManage == null) {
            return;
        }
        if (uploadManage.size() > 0) {

            for (int i = 0; i < uploadManage.size(); i++) {
                ImageModel imageModel = new ImageModel();

                imageModel.ImgId = uploadManage.get(i).imageId;
                imageModel.FilePath = uploadManage.get(i).imageUrl;
                imageModel.ImgType = "2";
                mDetail.Imgs.add(imageModel);
            }
        }

        if (zhongDianImage.getUploadImages() == null) {
            return;
        }
        if (zhongDianImage.getUploadImages().size() > 0) {
            List<ImageBean> uploadZhongDian = zhongDianImage.getUploadImages();
            for (int i = 0; i < uploadZhongDian.size(); i++) {
                ImageModel imageModel = new ImageModel();

                imageModel.ImgId = uploadZhongDian.get(i).imageId;
                imageModel.FilePath = uploadZhongDian.get(i).imageUrl;
                imageModel.ImgType = "3";
                mDetail.Imgs.add(imageModel);
            }
        }

        List<ImageBean> uploadAnQuan = anQuanImage.getUploadImages();
        if (uploadAnQuan == null) {
            return;
        }
        if (uploadAnQuan.size() > 0) {
            for (int i = 0; i < uploadAnQuan.size(); i++) {
                ImageModel imageModel = new ImageModel();

                imageModel.ImgId = uploadAnQuan.get(i).imageId;
                imageModel.FilePath = uploadAnQuan.get(i).imageUrl;
                imageModel.ImgType = "4";
                mDetail.Imgs.add(imageModel);
            }
        }

        List<ImageBean> uploadZaiJianYu = zaiJianYuImage.getUploadImages();
        if (uploadZaiJianYu == null) {
            return;
        }
        if (uploadZaiJianYu.size() > 0) {
            for (int i = 0; i < uploadZaiJianYu.size(); i++) {
                ImageModel imageModel = new ImageModel();

                imageModel.ImgId = uploadZaiJianYu.get(i).imageId;
                imageModel.FilePath = uploadZaiJianYu.get(i).imageUrl;
                imageModel.ImgType = "5";
                mDetail.Imgs.add(imageModel);
            }
        }

        if (yanShouImage.getUploadImages() == null) {
            return;
        }
        if (yanShouImage.getUploadImages().size() > 0) {
            List<ImageBean> uploadYanShou = yanShouImage.getUploadImages();
            for (int i = 0; i < uploadYanShou.size(); i++) {
                ImageModel imageModel = new ImageModel();

                imageModel.ImgId = uploadYanShou.get(i).imageId;
                imageModel.FilePath = uploadYanShou.get(i).imageUrl;
                imageModel.ImgType = "6";
                mDetail.Imgs.add(imageModel);
            }
        }

        List<ImageBean> uploadSheBei = sheBeiImage.getUploadImages();
        if (uploadSheBei == null) {
            return;
        }
        if (uploadSheBei.size() > 0) {
            for (int i = 0; i < uploadSheBei.size(); i++) {
                ImageModel imageModel = new ImageModel();

                imageModel.ImgId = uploadSheBei.get(i).imageId;
                imageModel.FilePath = uploadSheBei.get(i).imageUrl;
                imageModel.ImgType = "7";
                mDetail.Imgs.add(imageModel);
            }
        }

        if (shuSanImage.getUploadImages() == null) {
            return;
        }
        if (shuSanImage.getUploadImages().size() > 0) {
            List<ImageBean> uploadShuSan = shuSanImage.getUploadImages();
            for (int i = 0; i < uploadShuSan.size(); i++) {
                ImageModel imageModel = new ImageModel();

                imageModel.ImgId = uploadShuSan.get(i).imageId;
                imageModel.FilePath = uploadShuSan.get(i).imageUrl;
                imageModel.ImgType = "8";
                mDetail.Imgs.add(imageModel);
            }
        }

        // The menTou image does not enter Imgs. Only the first URL is sent, as HeadPicture, and
        // with no image the field is left unset.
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


            for (int i = 0; i < jianZhuImage.getUploadImages().size(); i++) {
                ImageModel imageModel = new ImageModel();

                imageModel.ImgId = jianZhuImage.getUploadImages().get(i).imageId;
                imageModel.FilePath = jianZhuImage.getUploadImages().get(i).imageUrl;
                imageModel.ImgType = "9";
                mDetail.Imgs.add(imageModel);
            }
        }

        if (yingYeImage.getUploadImages() == null) {
            return;
        }
        // Only the first yingYe image is sent, as a single ImgType "10" entry, even if the picker
        // held more.
        if (yingYeImage.getUploadImages().size() > 0) {
            ImageModel imageModel = new ImageModel();

            imageModel.ImgId = yingYeImage.getUploadImages().get(0).imageId;
            imageModel.FilePath = yingYeImage.getUploadImages().get(0).imageUrl;
            imageModel.ImgType = "10";
            mDetail.Imgs.add(imageModel);
        }


        // An empty picker sends an empty string, not leaving the field unset. Removing the only
        // photo in edit mode therefore clears the stored URL. A null list still stops the submit.
        // The same pattern repeats for the next three photo fields.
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

        // A successful add shows a toast, posts event code 1 and then event code 17 carrying the
        // string the server returned, and closes the screen.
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
            // The update carries both the code loaded into the form and the code now typed, so the
            // server can see a place-code change.
            mDetail.OldPlaceNo = OldPlaceNo;
            appPresenter.updataSxInfo(mDetail, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object data) {
                    // After a successful update the screen stays open. OldPlaceNo moves to the
                    // submitted code so the next save compares against it, and type 3 with setUI
                    // locks the form again. Event code 2 is posted last.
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
     * Returns false after showing the first failing rule. The checks run in order: the five-level
     * view's own check, the required name, the required address, then the ID numbers. For example,
     * with both name and address blank only the name toast appears. Empty ID numbers pass. A
     * non-empty owner number must pass personIdValidation on the trimmed text and then isIdcard on
     * the raw text. A non-empty manager number must pass isIdcard only.
     */
    private boolean checkData() {
        if (!fiveLevelView.isCheckData()) {
            return false;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            TSUtil.show("建筑名称为必填项");
            return false;
        } else if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            TSUtil.show("建筑地址为必填项");
            return false;
        } else if (!TextUtils.isEmpty(etCard.getText().toString().trim())
                && !IdcardValidator.personIdValidation(etCard.getText().toString().trim())
                ) {
            TSUtil.show("请输入正确的身份证号码");
            return false;
        }

        String cardNo = etCard.getText().toString();//责任人 身份证号码
        if(!TextUtils.isEmpty(cardNo)){
            if(!IdcardValidator.getInstance().isIdcard(cardNo)){
                TSUtil.show("责任人身份证号码不正确");
                return false;
            }
        }

        String manageCardNo=etManageCard.getText().toString();//管理人 身份证号
        if(!TextUtils.isEmpty(manageCardNo)){
            if(!IdcardValidator.getInstance().isIdcard(manageCardNo)){
                TSUtil.show("管理人身份证号码不正确");
                return false;
            }
        }

        return true;
    }

    /**
     * Besides the inherited part, this sets the enabled state of the lx, cq and state groups. The
     * exclusivity listener is attached only when enabling. CompoundButton holds a single
     * checked-change listener, so repeated toggles do not stack listeners, and disabling leaves
     * the listener in place.
     */
    @Override
    protected void setEditTextEnabled(boolean isEnabled) {
        super.setEditTextEnabled(isEnabled);

        for (int i = 0; i < lxBoxes.size(); i++) {
            lxBoxes.get(i).setEnabled(isEnabled);
            if (isEnabled) {
                lxBoxes.get(i).setOnCheckedChangeListener(this);

            }
        }

        for (int i = 0; i < cqBoxes.size(); i++) {
            cqBoxes.get(i).setEnabled(isEnabled);
            if (isEnabled) {
                cqBoxes.get(i).setOnCheckedChangeListener(this);

            }
        }


        for (int i = 0; i < stateBoxes.size(); i++) {
            stateBoxes.get(i).setEnabled(isEnabled);
            if (isEnabled) {
                stateBoxes.get(i).setOnCheckedChangeListener(this);
            }
        }
    }

    /**
     * Fills every widget from data, then always finishes with setUI. The pickers are enabled only
     * when the mode is not 3. With null data only OldPlaceNo is cleared and setUI runs. This
     * method is also the reset path when the title icon switches modes.
     */
    private void setData(QiYeDetail data) {
        OldPlaceNo = "";
        if (data != null) {

            fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId, data.StreetId, data.CommunityId, data.GridId, data.TinyGridId);
            // Region names are applied only when AreaName is present. Otherwise only the ids go to
            // the five-level view.
            if (!TextUtils.isEmpty(data.AreaName)) {
                fiveLevelView.setNames(data.ProvinceName, data.CityName, data.AreaName, data.StreetName, data.CommunityName, data.AreaGridName, data.TinyGridName);
            }

            etAddress.setText(data.Address);
            etName.setText(data.RoomName);
            etBianMa.setText(data.BuildingNo);
            etZeRenRen.setText(data.OwnerName);
            etZeRenPhone.setText(data.OwnerPhone);
            etCard.setText(data.OwnerCard);
            et_cs_bian_ma.setText(data.PlaceNo);

            etManage.setText(data.ManageName);
            etManagePhone.setText(data.ManagePhone);
            etManageCard.setText(data.ManageCard);


            OldPlaceNo = data.PlaceNo;
            // A negative number shows an empty field and zero shows "0". For example, PeopleNum -1
            // gives "" and 0 gives "0". Acreage is a double, so a value of 12 is shown as "12.0".
            etZhanDiMg.setText(data.Acreage >= 0 ? data.Acreage + "" : "");
            etYuanGongNum.setText(data.PeopleNum >= 0 ? data.PeopleNum + "" : "");
            etZuCeZiBen.setText(data.RegCapital >= 0 ? data.RegCapital + "" : "");
            etAllNum.setText(data.MaxPeopleNum >= 0 ? data.MaxPeopleNum + "" : "");
            etJiGouNum.setText(data.AgenciesPeopleNum >= 0 ? data.AgenciesPeopleNum + "" : "");
            etManagerNum.setText(data.ManagePeopleNum >= 0 ? data.ManagePeopleNum + "" : "");
            etZaiJiaoYuNum.setText(data.EducationNo);
            etAnQuanNum.setText(data.CertificateNo);
            etJingYingFanWei.setText(data.BusinessScope);
            //创立时间
            tvDate.setText(data.FoundedTime);

            etFangWuBianMa.setText(data.RoomNo);
            etMenPaiHao.setText(data.DoorNum);
            // These restore calls only check the boxes that match. They never uncheck a box, so
            // when mode switches re-run this method, a box the user checked earlier stays checked
            // next to the loaded one unless the group's listener clears it.
            setStateOfUse(data.UsageState);
            setYTCheckBoxState(data.IndustryType);
            setCQCheckBoxState(data.EnterpriseNature);
            setBWCheckBoxState(data.KeyParts);
            setGyCheckBoxState(data.OperationItems);

            // Any IsPoint value other than 0 or 1 leaves both boxes unchecked.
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

            etYinYe.setText(data.BusinessNo);
            imageCard.setEnable(type != 3);
            manageImage.setEnable(type != 3);

            louDongZhangImage.setEnable(type != 3);
            xieGuanImage.setEnable(type != 3);
            minJingImage.setEnable(type != 3);
            wangGeImage.setEnable(type != 3);

            zhongDianImage.setEnable(type != 3);
            yanShouImage.setEnable(type != 3);
            shuSanImage.setEnable(type != 3);
            jianZhuImage.setEnable(type != 3);

            menTouImage.setEnable(type != 3);


            // Sorts Imgs by ImgType into per-picker lists, using the codes that commitData writes.
            // Unknown codes are ignored. Codes "10" and "11" hand each matching image straight to
            // a single-image picker. The multi-image pickers are set only when Imgs is non-empty,
            // so an empty or null Imgs leaves whatever they held before.
            if (data.Imgs != null && data.Imgs.size() > 0) {
                List<ImageBean> cardImages = new ArrayList<>();
                List<ImageBean> manageImages = new ArrayList<>();
                List<ImageBean> zhongDianImages = new ArrayList<>();
                List<ImageBean> anQuanImages = new ArrayList<>();
                List<ImageBean> zaiJianYuImages = new ArrayList<>();
                List<ImageBean> yanShouImages = new ArrayList<>();
                List<ImageBean> sheBeiImages = new ArrayList<>();
                List<ImageBean> shuSanImages = new ArrayList<>();
                List<ImageBean> jianZhuImages = new ArrayList<>();

                for (int i = 0; i < data.Imgs.size(); i++) {
                    ImageBean cp = new ImageBean();
                    cp.imageId = data.Imgs.get(i).ImgId;
                    cp.imageUrl = data.Imgs.get(i).FilePath;

                    if ("1".equals(data.Imgs.get(i).ImgType)) {
                        cardImages.add(cp);
                    } else if ("2".equals(data.Imgs.get(i).ImgType)) {
                        manageImages.add(cp);
                    } else if ("3".equals(data.Imgs.get(i).ImgType)) {
                        zhongDianImages.add(cp);
                    } else if ("4".equals(data.Imgs.get(i).ImgType)) {
                        anQuanImages.add(cp);
                    } else if ("5".equals(data.Imgs.get(i).ImgType)) {
                        zaiJianYuImages.add(cp);
                    } else if ("6".equals(data.Imgs.get(i).ImgType)) {
                        yanShouImages.add(cp);
                    } else if ("7".equals(data.Imgs.get(i).ImgType)) {
                        sheBeiImages.add(cp);
                    } else if ("8".equals(data.Imgs.get(i).ImgType)) {
                        shuSanImages.add(cp);
                    } else if ("9".equals(data.Imgs.get(i).ImgType)) {
                        jianZhuImages.add(cp);
                    } else if ("10".equals(data.Imgs.get(i).ImgType)) {
                        yingYeImage.setImageData(cp);
                    } else if ("11".equals(data.Imgs.get(i).ImgType)) {
                        menTouImage.setImageData(cp);
                    }

                }

                jianZhuImage.setImageData(jianZhuImages);
                imageCard.setImageData(cardImages);
                manageImage.setImageData(manageImages);
                zhongDianImage.setImageData(zhongDianImages);

                anQuanImage.setImageData(anQuanImages);
                zaiJianYuImage.setImageData(zaiJianYuImages);
                yanShouImage.setImageData(yanShouImages);
                sheBeiImage.setImageData(sheBeiImages);
                shuSanImage.setImageData(shuSanImages);
            }


            // The person photos come from their URL fields alone. The ImageBean gets only
            // imageUrl, with no imageId, and an empty URL leaves the picker as it was.
            if (!TextUtils.isEmpty(data.BuildingLleaderPhoto)) {
                ImageBean cp = new ImageBean();
                cp.imageUrl = data.BuildingLleaderPhoto;
                louDongZhangImage.setImageData(cp);
            }

            if (!TextUtils.isEmpty(data.FireCoordinatorPhoto)) {
                ImageBean cp = new ImageBean();
                cp.imageUrl = data.FireCoordinatorPhoto;
                xieGuanImage.setImageData(cp);
            }

            if (!TextUtils.isEmpty(data.FirePolicePhoto)) {
                ImageBean cp = new ImageBean();
                cp.imageUrl = data.FirePolicePhoto;
                minJingImage.setImageData(cp);
            }

            if (!TextUtils.isEmpty(data.GridPhoto)) {
                ImageBean cp = new ImageBean();
                cp.imageUrl = data.GridPhoto;
                wangGeImage.setImageData(cp);
            }

            // HeadPicture is applied after the Imgs loop, so it is the last image given to
            // menTouImage, after any ImgType "11" entry.
            if (!TextUtils.isEmpty(data.HeadPicture)) {
                ImageBean cp = new ImageBean();
                cp.imageUrl = data.HeadPicture;
                menTouImage.setImageData(cp);
            }
        }

        setUI();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The map screen starts from the location picked this session, otherwise from the loaded
        // record when its Lat is greater than 0, otherwise from null. The result of the map screen
        // is not handled in this method.
        if (v == ivLocation) {
            LocationInfo fl = null;
            if (mQiYeDetail != null && mQiYeDetail.Lat > 0) {
                fl = new LocationInfo(mQiYeDetail.Lat, mQiYeDetail.Long);
            }
            LocationInfo ll = null;
            if (mLocationInfo != null) {
                ll = new LocationInfo(mLocationInfo.latitude, mLocationInfo.longitude);
            } else {
                ll = fl;
            }

            ARouter.getInstance().build("/app/app/map")
                    .withSerializable("LocationInfo", ll)
                    .navigation();
        } else if (v == btJoin) {
            commitData();
        } else if (v == btCancle) {
            finish();
        } else if (v == ivScan) {
            // The building-code scan puts AnJianTong.getString's result into etBianMa. This
            // happens even when that result is null, because the null check below guards only the
            // prefix test.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        String string = AnJianTong.getString(result);
                        etBianMa.setText(string);//建筑编码

                        // Only a decoded code starting with "4403" triggers the address lookup,
                        // and the address field is overwritten only when the lookup returns text.
                        if (string!=null&&string.startsWith("4403")) {
                            String address = AnJianTong.getAddress(result);
                            if (!TextUtils.isEmpty(address)) {
                                etAddress.setText(address);
                            }
                        }
                    }
                }
            });
        } else if (v == ivScan1) {
            // The room-code scan has no prefix rule. Any non-empty scan result replaces
            // etFangWuBianMa with the decoded string.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String result) {
                    if (!TextUtils.isEmpty(result)) {

                        String string = AnJianTong.getString(result);
                        etFangWuBianMa.setText(string);
                    }
                }
            });
        } else if (v == fl_cs_scan) {
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String result) {
                    // The scan must be JSON for ErWeiMaModel with a non-null d. Malformed JSON or
                    // a missing d ends silently. The field is filled only after checkPlaceNo
                    // accepts d.i. A rejection keeps the old value, and the server's message is
                    // shown in a long toast after the base error handling.
                    if (!TextUtils.isEmpty(result)) {
                      Gson gson = new Gson();
                        try {
                            model = gson.fromJson(result, ErWeiMaModel.class);
                        } catch (JsonParseException e) {
                            model = null;
                        }
                        if (model == null || model.d == null) {
                            return;
                        }
                       appPresenter.checkPlaceNo(model.d.i, new DialogObserver<Object>(QyAnQuanDengJiActivity.this) {
                           @Override
                           public void onResponse(Object data) {
                               et_cs_bian_ma.setText(model.d.i);
                           }

                           @Override
                           public void onError(Throwable e) {
                               super.onError(e);
                               Toast.makeText(QyAnQuanDengJiActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();

                           }
                       });

                    }
                }
            });
        }else if(v == fl_share){
            //分享二维码，包括建筑名称、建筑地址、场所编码生成的二维码
            if(mQiYeDetail!=null&&!TextUtils.isEmpty(mQiYeDetail.PlaceNo)){
                ErWeiMaModel model = new ErWeiMaModel();
                // "pn" marks the payload type, and the d.i layout is what the fl_cs_scan
                // branch reads back.
                model.t ="pn";
                model.d = new ErWeiMaModel().new D();
                model.d.i =mQiYeDetail.PlaceNo;
                // The payload JSON is encoded into a QR bitmap at size 200, written to a new image
                // file, and the file's path goes to the inherited showDialog with the record's
                // name and address. The code comes from mQiYeDetail.PlaceNo, not from the text
                // field.
                String json = GsonUtils.toJson(model);

                Bitmap code2 = EncodingUtils.createCode(json, 200);
                //保存图片
                File file = FileUtil.createImageFilePath();
                ImageCompressUtil.compress(code2, file.getAbsolutePath(), 100);

                showDialog(file.getAbsolutePath(),mQiYeDetail.RoomName,mQiYeDetail.Address);
            }else{
                // Reached when no record is loaded or its PlaceNo is empty, so a code typed but
                // never saved cannot be shared from here.
                TSUtil.show("当前未绑定场所配码！");
            }

        }
        else if (v == tvDate) {
            showDatePop("选择成立时间");
        } else if (v == cbTrue) {
            // Checking one box clears the other. Unchecking leaves both clear, which commitData
            // sends as IsPoint 0.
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
     * Generic single-choice helper. It does nothing when cb is unchecked, and otherwise unchecks
     * every other box in the list.
     */
    private void setCheckBoxState(List<CheckBox> checkBoxList, CheckBox cb) {
        if (!cb.isChecked()) {
            return;
        }

        for (int i = 0; i < checkBoxList.size(); i++) {
            if (checkBoxList.get(i) != cb) {
                checkBoxList.get(i).setChecked(false);
            }
        }
    }

    /**
     * Returns the label of the first checked box in list order, or null when none is checked. The
     * label is the stored value, so a changed label in the layout no longer matches records saved
     * earlier.
     */
    private String getYTCheckedText() {
        for (int i = 0; i < lxBoxes.size(); i++) {
            if (lxBoxes.get(i).isChecked()) {
                return lxBoxes.get(i).getText().toString();
            }
        }
        return null;
    }

    /**
     * Checks the first box whose label exactly equals content. A missing or unmatched value leaves
     * the group as it is.
     */
    private void setYTCheckBoxState(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        for (int i = 0; i < lxBoxes.size(); i++) {
            if (content.equals(lxBoxes.get(i).getText().toString())) {
                lxBoxes.get(i).setChecked(true);
                break;
            }
        }
    }

    /**
     * Same rule as getYTCheckedText, applied to the cq group.
     */
    private String getCQCheckedText() {
        for (int i = 0; i < cqBoxes.size(); i++) {
            if (cqBoxes.get(i).isChecked()) {
                return cqBoxes.get(i).getText().toString();
            }
        }
        return null;
    }

    private void setCQCheckBoxState(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        for (int i = 0; i < cqBoxes.size(); i++) {
            if (content.equals(cqBoxes.get(i).getText().toString())) {
                cqBoxes.get(i).setChecked(true);
                break;
            }
        }
    }

    /**
     * 重点部位
     */
    private String getBWCheckedText() {
        // Joins the checked labels with commas in list order. For example, the first and third
        // boxes labelled A and C give "A,C", and no checked box gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bwBoxes.size(); i++) {
            if (bwBoxes.get(i).isChecked()) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(bwBoxes.get(i).getText().toString());
            }
        }
        return sb.toString();
    }

    private String getGyCheckedText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < gyBoxs.size(); i++) {
            if (gyBoxs.get(i).isChecked()) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(gyBoxs.get(i).getText().toString());
            }
        }
        return sb.toString();
    }

    private void setBWCheckBoxState(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Splits on bare commas with no trimming. "A,C" checks the boxes labelled A and C, while
        // "A, C" matches only A, because " C" keeps its space. Unmatched parts are ignored, and no
        // box is unchecked.
        String[] contentList = content.split(",");
        for (int i = 0; i < bwBoxes.size(); i++) {
            for (int n = 0; n < contentList.length; n++) {
                if (contentList[n].equals(bwBoxes.get(i).getText().toString())) {
                    bwBoxes.get(i).setChecked(true);
                }
            }
        }
    }

    private void setGyCheckBoxState(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Same split-and-match rule as setBWCheckBoxState, applied to the gy group.
        String[] contentList = content.split(",");
        for (int i = 0; i < gyBoxs.size(); i++) {
            for (int n = 0; n < contentList.length; n++) {
                if (contentList[n].equals(gyBoxs.get(i).getText().toString())) {
                    gyBoxs.get(i).setChecked(true);
                }
            }
        }
    }

    /**
     * Rebuilt on each showDatePop call. mDatePicker is replaced at the same time, so the OK
     * handler always reads the picker of the popup currently shown.
     */
    private QuickPopup datePop;
    private DatePicker mDatePicker;

    public void showDatePop(String tag) {
        datePop = PopupBuilder.create(this)
                .setContentView(R.layout.pop_select_date)
                .setOnClickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        datePop.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // DatePicker months start at zero, hence the +1. Nothing is zero-padded,
                        // so month index 8 with day 7 ends in "-9-7".
                        String date = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1)
                                + "-" + mDatePicker.getDayOfMonth();
                        tvDate.setText(date);
                        datePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        mDatePicker = (DatePicker) datePop.getView(R.id.dp_select_date);
        ((TextView) datePop.getView(R.id.tv_tag)).setText(tag);
        // The popup is anchored at the bottom of the ll_content view, with the rest of the screen
        // dimmed by half.
        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Checks the boxes in a fixed order and maps them to numbers: cbZsy to 1, cbZxz to 2, cbWsy to
     * 3, cbWkm to 4. No checked box gives 0. If several were checked, the earliest in this order
     * would win.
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
     * Codes 1 to 4 check the matching box. 0 or any other value changes nothing, and no box is
     * ever unchecked here.
     */
    private void setStateOfUse(int ProductionType) {
        switch (ProductionType) {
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
     * Keeps the lx, cq and state groups single-choice. The early return on unchecking is what
     * stops recursion: clearing the other boxes fires this callback again with isChecked false,
     * and that call returns at once. A box outside these three groups falls through and nothing
     * happens.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }

        if (lxBoxes.contains(buttonView)) {
            for (int i = 0; i < lxBoxes.size(); i++) {
                if (lxBoxes.get(i) != buttonView) {
                    lxBoxes.get(i).setChecked(false);
                }
            }
        }

        if (cqBoxes.contains(buttonView)) {
            for (int i = 0; i < cqBoxes.size(); i++) {
                if (cqBoxes.get(i) != buttonView) {
                    cqBoxes.get(i).setChecked(false);
                }
            }
        }


        if (stateBoxes.contains(buttonView)) {
            for (int i = 0; i < stateBoxes.size(); i++) {
                if (stateBoxes.get(i) != buttonView) {
                    stateBoxes.get(i).setChecked(false);
                }
            }
        }
    }
}
