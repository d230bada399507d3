/*
 * Registers and shows the fire-safety record of a public building in one form with three modes
 * held in the inherited type field: 1 creates, 2 edits and 3 views read-only. initData reads the
 * mode, the building and room ids and, for mode 2, a detail object from the intent. initNet then
 * fills the form through setData, from the server in mode 3 or from that object in mode 2. setUI
 * switches editability, buttons and QR controls to match the mode. commitData validates the form,
 * copies every field, checkbox group and image picker into a new GongGongDetail and sends it
 * through AppPresenter as an add or an update.
 */
package com.lantevo.gonggongjianzhu.ui;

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
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.model.GongGongDetail;
import com.lantevo.gonggongjianzhu.net.AppPresenter;
import com.lantevo.lib_map.model.LocationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 公共建筑
 */
@Route(path = "/gonggongjianzhu/gonggongjianzhu/createFloor")
public class GgAnQuanDengJiActivity extends PbAnQuanDengJiActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    //附加数据
    private String roomID;
    /**
     * Key of the building record, read from the intent. It is used for the mode 3 fetch and the
     * admin checks, and it goes into the submitted detail when non-empty; otherwise the loaded
     * detail's id is used.
     */
    private String BuildingId;
    /**
     * Place number as last loaded or saved. setData clears it and then sets it to data.PlaceNo. An
     * update sends it as OldPlaceNo beside the new PlaceNo, and a successful update replaces it
     * with the number just sent.
     */
    private String OldPlaceNo;

    private ImageView ivLocation;
    /**
     * Text inputs. The ones registered in addEtList are enabled and disabled with the form, and
     * the numeric ones are read on submit through the inherited getDoubleByEdit and getNumByEdit
     * helpers.
     */
    private EditText etName, etBianMa, etZeRenRen, etZeRenPhone,
            etManage, etBiaoZhunMg, etJianZhuMg, etJianZhuHeight,
            etUpCeng, etDownCeng, etZeRenDanWei, etMangerCompany, etSanXiao,
            etChuZu, etGongGong, etQiYe, etYiBan, etZhanDiMg, etManagePhone,
            etManageCard,
            etWangGe, etWangGePhone, etLouDongZhang, etPhone, etMinJing, etMinJingPhone, etXieGuan, etXieGuanPhone;

    /**
     * Owner ID card number. It may be left empty, but when filled, checkData validates it twice
     * before any submit.
     */
    private EditText etCard;

    /**
     * Yes/No pair for IsPoint. onClick unchecks the partner when one is checked. On submit only
     * cbTrue counts, so having neither box checked also sends 0.
     */
    private CheckBox cbTrue, cbFalse;


    //五级
    private LinearLayout llFiveLevel;

    //按钮
    private Button btJoin, btCancle;
    /**
     * Shown by setUI only in create mode.
     */
    private TextView tvHint;
    /**
     * Holds the submit and cancel buttons; setUI hides it in view mode.
     */
    private LinearLayout llButtons;

    //图片
    private LinearLayout llSelectImageCard, llSelectManageImageCard,
            llImageZeRenDanWei, llImageMangerCompany,
            llImageJianZhuPlan, llImageShuSan, llImageJianZhu, llImageMenTou;
    /**
     * Image pickers, each built in initView inside its layout. A null upload list from any of them
     * ends commitData without sending.
     */
    private VTCThree imageCard, manageImage, zeRenDanWeiImage, manageCompanyImage, jianZhuPlanImage, shuSanImage, jianZhuImage, menTouImage;
    private LinearLayout llImageZhongDian, llImageXieGuan, llImageMinJing, llImageWangGe, llImageLouDongZhang;
    /**
     * Pickers for the key-part pictures and the four supervising persons' photos. The person
     * photos are sent as single URL strings, not inside Imgs.
     */
    private VTCThree zhongDianImage, xieGuanImage, minJingImage, wangGeImage, louDongZhangImage;
    /**
     * Sends the fetch, add, update and place-number check requests; results come back on the
     * observers passed with each call.
     */
    private AppPresenter appPresenter = new AppPresenter();

    //二维码和扫描二维码的几个控件的关联
    private ErWeiMaModel model;
    /**
     * Scan button for the building number; setUI shows it only in modes 1 and 2.
     */
    private ImageView ivScan;
    /**
     * Edit icon added to the title bar in initTitle. It is visible only outside create mode and
     * only when AnJianTong.isAdmin passes, and setUI marks it selected while editing.
     */
    private ImageView ivSearch;

    /**
     * Detail last loaded, from the intent in mode 2 or from the server in mode 3. It supplies the
     * fallback id and coordinates on submit, the map start point, and the place number shared as
     * QR.
     */
    private GongGongDetail mGongGongDetail;//详情信息

    /**
     * Building use group. Once listeners are attached, onCheckedChanged keeps at most one box
     * checked, and the checked box's label is sent as BuildingPurpose.
     */
    private List<CheckBox> ytBoxes = new ArrayList<>();//用途checkbox管理器
    private CheckBox cbYtCf, cbYtCj, cbYtDl, cbYtCc, cbYtYs, cbYtOther,
            cbYtJtys, cbYtSyzht, cbYtSs;

    /**
     * Property right group. It is single choice like the use group, and its label is sent as
     * PropertyRight.
     */
    private List<CheckBox> cqBoxes = new ArrayList<>();//产权CheckBox管理器
    private CheckBox cbCqGy, cbCqMy, cbCqHz, cbCqWz, cbCqGt, cbCqOther;

    /**
     * Key parts group. Several boxes may be checked, and their labels are sent joined by commas.
     */
    private List<CheckBox> bwBoxes = new ArrayList<>();//部位CheckBox管理器
    private CheckBox cbBwKz, cbBwBf, cbBwPd, cbBwCk, cbBwOther;

    /**
     * Filled from a scanned place QR only after the server check accepts the number. In view mode
     * its text decides whether the share control shows.
     */
    private EditText et_cs_bian_ma;//场所编号

    //二维码的layout
    private FrameLayout fl_cs_scan, fl_share;

    /**
     * Adds the edit icon to the title bar. The icon toggles between modes 2 and 3 and is shown
     * only outside create mode, for users that AnJianTong.isAdmin accepts for this building; it
     * reads type and BuildingId.
     */
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全基本情况登记表");

        // The shared title layout carries two icons. The add icon is reused as the edit toggle,
        // and the search icon is hidden.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        View v = view.findViewById(R.id.iv_search);
        v.setVisibility(View.GONE);

        titleBar.addRightView(view);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAdminHintToast gates the toggle. When it passes, mode 3 becomes 2 and back,
                // and setData re-renders the same detail so setUI applies the new mode. In mode 1
                // the icon is hidden, so neither branch runs.
                if (AnJianTong.isAdminHintToast(GgAnQuanDengJiActivity.this, "PublicBuilding", BuildingId)) {
                    if (type == 3) {
                        type = 2;
                        setData(mGongGongDetail);
                    } else if (type == 2) {
                        type = 3;
                        setData(mGongGongDetail);
                    }
                }
            }
        });

        // Create mode gets its own title and no toggle, since there is no saved record to switch
        // to.
        if (type == 1) {
            ivSearch.setVisibility(View.GONE);
            titleBar.setTitle("创建公共建筑");
        } else {
            if (AnJianTong.isAdmin( "PublicBuilding", BuildingId)) {
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                ivSearch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the page extras. page_type defaults to 3, so an intent without it opens read-only and
     * initNet fetches the record by BuildingId.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            BuildingId = intent.getStringExtra("BuildingId");
            roomID = intent.getStringExtra("RoomId");
            type = intent.getIntExtra("page_type", 3);
            // Only edit mode receives the detail object directly; view mode loads it from the
            // server in initNet.
            if (type == 2) {
                mGongGongDetail = (GongGongDetail) intent.getSerializableExtra("GongGongDetail");
            }
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.gg_activity_an_quan_deng_ji;
    }

    /**
     * Looks up every control, builds the region picker and the image pickers, then registers the
     * lists and listeners. addEtList must run after all the findViewById calls because it stores
     * those references, and setEditTextEnabled then walks the filled lists.
     */
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        //图片
        llSelectImageCard = (LinearLayout) findViewById(R.id.ll_select_image_card);
        llImageXieGuan = (LinearLayout) findViewById(R.id.ll_image_xie_guan);
        llImageMinJing = (LinearLayout) findViewById(R.id.ll_image_min_jing);
        llImageWangGe = (LinearLayout) findViewById(R.id.ll_image_wang_ge);
        llImageLouDongZhang = (LinearLayout) findViewById(R.id.ll_image_lou_dong_zhang);

        llSelectManageImageCard = (LinearLayout) findViewById(R.id.ll_select_manage_image_card);
        llImageZhongDian = (LinearLayout) findViewById(R.id.ll_image_zhong_dian);
        llImageZeRenDanWei = (LinearLayout) findViewById(R.id.ll_image_ze_ren_dan_wei);
        llImageMangerCompany = (LinearLayout) findViewById(R.id.ll_image_manger_company);
        llImageJianZhuPlan = (LinearLayout) findViewById(R.id.ll_image_jian_zhu_plan);
        llImageShuSan = (LinearLayout) findViewById(R.id.ll_image_shu_san);
        llImageJianZhu = (LinearLayout) findViewById(R.id.ll_image_jian_zhu);
        llImageMenTou = (LinearLayout) findViewById(R.id.ll_image_men_tou);
        //CheckBox&&Radiobutton
        cbTrue = (CheckBox) findViewById(R.id.cb_true);
        cbFalse = (CheckBox) findViewById(R.id.cb_false);

        cbYtCf = (CheckBox) findViewById(R.id.cb_yt_cf);
        cbYtCj = (CheckBox) findViewById(R.id.cb_yt_cj);
        cbYtDl = (CheckBox) findViewById(R.id.cb_yt_dl);
        cbYtCc = (CheckBox) findViewById(R.id.cb_yt_cc);
        cbYtYs = (CheckBox) findViewById(R.id.cb_yt_ys);
        cbYtOther = (CheckBox) findViewById(R.id.cb_yt_other);
        cbYtJtys = (CheckBox) findViewById(R.id.cb_yt_jtys);
        cbYtSyzht = (CheckBox) findViewById(R.id.cb_yt_syzht);
        cbYtSs = (CheckBox) findViewById(R.id.cb_yt_ss);

        cbCqGy = (CheckBox) findViewById(R.id.cb_cq_gy);
        cbCqMy = (CheckBox) findViewById(R.id.cb_cq_my);
        cbCqHz = (CheckBox) findViewById(R.id.cb_cq_hz);
        cbCqWz = (CheckBox) findViewById(R.id.cb_cq_wz);
        cbCqGt = (CheckBox) findViewById(R.id.cb_cq_gt);
        cbCqOther = (CheckBox) findViewById(R.id.cb_cq_other);

        cbBwKz = (CheckBox) findViewById(R.id.cb_bw_kz);
        cbBwBf = (CheckBox) findViewById(R.id.cb_bw_bf);
        cbBwPd = (CheckBox) findViewById(R.id.cb_bw_pd);
        cbBwCk = (CheckBox) findViewById(R.id.cb_bw_ck);
        cbBwOther = (CheckBox) findViewById(R.id.cb_bw_other);
        //场所编号
        et_cs_bian_ma = (EditText) findViewById(R.id.et_cs_bian_ma);

        //二维码的控件的关联和layout
        fl_cs_scan = (FrameLayout) findViewById(R.id.fl_cs_scan);
        fl_share = (FrameLayout) findViewById(R.id.fl_share);

        //五级
        llFiveLevel = (LinearLayout) findViewById(R.id.ll_five_level);
        // The region picker is tied to the PublicBuilding category. checkData asks it to validate
        // first, and commitData reads its seven ids.
        fiveLevelView = new FiveLevelView(GgAnQuanDengJiActivity.this, llFiveLevel, "PublicBuilding");
        llFiveLevel.addView(fiveLevelView.getContentView());

        //图片显示
        imageCard = new VTCThree(GgAnQuanDengJiActivity.this, llSelectImageCard);
        imageCard.setMaxCount(2);
        llSelectImageCard.addView(imageCard.getContentView());

        xieGuanImage = new VTCThree(GgAnQuanDengJiActivity.this, llImageXieGuan);
        xieGuanImage.setMaxCount(1);
        llImageXieGuan.addView(xieGuanImage.getContentView());

        minJingImage = new VTCThree(GgAnQuanDengJiActivity.this, llImageMinJing);
        minJingImage.setMaxCount(1);
        llImageMinJing.addView(minJingImage.getContentView());

        wangGeImage = new VTCThree(GgAnQuanDengJiActivity.this, llImageWangGe);
        wangGeImage.setMaxCount(1);
        llImageWangGe.addView(wangGeImage.getContentView());

        louDongZhangImage = new VTCThree(GgAnQuanDengJiActivity.this, llImageLouDongZhang);
        louDongZhangImage.setMaxCount(1);
        llImageLouDongZhang.addView(louDongZhangImage.getContentView());

        manageImage = new VTCThree(GgAnQuanDengJiActivity.this, llSelectManageImageCard);
        manageImage.setMaxCount(2);
        llSelectManageImageCard.addView(manageImage.getContentView());

        zhongDianImage = new VTCThree(GgAnQuanDengJiActivity.this, llImageZhongDian);
        llImageZhongDian.addView(zhongDianImage.getContentView());

        //图片显示
        zeRenDanWeiImage = new VTCThree(GgAnQuanDengJiActivity.this, llImageZeRenDanWei);
        zeRenDanWeiImage.setMaxCount(1);
        llImageZeRenDanWei.addView(zeRenDanWeiImage.getContentView());

        manageCompanyImage = new VTCThree(GgAnQuanDengJiActivity.this, llImageMangerCompany);
        manageCompanyImage.setMaxCount(1);
        llImageMangerCompany.addView(manageCompanyImage.getContentView());

        jianZhuPlanImage = new VTCThree(GgAnQuanDengJiActivity.this, llImageJianZhuPlan);
        llImageJianZhuPlan.addView(jianZhuPlanImage.getContentView());

        shuSanImage = new VTCThree(GgAnQuanDengJiActivity.this, llImageShuSan);
        llImageShuSan.addView(shuSanImage.getContentView());

        jianZhuImage = new VTCThree(GgAnQuanDengJiActivity.this, llImageJianZhu);
        jianZhuImage.setMaxCount(10);
        llImageJianZhu.addView(jianZhuImage.getContentView());

        menTouImage = new VTCThree(GgAnQuanDengJiActivity.this, llImageMenTou);
        menTouImage.setMaxCount(1);
        llImageMenTou.addView(menTouImage.getContentView());

        //标题，底部的按钮
        TextView tvJianGuan = findViewById(R.id.ll_jian_guan).findViewById(R.id.tv_tag);
        TextView tvRuZhu = findViewById(R.id.ll_ru_zhu).findViewById(R.id.tv_tag);
        tvJianGuan.setText("监管信息");
        tvRuZhu.setText("入驻场所信息");

        // Create mode shows the required markers, including those of the region picker.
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
        etManage = (EditText) findViewById(R.id.et_manage);
        etManagePhone = (EditText) findViewById(R.id.et_manage_phone);
        etManageCard = (EditText) findViewById(R.id.et_manage_card);
        etCard = (EditText) findViewById(R.id.et_card);
        etLouDongZhang = (EditText) findViewById(R.id.et_lou_dong_zhang);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etWangGe = (EditText) findViewById(R.id.et_wang_ge);
        etWangGePhone = (EditText) findViewById(R.id.et_wang_ge_phone);
        etMinJing = (EditText) findViewById(R.id.et_min_jing);
        etMinJingPhone = (EditText) findViewById(R.id.et_min_jing_phone);
        etXieGuan = (EditText) findViewById(R.id.et_xie_guan);
        etXieGuanPhone = (EditText) findViewById(R.id.et_xie_guan_phone);
        etZhanDiMg = (EditText) findViewById(R.id.et_zhan_di_mg);
        etBiaoZhunMg = (EditText) findViewById(R.id.et_biao_zhun_mg);
        etJianZhuMg = (EditText) findViewById(R.id.et_jian_zhu_mg);
        etJianZhuHeight = (EditText) findViewById(R.id.et_jian_zhu_height);
        etUpCeng = (EditText) findViewById(R.id.et_up_ceng);
        etDownCeng = (EditText) findViewById(R.id.et_down_ceng);

        etZeRenDanWei = (EditText) findViewById(R.id.et_ze_ren_dan_wei);
        etMangerCompany = (EditText) findViewById(R.id.et_manger_company);
        etSanXiao = (EditText) findViewById(R.id.et_san_xiao);
        etChuZu = (EditText) findViewById(R.id.et_chu_zu);
        etGongGong = (EditText) findViewById(R.id.et_gong_gong);
        etQiYe = (EditText) findViewById(R.id.et_qi_ye);
        etYiBan = (EditText) findViewById(R.id.et_yi_ban);

        cbZsy = (CheckBox) findViewById(R.id.rb_zsy);
        cbZxz = (CheckBox) findViewById(R.id.rb_zxz);
        cbWsy = (CheckBox) findViewById(R.id.rb_wsy);
        cbWkm = (CheckBox) findViewById(R.id.rb_wkm);

        addEtList();
        // Inputs start enabled only in create mode. In the other modes setData and setUI decide
        // later, once the record is present.
        setEditTextEnabled(type == 1 ? true : false);
        ivLocation.setOnClickListener(this);
        btJoin.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        // Clicks, not checked-state changes, drive the Yes/No pairing, so setData's setChecked
        // calls on these boxes do not trigger it.
        cbFalse.setOnClickListener(this);
        cbTrue.setOnClickListener(this);

        //二维码功能
        fl_cs_scan.setOnClickListener(this);
        fl_share.setOnClickListener(this);
    }

    /**
     * Applies the current mode to the controls. setData always ends with it, and a successful
     * update calls it after switching to mode 3.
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
            fl_cs_scan.setVisibility(View.GONE);//如果是详情界面默认隐藏
            // Sharing needs a place number, so in view mode the control appears only when the
            // field has text; an empty PlaceNo hides it.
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
            fl_cs_scan.setVisibility(View.VISIBLE);//编辑状态将二维码控件显示出来
            fl_share.setVisibility(View.GONE);
            // The hint appears only when creating. Edit mode does not hide it again, though tvHint
            // is not shown by any other path.
            if (type == 1) {
                tvHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Registers the inputs with the inherited edList and fills the checkbox groups. The groups
     * drive single choice, enabling and the read and write helpers. List order matters:
     * getYTCheckedText returns the first checked box in this order, and getBWCheckedText joins
     * labels in this order.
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

        edList.add(et_cs_bian_ma);//场所编号

        ytBoxes.add(cbYtCf);
        ytBoxes.add(cbYtCj);
        ytBoxes.add(cbYtDl);
        ytBoxes.add(cbYtCc);
        ytBoxes.add(cbYtYs);
        ytBoxes.add(cbYtOther);
        ytBoxes.add(cbYtJtys);
        ytBoxes.add(cbYtSs);
        ytBoxes.add(cbYtSyzht);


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

        // The stateBoxes order does not follow the state numbers; getStateOfUse and setStateOfUse
        // map the individual boxes directly.
        stateBoxes.add(cbWkm);
        stateBoxes.add(cbZsy);
        stateBoxes.add(cbZxz);
        stateBoxes.add(cbWsy);


    }

    @Override
    public void initNet() {
        // Mode 3 fetches the record by BuildingId and stores it before rendering, mode 2 renders
        // the intent's detail, and create mode loads nothing.
        super.initNet();
        if (type == 3) {
            appPresenter.getJianZhuJiBenInfo(BuildingId, new QuickObserver<GongGongDetail>(this) {
                @Override
                public void onResponse(GongGongDetail data) {
                    mGongGongDetail = data;
                    setData(data);
                }
            });
        } else if (type == 2) {
            setData(mGongGongDetail);
        }
    }

    private void commitData() {
        // Builds a fresh GongGongDetail from the form and sends it. Nothing is sent when checkData
        // fails or when any picker returns a null upload list, and the null case shows no message.
        // Pictures go into Imgs with a type code per picker, while the cover and the four person
        // photos travel as URL fields.
        if (!checkData()) {
            return;
        }
        GongGongDetail mDetail = new GongGongDetail();
        // RoomId is set only when the intent carried one.
        if (!TextUtils.isEmpty(roomID)) {
            mDetail.RoomId = roomID;
        }

        mDetail.Imgs = new ArrayList<ImageModel>();
        // The intent's building id wins. Otherwise the loaded detail's id is kept so an update
        // names the same record; in create mode with neither id, BuildingId stays unset.
        if (!StringUtils.isEmpty(BuildingId)) {
            mDetail.BuildingId = BuildingId;
        } else {
            if (mGongGongDetail != null) {
                mDetail.BuildingId = mGongGongDetail.BuildingId;
            }
        }
        mDetail.BuildingName = etName.getText().toString();
        mDetail.Address = etAddress.getText().toString();
        // A location picked in this session replaces the stored coordinates. Without one, the
        // loaded values are reused, and in create mode without a pick both stay at their defaults.
        if (mLocationInfo != null) {
            mDetail.Lat = mLocationInfo.latitude;
            mDetail.Long = mLocationInfo.longitude;

        } else {
            if (mGongGongDetail != null) {
                mDetail.Lat = mGongGongDetail.Lat;
                mDetail.Long = mGongGongDetail.Long;
            }
        }
        mDetail.BuildingNo = etBianMa.getText().toString();
        // The seven region ids come from the picker that checkData validated first.
        mDetail.ProvinceId = fiveLevelView.getShengId();
        mDetail.CityId = fiveLevelView.getShiId();
        mDetail.AreaId = fiveLevelView.getQuId();
        mDetail.StreetId = fiveLevelView.getJieDaoId();
        mDetail.CommunityId = fiveLevelView.getSheQuId();
        mDetail.GridId = fiveLevelView.getWangGeId();
        mDetail.TinyGridId = fiveLevelView.getWeiWangGeId();


        mDetail.PlaceNo = et_cs_bian_ma.getText().toString();
        mDetail.BuildingPurpose = getYTCheckedText();
        mDetail.PropertyRight = getCQCheckedText();
        mDetail.KeyParts = getBWCheckedText();
        mDetail.UsageState = getStateOfUse();


        // Only cbTrue counts: checked gives 1, anything else gives 0.
        if (cbTrue.isChecked()) {
            mDetail.IsPoint = 1;
        } else {
            mDetail.IsPoint = 0;
        }
        // Numeric fields go through the inherited parsers. setData later shows a stored value only
        // when it is zero or more.
        mDetail.ContainArea = getDoubleByEdit(etZhanDiMg);
        mDetail.StandardArea = getDoubleByEdit(etBiaoZhunMg);
        mDetail.Acreage = getDoubleByEdit(etJianZhuMg);
        mDetail.Height = getDoubleByEdit(etJianZhuHeight);
        mDetail.UnderFloors = getNumByEdit(etUpCeng);//地上层数
        mDetail.UnderGround = getNumByEdit(etDownCeng);//地下层数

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

        // Each picker is tested for a null list before use. A null ends the whole submit at that
        // point, so the pickers after it are never read.
        if (zhongDianImage.getUploadImages() == null) {
            return;
        }
        if (zhongDianImage.getUploadImages().size() > 0) {
            ImageModel model;
            List<ImageBean> list = zhongDianImage.getUploadImages();
            // Every key-part picture is sent with type 5, keeping its id and URL.
            for (int i = 0; i < list.size(); i++) {
                model = new ImageModel();
                model.ImgId = list.get(i).imageId;
                model.FilePath = list.get(i).imageUrl;
                model.ImgType = "5";//重点部位的图
                mDetail.Imgs.add(model);
            }
        }




        // The responsible-unit picker sends only its first picture, as type 2; setData puts type 2
        // back into the same picker.
        if (zeRenDanWeiImage.getUploadImages() == null) {
            return;
        }
        if (zeRenDanWeiImage.getUploadImages().size() > 0) {
            ImageModel model = new ImageModel();
            model.ImgId = zeRenDanWeiImage.getUploadImages().get(0).imageId;
            model.FilePath = zeRenDanWeiImage.getUploadImages().get(0).imageUrl;
            model.ImgType = "2";
            mDetail.Imgs.add(model);
        }

        // The management-company picker sends only its first picture, as type 4, which setData
        // maps back to this picker.
        if (manageCompanyImage.getUploadImages() == null) {
            return;
        }
        if (manageCompanyImage.getUploadImages().size() > 0) {
            ImageModel model = new ImageModel();
            model.ImgId = manageCompanyImage.getUploadImages().get(0).imageId;
            model.FilePath = manageCompanyImage.getUploadImages().get(0).imageUrl;
            model.ImgType = "4";
            mDetail.Imgs.add(model);
        }
        // All plan pictures are sent with type 6.
        if (jianZhuPlanImage.getUploadImages() == null) {
            return;
        }
        if (jianZhuPlanImage.getUploadImages().size() > 0) {
            ImageModel model;
            List<ImageBean> list = jianZhuPlanImage.getUploadImages();
            for (int i = 0; i < list.size(); i++) {
                model = new ImageModel();
                model.ImgId = list.get(i).imageId;
                model.FilePath = list.get(i).imageUrl;
                model.ImgType = "6";
                mDetail.Imgs.add(model);
            }
        }
        // All pictures of this picker are sent with type 7.
        if (shuSanImage.getUploadImages() == null) {
            return;
        }
        if (shuSanImage.getUploadImages().size() > 0) {
            ImageModel model;
            List<ImageBean> list = shuSanImage.getUploadImages();
            for (int i = 0; i < list.size(); i++) {
                model = new ImageModel();
                model.ImgId = list.get(i).imageId;
                model.FilePath = list.get(i).imageUrl;
                model.ImgType = "7";
                mDetail.Imgs.add(model);
            }
        }
        // All building photos, up to the picker's count of 10, are sent with type 8.
        if (jianZhuImage.getUploadImages() == null) {
            return;
        }
        if (jianZhuImage.getUploadImages().size() > 0) {
            ImageModel model;
            for (int i = 0; i < jianZhuImage.getUploadImages().size(); i++) {
                model = new ImageModel();
                model.ImgId = jianZhuImage.getUploadImages().get(i).imageId;
                model.FilePath = jianZhuImage.getUploadImages().get(i).imageUrl;
                model.ImgType = "8";
                mDetail.Imgs.add(model);
            }
        }
        // The cover picture is not added to Imgs. Its first picture's URL goes into HeadPicture,
        // which setData reads back into the same picker.
        if (menTouImage.getUploadImages() == null) {
            return;
        }
        if (menTouImage.getUploadImages().size() > 0) {
            mDetail.HeadPicture = menTouImage.getUploadImages().get(0).imageUrl;
        }
        //监管信息里的人员照片
        if (louDongZhangImage.getUploadImages() != null) {
            // Each person photo is sent as its first picture's URL. An empty picker sends an empty
            // string instead of leaving the field unset, while a null list still ends the submit.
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


        // All imageCard pictures are sent with type 1.
        List<ImageBean> cards = imageCard.getUploadImages();
        if (cards == null) {
            return;
        }
        if (cards != null && cards.size() > 0) {
            ImageModel model;
            for (int i = 0; i < cards.size(); i++) {
                model = new ImageModel();
                model.ImgId = cards.get(i).imageId;
                model.FilePath = cards.get(i).imageUrl;
                model.ImgType = "1";
                mDetail.Imgs.add(model);
            }

        }


        // All manageImage pictures are sent with type 3.
        List<ImageBean> manages = manageImage.getUploadImages();
        if (manages == null) {
            return;
        }
        if (manages.size() > 0) {
            ImageModel model;
            for (int i = 0; i < manages.size(); i++) {
                model = new ImageModel();
                model.ImgId = manages.get(i).imageId;
                model.FilePath = manages.get(i).imageUrl;
                model.ImgType = "3";
                mDetail.Imgs.add(model);
            }
        }

        // Create: on success a toast is shown, event 1 and event 17 carrying the returned string
        // are posted, and the screen closes.
        if (type == 1) {
            appPresenter.addSxInfo(mDetail, new DialogObserver<String>(this) {
                @Override
                public void onResponse(String data) {
                    TSUtil.show("添加成功");
                    EventBeans.crate(1)
                            .post();
                    EventBeans.crate(17).data(data)
                            .post();
                    finish();
                }
            });
        } else if (type == 2) {
            // An update also sends the place number loaded before editing, beside the new one in
            // PlaceNo.
            mDetail.OldPlaceNo = OldPlaceNo;
            appPresenter.updataSxInfo(mDetail, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object data) {
                    // On success, the submitted number becomes the old one for the next edit, and
                    // the screen returns to view mode without reloading from the server.
                    OldPlaceNo = mDetail.PlaceNo;
                    type = 3;
                    setUI();
                    TSUtil.show("信息更新成功");
                    EventBeans.crate(2)
                            .post();
                }
            });
        }
    }

    /**
     * Validates in order and stops at the first failure. The region picker is checked first, with
     * no toast shown here, then building name, address and the ID numbers. Name and address count
     * only after trimming, so spaces alone fail. ID numbers may be empty; when filled, they must
     * pass the validators.
     */
    private boolean checkData() {
        if (!fiveLevelView.isCheckData()) {
            return false;
        } else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            TSUtil.show("建筑名称为必填项");
            return false;
        } else if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            TSUtil.show("建筑地址为必填项");
            return false;
        } else if (!TextUtils.isEmpty(etCard.getText().toString().trim()) && !IdcardValidator.personIdValidation(etCard.getText().toString().trim())) {
            TSUtil.show("请输入正确的身份证号码");
            return false;
        }
        // The owner number is checked again with isIdcard, this time on the untrimmed text.
        String mZeRenNum = etCard.getText().toString();//责任人-身份证号码
        if (!TextUtils.isEmpty(mZeRenNum)) {
            if (!IdcardValidator.getInstance().isIdcard(mZeRenNum)) {
                TSUtil.show("责任人身份证号码不正确");
                return false;
            }
        }
        // The manager ID number gets the same isIdcard check, also on the untrimmed text.
        String mManageCard = etManageCard.getText().toString();//管理人-身份证号码
        if (!TextUtils.isEmpty(mManageCard)) {
            if (!IdcardValidator.getInstance().isIdcard(mManageCard)) {
                TSUtil.show("管理人身份证号码不正确");
                return false;
            }
        }
        return true;
    }

    /**
     * Extends the inherited toggle to the use, property and state groups. Listeners are added only
     * when enabling and are never removed here. Since setOnCheckedChangeListener replaces the
     * previous listener, repeated mode switches do not stack them.
     */
    @Override
    protected void setEditTextEnabled(boolean enable) {
        super.setEditTextEnabled(enable);

        for (int i = 0; i < ytBoxes.size(); i++) {
            ytBoxes.get(i).setEnabled(enable);
            if (enable) {
                ytBoxes.get(i).setOnCheckedChangeListener(this);
            }
        }
        for (int i = 0; i < cqBoxes.size(); i++) {
            cqBoxes.get(i).setEnabled(enable);
            if (enable) {
                cqBoxes.get(i).setOnCheckedChangeListener(this);
            }
        }
        for (int i = 0; i < stateBoxes.size(); i++) {
            stateBoxes.get(i).setEnabled(enable);
            if (enable) {
                stateBoxes.get(i).setOnCheckedChangeListener(this);
            }
        }

    }

    /**
     * Copies a detail into the form and then applies the mode with setUI. A null detail skips all
     * copying but still refreshes the UI. OldPlaceNo is cleared first, so a null detail leaves no
     * earlier number behind.
     */
    private void setData(GongGongDetail data) {
        OldPlaceNo = "";
        if (data != null) {
            fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId, data.StreetId,
                    data.CommunityId, data.GridId, data.TinyGridId);

            // Region names are set only when the area name is present; otherwise only the ids are
            // set.
            if (!TextUtils.isEmpty(data.AreaName)) {
                fiveLevelView.setNames(data.ProvinceName, data.CityName, data.AreaName, data.StreetName, data.CommunityName, data.AreaGridName, data.TinyGridName);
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


            //场所编号
            et_cs_bian_ma.setText(data.PlaceNo);
            OldPlaceNo = data.PlaceNo;
            // Negative numbers show as an empty field. For example, ContainArea 120.5 shows
            // "120.5", while -1 leaves the field empty.
            etZhanDiMg.setText(data.ContainArea >= 0 ? data.ContainArea + "" : "");
            etBiaoZhunMg.setText(data.StandardArea >= 0 ? data.StandardArea + "" : "");
            etJianZhuMg.setText(data.Acreage >= 0 ? data.Acreage + "" : "");
            etJianZhuHeight.setText(data.Height >= 0 ? data.Height + "" : "");
            etUpCeng.setText(data.UnderFloors >= 0 ? data.UnderFloors + "" : "");//地上层数
            etDownCeng.setText(data.UnderGround >= 0 ? data.UnderGround + "" : "");//地下层数
            etSanXiao.setText(data.SmallPlacesNum >= 0 ? data.SmallPlacesNum + "" : "");
            etChuZu.setText(data.HouseNum >= 0 ? data.HouseNum + "" : "");
            etGongGong.setText(data.PublicPlacesNum >= 0 ? data.PublicPlacesNum + "" : "");
            etQiYe.setText(data.CompanyNum >= 0 ? data.CompanyNum + "" : "");
            etYiBan.setText(data.GeneralUnitNum >= 0 ? data.GeneralUnitNum + "" : "");


            // Groups are restored from the stored texts; a text that matches no box leaves its
            // group as it was.
            setStateOfUse(data.UsageState);
            setYTCheckBoxState(data.BuildingPurpose);
            setCQCheckBoxState(data.PropertyRight);
            setBWCheckBoxState(data.KeyParts);

            // Both boxes are set from IsPoint, so any value other than 0 or 1 leaves both
            // unchecked.
            cbTrue.setChecked(data.IsPoint == 1);
            cbFalse.setChecked(data.IsPoint == 0);
            etLouDongZhang.setText(data.BuildingLleaderName);//楼栋长
            etPhone.setText(data.BuildingLleaderPhone);
            etWangGe.setText(data.GridName);
            etWangGePhone.setText(data.GridPhone);
            etMinJing.setText(data.FirePoliceName);
            etMinJingPhone.setText(data.FirePolicePhone);
            etXieGuan.setText(data.FireCoordinatorName);
            etXieGuanPhone.setText(data.FireCoordinatorPhone);
            // Pickers accept changes unless the page is in view mode.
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

            // Pictures are sorted by type code back to their pickers. List pickers receive their
            // whole list after the loop, and single pickers get each matching bean as it is found.
            // Type 11 goes to the cover picker, which HeadPicture below may also fill.
            if (data.Imgs != null && data.Imgs.size() > 0) {
                List<ImageBean> cards = new ArrayList<>();
                List<ImageBean> manages = new ArrayList<>();
                List<ImageBean> list0 = new ArrayList<>();
                List<ImageBean> list2 = new ArrayList<>();
                List<ImageBean> list3 = new ArrayList<>();
                List<ImageBean> list4 = new ArrayList<>();
                for (int i = 0; i < data.Imgs.size(); i++) {
                    ImageBean bean = new ImageBean();
                    bean.imageId = data.Imgs.get(i).ImgId;
                    bean.imageUrl = data.Imgs.get(i).FilePath;
                    if ("1".equals(data.Imgs.get(i).ImgType)) {
                        cards.add(bean);
                    } else if ("2".equals(data.Imgs.get(i).ImgType)) {
                        zeRenDanWeiImage.setImageData(bean);
                    } else if ("3".equals(data.Imgs.get(i).ImgType)) {
                        manages.add(bean);
                    } else if ("4".equals(data.Imgs.get(i).ImgType)) {
                        manageCompanyImage.setImageData(bean);
                    } else if ("5".equals(data.Imgs.get(i).ImgType)) {
                        list0.add(bean);
                    } else if ("6".equals(data.Imgs.get(i).ImgType)) {
                        list2.add(bean);
                    } else if ("7".equals(data.Imgs.get(i).ImgType)) {
                        list3.add(bean);
                    } else if ("8".equals(data.Imgs.get(i).ImgType)) {
                        list4.add(bean);
                    } else if ("11".equals(data.Imgs.get(i).ImgType)) {
                        menTouImage.setImageData(bean);
                    }
                }

                jianZhuImage.setImageData(list4);
                imageCard.setImageData(cards);
                manageImage.setImageData(manages);
                zhongDianImage.setImageData(list0);
                jianZhuPlanImage.setImageData(list2);
                shuSanImage.setImageData(list3);
            }

            // Person photos are restored with a URL only and no image id, and only when the stored
            // string is non-empty.
            if (!TextUtils.isEmpty(data.BuildingLleaderPhoto)) {
                ImageBean bean0 = new ImageBean();
                bean0.imageUrl = data.BuildingLleaderPhoto;
                louDongZhangImage.setImageData(bean0);
            }

            if (!TextUtils.isEmpty(data.FireCoordinatorPhoto)) {
                ImageBean bean1 = new ImageBean();
                bean1.imageUrl = data.FireCoordinatorPhoto;
                xieGuanImage.setImageData(bean1);
            }

            if (!TextUtils.isEmpty(data.FirePolicePhoto)) {
                ImageBean bean2 = new ImageBean();
                bean2.imageUrl = data.FirePolicePhoto;
                minJingImage.setImageData(bean2);
            }

            if (!TextUtils.isEmpty(data.GridPhoto)) {
                ImageBean bean3 = new ImageBean();
                bean3.imageUrl = data.GridPhoto;
                wangGeImage.setImageData(bean3);
            }
            if (!TextUtils.isEmpty(data.HeadPicture)) {
                ImageBean bean4 = new ImageBean();
                bean4.imageUrl = data.HeadPicture;
                menTouImage.setImageData(bean4);
            }
        }
        setUI();
    }

    @Override
    public void onClick(View v) {
        if (v == ivLocation) {
            LocationInfo info = null;
            // Start point for the map screen. Stored coordinates are used when latitude is
            // positive, and a location picked in this session replaces them; with neither, null is
            // passed.
            if (mGongGongDetail != null && mGongGongDetail.Lat > 0) {
                info = new LocationInfo(mGongGongDetail.Lat, mGongGongDetail.Long);
            }
            if (mLocationInfo != null) {
                info = new LocationInfo(mLocationInfo.latitude, mLocationInfo.longitude);
            }
            ARouter.getInstance().build("/app/app/map").withSerializable("LocationInfo", info)
                    .navigation();
        } else if (v == btJoin) {
            commitData();
        } else if (v == btCancle) {
            finish();
        } else if (v == ivScan) {
            // Building number scan: AnJianTong.getString extracts the code from the result into
            // etBianMa. When that code starts with "4403", the address taken from the same result
            // replaces etAddress, but only if it is non-empty.
            ZxingUtil.scan(getAppActivity(), new OnScanListener() {
                @Override
                public void onScanSucceed(String result) {
                    // An empty scan result leaves both fields unchanged.
                    if (!TextUtils.isEmpty(result)) {
                        String code = AnJianTong.getString(result);
                        etBianMa.setText(code);
                        if (code != null && code.startsWith("4403")) {
                            String address = AnJianTong.getAddress(result);
                            if (!TextUtils.isEmpty(address)) {
                                etAddress.setText(address);
                            }
                        }
                    }
                }
            });
        } else if (v == fl_cs_scan) {//场所编号扫描
            // Place QR scan: the result must parse as ErWeiMaModel JSON with a non-empty d.i, and
            // parse errors and missing parts give the same toast. The number is written to the
            // field only after the server check succeeds; a failure shows the error's message
            // after the default handling.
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
                        if (model == null || model.d == null || TextUtils.isEmpty(model.d.i)) {
                            TSUtil.show("无效的场所配码");
                            return;
                        }
                        appPresenter.checkPlaceNo(model.d.i, new DialogObserver<Object>(GgAnQuanDengJiActivity.this) {
                            @Override
                            public void onResponse(Object data) {
                                et_cs_bian_ma.setText(model.d.i);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Toast.makeText(GgAnQuanDengJiActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            });
        } else if (v == fl_share) {//场所配码分享
            // Share reads PlaceNo from the loaded detail, not from the field. It builds JSON with
            // t "pn" and d.i set to that number, encodes it with createCode at 200, writes the
            // bitmap to a new image file at quality 100, and shows it with the building name and
            // address.
            if (mGongGongDetail != null && !TextUtils.isEmpty(mGongGongDetail.PlaceNo)) {
                ErWeiMaModel model = new ErWeiMaModel();
                model.t = "pn";
                model.d = new ErWeiMaModel().new D();
                model.d.i = mGongGongDetail.PlaceNo;
                String json = GsonUtils.toJson(model);

                Bitmap bitmap = EncodingUtils.createCode(json, 200);
                File file = FileUtil.createImageFilePath();
                ImageCompressUtil.compress(bitmap, file.getAbsolutePath(), 100);

                showDialog(file.getAbsolutePath(), mGongGongDetail.BuildingName, mGongGongDetail.Address);
            } else {
                // Shown when no detail is loaded or the loaded detail has no place number.
                TSUtil.show("当前未绑定场所配码！");
            }
        } else if (ytBoxes.contains(v)) {
            // Group branches keep one box per group on a tap; setCheckBoxState does nothing when
            // the tapped box ends up unchecked.
            setCheckBoxState(ytBoxes, (CheckBox) v);
        } else if (cqBoxes.contains(v)) {
            setCheckBoxState(cqBoxes, (CheckBox) v);
        } else if (stateBoxes.contains(v)) {
            setCheckBoxState(stateBoxes, (CheckBox) v);
        } else if (cbTrue == v) {//单项选择
            // Checking one of the pair unchecks the other. Unchecking leaves both empty, which
            // submits as 0.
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
     * Clears every other box in the list when v is checked. For example, tapping cbCqMy while
     * cbCqGy is checked leaves only cbCqMy. An unchecked v changes nothing, so the group may end
     * with none checked.
     */
    private void setCheckBoxState(List<CheckBox> list, CheckBox v) {
        if (!v.isChecked()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != v) {
                list.get(i).setChecked(false);
            }
        }
    }

    //get 用途
    private String getYTCheckedText() {
        // Returns the label of the first checked use box in ytBoxes order, or null when none is
        // checked; the label text itself is what is stored.
        for (int i = 0; i < ytBoxes.size(); i++) {
            if (ytBoxes.get(i).isChecked()) {
                return ytBoxes.get(i).getText().toString();
            }
        }
        return null;
    }

    //set 用途
    private void setYTCheckBoxState(String text) {
        // Checks the first box whose label equals the stored text. Empty text or no match leaves
        // the boxes as they are. When listeners are attached, the check also clears the group's
        // other boxes through onCheckedChanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        for (int i = 0; i < ytBoxes.size(); i++) {
            if (text.equals(ytBoxes.get(i).getText().toString())) {
                ytBoxes.get(i).setChecked(true);
                return;
            }
        }

    }

    //get 产权
    private String getCQCheckedText() {
        // Same first-checked rule as the use group; returns null when nothing is checked.
        for (int i = 0; i < cqBoxes.size(); i++) {
            if (cqBoxes.get(i).isChecked()) {
                return cqBoxes.get(i).getText().toString();
            }
        }
        return null;
    }

    //set 产权
    private void setCQCheckBoxState(String text) {
        // Same exact-label match as the use group; only the first equal box is checked.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        for (int i = 0; i < cqBoxes.size(); i++) {
            if (text.equals(cqBoxes.get(i).getText().toString())) {
                cqBoxes.get(i).setChecked(true);
                return;
            }
        }

    }

    //get 部位
    private String getBWCheckedText() {
        // Joins the labels of all checked key-part boxes with commas in bwBoxes order, with no
        // comma before the first. For example, the first and third boxes checked give their two
        // labels joined by one comma, and no box checked gives an empty string, not null.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bwBoxes.size(); i++) {
            if (bwBoxes.get(i).isChecked()) {
                if (builder.length() >0){
                    builder.append(",");
                }
                builder.append(bwBoxes.get(i).getText().toString());
            }
        }
        return builder.toString();
    }

    //set 部位
    private void setBWCheckBoxState(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Splits on commas and checks each box whose label equals a part exactly. Spaces around a
        // part prevent a match, and parts that match no label are ignored.
        String[] bwStr = text.split(",");
        for (int i = 0; i < bwBoxes.size(); i++) {
            for (int j = 0; j < bwStr.length; j++) {
                if (bwStr[j].equals(bwBoxes.get(i).getText().toString())) {
                    bwBoxes.get(i).setChecked(true);
                }
            }
        }
    }

    //get 状态
    private int getStateOfUse() {
        // The first checked box in this order wins: cbZsy gives 1, cbZxz 2, cbWsy 3, cbWkm 4, and
        // none gives 0. For example, cbZxz and cbWkm both checked gives 2.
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

    //set 状态
    private void setStateOfUse(int state) {
        // Inverse of getStateOfUse. 0 or any other unknown value checks nothing and leaves the
        // boxes unchanged.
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
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only when a box becomes checked: the other boxes in its group are unchecked. Those
        // uncheck events fail the isChecked test, so the calls do not cascade. A box belongs to
        // one group, so only one loop runs. The key-parts group is not handled here, so its boxes
        // remain multi-choice.
        if (isChecked) {
            if (ytBoxes.contains(buttonView)) {
                for (int i = 0; i < ytBoxes.size(); i++) {
                    if (ytBoxes.get(i) != buttonView) {
                        ytBoxes.get(i).setChecked(false);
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

}
