/*
 * Drives a registration form for small scattered construction projects, used in three modes held
 * in the inherited type field: 1 creates a record, 2 edits one passed in through the intent, and 3
 * shows one loaded from the network. initData reads the mode and engineering id, initView binds
 * the inputs, and initNet fills them through setData. setData pushes a detail record into the
 * region picker, the usage-state boxes and the project-type radio group, then setUI enables or
 * locks the text fields for the mode. An admin-only title icon switches between modes 2 and 3 and
 * re-renders from the cached record, while commitData builds a fresh detail from the form.
 */
package com.landera.xiao_san.ui;

import alan.app.titlebar.DefTitleBar;
import alan.presenter.QuickObserver;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.valratro.lib_public.interfaces.OnInvokeListener;
import com.valratro.lib_public.model.XiaoFangType;
import com.valratro.lib_public.ui.PbAnQuanDengJiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.FiveLevelView;
import com.landera.xiao_san.R;
import com.landera.xiao_san.adapter.XiangMuLeiXingAdapter;
import com.landera.xiao_san.model.XiangMuLeiXing;
import com.landera.xiao_san.model.XiaoSanDetail;
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 小散工程基本情况登记界面
 */
public class XiaoSanAnQuanDengJiActivity extends PbAnQuanDengJiActivity implements View.OnClickListener, OnInvokeListener<XiangMuLeiXing> {

    /**
     * Must match the radio button labels exactly, because the type listener compares the trimmed
     * label text against these constants and setData compares the stored engineeringType with the
     * first one.
     */
    public static final String XIAO_SAN_GONG_CHENG = "小散工程";
    public static final String LING_XING_ZUO_YE = "零星作业";
    AppCompatEditText aet_name, aet_sgnr, aet_qt_sgnr, aet_address, aet_bian_ma, aet_ying_ye_bian_ma, aet_fzr_yz_name, aet_fzr_yz_phone,
            aet_sgqy_name, aet_qy_yyzz, aet_sgfzr_name, aet_sgfzr_phone, aet_gcxx_tzje, aet_gcxx_zyl, aet_xsgc_gcxx_jzmj
            , aet_gcxx_jbr_name, aet_gcxx_jbr_phone, aet_jsdw;
    AppCompatTextView aet_jbxx_jtlb, atv_gcxx_kgrq, atv_gcxx_wcrq;


    RadioGroup rg_jbxx_gclx, rg_jbxx_sfzzzx, rg_yzlx_qy, rg_ggxx_lsyljz, rg_ggxx_dxjx, rg_ggxx_kw, rg_ggxx_gk, rg_ggxx_mbzy, rg_ggxx_sjpsgz;
    RadioButton rb_jbxx_gclx_xsgc, rb_jbxx_gclx_lxzy, rb_zzzx_true, rb_zzzx_false, rb_yzlx_gr, rb_yzlx_qy, rb_ggxx_lsyljz_has, rb_ggxx_lsyljz_hasnot,
            rb_ggxx_dxjx_has, rb_ggxx_dxjx_hasnot, rb_ggxx_kw_has, rb_ggxx_kw_hasnot,
            rb_ggxx_gk_has, rb_ggxx_gk_hasnot, rb_ggxx_mbzy_has, rb_ggxx_mbzy_hasnot, rb_ggxx_sjpsgz_has, rb_ggxx_sjpsgz_hasnot;
    LinearLayoutCompat ll_jbxx_sfzzzx, ll_qt_sgnr, ll_gcxx_zyl, ll_gcxx_jzmj, ll_five_level;
    String gongChengLeiXing;

    /**
     * Text inputs whose enabled state follows the mode, set in initEditText and again on each
     * setUI.
     */
    List<AppCompatEditText> editTexts = new ArrayList<>();
    /**
     * Radio groups collected so they can be handled in one loop.
     */
    List<RadioGroup> radioGroups = new ArrayList<>();


    private ImageView ivSearch, ivLocation, ivScan;

    /**
     * Last known record, either from the intent in mode 2 or from the network in mode 3; the title
     * toggle re-renders from it and commitData falls back to its type, latitude and longitude.
     */
    private XiaoSanDetail xiaoSanDetail;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Guards getPlacesitem so it runs at most once per activity instance, however often initNet is
     * called.
     */
    private boolean flag = false;
    private String kaiGongTime, wanChengTiem, engineeringId;
    private Button btCancle, btJoin;
    private CheckBox cbFalse, cbTrue;
    /**
     * Created on first tap and then reused, so the callback registered with onResutl is set only
     * once.
     */
    private XiaoSanXiangMuLeiBieFragment fragment;
    private XiangMuLeiXingAdapter adapter;
    /**
     * Latest project category picked in the fragment; when it is null, commitData keeps the loaded
     * record's detailType.
     */
    private XiangMuLeiXing xiangMuLeiXing;

    @Override
    protected Object getContentLayout() {
        return R.layout.xiao_san_xin_xi_deng_ji_activity;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("小散工程基本情况登记表");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode flips only when the admin check for this engineering id passes. Only 2
                // and 3 swap, so the icon does nothing in mode 1. setData then re-applies the
                // cached record and setUI updates the lock state and the icon's selected state.
                if (AnJianTong.isAdminHintToast(XiaoSanAnQuanDengJiActivity.this, "SmallScatteredEngineeringId", engineeringId)) {
                    if (type == 3) {
                        type = 2;
                        setData(xiaoSanDetail);
                    } else if (type == 2) {
                        type = 3;
                        setData(xiaoSanDetail);
                    }
                }
            }
        });
        // In create mode there is no record to switch, so the toggle icon is hidden. In other
        // modes it is shown only to admins of this engineering id.
        if (type == 1) {
            ivSearch.setVisibility(View.GONE);
            titleBar.setTitle("创建小散工程");
        } else {
            if (AnJianTong.isAdmin("SmallScatteredEngineeringId", engineeringId)) {
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                ivSearch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            engineeringId = getIntent().getStringExtra("EngineeringId");
            // A missing page_type extra falls back to 3, so the screen opens read-only and loads
            // its record by id.
            type = getIntent().getIntExtra("page_type", 3);
            if (type == 2) {
                // Only edit mode receives a full record through the intent. Detail mode fetches it
                // in initNet instead.
                xiaoSanDetail = (XiaoSanDetail) getIntent().getSerializableExtra("XiaoSanDetail");
            }
        }
    }

    @Override
    public void onInvoke(XiangMuLeiXing xiangMuLeiXing) {
        this.xiangMuLeiXing = xiangMuLeiXing;
        if (aet_jbxx_jtlb != null) {
            aet_jbxx_jtlb.setText(xiangMuLeiXing.title);
        }
    }

    private void initTextView() {
        aet_jbxx_jtlb = findViewById(R.id.aet_jbxx_jtlb);
        atv_gcxx_kgrq = findViewById(R.id.atv_gcxx_kgrq);
        atv_gcxx_wcrq = findViewById(R.id.atv_gcxx_wcrq);

        // Tapping the category label opens the bottom-sheet fragment that reports back through
        // onInvoke.
        aet_jbxx_jtlb.setOnClickListener(v -> {
            if (fragment == null) {
                fragment = new XiaoSanXiangMuLeiBieFragment();
                fragment.onResutl(this);
            }
            fragment.show(getSupportFragmentManager(), XiaoSanXiangMuLeiBieFragment.class.getSimpleName());
        });
        atv_gcxx_kgrq.setOnClickListener(v -> {
            // The keyboard is hidden first so it does not cover the date popup.
            closeKeyBord();
            showDatePop(atv_gcxx_kgrq, "开工日期");
        });
        atv_gcxx_wcrq.setOnClickListener(v -> {
            closeKeyBord();
            showDatePop(atv_gcxx_wcrq, "完工日期");
        });
    }

    private void initEditText() {
        aet_name = findViewById(R.id.aet_name);
        aet_sgnr = findViewById(R.id.aet_sgnr);
        aet_qt_sgnr = findViewById(R.id.aet_qt_sgnr);
        // The chained assignment also sets the inherited etAddress field, which commitData and
        // addEtList read, so both names point to the same view.
        etAddress = aet_address = findViewById(R.id.aet_address);
        aet_bian_ma = findViewById(R.id.aet_bian_ma);
        aet_ying_ye_bian_ma = findViewById(R.id.aet_ying_ye_bian_ma);
        aet_fzr_yz_name = findViewById(R.id.aet_fzr_yz_name);
        aet_fzr_yz_phone = findViewById(R.id.aet_fzr_yz_phone);
        aet_sgqy_name = findViewById(R.id.aet_sgqy_name);
        aet_qy_yyzz = findViewById(R.id.aet_qy_yyzz);
        aet_sgfzr_name = findViewById(R.id.aet_sgfzr_name);
        aet_sgfzr_phone = findViewById(R.id.aet_sgfzr_phone);
        aet_gcxx_tzje = findViewById(R.id.aet_gcxx_tzje);
        aet_gcxx_zyl = findViewById(R.id.aet_gcxx_zyl);
        aet_xsgc_gcxx_jzmj = findViewById(R.id.aet_xsgc_gcxx_jzmj);
        aet_gcxx_jbr_name = findViewById(R.id.aet_gcxx_jbr_name);
        aet_gcxx_jbr_phone = findViewById(R.id.aet_gcxx_jbr_phone);
        editTexts.add(aet_name);
        editTexts.add(aet_sgnr);
        editTexts.add(aet_qt_sgnr);
        editTexts.add(aet_address);
        editTexts.add(aet_bian_ma);
        editTexts.add(aet_ying_ye_bian_ma);
        editTexts.add(aet_fzr_yz_name);
        editTexts.add(aet_fzr_yz_phone);
        editTexts.add(aet_sgqy_name);
        editTexts.add(aet_qy_yyzz);
        editTexts.add(aet_sgfzr_name);
        editTexts.add(aet_sgfzr_phone);
        editTexts.add(aet_gcxx_tzje);
        editTexts.add(aet_gcxx_zyl);
        editTexts.add(aet_xsgc_gcxx_jzmj);
        editTexts.add(aet_gcxx_jbr_name);
        editTexts.add(aet_gcxx_jbr_phone);
        editTexts.add(aet_name);
        // Every field starts disabled on the detail page and enabled on the create and edit pages.
        for (int i = 0; i < editTexts.size(); i++) {
            // Mode 3 gives false here and modes 1 and 2 give true.
            editTexts.get(i).setEnabled(type != 3);
        }
    }

    private void initRadio() {
        rg_jbxx_gclx = findViewById(R.id.rg_jbxx_gclx);
        rg_jbxx_sfzzzx = findViewById(R.id.rg_jbxx_sfzzzx);
        rg_yzlx_qy = findViewById(R.id.rg_yzlx_qy);
        rg_ggxx_lsyljz = findViewById(R.id.rg_ggxx_lsyljz);
        rg_ggxx_dxjx = findViewById(R.id.rg_ggxx_dxjx);
        rg_ggxx_kw = findViewById(R.id.rg_ggxx_kw);
        rg_ggxx_gk = findViewById(R.id.rg_ggxx_gk);
        rg_ggxx_mbzy = findViewById(R.id.rg_ggxx_mbzy);
        rg_ggxx_sjpsgz = findViewById(R.id.rg_ggxx_sjpsgz);

        rb_jbxx_gclx_xsgc = findViewById(R.id.rb_jbxx_gclx_xsgc);
        rb_jbxx_gclx_lxzy = findViewById(R.id.rb_jbxx_gclx_lxzy);
        rg_jbxx_gclx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkId) {
                // The project type is taken from the checked button's visible label, not from its
                // id. So the constants must match the layout text, and a label matching neither
                // leaves the section visibility unchanged while still storing that label.
                RadioButton rb = findViewById(checkId);
                gongChengLeiXing = rb.getText().toString().trim();
                Log.e("dmk", "工程类别= " + gongChengLeiXing);
                switch (gongChengLeiXing) {
                    // A small project shows the renovation, other-content and building-area rows
                    // and hides the workload row. Sporadic work shows the opposite set.
                    case XIAO_SAN_GONG_CHENG:
                        ll_jbxx_sfzzzx.setVisibility(View.VISIBLE);
                        ll_qt_sgnr.setVisibility(View.VISIBLE);
                        ll_gcxx_jzmj.setVisibility(View.VISIBLE);
                        ll_gcxx_zyl.setVisibility(View.GONE);
                        break;
                    case LING_XING_ZUO_YE:
                        ll_jbxx_sfzzzx.setVisibility(View.GONE);
                        ll_qt_sgnr.setVisibility(View.GONE);
                        ll_gcxx_jzmj.setVisibility(View.GONE);
                        ll_gcxx_zyl.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        radioGroups.add(rg_jbxx_gclx);
        radioGroups.add(rg_jbxx_sfzzzx);
        radioGroups.add(rg_yzlx_qy);
        radioGroups.add(rg_ggxx_lsyljz);
        radioGroups.add(rg_ggxx_dxjx);
        radioGroups.add(rg_ggxx_kw);
        radioGroups.add(rg_ggxx_gk);
        radioGroups.add(rg_ggxx_mbzy);
        radioGroups.add(rg_ggxx_sjpsgz);
        // Every group in the list gets setEnabled(false) whatever the mode.
        for (int i = 0; i < radioGroups.size(); i++) {
            radioGroups.get(i).setEnabled(false);
        }


    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        initEditText();
        initTextView();
        initRadio();
        initAddress();
        initGongChengType();
    }


    private void initGongChengType() {
        ll_jbxx_sfzzzx = findViewById(R.id.ll_jbxx_sfzzzx);
        ll_qt_sgnr = findViewById(R.id.ll_qt_sgnr);
        ll_gcxx_zyl = findViewById(R.id.ll_gcxx_zyl);
        ll_gcxx_jzmj = findViewById(R.id.ll_gcxx_jzmj);


    }

    private void initAddress() {
        ll_five_level = findViewById(R.id.ll_five_level);
        // The region picker is built around its container with the same key used for the admin
        // checks, and its content view is then added to that container.
        fiveLevelView = new FiveLevelView(this, ll_five_level, "SmallScatteredEngineeringId");
        ll_five_level.addView(fiveLevelView.getContentView());
        // In create mode the required-field markers are shown, on this layout and inside the
        // region picker.
        if (type == 1) {
            findViewById(R.id.tv_xing1).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_xing2).setVisibility(View.VISIBLE);
            fiveLevelView.showXing();
        }
    }


    private void setUI() {
        // Mode 3 locks the inputs and leaves the title icon unselected. Modes 1 and 2 unlock them
        // and show the icon as selected.
        for (int i = 0; i < editTexts.size(); i++) {
            editTexts.get(i).setEnabled(type != 3);
        }
        if (type == 3) {
            ivSearch.setSelected(false);
        } else if (type == 2 || type == 1) {
            ivSearch.setSelected(true);
        }
    }

    /**
     * Adds the address field to the inherited edit list and the four usage-state boxes to
     * stateBoxes, the list onClick and setCheckBox use to treat the boxes as a single choice.
     */
    private void addEtList() {
        edList.add(etAddress);
        stateBoxes.add(cbWkm);
        stateBoxes.add(cbZsy);
        stateBoxes.add(cbZxz);
        stateBoxes.add(cbWsy);
    }


    @Override
    public void initNet() {
        super.initNet();
        if (type == 3) {
            // Detail mode loads the record by engineering id on the asynchronous observer. The
            // result is cached so the title toggle can re-render it without another request.
            appPresenter.getJianZhuJiBenInfo(engineeringId, new QuickObserver<XiaoSanDetail>(this) {
                @Override
                public void onResponse(XiaoSanDetail t) {
                    xiaoSanDetail = t;
                    setData(t);
                }
            });
        } else if (type == 2) {
            // Edit mode already holds the record from the intent, so it is applied directly.
            setData(xiaoSanDetail);
        }
        if (!flag) {
            flag = true;
            getPlacesitem();
        }
    }

    private void commitData() {
        // Nothing is built when the region picker fails its own validation, the only check in
        // checkData.
        if (!checkData()) return;
        XiaoSanDetail detail = new XiaoSanDetail();
        // The id is copied only when present, so a new record from mode 1 leaves EngineeringId
        // unset.
        if (!TextUtils.isEmpty(engineeringId)) {
            detail.EngineeringId = engineeringId;
        }
        detail.engineeringType = gongChengLeiXing;
        detail.detailType = xiangMuLeiXing != null ? xiangMuLeiXing.title
                : (xiaoSanDetail != null ? xiaoSanDetail.detailType : null);
        detail.engineeringName = aet_name.getText().toString().trim();
        detail.Address = etAddress.getText().toString().trim();
        // A freshly resolved location wins over the stored coordinates. When neither exists, Lat
        // and Long keep their defaults.
        if (mLocationInfo != null) {
            detail.Lat = mLocationInfo.latitude;
            detail.Long = mLocationInfo.longitude;
        } else if (xiaoSanDetail != null) {
            detail.Lat = xiaoSanDetail.Lat;
            detail.Long = xiaoSanDetail.Long;
        }
        // The seven region levels come from the picker in order: province, city, district, street,
        // community, grid and sub-grid.
        detail.ProvinceId = fiveLevelView.getShengId();
        detail.CityId = fiveLevelView.getShiId();
        detail.AreaId = fiveLevelView.getQuId();
        detail.StreetId = fiveLevelView.getJieDaoId();
        detail.CommunityId = fiveLevelView.getSheQuId();
        detail.GridId = fiveLevelView.getWangGeId();
        detail.TinyGridId = fiveLevelView.getWeiWangGeId();
    }

    private boolean checkData() {
        if (!fiveLevelView.isCheckData()) {
            return false;
        }
        return true;
    }


    @Override
    protected void setEditTextEnabled(boolean enabled) {
        super.setEditTextEnabled(enabled);
    }

    /**
     * A null record skips all field filling, but setUI still runs so the lock state matches the
     * current mode.
     */
    private void setData(XiaoSanDetail detail) {
        Log.e("dmk", "shezhishuju= = == = == ");
        if (detail != null) {

            fiveLevelView.setIds(detail.ProvinceId, detail.CityId, detail.AreaId, detail.StreetId,
                    detail.CommunityId, detail.GridId, detail.TinyGridId);
            // Region names are set only when AreaName is non-empty; otherwise the picker gets just
            // the ids.
            if (!TextUtils.isEmpty(detail.AreaName)) {
                fiveLevelView.setNames(detail.ProvinceName, detail.CityName, detail.AreaName, detail.StreetName,
                        detail.CommunityName, detail.AreaGridName, detail.TinyGridName);
            }
            setStateOfUse(detail.UsageState);
            // Any engineeringType other than the small-project label, null included, maps to 0, so
            // a record with no type is shown as sporadic work.
            setRadioValue(XIAO_SAN_GONG_CHENG.equals(detail.engineeringType) ? 1 : 0);


        }
        setUI();
    }

    private void setRadioValue(int gclb) {
        // Setting the field and checking the button together keeps them in step even when the
        // button is already checked and the change listener does not fire.
        if (gclb == 1) {
            gongChengLeiXing = XIAO_SAN_GONG_CHENG;
            rg_jbxx_gclx.check(rb_jbxx_gclx_xsgc.getId());
        } else {
            gongChengLeiXing = LING_XING_ZUO_YE;
            rg_jbxx_gclx.check(rb_jbxx_gclx_lxzy.getId());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivLocation) {
        } else if (v == btJoin) {
            commitData();
        } else if (v == btCancle) {
            finish();
        } else if (v != ivScan) {
            // Any other view found in stateBoxes is a usage-state box, routed to setCheckBox for
            // single-choice handling.
            if (stateBoxes.contains(v)) {
                setCheckBox((CheckBox) v);
            }
        }
    }


    private void setCheckBoxState(CheckBox cb) {
        if (!cb.isChecked()) {
        }
    }

    /**
     * Makes the usage-state boxes act as one choice. Unchecking a box returns early and can leave
     * none checked; checking one clears all the others. For example, checking cbZsy clears cbWkm,
     * cbZxz and cbWsy.
     */
    private void setCheckBox(CheckBox cb) {
        if (!cb.isChecked()) {
            return;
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
     * Encodes the usage state as zsy 1, zxz 2, wsy 3, wkm 4, or 0 when none is checked. If several
     * are checked, the first in this order wins.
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
        } else return 0;
    }

    /**
     * Reverse of getStateOfUse. Values outside 1 to 4, including 0, leave all boxes as they were,
     * and a valid value checks one box without clearing the others here.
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
            default:
                break;
        }
    }


    /**
     * Rebuilt on every showDatePop call, so it always refers to the latest popup, which the cancel
     * and OK handlers dismiss.
     */
    protected QuickPopup datePop;
    protected DatePicker mDatePicker;

    /**
     * One popup serves both date fields; the tag sets its heading and the target view decides
     * which time field receives the result.
     */
    public void showDatePop(TextView textView, String tag) {
        datePop = PopupBuilder.create(this)
                .setContentView(R.layout.pop_select_date)
                .setOnClickListener(com.valratro.lib_public.R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePop.dismiss();
                    }
                })
                .setOnClickListener(com.valratro.lib_public.R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // DatePicker months are zero-based, hence the +1, and no part is
                        // zero-padded. Year Y with month index 2 and day 7 gives "Y-3-7".
                        String s = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();

                        textView.setText(s);
                        // Only the start-date view writes kaiGongTime. Any other target, the
                        // completion view included, writes wanChengTiem.
                        if (textView == atv_gcxx_kgrq) {
                            kaiGongTime = s;
                        } else {
                            wanChengTiem = s;
                        }
                        datePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        // The picker is looked up after the popup is created but before OK can be tapped, and the
        // OK handler reads the field at click time.
        mDatePicker = datePop.getView(R.id.dp_select_date);
        TextView tvTag = datePop.getView(R.id.tv_tag);
        tvTag.setText(tag);
        // Anchored to the bottom of the content layout at half-strength dimming, so the picker
        // slides up over the form.
        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }


    private XiaoFangType getCheckedText() {

        return null;
    }

    private void setCheckBoxState(String orderId, String fireprotectId) {

    }


    private void getPlacesitem() {

    }
}
