/*
 * Shows a fixed fire-safety notice with a signature pad for the responsible person of one room,
 * and lets that signature be viewed, edited and submitted. Intent extras supply the room info and
 * an optional stored notice record. When that record has an id, initNet loads its detail, and
 * setUIData draws the signature image and signing date from it. The title-bar icon's selected
 * state doubles as the edit flag: setIsEdit switches the signature item's editability, the icon
 * and the submit/cancel row together. Submitting posts a new record, keeps it as the current one,
 * then looks up the saved copy so later submits carry its NoticeId.
 */
package com.lantevo.chuzufang.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.FangHuoGongYue;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.List;

/**
 * @see 防火公约默认
 */
public class CzFangHuoGongYueDefaultActivity extends AppActivity {
    private LinearLayout llSignatureContent;
    private TextView tvContent, tvName, tvDate;
    private ImageView ivSearch;
    private LinearLayout llButtons;
    private AppPresenter appPresenter = new AppPresenter();
    private SignatureItem mSignatureItem;
    private CzInfo info;
    /**
     * Passed as the last argument of SignatureItem.setData in initView.
     */
    private int type = 5;
    /**
     * Current notice record, null until one is passed in or submitted; setUIData draws from it and
     * upLoadQianMing takes its NoticeId.
     */
    private FangHuoGongYue mFangHuoGongYue;
    /**
     * Read from the page_type extra with a default of 3; only the value 2 is checked, in
     * initTitle.
     */
    private int pageType;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = (ImageView) view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        titleBar.setTitle("防火公告");
        if (pageType == 2) {
            // INVISIBLE rather than GONE hides the edit icon but keeps the right view's space in
            // the title bar.
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_an_quan_cheng_nuo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
        // A missing extra yields 3, which leaves the edit icon visible.
        pageType = getIntent().getIntExtra("page_type", 3);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent = (LinearLayout) findViewById(R.id.ll_signature_content);
        mSignatureItem = new SignatureItem(this, llSignatureContent, "RentingHouse");
        llSignatureContent.addView(mSignatureItem.getContentView());
        // Requires the CzInfo extra, since info.RoomId is read here and again on edit and submit.
        mSignatureItem.setData(info.RoomId, "责任人签名：", "", type);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDate = (TextView) findViewById(R.id.tv_data);
        llButtons = (LinearLayout) findViewById(R.id.ll_buttons);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode toggles only when isAdminHintToast returns true for this room;
                // otherwise nothing changes. The icon's selected state is the current edit flag,
                // so negating it switches mode, and setUIData then redraws the stored signature
                // and date.
                if (AnJianTong.isAdminHintToast(CzFangHuoGongYueDefaultActivity.this, "RentingHouse", info.RoomId)) {
                    setIsEdit(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });
        // Starts read-only: the signature pad is locked and the submit/cancel row hidden.
        setIsEdit(false);
        tvName.setText("公共场所防火公告");
        tvContent.setText("         为预防火灾，保护人身、财产安全，维护公共安全，根据《中华人民共和国消防法》等法律法规，特就人员密集场所加强当前火灾防范通告如下：\n" +
                "         一、严格落实消防安全责任。法定代表人或者主要负责人是本场所单位的消防安全责任人，对消防安全工作全面负责，建立健全消防安全管理制度，明确消防管理人员，落实逐级和岗位消防安全责任，落实日常消防安全管理。消防安全责任人、管理人应当向公安机关报告备案。\n" +
                "         二、全面开展消防安全检查。立即组织开展防火检查、巡查，及时消除火灾隐患。疏散通道、安全出口和消防车通道必须保持畅通，严禁在外墙门窗设置影响逃生和灭火救援障碍物，严禁擅自改变建筑结构和用途，严禁违规使用易燃、可燃材料装修装饰。商场、市场和公共娱乐场所在营业期间严禁违规施工，营业结束时应按规定关闭电源、气源，消除遗留火种。 \n" +
                "         三、确保消防设施完好有效。立即按规定对建筑消防设施进行维护保养，确保火灾自动报警系统、自动灭火系统、消火栓系统、防烟排烟系统以及应急广播和应急照明、安全疏散设施完好有效。消防控制室值班人员应当持证上岗，保证24小时双人值班。 \n" +
                "         四、严格用火用电用气管理。立即组织对电器产品、燃气用具及其线路、管路进行全面检查，消除不安全隐患。严格落实动火审批制度，严禁违规使用明火作业、照明，严禁违规进行电焊、气焊操作，严禁违规使用大功率电热设备、擅自拉接临时电线。\n" +
                "         五、严格易燃易爆危险品管理。严禁违规使用、存放易燃易爆危险品，禁止个人非法携带易燃易爆危险品进入公共场所，严禁在建筑内燃放烟花爆竹。\n" +
                "         六、开展全员消防培训演练。立即组织全体员工进行消防培训，制定灭火和应急疏散预案，开展消防演练。员工应懂得本场所火灾危险性，会报火警、会扑救初起火灾、会组织逃生和自救。\n" +
                "         七、确保大型活动消防安全。人员密集场所举办大型群众性活动，依法向公安机关申请安全许可。不具备消防安全条件的不得举办。\n" +
                "         八、严禁超员使用。严格控制营业期间的人流，并明确疏散引导人员，确保一旦发生火灾，能够立即组织、引导在场人员疏散。人员密集场所严禁违规住人。公共娱乐场所在营业时，不得超过额定人数。\n" +
                "         九、配备疏散逃生器材。人员密集场所可以根据人员数量，配备逃生绳、防烟面罩、应急手电等辅助疏散逃生器材。\n" +
                "         十、积极举报火灾隐患。公民应自觉遵守消防法律法规和消防安全管理规定，发现火灾隐患和消防安全违法行为，积极拨打“96119”举报电话或者通过有效途径，向公安机关举报。\n" +
                "         本通告所称人员密集场所包括宾馆、饭店、商场、集贸市场、客运车站候车室、客运码头候船厅、民用机场航站楼、体育场馆、会堂以及公共娱乐场所等公众聚集场所，医院的门诊楼、病房楼，学校的教学楼、图书馆、食堂和集体宿舍，养老院，福利院，托儿所，幼儿园，公共图书馆的阅览室，公共展览馆、博物馆的展示厅，劳动密集型企业的生产加工车间和员工集体宿舍，旅游、宗教活动场所等。\n" +
                "         对违反本通告的行为，公安机关及其消防机构依法予以行政处罚，采取强制措施；构成犯罪的，依法追究刑事责任。\n" +
                "         特此通告。\n \n" +
                "                               中华人民共和国公安部\n" +
                "                                    2015年1月8日");
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadQianMing();
            }
        });
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves edit mode and reloads the stored signature image and date from
                // mFangHuoGongYue.
                setIsEdit(false);
                setUIData();
            }
        });
    }

    /**
     * Keeps three things in step: the signature item's editable flag, the icon's selected state
     * (read back by the icon click handler) and the button row's visibility.
     */
    private void setIsEdit(boolean isEdit) {
        if (!isEdit) {
            mSignatureItem.isUpdata(false);
            llButtons.setVisibility(View.GONE);
            ivSearch.setSelected(false);
        } else {
            mSignatureItem.isUpdata(true);
            ivSearch.setSelected(true);
            llButtons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新UI
     */
    private void setUIData() {
        if (mFangHuoGongYue != null) {
            mSignatureItem.setImageUrl(mFangHuoGongYue.DutySignature);
            // With no AddTime on the record, the current date is shown as the signing date
            // instead.
            if (!TextUtils.isEmpty(mFangHuoGongYue.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            } else {
                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
            }
        } else {
            // Without any record the image URL is cleared and today's date shown.
            mSignatureItem.setImageUrl("");
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }

    }

    @Override
    public void initNet() {
        super.initNet();
        // The detail is only fetched when a stored record was passed in. The response replaces
        // that record before the UI is redrawn.
        if (mFangHuoGongYue != null && !TextUtils.isEmpty(mFangHuoGongYue.NoticeId)) {
            appPresenter.getFangHuoGongYueDetail(mFangHuoGongYue.NoticeId, new DialogObserver<FangHuoGongYue>(this) {
                @Override
                public void onResponse(FangHuoGongYue data) {
                    mFangHuoGongYue = data;
                    setUIData();
                }
            });
        }
    }

    /**
     * 提交签名
     */
    private void upLoadQianMing() {
        // Only a null image path blocks submitting; the toast asks the responsible person to sign.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }
        FangHuoGongYue bean = new FangHuoGongYue();
        bean.DutySignature = mSignatureItem.getImagePath();
        bean.RoomId = info.RoomId;
        // NoticeType is fixed at 1 for this notice.
        bean.NoticeType = 1;
        // When a record is held, its NoticeId is sent with the new signature; otherwise the bean
        // goes without one.
        if (mFangHuoGongYue != null) {
            bean.NoticeId = mFangHuoGongYue.NoticeId;
        }
        appPresenter.addFangHuoGongYue(bean, new
                DialogObserver<Object>(this) {
                    @Override
                    public void onResponse(Object data) {
                        TSUtil.show("提交成功");
                        // The submitted bean becomes the current record at once, so a redraw or a
                        // later submit uses it even before the list lookup below returns.
                        mFangHuoGongYue = bean;
                        setIsEdit(false);
                        // Posts event code 18 through EventBeans after a successful submit.
                        EventBeans.crate(18).post();
                        // The reply carries no NoticeId, so the saved notice is read back from the list;
                        // the next submit then updates it instead of adding another.
                        appPresenter.getFangHuoGongYueList(info.RoomId, new DialogObserver<List<FangHuoGongYue>>(CzFangHuoGongYueDefaultActivity.this) {
                            @Override
                            public void onResponse(List<FangHuoGongYue> data) {
                                // Each entry whose DutySignature equals the submitted path
                                // replaces the current record, so with several matches the last
                                // one in the list wins; with none, the bean set above stays.
                                for (FangHuoGongYue saved : data)
                                    if (bean.DutySignature.equals(saved.DutySignature)) mFangHuoGongYue = saved;
                            }
                        });
                    }
                });
    }
}
