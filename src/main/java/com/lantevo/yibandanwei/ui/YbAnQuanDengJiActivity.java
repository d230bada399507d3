/*
 * Runs the fire-safety registration form for a general unit in one of three modes held in the
 * inherited type field: 1 creates a record, 2 edits a record passed in the intent, and 3, the
 * default, shows a record fetched by RoomId read-only. initData reads the intent, initView binds
 * the form and builds the region selector and photo pickers, initNet fills the form through
 * setData, and setData ends in setUI, which makes the controls read-only or editable for the
 * current type. On submit, commitData validates through checkData, copies every field and photo
 * into a new YiBanDetail and sends an add or update request for the current mode; a successful
 * update returns the screen to mode 3. The cached record mYiBanDetail, OldPlaceNo and type are the
 * state shared by these steps. onCheckedChanged keeps the checkbox groups single-choice, except
 * the key-parts group, which allows several checked boxes.
 */
package com.lantevo.yibandanwei.ui;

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
import android.util.Log;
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
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.model.YiBanDetail;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

//安全基本情况登记表
@Route(path = "/yibandanwei/yibandanwei/createFloor")
public class YbAnQuanDengJiActivity extends PbAnQuanDengJiActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Share control, shown only in mode 3 when the place-code field is non-empty; tapping it
     * renders the loaded record's place code as a QR image.
     */
    private FrameLayout fl_share;
    /**
     * Scan control for the place code; the scanned value reaches et_cs_bian_ma only after
     * checkPlaceNo accepts it.
     */
    private FrameLayout fl_cs_scan;
    private EditText etName;
    private EditText etBianMa;
    private EditText etZeRenRen;//责任人
    private EditText etZeRenPhone;//责任人手机
    private EditText etCard;//责任人身份证号
    private EditText etManage;//管理人
    private EditText etManagePhone;//管理人手机
    private EditText etManageCard;//管理人身份证号
    private EditText etLouDongZhang;//楼栋长
    private EditText etPhone;//楼栋长手机
    private EditText etWangGe;//网格员
    private EditText etWangGePhone;//网格员手机
    private EditText etMinJing;//民警
    private EditText etMinJingPhone;//民警手机
    private EditText etXieGuan;//消防协管员
    private EditText etXieGuanPhone;//消防协管员手机
    private EditText etZhanDiMg;//占地面积
    private EditText etYuanGongNum;//员工数量
    private EditText etFangWuBianMa;//房屋编码
    private EditText etMenPaiHao;//门牌号
    private EditText etJingYingFanWei;//经营范围
    private EditText etZuCeZiBen;//注册资本
    /**
     * Filled only through the date popup, as year-month-day text without zero padding, and sent
     * unchanged as FoundedTime.
     */
    private TextView tvDate;//成立日期
    private EditText etJiGouNum;//机构人数
    private EditText etManagerNum;//管理人数
    private EditText etAnQuanNum;
    private EditText etZaiJiaoYuNum;
    private EditText etYinYe;//营业执照
    private ImageView ivLocation;//定位
    private TextView tvHint;
    private Button btJoin;//提交
    private Button btCancle;//取消

    /**
     * Record id from the intent. It is the query key in mode 3, feeds the admin checks in the
     * title bar, and on submit is preferred over mYiBanDetail.RoomId.
     */
    private String RoomId;//房屋id
    /**
     * Copied into the submitted record only when non-empty; otherwise BuildingId keeps the model's
     * default.
     */
    private String buildingId;//查询建筑uid
    /**
     * Container that receives the FiveLevelView region selector, which supplies the seven region
     * ids on submit and is checked first in checkData.
     */
    private LinearLayout llFiveLevel;


    private ImageView ivSearch;//编辑按钮
    private ImageView ivScan;//扫描图标
    private ImageView ivScan1;//扫描图标
    /**
     * Photo pickers, each added to its own container in initView. Those sent through Imgs carry a
     * type code set in commitData and are sorted back by the same code in setData, while the
     * person and door pickers map to single URL fields.
     */
    private VTCThree xieGuanImage;
    private VTCThree minJingImage;
    private VTCThree wangGeImage;
    private VTCThree louDongZhangImage;
    /**
     * Responsible person's ID photos, at most two, sent with image type code 1.
     */
    private VTCThree imageCard;
    /**
     * At most two photos, sent with image type code 2.
     */
    private VTCThree manageImage;//管理人员身份证图片
    /**
     * Up to ten photos, image type code 3.
     */
    private VTCThree zhongDianImage;
    /**
     * Up to ten photos, image type code 6.
     */
    private VTCThree shuSanImage;
    /**
     * Up to ten photos, image type code 7.
     */
    private VTCThree jianZhuImage;
    /**
     * Image type code 4; no maximum is set on this picker in initView.
     */
    private VTCThree anQuanImage;
    /**
     * Image type code 5; no maximum is set on this picker in initView.
     */
    private VTCThree zaiJianYuImage;
    /**
     * One photo; only the first image is sent, with type code 8.
     */
    private VTCThree yingYeImage;
    /**
     * One photo, sent as the HeadPicture URL rather than through Imgs.
     */
    private VTCThree menTouImage;
    private LinearLayout llImageZhongDian;
    private LinearLayout llImageShuSan;
    private LinearLayout llImageJianZhu;
    private LinearLayout llImageAnQuan;
    private LinearLayout llImageZaiJianYu;
    private LinearLayout llImageYingYe;
    private LinearLayout llImageMenTou;
    private LinearLayout llSelectImageCard;
    private LinearLayout llImageXieGuan;
    private LinearLayout llImageMinJing;
    private LinearLayout llImageWangGe;
    private LinearLayout llImageLouDongZhang;
    private LinearLayout llSelectManageImageCard;

    /**
     * Holds the submit and cancel buttons and is visible only in modes 1 and 2.
     */
    private LinearLayout llButtons;
    /**
     * Two-box choice stored as IsPoint: 1 when cbTrue is checked, otherwise 0. onClick unchecks
     * the other box, so at most one is checked after a tap.
     */
    private CheckBox cbTrue;
    private CheckBox cbFalse;
    /**
     * Both are replaced on every showDatePop call, so the OK handler always reads the picker of
     * the popup currently shown.
     */
    private QuickPopup datePop;
    private DatePicker mDatePicker;
    /**
     * Place code, sent as PlaceNo. Its text decides whether fl_share appears in mode 3.
     */
    private EditText et_cs_bian_ma;
    /**
     * Last parsed place-code scan, kept as a field because the checkPlaceNo callback reads it when
     * the request returns; a second scan before then replaces the value that callback writes.
     */
    private ErWeiMaModel model;

    /**
     * Industry-type group, single-choice; the checked box's label text is sent as IndustryType.
     */
    private CheckBox cbLxYj;
    private CheckBox cbLxYs;
    private CheckBox cbLxJc;
    private CheckBox cbLxJx;
    private CheckBox cbLxQg;
    private CheckBox cbLxFz;
    private CheckBox cbLxYc;
    private CheckBox cbLxSm;
    private CheckBox cbLxOther;
    /**
     * Unit-nature group, single-choice; the checked label is sent as UnitNature.
     */
    private CheckBox cbCqGy;
    private CheckBox cbCqMy;
    private CheckBox cbCqHz;
    private CheckBox cbCqWz;
    private CheckBox cbCqGt;
    private CheckBox cbCqOther;

    /**
     * Key-parts group; several boxes may be checked, and their labels are sent comma-joined in
     * KeyParts.
     */
    private CheckBox cbBwKz;
    private CheckBox cbBwBf;
    private CheckBox cbBwPd;
    private CheckBox cbBwCk;
    private CheckBox cbBwOther;

    /**
     * Filled by addEtList in on-screen order. For the single-choice getters, that order decides
     * which label wins if more than one box is checked; it also fixes the order of names in
     * KeyParts.
     */
    private List<CheckBox> lxBoxes = new ArrayList<>();
    private List<CheckBox> cqBoxes = new ArrayList<>();
    private List<CheckBox> bwBoxes = new ArrayList<>();

    /**
     * Record on screen: taken from the intent in mode 2, from getJianZhuJiBenInfo in mode 3, and
     * null in mode 1. commitData falls back to its RoomId and coordinates, and the share, map and
     * mode-toggle actions read it.
     */
    private YiBanDetail mYiBanDetail;
    /**
     * Place code as last loaded or saved. setData resets it, updates send it next to the new
     * PlaceNo, and a successful update sets it to the code just saved.
     */
    private String OldPlaceNo;
    /**
     * Issues every network request this screen makes: fetch, add, update and place-code check.
     */
    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全基本情况登记表");
        View addView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = addView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        // The shared title layout also contains a search icon, which this screen hides.
        addView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(addView);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isAdminHintToast gates the toggle, and a false result leaves the mode unchanged.
                // A true result flips between view (3) and edit (2) and re-runs setData on the
                // cached record. That refills every field from it and calls setUI for the new
                // mode.
                if (AnJianTong.isAdminHintToast(YbAnQuanDengJiActivity.this,"GeneralUnit",RoomId)){
                    if (type == 3) {
                        type = 2;

                        setData(mYiBanDetail);
                    } else if (type == 2) {
                        type = 3;

                        setData(mYiBanDetail);
                    }
                }
            }
        });

        // Creation needs no toggle and gets its own title. In the other modes the toggle shows
        // only when AnJianTong.isAdmin accepts this room.
        if (type == 1) {
            ivSearch.setVisibility(View.GONE);
            titleBar.setTitle("创建一般单位");
        } else {
            if (AnJianTong.isAdmin("GeneralUnit",RoomId)){
                ivSearch.setVisibility(View.VISIBLE);

            }else {
                ivSearch.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            RoomId = intent.getStringExtra("RoomId");
            buildingId = getIntent().getStringExtra("BuildingId");
            type = intent.getIntExtra("page_type", 3);
            // Only edit mode takes the record from the intent, as a Serializable YiBanDetail. A
            // missing extra leaves mYiBanDetail null, so setData then only runs setUI.
            if (type == 2) {
                mYiBanDetail = (YiBanDetail) intent.getSerializableExtra("YiBanDetail");
            }
        }

    }

    @Override
    protected Object getContentLayout() {
        return R.layout.yb_activity_an_quan_deng_ji;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        llSelectImageCard = findViewById(R.id.ll_select_image_card);

        llImageXieGuan = findViewById(R.id.ll_image_xie_guan);
        llImageMinJing = findViewById(R.id.ll_image_min_jing);
        llImageWangGe = findViewById(R.id.ll_image_wang_ge);
        llImageLouDongZhang = findViewById(R.id.ll_image_lou_dong_zhang);

        //管理人员身份证
        llSelectManageImageCard = findViewById(R.id.ll_select_manage_image_card);

        llImageZhongDian = findViewById(R.id.ll_image_zhong_dian);
        llImageShuSan = findViewById(R.id.ll_image_shu_san);
        llImageJianZhu = findViewById(R.id.ll_image_jian_zhu);
        llImageAnQuan = findViewById(R.id.ll_image_an_quan);
        llImageZaiJianYu = findViewById(R.id.ll_image_zai_jiao_yu);
        llImageYingYe = findViewById(R.id.ll_image_ying_ye);
        llImageMenTou = findViewById(R.id.ll_image_men_tou);
        fl_share = findViewById(R.id.fl_share);

        //单位类型
        cbLxYj = findViewById(R.id.cb_lx_yj);
        cbLxYs = findViewById(R.id.cb_lx_ys);
        cbLxJc = findViewById(R.id.cb_lx_jc);
        cbLxJx = findViewById(R.id.cb_lx_jx);
        cbLxQg = findViewById(R.id.cb_lx_qg);
        cbLxFz = findViewById(R.id.cb_lx_fz);
        cbLxYc = findViewById(R.id.cb_lx_yc);
        cbLxSm = findViewById(R.id.cb_lx_sm);
        cbLxOther = findViewById(R.id.cb_lx_other);

        //单位性质
        cbCqGy = findViewById(R.id.cb_cq_gy);
        cbCqMy = findViewById(R.id.cb_cq_my);
        cbCqHz = findViewById(R.id.cb_cq_hz);
        cbCqWz = findViewById(R.id.cb_cq_wz);
        cbCqGt = findViewById(R.id.cb_cq_gt);
        cbCqOther = findViewById(R.id.cb_cq_other);

        //消防安全重点部位
        cbBwKz = findViewById(R.id.cb_bw_kz);
        cbBwBf = findViewById(R.id.cb_bw_bf);
        cbBwPd = findViewById(R.id.cb_bw_pd);
        cbBwCk = findViewById(R.id.cb_bw_ck);
        cbBwOther = findViewById(R.id.cb_bw_other);

        et_cs_bian_ma = findViewById(R.id.et_cs_bian_ma);
        fl_cs_scan = findViewById(R.id.fl_cs_scan);

        //五级联动
        llFiveLevel = findViewById(R.id.ll_five_level);
        fiveLevelView = new FiveLevelView(this, llFiveLevel, "GeneralUnit");
        llFiveLevel.addView(fiveLevelView.getContentView());


        imageCard = new VTCThree(this, llSelectImageCard);
        // Limits: two for ID cards, one for each single-person photo and for the licence and door
        // photos, and ten for the three site photo groups.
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


        //管理人员身份证
        manageImage = new VTCThree(this, llSelectManageImageCard);
        manageImage.setMaxCount(2);
        llSelectManageImageCard.addView(manageImage.getContentView());


        zhongDianImage = new VTCThree(this, llImageZhongDian);
        zhongDianImage.setMaxCount(10);
        llImageZhongDian.addView(zhongDianImage.getContentView());

        shuSanImage = new VTCThree(this, llImageShuSan);
        shuSanImage.setMaxCount(10);
        llImageShuSan.addView(shuSanImage.getContentView());

        jianZhuImage = new VTCThree(this, llImageJianZhu);
        jianZhuImage.setMaxCount(10);
        llImageJianZhu.addView(jianZhuImage.getContentView());

        anQuanImage = new VTCThree(this, llImageAnQuan);
        llImageAnQuan.addView(anQuanImage.getContentView());

        zaiJianYuImage = new VTCThree(this, llImageZaiJianYu);
        llImageZaiJianYu.addView(zaiJianYuImage.getContentView());

        yingYeImage = new VTCThree(this, llImageYingYe);
        yingYeImage.setMaxCount(1);
        llImageYingYe.addView(yingYeImage.getContentView());

        menTouImage = new VTCThree(this, llImageMenTou);
        menTouImage.setMaxCount(1);
        llImageMenTou.addView(menTouImage.getContentView());

        // ll_jian_guan is an included section whose shared tag label is set to this section's
        // title.
        View view1 = findViewById(R.id.ll_jian_guan);
        TextView tvTag = view1.findViewById(R.id.tv_tag);
        tvTag.setText("监管信息");

        // In creation mode the extra required-field markers are shown, and the region selector is
        // asked to show its own.
        if (type == 1) {
            findViewById(R.id.tv_xing1).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_xing2).setVisibility(View.VISIBLE);
            fiveLevelView.showXing();
        }

        ivScan = findViewById(R.id.iv_scan);
        ivScan1 = findViewById(R.id.iv_scan1);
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
        etFangWuBianMa = findViewById(R.id.et_fang_wu_bian_ma);
        etMenPaiHao = findViewById(R.id.et_men_pai_hao);
        etJingYingFanWei = findViewById(R.id.et_jing_ying_fan_wei);
        etZuCeZiBen = findViewById(R.id.et_zu_ce_zi_ben);
        tvDate = findViewById(R.id.et_date);
        etJiGouNum = findViewById(R.id.et_ji_gou_num);
        etManagerNum = findViewById(R.id.et_manager_num);
        etAnQuanNum = findViewById(R.id.et_an_quan_num);
        etZaiJiaoYuNum = findViewById(R.id.et_zai_jiao_yu_num);
        etYinYe = findViewById(R.id.et_yin_ye);
        cbZsy = findViewById(R.id.rb_zsy);
        cbZxz = findViewById(R.id.rb_zxz);
        cbWsy = findViewById(R.id.rb_wsy);
        cbWkm = findViewById(R.id.rb_wkm);
        cbTrue = findViewById(R.id.cb_true);
        cbFalse = findViewById(R.id.cb_false);

        // addEtList must run before setEditTextEnabled, which walks the lists it fills. The form
        // starts enabled only in creation mode; modes 2 and 3 get their final state from setUI
        // once setData runs.
        addEtList();
        setEditTextEnabled(type == 1);

        // All these controls go through the onClick dispatcher below; the checkbox groups instead
        // get onCheckedChanged through setEditTextEnabled.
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
     * Applies the read-only layout for mode 3 or the editable one for modes 1 and 2; any other
     * type value changes nothing.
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
            // Share is offered only when the displayed place code is non-empty, and onClick checks
            // mYiBanDetail.PlaceNo again before sharing.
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
            // The hint text is made visible only for creation.
            if (type == 1) {
                tvHint.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Fills the inherited edList and stateBoxes and this class's three checkbox groups. Call it
     * once: each call appends every view again.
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
        edList.add(etJingYingFanWei);
        edList.add(etZuCeZiBen);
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

        // The order here differs from the codes in getStateOfUse; onCheckedChanged only tests
        // membership, so the order does not matter there.
        stateBoxes.add(cbWkm);
        stateBoxes.add(cbZsy);
        stateBoxes.add(cbZxz);
        stateBoxes.add(cbWsy);
    }

    @Override
    public void initNet() {
        super.initNet();
        if (type == 3) {
            appPresenter.getJianZhuJiBenInfo(RoomId, new QuickObserver<YiBanDetail>(this) {
                @Override
                public void onResponse(YiBanDetail data) {
                    mYiBanDetail = data;
                    setData(data);
                }
            });
        } else if (type == 2) {
            setData(mYiBanDetail);
        }
    }

    private void commitData() {
        // Each failed rule has already shown its own toast inside checkData.
        if (!checkData()) {
            return;
        }

        // A fresh record is built from the form instead of editing mYiBanDetail, so fields not
        // copied below are not carried over from the loaded record.
        YiBanDetail mDetail = new YiBanDetail();

        if (!TextUtils.isEmpty(buildingId)) {
            mDetail.BuildingId = buildingId;
        }
        mDetail.Imgs = new ArrayList<>();

        // The intent's RoomId wins. The cached record's RoomId is used only when the intent gave
        // none, and in creation both may be absent.
        if (!StringUtils.isEmpty(RoomId)) {
            mDetail.RoomId = RoomId;
        } else {
            if (mYiBanDetail != null) {
                mDetail.RoomId = mYiBanDetail.RoomId;
            }
        }

        mDetail.RoomName = etName.getText().toString();
        mDetail.Address = etAddress.getText().toString();
        // getStateOfUse returns 0 when no usage-state box is checked.
        mDetail.UsageState = getStateOfUse();
        // A location picked in this session (the inherited mLocationInfo) replaces the stored
        // coordinates. Without one the loaded record's coordinates are kept; in creation mode Lat
        // and Long stay at the model's defaults.
        if (mLocationInfo != null) {
            mDetail.Lat = mLocationInfo.latitude;
            mDetail.Long = mLocationInfo.longitude;
        } else {
            if (mYiBanDetail != null) {
                mDetail.Lat = mYiBanDetail.Lat;
                mDetail.Long = mYiBanDetail.Long;
            }
        }
        mDetail.BuildingNo = etBianMa.getText().toString();
        mDetail.PlaceNo = et_cs_bian_ma.getText().toString();
        // The seven region ids come from the selector, whose completeness isCheckData verified in
        // checkData.
        mDetail.ProvinceId = fiveLevelView.getShengId();
        mDetail.CityId = fiveLevelView.getShiId();
        mDetail.AreaId = fiveLevelView.getQuId();
        mDetail.StreetId = fiveLevelView.getJieDaoId();
        mDetail.CommunityId = fiveLevelView.getSheQuId();
        mDetail.GridId = fiveLevelView.getWangGeId();
        mDetail.TinyGridId = fiveLevelView.getWeiWangGeId();

        // The single-choice groups send the checked label or null. Key parts sends an empty string
        // when nothing is checked.
        mDetail.IndustryType = getYTCheckedText();
        mDetail.UnitNature = getCQCheckedText();
        mDetail.KeyParts = getBWCheckedText();

        // Neither box checked also sends 0, the same as checking cbFalse.
        if (cbTrue.isChecked()) {
            mDetail.IsPoint = 1;
        } else {
            mDetail.IsPoint = 0;
        }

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
        mDetail.RegCapital = getNumByEdit(etZuCeZiBen);
        mDetail.FoundedTime = tvDate.getText().toString();
        mDetail.AgenciesPeopleNum = getNumByEdit(etJiGouNum);
        mDetail.ManagePeopleNum = getNumByEdit(etManagerNum);
        mDetail.CertificateNo = etAnQuanNum.getText().toString();
        mDetail.EducationNo = etZaiJiaoYuNum.getText().toString();
        mDetail.BusinessNo = etYinYe.getText().toString();

        // The pickers are read in turn. When a picker returns a null list, the method returns at
        // that point and no request is sent.
        List<ImageBean> imageBeans = imageCard.getUploadImages();
        if (imageBeans == null) return;

        if (imageBeans != null && imageBeans.size() > 0) {
            for (int i = 0; i < imageBeans.size(); i++) {
                ImageModel bean = new ImageModel();
                bean.ImgId = imageBeans.get(i).imageId;
                bean.FilePath = imageBeans.get(i).imageUrl;
                // setData sorts Imgs back by these same codes 1 to 8, so a code changed here must
                // change there too.
                bean.ImgType = "1";
                mDetail.Imgs.add(bean);
            }
        }

        List<ImageBean> uploadImages = manageImage.getUploadImages();
        if (uploadImages == null) return;

        if (uploadImages.size() > 0) {
            for (int i = 0; i < uploadImages.size(); i++) {
                ImageModel bean = new ImageModel();
                bean.ImgId = uploadImages.get(i).imageId;
                bean.FilePath = uploadImages.get(i).imageUrl;
                // Manager ID photos.
                bean.ImgType = "2";
                mDetail.Imgs.add(bean);
            }
        }

        List<ImageBean> uploadImages1 = zhongDianImage.getUploadImages();
        if (uploadImages1 == null) return;

        // The list is fetched again rather than reusing uploadImages1, which relies on repeated
        // getUploadImages calls returning the same images.
        if (zhongDianImage.getUploadImages().size() > 0) {
            List<ImageBean> uploadImages2 = zhongDianImage.getUploadImages();
            for (int i = 0; i < uploadImages2.size(); i++) {
                ImageModel bean = new ImageModel();
                bean.ImgId = uploadImages2.get(i).imageId;
                bean.FilePath = uploadImages2.get(i).imageUrl;
                bean.ImgType = "3";
                mDetail.Imgs.add(bean);
            }
        }

        // Code 4.
        List<ImageBean> imageBeans2 = anQuanImage.getUploadImages();
        if (imageBeans2 == null) return;

        if (imageBeans2.size() > 0) {
            for (int i = 0; i < imageBeans2.size(); i++) {
                ImageModel bean = new ImageModel();
                bean.ImgId = imageBeans2.get(i).imageId;
                bean.FilePath = imageBeans2.get(i).imageUrl;
                bean.ImgType = "4";
                mDetail.Imgs.add(bean);
            }
        }

        // Code 5.
        List<ImageBean> imageBeans3 = zaiJianYuImage.getUploadImages();
        if (imageBeans3 == null) return;

        if (imageBeans3.size() > 0) {
            for (int i = 0; i < imageBeans3.size(); i++) {
                ImageModel bean = new ImageModel();
                bean.ImgId = imageBeans3.get(i).imageId;
                bean.FilePath = imageBeans3.get(i).imageUrl;
                bean.ImgType = "5";
                mDetail.Imgs.add(bean);
            }
        }

        // Code 6; reads the list again, as for code 3.
        List<ImageBean> uploadImages3 = shuSanImage.getUploadImages();
        if (uploadImages3 == null) return;

        if (shuSanImage.getUploadImages().size() > 0) {
            List<ImageBean> shuSanImages = shuSanImage.getUploadImages();
            for (int i = 0; i < shuSanImages.size(); i++) {
                ImageModel bean = new ImageModel();
                bean.ImgId = shuSanImages.get(i).imageId;
                bean.FilePath = shuSanImages.get(i).imageUrl;
                bean.ImgType = "6";
                mDetail.Imgs.add(bean);
            }
        }

        // Code 7; every loop step calls getUploadImages again for the id and the path.
        List<ImageBean> imageBeans5 = jianZhuImage.getUploadImages();
        if (imageBeans5 == null) return;

        if (jianZhuImage.getUploadImages().size() > 0) {
            for (int i = 0; i < jianZhuImage.getUploadImages().size(); i++) {
                ImageModel bean = new ImageModel();
                bean.ImgId = jianZhuImage.getUploadImages().get(i).imageId;
                bean.FilePath = jianZhuImage.getUploadImages().get(i).imageUrl;
                bean.ImgType = "7";
                mDetail.Imgs.add(bean);
            }
        }

        List<ImageBean> imageBeans6 = yingYeImage.getUploadImages();
        if (imageBeans6 == null) return;

        // Licence photo, code 8. Only the first image is sent, which matches the picker's limit of
        // one.
        if (yingYeImage.getUploadImages().size() > 0) {
            ImageModel bean = new ImageModel();
            bean.ImgId = yingYeImage.getUploadImages().get(0).imageId;
            bean.FilePath = yingYeImage.getUploadImages().get(0).imageUrl;
            bean.ImgType = "8";
            mDetail.Imgs.add(bean);
        }

        List<ImageBean> images = menTouImage.getUploadImages();
        if (images == null) return;

        // The door photo's URL goes to HeadPicture rather than Imgs. When the picker is empty the
        // field is left unset.
        if (menTouImage.getUploadImages().size() > 0) {
            mDetail.HeadPicture = menTouImage.getUploadImages().get(0).imageUrl;
        }

        // Each of the four person photos is a single URL; an empty picker sends an empty string,
        // which setData treats as no photo. A null list returns without sending, as for the
        // pickers above.
        List<ImageBean> louDongZhangImages = louDongZhangImage.getUploadImages();
        if (louDongZhangImages != null) {
            if (louDongZhangImage.getUploadImages().size() > 0) {
                mDetail.BuildingLleaderPhoto = louDongZhangImage.getUploadImages().get(0).imageUrl;
            } else {
                mDetail.BuildingLleaderPhoto = "";
            }
        } else if (louDongZhangImage.getUploadImages() == null) {
            return;
        }

        List<ImageBean> minJingImages = minJingImage.getUploadImages();
        if (minJingImages != null) {
            if (minJingImage.getUploadImages().size() > 0) mDetail.FirePolicePhoto = minJingImage.getUploadImages().get(0).imageUrl;
            else mDetail.FirePolicePhoto = "";
        } else if (minJingImage.getUploadImages() == null) return;


        List<ImageBean> xieGuanImages = xieGuanImage.getUploadImages();
        if (xieGuanImages != null) {
            if (xieGuanImage.getUploadImages().size() > 0) mDetail.FireCoordinatorPhoto = xieGuanImage.getUploadImages().get(0).imageUrl;
            else mDetail.FireCoordinatorPhoto = "";
        } else if (xieGuanImage.getUploadImages() == null) return;

        List<ImageBean> wangGeImages = wangGeImage.getUploadImages();
        if (wangGeImages != null){
            if (wangGeImage.getUploadImages().size() > 0) mDetail.GridPhoto = wangGeImage.getUploadImages().get(0).imageUrl;
            else mDetail.GridPhoto = "";
        } else if (wangGeImage.getUploadImages() == null) return;

        // Creation: on success it shows a toast, posts event 1 and then event 17 carrying the
        // returned string, and closes the screen.
        if (type == 1) {
            appPresenter.addSxInfo(mDetail, new DialogObserver<String>(this) {
                @Override
                public void onResponse(String data) {
                    TSUtil.show("建筑添加成功");
                    EventBeans.crate(1).post();
                    EventBeans.crate(17).data(data).post();
                    finish();
                }
            });
        } else if (type == 2) {
            // Update sends the code loaded by setData as OldPlaceNo next to the new PlaceNo. On
            // success the new code becomes the old one and setUI returns the screen to read-only.
            mDetail.OldPlaceNo = OldPlaceNo;
            appPresenter.updataSxInfo(mDetail, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object data) {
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
     * Returns false at the first rule that fails, after its toast. Rules run in this order: region
     * selector, name, address, then the two ID numbers.
     */
    private boolean checkData() {
        if (!fiveLevelView.isCheckData()) return false;

        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            TSUtil.show("建筑名称为必填项");
            return false;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            TSUtil.show("建筑地址为必填项");
            return false;
        }
        // A non-empty responsible-person ID must pass personIdValidation on the trimmed text and
        // then isIdcard on the raw text; a blank ID is allowed.
        if (!TextUtils.isEmpty(etCard.getText().toString().trim()) && !IdcardValidator.personIdValidation(etCard.getText().toString().trim())) {
            TSUtil.show("请输入正确的身份证号码");
            return false;
        }

        if (!TextUtils.isEmpty(etCard.getText().toString())) {
            String idCard = etCard.getText().toString();
            if (!IdcardValidator.getInstance().isIdcard(idCard)) {
                TSUtil.show("责任人身份证号码不正确");
                return false;
            }
        }

        // The manager ID is optional, but when given it must pass isIdcard.
        if (!TextUtils.isEmpty(etManageCard.getText().toString())) {
            String idCard = etManageCard.getText().toString();
            if (!IdcardValidator.getInstance().isIdcard(idCard)) {
                TSUtil.show("管理人身份证号码不正确");
                return false;
            }
        }

        return true;
    }

    @Override
    protected void setEditTextEnabled(boolean setState) {
        super.setEditTextEnabled(setState);
        for (int i = 0; i < lxBoxes.size(); i++) {
            lxBoxes.get(i).setEnabled(setState);
            if (setState) {
                lxBoxes.get(i).setOnCheckedChangeListener(this);
            }
        }
        for (int i = 0; i < cqBoxes.size(); i++) {
            cqBoxes.get(i).setEnabled(setState);
            if (setState) {
                cqBoxes.get(i).setOnCheckedChangeListener(this);
            }
        }
        for (int i = 0; i < stateBoxes.size(); i++) {
            stateBoxes.get(i).setEnabled(setState);
            if (setState) {
                stateBoxes.get(i).setOnCheckedChangeListener(this);
            }
        }
    }

    /**
     * Fills the form from a record and always ends with setUI, also when the record is null, so
     * every mode switch goes through here.
     */
    private void setData(YiBanDetail data) {
        // Cleared first, so a null record leaves no stale code for the next update.
        OldPlaceNo = "";
        if (data != null) {

            fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId, data.StreetId, data.CommunityId, data.GridId, data.TinyGridId);
            // Names are passed only when AreaName is present; otherwise the selector gets the ids
            // alone.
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
            // Negative numbers show as a blank field: a stored -1 gives empty text, while 0 shows
            // its value.
            etZhanDiMg.setText(data.Acreage >= 0 ? data.Acreage + "" : "");
            etYuanGongNum.setText(data.PeopleNum >= 0 ? data.PeopleNum + "" : "");
            etZuCeZiBen.setText(data.RegCapital >= 0 ? data.RegCapital + "" : "");
            etJiGouNum.setText(data.AgenciesPeopleNum >= 0 ? data.AgenciesPeopleNum + "" : "");
            etManagerNum.setText(data.ManagePeopleNum >= 0 ? data.ManagePeopleNum + "" : "");
            etZaiJiaoYuNum.setText(data.EducationNo);
            etAnQuanNum.setText(data.CertificateNo);
            etJingYingFanWei.setText(data.BusinessScope);
            tvDate.setText(data.FoundedTime);
            etFangWuBianMa.setText(data.RoomNo);
            etMenPaiHao.setText(data.DoorNum);

            // Boxes are matched by label text, so the layout labels must equal the stored strings
            // exactly.
            setYTCheckBoxState(data.IndustryType);
            setCQCheckBoxState(data.UnitNature);
            setBWCheckBoxState(data.KeyParts);
            setStateOfUse(data.UsageState);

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

            etYinYe.setText(data.BusinessNo);
            // Pickers accept changes only outside view mode.
            imageCard.setEnable(type != 3);
            manageImage.setEnable(type != 3);
            louDongZhangImage.setEnable(type != 3);
            xieGuanImage.setEnable(type != 3);
            minJingImage.setEnable(type != 3);
            wangGeImage.setEnable(type != 3);
            zhongDianImage.setEnable(type != 3);
            shuSanImage.setEnable(type != 3);
            jianZhuImage.setEnable(type != 3);
            menTouImage.setEnable(type != 3);

            // Each Imgs entry is routed to a picker by its type code; codes other than "1" to "8"
            // are skipped. Code 8 goes straight to the licence picker as a single bean, while the
            // other codes are gathered and set as lists after the loop.
            if (data.Imgs != null && data.Imgs.size() > 0) {
                List<ImageBean> cardImages = new ArrayList<>();
                List<ImageBean> manageCardImages = new ArrayList<>();
                List<ImageBean> zhongDianImages = new ArrayList<>();
                List<ImageBean> anQuanImages = new ArrayList<>();
                List<ImageBean> zaiJianYuImages = new ArrayList<>();
                List<ImageBean> shuSanImages = new ArrayList<>();
                List<ImageBean> jianZhuImages = new ArrayList<>();
                for (int i = 0; i < data.Imgs.size(); i++) {
                    ImageBean bean = new ImageBean();
                    bean.imageId = data.Imgs.get(i).ImgId;
                    bean.imageUrl = data.Imgs.get(i).FilePath;

                    if ("1".equals(data.Imgs.get(i).ImgType)) {
                        cardImages.add(bean);
                    } else if ("2".equals(data.Imgs.get(i).ImgType)) {
                        manageCardImages.add(bean);
                    } else if ("3".equals(data.Imgs.get(i).ImgType)) {
                        zhongDianImages.add(bean);
                    } else if ("4".equals(data.Imgs.get(i).ImgType)) {
                        anQuanImages.add(bean);
                    } else if ("5".equals(data.Imgs.get(i).ImgType)) {
                        zaiJianYuImages.add(bean);
                    } else if ("6".equals(data.Imgs.get(i).ImgType)) {
                        shuSanImages.add(bean);
                    } else if ("7".equals(data.Imgs.get(i).ImgType)) {
                        jianZhuImages.add(bean);
                    } else if ("8".equals(data.Imgs.get(i).ImgType)) {
                        yingYeImage.setImageData(bean);
                    }
                }

                jianZhuImage.setImageData(jianZhuImages);
                imageCard.setImageData(cardImages);
                manageImage.setImageData(manageCardImages);
                zhongDianImage.setImageData(zhongDianImages);
                anQuanImage.setImageData(anQuanImages);
                zaiJianYuImage.setImageData(zaiJianYuImages);
                shuSanImage.setImageData(shuSanImages);
            }

            // Person and door photos arrive as single URLs without ids and are loaded only when
            // non-empty.
            if (!TextUtils.isEmpty(data.BuildingLleaderPhoto)) {    //楼栋长
                ImageBean bean = new ImageBean();
                bean.imageUrl = data.BuildingLleaderPhoto;
                louDongZhangImage.setImageData(bean);
            }

            if (!TextUtils.isEmpty(data.FireCoordinatorPhoto)) { //消防协管员
                ImageBean bean = new ImageBean();
                bean.imageUrl = data.FireCoordinatorPhoto;
                xieGuanImage.setImageData(bean);
            }

            if (!TextUtils.isEmpty(data.FirePolicePhoto)) { //民警
                ImageBean bean = new ImageBean();
                bean.imageUrl = data.FirePolicePhoto;
                minJingImage.setImageData(bean);
            }

            if (!TextUtils.isEmpty(data.GridPhoto)) {    //网格员
                ImageBean bean = new ImageBean();
                bean.imageUrl = data.GridPhoto;
                wangGeImage.setImageData(bean);
            }

            if (!TextUtils.isEmpty(data.HeadPicture)) {    //门头
                ImageBean bean = new ImageBean();
                bean.imageUrl = data.HeadPicture;
                menTouImage.setImageData(bean);
            }
        }
        setUI();
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // The map opens with the saved coordinates when Lat is positive, and a location picked in
        // this session overrides them. With neither, null is passed.
        if (view == ivLocation) {
            LocationInfo locationInfo = null;
            if (mYiBanDetail != null && mYiBanDetail.Lat > 0) {
                locationInfo = new LocationInfo(mYiBanDetail.Lat, mYiBanDetail.Long);
            }
            if (mLocationInfo != null) {
                locationInfo = new LocationInfo(mLocationInfo.latitude, mLocationInfo.longitude);
            }
            ARouter.getInstance()
                    .build("/app/app/map")
                    .withSerializable("LocationInfo", locationInfo)
                    .navigation();
        } else if (view == btJoin) {
            commitData();
        } else if (view == btCancle) {
            finish();
        } else if (view == ivScan) {
            // AnJianTong.getString reduces the scan to the building code. Only when that code
            // starts with the prefix 4403 is an address looked up from the full scan result; an
            // empty lookup leaves the address field unchanged.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        String s = AnJianTong.getString(result);
                        etBianMa.setText(s);
                        //根据编码填入地址
                        if (s != null && s.startsWith("4403")) {
                            String address = AnJianTong.getAddress(result);
                            if (!TextUtils.isEmpty(address)) {
                                etAddress.setText(address);
                            }
                        }
                    }
                }
            });
        } else if (view == ivScan1) {
            // The house-code scan goes through the same reduction and fills the house-code field
            // only; the address is not touched.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        String s = AnJianTong.getString(result);
                        etFangWuBianMa.setText(s);
                    }
                }
            });
        } else if (view == fl_cs_scan) {
            // The scan must parse as ErWeiMaModel JSON with a non-null d; malformed JSON or a
            // missing d shows an unrecognised-code toast. The value is written only after
            // checkPlaceNo succeeds. On failure the default error handling runs first, then the
            // exception message shows as a long toast.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        try {
                            model = gson.fromJson(result, ErWeiMaModel.class);
                        } catch (JsonParseException e) {
                            model = null;
                        }
                        if (model == null || model.d == null) {
                            TSUtil.show("无法识别的二维码");
                            return;
                        }
                        appPresenter.checkPlaceNo(model.d.i, new DialogObserver<Object>(YbAnQuanDengJiActivity.this) {
                            @Override
                            public void onResponse(Object data) {
                                et_cs_bian_ma.setText(model.d.i);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Toast.makeText(YbAnQuanDengJiActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            });
        } else if (view == fl_share) {
            // Sharing uses the loaded record's place code, not the field text, so a code scanned
            // but not yet saved is not shared.
            if (mYiBanDetail == null || TextUtils.isEmpty(mYiBanDetail.PlaceNo)) {
                TSUtil.show("当前未绑定场所配码！");
                return;
            }
            // The payload is the ErWeiMaModel JSON with t set to pn and d.i set to the place code.
            // It is drawn as a QR bitmap at size 200, written to a new image file at quality 100,
            // and shown by the inherited showDialog with the unit's name and address.
            ErWeiMaModel model = new ErWeiMaModel();
            model.t = "pn";

            model.d = new ErWeiMaModel().new D();
            model.d.i = mYiBanDetail.PlaceNo;
            Bitmap qrCodeBitmap = EncodingUtils.createCode(GsonUtils.toJson(model), 200);
            File file = FileUtil.createImageFilePath();
            ImageCompressUtil.compress(qrCodeBitmap, file.getAbsolutePath(), 100);
            showDialog(file.getAbsolutePath(), mYiBanDetail.RoomName, mYiBanDetail.Address);
        } else if (view == tvDate) {
            showDatePop("选择成立时间");
        } else if (view == cbTrue) {
            // These two boxes use click handling instead of the group listener. Checking one
            // unchecks the other, and unchecking one leaves both clear.
            if (cbTrue.isChecked()) {
                cbFalse.setChecked(false);
            }
        } else if (view == cbFalse) {
            if (cbFalse.isChecked()) {
                cbTrue.setChecked(false);
            }
        }
    }

    /**
     * Unchecks every other box in the list when the given box is checked, logging the given label
     * for each. It does nothing when that box is unchecked.
     */
    private void setCheckBoxState(List<CheckBox> checkBoxList, CheckBox checkBox) {
        if (!checkBox.isChecked()) return;
        for (int i = 0; i < checkBoxList.size(); i++) {
            if (checkBoxList.get(i) != checkBox) {
                checkBoxList.get(i).setChecked(false);
                Log.e("checkBoxList", checkBox.getText().toString());
            }
        }
    }


    /**
     * Returns the label of the first checked box in list order, or null when none is checked.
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
     * Checks the first box whose label equals the stored value. An empty value or no match leaves
     * the group unchanged; other boxes are cleared only through onCheckedChanged.
     */
    private void setYTCheckBoxState(String industryId) {
        if(TextUtils.isEmpty(industryId)) return;
        for (int i = 0; i < lxBoxes.size(); i++) {
            if (industryId.equals(lxBoxes.get(i).getText().toString())) {
                lxBoxes.get(i).setChecked(true);
                break;
            }
        }
    }

    /**
     * Same rule as getYTCheckedText, for the unit-nature group.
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
     * Same matching as setYTCheckBoxState, for the unit-nature group.
     */
    private void setCQCheckBoxState(String unitNature) {
        if(TextUtils.isEmpty(unitNature)) return;
        for (int i = 0; i < cqBoxes.size(); i++) {
            if (unitNature.equals(cqBoxes.get(i).getText().toString())) {
                cqBoxes.get(i).setChecked(true);
                break;
            }
        }
    }

    /**
     * Joins checked labels with commas in list order. If the first and fourth boxes are labelled A
     * and D and checked, the result is A,D; with none checked it is an empty string.
     */
    private String getBWCheckedText() {
        StringBuilder bwBuilder = new StringBuilder();
        for (int i = 0; i < bwBoxes.size(); i++) {
            if (bwBoxes.get(i).isChecked()) {
                if (bwBuilder.length() > 0) bwBuilder.append(",");
                bwBuilder.append(bwBoxes.get(i).getText().toString());
            }
        }
        return bwBuilder.toString();
    }

    /**
     * Splits on commas and checks every box whose label equals a part exactly, so a part with
     * surrounding spaces matches nothing; this is the inverse of getBWCheckedText.
     */
    private void setBWCheckBoxState(String keyParts) {
        if(TextUtils.isEmpty(keyParts)) return;
        String[] keyPartsArr = keyParts.split(",");
        for (int i = 0; i < bwBoxes.size(); i++) {
            for (int j = 0; j < keyPartsArr.length; j++) {
                if (keyPartsArr[j].equals(bwBoxes.get(i).getText().toString())) {
                    bwBoxes.get(i).setChecked(true);
                }
            }
        }
    }


    /**
     * Builds a new popup on each call, binds its picker and title, and shows it at the bottom of
     * ll_content. Cancel only dismisses; OK writes the picked date and dismisses.
     */
    public void showDatePop(String messageCode) {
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
                        // DatePicker months are zero-based, hence the +1. Parts are not
                        // zero-padded, so month index 2, day 5 of year Y gives Y-3-5.
                        String s = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();
                        tvDate.setText(s);
                        datePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true) // 开启背景暗化
                .fullWidth() // 宽度撑满屏幕
                .create();
        //修改时间选择器控件 显示  消息内容(标题)
        mDatePicker = (DatePicker) datePop.getView(R.id.dp_select_date);
        TextView tvTag = (TextView) datePop.getView(R.id.tv_tag);
        tvTag.setText(messageCode);
        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Maps the checked usage-state box to a code from 1 to 4, tested in this fixed order, or 0 if
     * none is checked. setStateOfUse is its inverse.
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

    private void setStateOfUse(int state) {
        // A code outside 1 to 4 leaves every box as it was.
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

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            if (lxBoxes.contains(compoundButton)) {
                for (int i = 0; i < lxBoxes.size(); i++) {
                    if (lxBoxes.get(i) != compoundButton) {
                        lxBoxes.get(i).setChecked(false);
                    }
                }
            }
            if (cqBoxes.contains(compoundButton)) {
                for (int i = 0; i < cqBoxes.size(); i++) {
                    if (cqBoxes.get(i) != compoundButton) {
                        cqBoxes.get(i).setChecked(false);
                    }
                }
            }
            if (stateBoxes.contains(compoundButton)){
                for (int i = 0; i < stateBoxes.size(); i++) {
                    if (stateBoxes.get(i) != compoundButton) {
                        stateBoxes.get(i).setChecked(false);
                    }
                }
            }
        }
    }
}
