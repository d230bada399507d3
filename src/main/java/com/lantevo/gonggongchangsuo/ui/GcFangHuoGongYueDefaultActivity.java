/*
 * Shows a fixed public-place fire-safety notice with a signature from the person in charge, and
 * lets a room admin sign and submit it. Intent extras supply the room (GcInfo), an optional stored
 * notice and a page type. initTitle and initView both read info.RoomId, so info must already be
 * set by initData. mFangHuoGongYue holds the current notice: it starts as the intent copy, and the
 * detail response or a successful submit replaces it. setUIData redraws the signature and date
 * from it. The title icon's selected state is the edit-mode flag that setIsEdit and the click
 * handler share.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.DateFormatUtils;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.model.FangHuoGongYue;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.List;

/**
 * 公共场所防火公告
 *
 */
public class GcFangHuoGongYueDefaultActivity extends AppActivity {

    /**
     * One presenter serves all three requests: the notice detail, the add or update, and the list
     * read-back after submit.
     */
    private AppPresenter appPresenter = new AppPresenter();
    private GcInfo info;
    private FangHuoGongYue mFangHuoGongYue;
    private ImageView ivSearch;
    private SignatureItem mSignatureItem;
    /**
     * Passed unchanged as the last argument of SignatureItem.setData.
     */
    private int type = 5;
    private LinearLayout llSignatureContent;
    private LinearLayout llButtons;
    private TextView tvContent;
    private TextView tvName;
    private TextView tvDate;
    /**
     * Read from the "page_type" extra, which defaults to 3; only the value 2 changes anything, by
     * hiding the title-bar view.
     */
    private int pageType;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // The shared add/search title layout is reused: iv_add becomes the edit toggle (held in
        // ivSearch) and iv_search is hidden.
        View title = View.inflate(this, R.layout.view_title_add, null);

        ivSearch = (ImageView) title.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        title.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(title);

        titleBar.setTitle("防火公告");
        // When the whole title view is INVISIBLE, its child icon is not drawn either, even if the
        // admin check below sets ivSearch to VISIBLE.
        if (pageType == 2) {
            title.setVisibility(View.INVISIBLE);
        }
        // The edit icon appears only for admins of this room under "PublicPlace". This depends on
        // info having been filled from the intent first.
        if (AnJianTong.isAdmin("PublicPlace", info.RoomId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }

    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_an_quan_cheng_nuo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing "FangHuoGongYue" extra leaves mFangHuoGongYue null, which means no stored
        // notice yet: initNet makes no detail request and the first submit carries no NoticeId.
        info = (GcInfo) getIntent().getSerializableExtra("GcInfo");
        mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
        pageType = getIntent().getIntExtra("page_type", 3);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent = (LinearLayout) findViewById(R.id.ll_signature_content);
        // The signature widget is tied to "PublicPlace" and placed in llSignatureContent. setData
        // then binds it to this room with the prompt label.
        mSignatureItem = new SignatureItem(this, llSignatureContent, "PublicPlace");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.RoomId, "责任人签名：", "", type);

        tvContent = (TextView) findViewById(R.id.tv_content);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDate = (TextView) findViewById(R.id.tv_data);

        llButtons = (LinearLayout) findViewById(R.id.ll_buttons);
        // The icon's selected state mirrors edit mode, so negating it flips the mode. setUIData
        // then resets the signature image and date from mFangHuoGongYue. Nothing happens unless
        // the admin check passes.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑
                if (AnJianTong.isAdminHintToast(GcFangHuoGongYueDefaultActivity.this, "PublicPlace", info.RoomId)) {
                    setIsEdit(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });

        // The page opens read-only. The signature image and date text are filled only when
        // setUIData runs, which happens on the detail response, a toggle or a cancel.
        setIsEdit(false);


        tvName.setText("公共场所防火公告");  //标题
        // The notice body is a fixed string in code; only the signature and its date come from
        // data.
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
                "         特此通告。\n" +
                " \n" +
                "                               中华人民共和国公安部\n" +
                "                                    2015年1月8日");

        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadQianMing();

            }
        });

        // Cancel leaves edit mode and redraws from mFangHuoGongYue, so it shows the last fetched
        // or submitted notice.
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsEdit(false);
                setUIData();
            }
        });

    }

    /**
     * Keeps three things in step: whether the signature can be edited, whether the submit/cancel
     * row is shown, and the icon's selected state that the toggle reads.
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
     * The date uses the notice's AddTime when present; otherwise, or with no notice at all, it
     * shows today's date. For example, a notice with an empty AddTime shows the current short
     * date.
     */
    private void setUIData() {
        if (mFangHuoGongYue != null) {
            mSignatureItem.setImageUrl(mFangHuoGongYue.DutySignature);
            if (!TextUtils.isEmpty(mFangHuoGongYue.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            } else {
                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
            }
        } else {
            mSignatureItem.setImageUrl("");
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // The detail is fetched only for a stored notice passed in; the response replaces the
        // intent copy, so later cancels restore the server's version.
        if (mFangHuoGongYue != null && !TextUtils.isEmpty(mFangHuoGongYue.NoticeId))
            appPresenter.getFangHuoGongYueDetail(mFangHuoGongYue.NoticeId, new QuickObserver<FangHuoGongYue>(this) {
                @Override
                public void onResponse(FangHuoGongYue data) {
                    mFangHuoGongYue = data;
                    setUIData();
                }
            });
    }


    private void upLoadQianMing() {


        // Submission needs a non-null image path from the signature item; without one, a prompt is
        // shown and no request is sent.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }

        // A fresh object carries only the signature, the room and NoticeType 1. The NoticeId is
        // copied only when a notice exists, so the first submit sends none.
        FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();
        fangHuoGongYue.DutySignature = mSignatureItem.getImagePath();
        fangHuoGongYue.RoomId = info.RoomId;
        fangHuoGongYue.NoticeType = 1;

        if (mFangHuoGongYue != null) {
            fangHuoGongYue.NoticeId = mFangHuoGongYue.NoticeId;
        }
        appPresenter.addFangHuoGongYue(fangHuoGongYue, new DialogObserver<Object>(this) {

            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");

                // On success the sent notice replaces mFangHuoGongYue, the page leaves edit mode,
                // and event 18 is posted for other listeners.
                mFangHuoGongYue = fangHuoGongYue;
                setIsEdit(false);
                EventBeans.crate(18).post();
                // The reply carries no NoticeId, so the saved notice is read back from the list;
                // the next submit then updates it instead of adding another.
                appPresenter.getFangHuoGongYueList(info.RoomId, new QuickObserver<List<FangHuoGongYue>>(GcFangHuoGongYueDefaultActivity.this) {
                    @Override
                    public void onResponse(List<FangHuoGongYue> data) {
                        // Matching is by DutySignature string equality;
                        // fangHuoGongYue.DutySignature cannot be null because of the earlier
                        // check. If several entries match, the last one wins. If none match,
                        // mFangHuoGongYue stays the sent object without a NoticeId.
                        for (FangHuoGongYue saved : data)
                            if (fangHuoGongYue.DutySignature.equals(saved.DutySignature)) mFangHuoGongYue = saved;
                    }
                });
            }
        });
    }
}
