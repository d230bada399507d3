/*
 * Drives one registration form for a small place's fire-safety record, in one of three modes held
 * in the inherited `type`: 1 submits a new record, 2 submits edits, 3 shows the record read-only.
 * `initData` reads the mode and ids from the Intent, and `initView` binds the fields and image
 * pickers. `initNet` loads the record and, once, the place-type list that becomes checkboxes.
 * `setData` copies a `SanXiaoDetail` into the views and ends in `setUI`, which locks or unlocks
 * them by mode. `commitData` goes the other way: it validates the views, builds a new
 * `SanXiaoDetail` and posts it through `AppPresenter`. `mSanXiaoDetail`, `type`, `OldPlaceNo` and
 * `ll_box_s` are shared by these steps.
 */
package com.landera.sanxiao.ui;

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
import android.util.Log;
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
import com.valratro.lib_public.model.PlacesItem;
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
import com.landera.sanxiao.R;
import com.landera.sanxiao.model.SanXiaoDetail;
import com.landera.sanxiao.net.AppPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sanxiao/sanxiao/createFloor")
public class SxAnQuanDengJiActivity extends PbAnQuanDengJiActivity implements View.OnClickListener {

  /**
   * Single presenter instance used for every request here: loading the record, the place-type
   * list, the place-code check, add and update.
   */
  private AppPresenter appPresenter = new AppPresenter();
  /**
   * Taken from the "RoomId" extra; used to load the record in mode 3, for the admin permission
   * checks and as the submitted RoomId when non-empty.
   */
  private String roomId;
  private String buildingId;
  private ImageView ivSearch; //编辑

  private EditText etName, etManage, etManagePhone, etManageCard, et_cs_bian_ma;//基本信息 场所 管理人 身份证
  private LinearLayout llSelectImageCard, llSelectImageFloor, llSelectManageImageCard, llYingYeImage;//营业执照 场所标牌
  private EditText etZeRenRen, etZeRenPhone, etCard;//责任人 责任人手机 身份证
  private ImageView ivLocation, ivScan, ivScan1;
  private EditText etMianJi, etFangWuBianMa;//基本信息=场所面积  房屋编码
  private FrameLayout fl_cs_scan, fl_share;
  private VTCThree imageCard, imageFloor, imageYingYe, manageImage;//证件照、场所标牌、营业执照、管理人身份证
  private EditText etMenPaiHao, etBianMa, etYuanGongNum;//门牌号   建筑编码  就业人数
  private EditText etLouDongZhang, etPhone;//楼栋长 手机
  private EditText etXieGuan, etXieGuanPhone;//消管员    手机
  private EditText etMinJing, etMinJingPhone;//民警     手机
  private EditText etWangGe, etWangGePhone;//网格员 手机
  private LinearLayout llImageXieGuan, llImageMinJing, llImageWangGe, llImageLouDongZhang;//消管员、民警、网格员、楼栋长

  private CheckBox cbTrue, cbFalse;
  private VTCThree xieGuanImage, minJingImage, wangGeImage, louDongZhangImage;//消管员、民警、网格员、楼栋长
  private Button btJoin, btCancle;
  private LinearLayout llButtons;
  /**
   * Filled only by getPlacesitem; each box's tag holds the XiaoFangType it stands for, which
   * getCheckedText and setCheckBoxState read back.
   */
  private List<CheckBox> ll_box_s = new ArrayList<>();//场所类型选择框
  /**
   * Place code as last loaded or saved; setData resets it to "" and then to the record's PlaceNo,
   * and an update sends it as OldPlaceNo beside the new PlaceNo.
   */
  private String OldPlaceNo;
  /**
   * Last place QR payload parsed by the fl_cs_scan scanner; the checkPlaceNo callback reads this
   * field, so it uses whatever the latest scan stored.
   */
  private ErWeiMaModel model;
  private LinearLayout llTypePrent;
  private LinearLayout llFiveLevel;
  private TextView tvHint;
  private VTCThree imageMenTou;
  private LinearLayout llImageMenTou;
  private EditText etYingYeBianMa;//营业编码
  /**
   * Record being shown or edited: from the Intent in mode 2, from the server in mode 3, null in
   * mode 1. Edit toggling and the location and share buttons read it.
   */
  private SanXiaoDetail mSanXiaoDetail;

  @Override
  protected void initTitle(DefTitleBar titleBar) {
    titleBar.setTitle("消防安全基本情况登记表");
    View view = View.inflate(this, R.layout.view_title_add, null);
    ivSearch = view.findViewById(R.id.iv_add);
    ivSearch.setImageResource(R.drawable.app_info_edit_select);
    view.findViewById(R.id.iv_search).setVisibility(View.GONE);
    titleBar.addRightView(view);
    ivSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The edit icon toggles between read-only (3) and edit (2) and refills the form from
        // mSanXiaoDetail each time; it does nothing unless AnJianTong.isAdminHintToast allows it
        // for "SmallPlaces" and this room. Mode 1 is never changed here.
        if (AnJianTong.isAdminHintToast(SxAnQuanDengJiActivity.this, "SmallPlaces", roomId)) {
          if (type == 3) {
            type = 2;
            setData(mSanXiaoDetail);
          } else if (type == 2) {
            type = 3;
            setData(mSanXiaoDetail);
          }
        }
      }
    });
    // Create mode hides the edit toggle; in the other modes it is shown only when isAdmin passes
    // for this room.
    if (type == 1) {
      ivSearch.setVisibility(View.GONE);
      titleBar.setTitle("创建三小场所");
    } else {
      if (AnJianTong.isAdmin("SmallPlaces", roomId)) {
        ivSearch.setVisibility(View.VISIBLE);
      } else {
        ivSearch.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    Intent intent = getIntent();
    if (intent != null) {
      roomId = intent.getStringExtra("RoomId");
      buildingId = getIntent().getStringExtra("BuildingId");
      // Mode defaults to 3 (read-only) when the extra is absent.
      type = intent.getIntExtra("page_type", 3);
      // Only edit mode takes the record from the Intent; mode 3 fetches it in initNet and mode 1
      // starts empty.
      if (type == 2) {
        mSanXiaoDetail = (SanXiaoDetail) intent.getSerializableExtra("SanXiaoDetail");
      }

    }
  }

  @Override
  protected Object getContentLayout() {
    return R.layout.sx_activity_an_quan_deng_ji;
  }

  @Override
  protected void initView(View contentView) {
    super.initView(contentView);
    llSelectImageCard = findViewById(R.id.ll_select_image_card);
    llSelectImageFloor = findViewById(R.id.ll_select_image_floor);
    llYingYeImage = findViewById(R.id.ll_ying_ye_image);
    llImageXieGuan = findViewById(R.id.ll_image_xie_guan);
    llImageMinJing = findViewById(R.id.ll_image_min_jing);
    llImageWangGe = findViewById(R.id.ll_image_wang_ge);
    llImageLouDongZhang = findViewById(R.id.ll_image_lou_dong_zhang);
    llSelectManageImageCard = findViewById(R.id.ll_select_manage_image_card);
    llImageMenTou = findViewById(R.id.ll_image_men_tou);

    etMenPaiHao = findViewById(R.id.et_men_pai_hao);
    etYuanGongNum = findViewById(R.id.et_yuan_gong_num);
    etYingYeBianMa = findViewById(R.id.et_ying_ye_bian_ma);
    llTypePrent = findViewById(R.id.ll_type_prent);
    llFiveLevel = findViewById(R.id.ll_five_level);
    fl_share = findViewById(R.id.fl_share);
    // The region selector is built into ll_five_level; commitData reads its seven ids and
    // checkData calls its own validation first.
    fiveLevelView = new FiveLevelView(this, llFiveLevel, "SmallPlaces");
    llFiveLevel.addView(fiveLevelView.getContentView());
    imageCard = new VTCThree(this, llSelectImageCard);
    // Each picker is capped at its slot count: two ID photos, one business licence, up to ten sign
    // photos, one door photo, one photo per staff role and two manager ID photos.
    imageCard.setMaxCount(2);
    llSelectImageCard.addView(imageCard.getContentView());
    imageYingYe = new VTCThree(this, llYingYeImage);
    imageYingYe.setMaxCount(1);
    llYingYeImage.addView(imageYingYe.getContentView());
    imageFloor = new VTCThree(this, llSelectImageFloor);
    imageFloor.setMaxCount(10);
    llSelectImageFloor.addView(imageFloor.getContentView());
    imageMenTou = new VTCThree(this, llImageMenTou);
    imageMenTou.setMaxCount(1);
    llImageMenTou.addView(imageMenTou.getContentView());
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
    TextView tvTag = findViewById(R.id.ll_jian_guan).findViewById(R.id.tv_tag);
    tvTag.setText("监管信息");
    // Create mode shows the required markers on the form and on the region selector.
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
    et_cs_bian_ma = findViewById(R.id.et_cs_bian_ma);
    fl_cs_scan = findViewById(R.id.fl_cs_scan);
    etManage = findViewById(R.id.et_manage);
    etManagePhone = findViewById(R.id.et_manage_phone);
    etManageCard = findViewById(R.id.et_manage_card);
    etCard = findViewById(R.id.et_card);
    etMianJi = findViewById(R.id.et_mian_ji);
    etFangWuBianMa = findViewById(R.id.et_fang_wu_bian_ma);
    etLouDongZhang = findViewById(R.id.et_lou_dong_zhang);
    etPhone = findViewById(R.id.et_phone);
    etWangGe = findViewById(R.id.et_wang_ge);
    etWangGePhone = findViewById(R.id.et_wang_ge_phone);
    etMinJing = findViewById(R.id.et_min_jing);
    etMinJingPhone = findViewById(R.id.et_min_jing_phone);
    etXieGuan = findViewById(R.id.et_xie_guan);
    etXieGuanPhone = findViewById(R.id.et_xie_guan_phone);
    cbTrue = findViewById(R.id.cb_true);
    cbFalse = findViewById(R.id.cb_false);
    cbZsy = findViewById(R.id.rb_zsy);
    cbZxz = findViewById(R.id.rb_zxz);
    cbWsy = findViewById(R.id.rb_wsy);
    cbWkm = findViewById(R.id.rb_wkm);
    // Must run after every findViewById above, because it puts these view references into the
    // inherited lists.
    addEtList();
    ivLocation.setOnClickListener(this);
    btJoin.setOnClickListener(this);
    btCancle.setOnClickListener(this);
    ivScan.setOnClickListener(this);
    ivScan1.setOnClickListener(this);
    fl_cs_scan.setOnClickListener(this);
    fl_share.setOnClickListener(this);


    // Keeps cbTrue and cbFalse opposite: when cbTrue changes to the state cbFalse already has,
    // cbFalse is flipped. Unchecking one therefore checks the other. The nested change on cbFalse
    // finds the two already differing and stops, so there is no loop.
    cbTrue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean checked = cbFalse.isChecked();
        if (checked == isChecked) {
          cbFalse.setChecked(!checked);
        }
      }
    });
    cbFalse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean checked = cbTrue.isChecked();
        if (checked == isChecked) {
          cbTrue.setChecked(!checked);
        }
      }
    });
  }

  /**
   * Applies the current mode to the controls; called at the end of setData and after a successful
   * update.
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
      //显示分享的二维码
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
      // The hint is made visible only in create mode; nothing here hides it again.
      if (type == 1) {
        tvHint.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Registers the text fields and the four usage-state boxes into the inherited edList and
   * stateBoxes. onClick and setCheckBox use stateBoxes membership to treat those boxes as one
   * single-choice group.
   */
  private void addEtList() {
    edList.add(etAddress);
    edList.add(etName);
    edList.add(etBianMa);
    edList.add(etZeRenRen);
    edList.add(etZeRenPhone);
    edList.add(etCard);
    edList.add(etMianJi);
    edList.add(etFangWuBianMa);
    edList.add(etLouDongZhang);
    edList.add(etPhone);
    edList.add(etWangGe);
    edList.add(etWangGePhone);
    edList.add(etMinJing);
    edList.add(etMinJingPhone);
    edList.add(etXieGuan);
    edList.add(etXieGuanPhone);
    edList.add(etMenPaiHao);
    edList.add(etYuanGongNum);
    edList.add(etYingYeBianMa);
    edList.add(etManage);
    edList.add(etManagePhone);
    edList.add(etManageCard);

    edList.add(et_cs_bian_ma);

    stateBoxes.add(cbWkm);
    stateBoxes.add(cbZsy);
    stateBoxes.add(cbZxz);
    stateBoxes.add(cbWsy);
  }

  /**
   * Guards getPlacesitem so the place-type list is requested and built once even if initNet runs
   * again; ll_box_s is only appended to, so a second build would duplicate boxes.
   */
  private boolean flag = false;

  @Override
  public void initNet() {
    super.initNet();
    // Mode 3 fetches by roomId and keeps the result in mSanXiaoDetail so a later switch to edit
    // mode can refill from it. Mode 2 fills from the Intent copy. Mode 1 loads nothing.
    if (type == 3) {
      appPresenter.getJianZhuJiBenInfo(roomId, new QuickObserver<SanXiaoDetail>(this) {
        @Override
        public void onResponse(SanXiaoDetail data) {
          mSanXiaoDetail = data;
          setData(data);
        }
      });
    } else if (type == 2) {
      setData(mSanXiaoDetail);
    }
    // The type list loads in parallel with the record. setData checks matching boxes if they
    // already exist, and getPlacesitem checks them as it builds if the record arrived first, so
    // either order ends with the stored type selected.
    if (!flag) {
      flag = true;
      getPlacesitem();
    }
  }

  /**
   * Builds a fresh SanXiaoDetail from the form rather than changing mSanXiaoDetail. Any failed
   * check returns early with a toast and sends no request.
   */
  private void commitData() {
    if (!checkData()) return;

    SanXiaoDetail mDetail = new SanXiaoDetail();
    if (!TextUtils.isEmpty(buildingId)) {
      mDetail.BuildingId = buildingId;
    }
    // RoomId comes from the Intent extra when present, otherwise from the loaded record; in create
    // mode with no extra it stays unset.
    if (!StringUtils.isEmpty(roomId)) {
      mDetail.RoomId = roomId;
    } else if (mSanXiaoDetail != null) {
      mDetail.RoomId = mSanXiaoDetail.RoomId;
    }
    mDetail.RoomName = etName.getText().toString();
    mDetail.Address = etAddress.getText().toString();
    // A location picked in this session wins; otherwise the loaded record's coordinates are kept.
    // In create mode with no pick, Lat and Long keep the defaults of a new SanXiaoDetail.
    if (mLocationInfo != null) {
      mDetail.Lat = mLocationInfo.latitude;
      mDetail.Long = mLocationInfo.longitude;
    } else if (mSanXiaoDetail != null) {
      mDetail.Lat = mSanXiaoDetail.Lat;
      mDetail.Long = mSanXiaoDetail.Long;
    }
    mDetail.ProvinceId = fiveLevelView.getShengId();
    mDetail.CityId = fiveLevelView.getShiId();
    mDetail.AreaId = fiveLevelView.getQuId();
    mDetail.StreetId = fiveLevelView.getJieDaoId();
    mDetail.CommunityId = fiveLevelView.getSheQuId();
    mDetail.GridId = fiveLevelView.getWangGeId();
    mDetail.TinyGridId = fiveLevelView.getWeiWangGeId();
    // With no place-type box checked, the two item ids are left unset.
    XiaoFangType xiaoFangType = getCheckedText();
    if (xiaoFangType != null) {
      mDetail.PlacesItemId = xiaoFangType.F_ItemId;
      mDetail.PlacesItemDetailId = xiaoFangType.F_ItemDetailId;
    }
    mDetail.BuildingNo = etBianMa.getText().toString();
    mDetail.OwnerName = etZeRenRen.getText().toString();
    mDetail.PlaceNo = et_cs_bian_ma.getText().toString();
    mDetail.UsageState = getStateOfUse();//使用情况
    if (cbTrue.isChecked()) {
      mDetail.IsPoint = 1;
    } else {
      mDetail.IsPoint = 0;
    }
    // An empty phone is accepted; a non-empty one must pass StringUtils.isPhone or
    // StringUtils.isTel, else the submit stops. The same rule applies to the manager phone below.
    if (!TextUtils.isEmpty(etZeRenPhone.getText().toString())
            && (!StringUtils.isPhone(etZeRenPhone.getText().toString())
            && !StringUtils.isTel(etZeRenPhone.getText().toString()))) {
      TSUtil.show("责任人手机号或电话不正确");
      return;
    }
    mDetail.OwnerPhone = etZeRenPhone.getText().toString();
    String card = etCard.getText().toString();
    // Empty ID numbers are allowed; a non-empty one must pass IdcardValidator.isIdcard. The owner
    // number has already passed personIdValidation in checkData.
    if (!TextUtils.isEmpty(card) && !IdcardValidator.getInstance().isIdcard(card)) {
      TSUtil.show("责任人身份证号码不正确");
      return;
    }
    mDetail.OwnerCard = card;//责任人身份证
    mDetail.ManageName = etManage.getText().toString();

    if (!TextUtils.isEmpty(etManagePhone.getText().toString())
            && (!StringUtils.isPhone(etManagePhone.getText().toString())
            && !StringUtils.isTel(etManagePhone.getText().toString()))) {
      TSUtil.show("管理人手机号或电话不正确");
      return;
    }
    mDetail.ManagePhone = etManagePhone.getText().toString();
    String manageCard = etManageCard.getText().toString();
    if (!TextUtils.isEmpty(manageCard) && !IdcardValidator.getInstance().isIdcard(manageCard)) {
      TSUtil.show("管理人身份证号码不正确");
      return;
    }
    mDetail.ManageCard = manageCard;//管理人身份证
    mDetail.Acreage = getDoubleByEdit(etMianJi);
    mDetail.BuildingLleaderName = etLouDongZhang.getText().toString();
    mDetail.BuildingLleaderPhone = etPhone.getText().toString();
    mDetail.FireCoordinatorName = etXieGuan.getText().toString();
    mDetail.FireCoordinatorPhone = etXieGuanPhone.getText().toString();
    mDetail.FirePoliceName = etMinJing.getText().toString();
    mDetail.FirePolicePhone = etMinJingPhone.getText().toString();
    mDetail.GridName = etWangGe.getText().toString();
    mDetail.GridPhone = etWangGePhone.getText().toString();
    mDetail.PeopleNum = getNumByEdit(etYuanGongNum);
    mDetail.RoomNo = etFangWuBianMa.getText().toString();
    mDetail.DoorNum = etMenPaiHao.getText().toString();
    mDetail.BusinessNum = etYingYeBianMa.getText().toString();
    // Imgs collects the multi-slot photos tagged by ImgType: "3" business licence, "1" ID photos,
    // "2" place signs, "4" manager ID. setData sorts them back into pickers by these same codes.
    mDetail.Imgs = new ArrayList<>();
    // A null list from any picker ends the submit here with no request and no message. Each list
    // below is checked the same way before it is read.
    if (imageYingYe.getUploadImages() == null) return;
    if (imageYingYe.getUploadImages().size() > 0) {
      ImageModel im = new ImageModel();
      im.FilePath = imageYingYe.getUploadImages().get(0).imageUrl;
      im.ImgType = "3";//营业执照3
      mDetail.Imgs.add(im);
    }

    // Each staff-role photo goes into its own field rather than Imgs, and is sent as "" when the
    // picker is empty.
    if (louDongZhangImage.getUploadImages() == null) return;
    if (louDongZhangImage.getUploadImages().size() > 0) {
      mDetail.BuildingLleaderPhoto = louDongZhangImage.getUploadImages().get(0).imageUrl;//楼栋长
    } else {
      mDetail.BuildingLleaderPhoto = "";//楼栋长
    }
    if (minJingImage.getUploadImages() == null) return;
    if (minJingImage.getUploadImages().size() > 0) {
      mDetail.FirePolicePhoto = minJingImage.getUploadImages().get(0).imageUrl;//民警照
    } else {
      mDetail.FirePolicePhoto = "";//民警照
    }
    if (xieGuanImage.getUploadImages() == null) return;
    if (xieGuanImage.getUploadImages().size() > 0) {
      mDetail.FireCoordinatorPhoto = xieGuanImage.getUploadImages().get(0).imageUrl;//消管员
    } else {
      mDetail.FireCoordinatorPhoto = "";//消管员
    }
    if (wangGeImage.getUploadImages() == null) return;
    if (wangGeImage.getUploadImages().size() > 0) {
      mDetail.GridPhoto = wangGeImage.getUploadImages().get(0).imageUrl;//网格员
    } else {
      mDetail.GridPhoto = "";//网格员
    }

    // Card and sign photos carry their existing imageId so already stored images keep their ids;
    // new ones carry whatever id the picker gives them.
    List<ImageBean> list = imageCard.getUploadImages();
    if (list == null) return;
    if (list != null && list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        ImageModel im = new ImageModel();
        im.ImgId = list.get(i).imageId;
        im.FilePath = list.get(i).imageUrl;
        im.ImgType = "1";//证件照1
        mDetail.Imgs.add(im);
      }
    }
    List<ImageBean> list1 = imageFloor.getUploadImages();
    if (list1 == null) return;
    if (list1 != null && list1.size() != 0) {
      for (int i = 0; i < list1.size(); i++) {
        ImageModel im = new ImageModel();
        im.ImgId = list1.get(i).imageId;
        im.FilePath = list1.get(i).imageUrl;
        im.ImgType = "2";//场所标牌
        mDetail.Imgs.add(im);
      }
    }
    List<ImageBean> list2 = manageImage.getUploadImages();
    if (list2 == null) return;
    if (list2.size() > 0) {
      for (int i = 0; i < list2.size(); i++) {
        ImageModel im = new ImageModel();
        im.ImgId = list2.get(i).imageId;
        im.FilePath = list2.get(i).imageUrl;
        im.ImgType = "4";//管理人身份证
        mDetail.Imgs.add(im);
      }
    }
    // The door photo goes to HeadPicture and is left unset when the picker is empty.
    List<ImageBean> imageBeans = imageMenTou.getUploadImages();
    if (imageBeans == null) return;
    if (imageBeans.size() > 0) {
      mDetail.HeadPicture = imageBeans.get(0).imageUrl;
    }

    // Create mode posts a new record; on success it broadcasts event 1, then event 17 carrying the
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
      // Edit mode sends the place code as it was when loaded so the server sees both old and new
      // values. On success that new code becomes OldPlaceNo, and the form returns to read-only
      // through setUI without reloading.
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
   * Checked before anything else in commitData: the region selector's own check first, then the
   * trimmed name and address must be non-empty, then the owner ID number must pass
   * personIdValidation if given.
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
    return true;
  }

  @Override
  protected void setEditTextEnabled(boolean visible) {
    super.setEditTextEnabled(visible);
    //防止 连续点击2个ll_box
    for (int i = 0; i < ll_box_s.size(); i++) {
      ll_box_s.get(i).setEnabled(visible);
      if (visible) {
        ll_box_s.get(i).setOnClickListener(new View.OnClickListener() {
          @SingleClick(0)
          @Override
          public void onClick(View v) {
            setCheckBoxState((CheckBox) v);
          }
        });
      }
    }
    // Usage-state clicks go to this activity's onClick, which passes them to setCheckBox to keep a
    // single choice.
    for (int i = 0; i < stateBoxes.size(); i++) {
      stateBoxes.get(i).setEnabled(visible);
      if (visible) {
        stateBoxes.get(i).setOnClickListener(this);
      }
    }
  }

  /**
   * The parameter shadows the field; callers pass the field, so both refer to the same record. A
   * null record only reapplies the mode through setUI, leaving the views as they are.
   */
  private void setData(SanXiaoDetail mSanXiaoDetail) {

    Log.e("dmk", "shezhishuju= = == = == ");
    OldPlaceNo = "";
    if (mSanXiaoDetail == null) {
      setUI();
      return;
    }

    fiveLevelView.setIds(mSanXiaoDetail.ProvinceId, mSanXiaoDetail.CityId, mSanXiaoDetail.AreaId, mSanXiaoDetail.StreetId, mSanXiaoDetail.CommunityId, mSanXiaoDetail.GridId, mSanXiaoDetail.TinyGridId);

    // Region names are applied only when AreaName is non-empty; the ids above are always passed
    // on.
    if (!TextUtils.isEmpty(mSanXiaoDetail.AreaName)) {
      fiveLevelView.setNames(mSanXiaoDetail.ProvinceName, mSanXiaoDetail.CityName, mSanXiaoDetail.AreaName, mSanXiaoDetail.StreetName, mSanXiaoDetail.CommunityName, mSanXiaoDetail.AreaGridName, mSanXiaoDetail.TinyGridName);
    }
    etAddress.setText(mSanXiaoDetail.Address);
    etName.setText(mSanXiaoDetail.RoomName);
    etBianMa.setText(mSanXiaoDetail.BuildingNo);
    etZeRenRen.setText(mSanXiaoDetail.OwnerName);
    etZeRenPhone.setText(mSanXiaoDetail.OwnerPhone);
    etCard.setText(mSanXiaoDetail.OwnerCard);
    et_cs_bian_ma.setText(mSanXiaoDetail.PlaceNo);
    etManage.setText(mSanXiaoDetail.ManageName);
    etManagePhone.setText(mSanXiaoDetail.ManagePhone);
    etManageCard.setText(mSanXiaoDetail.ManageCard);
    OldPlaceNo = mSanXiaoDetail.PlaceNo;
    setStateOfUse(mSanXiaoDetail.UsageState);
    // Selects the stored place type among boxes already built; if getPlacesitem has not returned,
    // ll_box_s is empty and the selection is applied while the boxes are built.
    if (!TextUtils.isEmpty(mSanXiaoDetail.PlacesItemId)) {
      setCheckBoxState(mSanXiaoDetail.PlacesItemId, mSanXiaoDetail.PlacesItemDetailId);
    }
    // Any IsPoint other than 1 checks cbFalse, and the paired listener then unchecks cbTrue.
    if (mSanXiaoDetail.IsPoint == 1) {
      cbTrue.setChecked(true);
    } else {
      cbFalse.setChecked(true);
    }
    // Negative area or headcount shows as an empty field; for example Acreage 35.0 shows "35.0"
    // and -1 shows "".
    etMianJi.setText(mSanXiaoDetail.Acreage >= 0 ? mSanXiaoDetail.Acreage + "" : "");
    etYuanGongNum.setText(mSanXiaoDetail.PeopleNum >= 0 ? mSanXiaoDetail.PeopleNum + "" : "");
    etMenPaiHao.setText(mSanXiaoDetail.DoorNum);
    etYingYeBianMa.setText(mSanXiaoDetail.BusinessNum);
    etFangWuBianMa.setText(mSanXiaoDetail.RoomNo);
    etLouDongZhang.setText(mSanXiaoDetail.BuildingLleaderName);
    etPhone.setText(mSanXiaoDetail.BuildingLleaderPhone);
    etWangGe.setText(mSanXiaoDetail.GridName);
    etWangGePhone.setText(mSanXiaoDetail.GridPhone);
    etMinJing.setText(mSanXiaoDetail.FirePoliceName);
    etMinJingPhone.setText(mSanXiaoDetail.FirePolicePhone);
    etXieGuan.setText(mSanXiaoDetail.FireCoordinatorName);
    etXieGuanPhone.setText(mSanXiaoDetail.FireCoordinatorPhone);
    //控制添加图片按钮是否显示
    imageCard.setEnable(type != 3);
    imageFloor.setEnable(type != 3);
    imageYingYe.setEnable(type != 3);
    manageImage.setEnable(type != 3);
    louDongZhangImage.setEnable(type != 3);
    xieGuanImage.setEnable(type != 3);
    minJingImage.setEnable(type != 3);
    wangGeImage.setEnable(type != 3);
    imageMenTou.setEnable(type != 3);


    // Sorts the stored images into pickers by ImgType: "1" ID photos, "2" signs, "3" business
    // licence, "4" manager ID, and "11" straight into the door picker. Other codes are ignored.
    // The four list pickers are filled only when Imgs is non-empty.
    if (mSanXiaoDetail.Imgs != null && mSanXiaoDetail.Imgs.size() > 0) {
      List<ImageBean> list = new ArrayList<>();//证件照
      List<ImageBean> list1 = new ArrayList<>();//场所标牌
      List<ImageBean> list2 = new ArrayList<>();//营业执照
      List<ImageBean> list3 = new ArrayList<>();//manageImage身份证
      for (int i = 0; i < mSanXiaoDetail.Imgs.size(); i++) {
        ImageBean ib = new ImageBean();
        ib.imageId = mSanXiaoDetail.Imgs.get(i).ImgId;
        ib.imageUrl = mSanXiaoDetail.Imgs.get(i).FilePath;
        if ("1".equals(mSanXiaoDetail.Imgs.get(i).ImgType)) {//证件照片

          list.add(ib);
        } else if ("2".equals(mSanXiaoDetail.Imgs.get(i).ImgType)) {//场所标牌

          list1.add(ib);
        } else if ("3".equals(mSanXiaoDetail.Imgs.get(i).ImgType)) {//营业执照
          list2.add(ib);
        } else if ("4".equals(mSanXiaoDetail.Imgs.get(i).ImgType)) {//manageImage

          list3.add(ib);
        } else if ("11".equals(mSanXiaoDetail.Imgs.get(i).ImgType)) {//门头

          imageMenTou.setImageData(ib);
        }
      }
      imageCard.setImageData(list);
      imageFloor.setImageData(list1);
      imageYingYe.setImageData(list2);
      manageImage.setImageData(list3);
    }
    // Staff-role photos and the door photo are stored as single URLs and are shown only when
    // non-empty; these beans carry no imageId.
    if (!TextUtils.isEmpty(mSanXiaoDetail.BuildingLleaderPhoto)) {
      ImageBean ib = new ImageBean();
      ib.imageUrl = mSanXiaoDetail.BuildingLleaderPhoto;
      louDongZhangImage.setImageData(ib);
    }
    if (!TextUtils.isEmpty(mSanXiaoDetail.FireCoordinatorPhoto)) {
      ImageBean ib = new ImageBean();
      ib.imageUrl = mSanXiaoDetail.FireCoordinatorPhoto;
      xieGuanImage.setImageData(ib);
    }

    if (!TextUtils.isEmpty(mSanXiaoDetail.FirePolicePhoto)) {
      ImageBean ib = new ImageBean();
      ib.imageUrl = mSanXiaoDetail.FirePolicePhoto;
      minJingImage.setImageData(ib);
    }
    if (!TextUtils.isEmpty(mSanXiaoDetail.GridPhoto)) {
      ImageBean ib = new ImageBean();
      ib.imageUrl = mSanXiaoDetail.GridPhoto;
      wangGeImage.setImageData(ib);
    }
    if (!TextUtils.isEmpty(mSanXiaoDetail.HeadPicture)) {
      ImageBean ib = new ImageBean();
      ib.imageUrl = mSanXiaoDetail.HeadPicture;
      imageMenTou.setImageData(ib);
    }
    // Runs last so the mode's locking is applied after the views are filled.
    setUI();
  }

  @Override
  public void onClick(View v) {
    // The map screen opens at the saved position when Lat is positive. A location picked this
    // session overrides it, and it opens with a null LocationInfo when neither exists.
    if (v == ivLocation) {
      LocationInfo info = null;
      if (mSanXiaoDetail != null && mSanXiaoDetail.Lat > 0) {
        Log.e("dmk", "进来时的定位" + mSanXiaoDetail.Lat + "dsaf= " + mSanXiaoDetail.Long);
        info = new LocationInfo(mSanXiaoDetail.Lat, mSanXiaoDetail.Long);
      }
      if (mLocationInfo != null) {
        Log.e("dmk", "进来时的定位 mLocationInfo !=null " + mLocationInfo.latitude + " :::  " + mLocationInfo.longitude + "::: " + mLocationInfo.address);
        info = new LocationInfo(mLocationInfo.latitude, mLocationInfo.longitude);
      }
      ARouter.getInstance().build("/app/app/map").withSerializable("LocationInfo", info).navigation();
    } else if (v == btJoin) {
      commitData();
    } else if (v == btCancle) {
      finish();
    } else if (v == ivScan) {
      // Building-code scan: AnJianTong.getString extracts the code from the scan text. Only when
      // that code starts with "4403" is AnJianTong.getAddress also tried, and its address replaces
      // the address field only when non-empty. The code field is set either way.
      ZxingUtil.scan(getAppActivity(), new OnScanListener() {
        @Override
        public void onScanSucceed(String result) {
          if (!TextUtils.isEmpty(result)) {
            String bian_ma = AnJianTong.getString(result);

            if (bian_ma != null && bian_ma.startsWith("4403")) {
              String address = AnJianTong.getAddress(result);
              if (!TextUtils.isEmpty(address)) {
                etAddress.setText(address);
              }
            }
            etBianMa.setText(bian_ma);
          }
        }
      });

    } else if (v == fl_cs_scan) {
      // Place-code scan expects a JSON ErWeiMaModel with d.i present. A malformed payload or a
      // missing d.i shows a format toast, and the code is written into the field only after the
      // server's checkPlaceNo succeeds.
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
            if (model == null || model.d == null || model.d.i == null) {
              TSUtil.show("二维码格式不正确");
              return;
            }
            appPresenter.checkPlaceNo(model.d.i, new DialogObserver<Object>(SxAnQuanDengJiActivity.this) {
              @Override
              public void onResponse(Object data) {
                et_cs_bian_ma.setText(model.d.i);
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(SxAnQuanDengJiActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
              }
            });
          }
        }
      });

    } else if (v == ivScan1) {
      // House-code scan writes AnJianTong.getString's result straight into the field, null
      // included.
      ZxingUtil.scan(getAppActivity(), new OnScanListener() {
        @Override
        public void onScanSucceed(String result) {
          if (!TextUtils.isEmpty(result)) {
            String fang_wu = AnJianTong.getString(result);
            etFangWuBianMa.setText(fang_wu);
          }
        }
      });
    } else if (stateBoxes.contains(v)) {
      setCheckBox((CheckBox) v);
    } else if (v == fl_share) {
      // The shared QR carries t = "pn" and d.i = PlaceNo, the same d.i shape the place-code
      // scanner reads. It is rendered at size 200, written to a new image file at quality 100, and
      // that path is shown with the place's name and address.
      if (mSanXiaoDetail != null && !TextUtils.isEmpty(mSanXiaoDetail.PlaceNo)) {
        ErWeiMaModel edm = new ErWeiMaModel();
        edm.t = "pn";
        ErWeiMaModel erWeiMaModel = new ErWeiMaModel();
        // D is an inner class of ErWeiMaModel, so it needs an enclosing instance; a second model
        // is created just to supply it.
        edm.d = erWeiMaModel.new D();
        edm.d.i = mSanXiaoDetail.PlaceNo;
        Bitmap ewm = EncodingUtils.createCode(GsonUtils.toJson(edm), 200);
        File file = FileUtil.createImageFilePath();
        ImageCompressUtil.compress(ewm, file.getAbsolutePath(), 100);
        showDialog(file.getAbsolutePath(), mSanXiaoDetail.RoomName, mSanXiaoDetail.Address);
      } else {
        TSUtil.show("当前未绑定场所配码！");
      }
    }
  }

  /**
   * Keeps at most one place-type box checked: it acts only when the clicked box has just become
   * checked, then unchecks all others. Clicking the checked box again leaves none selected.
   */
  private void setCheckBoxState(CheckBox box) {
    if (!box.isChecked()) {
      return;
    }
    for (int i = 0; i < ll_box_s.size(); i++) {
      if (ll_box_s.get(i) != box) {
        ll_box_s.get(i).setChecked(false);
      }
    }
  }

  /**
   * Returns the tag of the first checked box in build order, or null when none is checked.
   */
  private XiaoFangType getCheckedText() {
    for (int i = 0; i < ll_box_s.size(); i++) {
      if (ll_box_s.get(i).isChecked()) {
        return (XiaoFangType) ll_box_s.get(i).getTag();
      }
    }
    return null;
  }

  /**
   * Unchecks every box, then checks those whose tag matches both the item id and the detail id.
   * For example, ids ("A", "A2") checks only the box tagged A/A2.
   */
  private void setCheckBoxState(String PlacesItemId, String PlacesItemDetailId) {
    for (int i = 0; i < ll_box_s.size(); i++) {
      XiaoFangType xiaoFangType = (XiaoFangType) ll_box_s.get(i).getTag();
      ll_box_s.get(i).setChecked(false);
      if (xiaoFangType.F_ItemId.equals(PlacesItemId)) {
        if (xiaoFangType.F_ItemDetailId.equals(PlacesItemDetailId)) {
          ll_box_s.get(i).setChecked(true);
        }
      }
    }
  }

  /**
   * Builds the place-type checkboxes grouped by F_ItemId, in list order. It reads get(0) before
   * looping, so the list must not be empty. A group is closed whenever the id changes, so items
   * must be consecutive by id or a group repeats.
   */
  private void getPlacesitem() {
    appPresenter.getPlacesitem(new QuickObserver<PlacesItem>(this) {
      @Override
      public void onResponse(PlacesItem data) {
        llTypePrent.removeAllViews();
        String F_ItemId = data.PlacesItemList.get(0).F_ItemId;
        View inflate1 = View.inflate(SxAnQuanDengJiActivity.this, R.layout.sx_type_item, null);
        TextView tvTypeName = inflate1.findViewById(R.id.tv_type_name);
        MyViewGroup myGroup = inflate1.findViewById(R.id.my_group);
        tvTypeName.setText(data.PlacesItemList.get(0).F_ItemName);
        for (int i = 0; i < data.PlacesItemList.size(); i++) {
          XiaoFangType xiaoFangType = data.PlacesItemList.get(i);
          // On a new item id, the finished group and a divider are added, and a fresh group view
          // starts with this item's name. For ids A, A, B this gives group A with two boxes, a
          // divider, then group B with one box.
          if (!F_ItemId.equals(xiaoFangType.F_ItemId)) {
            View inflate = View.inflate(SxAnQuanDengJiActivity.this, R.layout.layout_blue_line_shi_1dp, null);
            llTypePrent.addView(inflate1);
            llTypePrent.addView(inflate);
            F_ItemId = data.PlacesItemList.get(i).F_ItemId;
            inflate1 = View.inflate(SxAnQuanDengJiActivity.this, R.layout.sx_type_item, null);
            tvTypeName = inflate1.findViewById(R.id.tv_type_name);
            myGroup = inflate1.findViewById(R.id.my_group);
            tvTypeName.setText(data.PlacesItemList.get(i).F_ItemName);
          }

          LinearLayout linearLayout = (LinearLayout) View.inflate(SxAnQuanDengJiActivity.this, R.layout.sx_layout_checkbox, null);
          CheckBox box = (CheckBox) linearLayout.getChildAt(0);
          box.setText(data.PlacesItemList.get(i).F_QuickQuery);
          // Pre-checks the box when a record is already loaded and both its item id and detail id
          // match, covering the case where the record arrived before this list.
          if (mSanXiaoDetail != null) {
            if (!TextUtils.isEmpty(mSanXiaoDetail.PlacesItemId)) {
              if (F_ItemId.equals(mSanXiaoDetail.PlacesItemId)) {
                if (xiaoFangType.F_ItemDetailId.equals(mSanXiaoDetail.PlacesItemDetailId)) {
                  box.setChecked(true);
                }
              }
            }
          }

          box.setTag(xiaoFangType);
          ll_box_s.add(box);
          myGroup.addView(linearLayout);
          // The group still open after the last item is added here, because only an id change adds
          // a group inside the loop.
          if (i == data.PlacesItemList.size() - 1) {
            llTypePrent.addView(inflate1);
          }
          // Runs once per item, so every box created so far is enabled in create and edit modes.
          setEditTextEnabled(type != 3);
        }
      }
    });
  }

  /**
   * Single-choice rule for the usage-state boxes, the same as setCheckBoxState but only for boxes
   * in stateBoxes.
   */
  private void setCheckBox(CheckBox box) {
    if (!box.isChecked()) {
      return;
    }
    if (stateBoxes.contains(box)) {
      for (int i = 0; i < stateBoxes.size(); i++) {
        if (stateBoxes.get(i) != box) {
          stateBoxes.get(i).setChecked(false);
        }
      }
    }
  }

  /**
   * Maps the usage boxes to codes 1 to 4, or 0 when none is checked. If several were checked, the
   * first in this order wins.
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
    } else {
      return 0;
    }
  }

  /**
   * Inverse of getStateOfUse; code 0 or any unknown code checks nothing and leaves the current
   * boxes unchanged.
   */
  private void setStateOfUse(int stateOfUseCode) {
    switch (stateOfUseCode) {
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
