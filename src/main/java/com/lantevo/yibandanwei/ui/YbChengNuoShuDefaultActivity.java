/*
 * Shows the fixed fire-safety pledge text with two signature slots, one for the responsible person
 * and one for the supervising department, and lets a user who passes the room's admin check sign
 * and save it. initData reads the room info, an optional existing pledge and the page type from
 * the intent. initTitle and initView then build the edit icon, the signature items and the
 * buttons, and they need that data and each other's views in that order. setIsEdit switches
 * between view and edit mode, setUIDate redraws the signatures and date from mChengNuoShu, initNet
 * refreshes that pledge from the server, and upLoadQianMing saves it.
 */
package com.lantevo.yibandanwei.ui;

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

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.model.ChengNuoShu;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.List;

public class YbChengNuoShuDefaultActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Passed unchanged to both signature items' setData; nothing in this class changes it.
     */
    private int type = 4;
    private LinearLayout llSignatureContent;
    private ImageView ivSearch;
    private SignatureItem mSignatureItem,mSignatureItem1;
    private TextView tvDate,tvContent,tvName;
    private LinearLayout llButtons;
    private YbInfo info;
    /**
     * Read from the "page_type" extra with a default of 3; only the value 2 is checked, and it
     * hides the whole title-bar add-on view.
     */
    private int pageType;
    /**
     * The pledge currently shown: null for a new one, otherwise taken from the intent, the detail
     * request or the last save. Its PledgeId decides whether a save targets an existing record.
     */
    private ChengNuoShu mChengNuoShu;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        titleBar.setTitle("消防安全承诺书");
        // The hidden view is the parent of the edit icon, so with page type 2 the icon stays
        // hidden even when the admin check below sets it VISIBLE.
        if(pageType == 2){
            view.setVisibility(View.INVISIBLE);
        }
        // Reads info, so initData must already have set it.
        if(AnJianTong.isAdmin("GeneralUnit", info.RoomId)){
            ivSearch.setVisibility(View.VISIBLE);
        }else {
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
        info = (YbInfo) getIntent().getSerializableExtra("YbInfo");
        mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");
        pageType = getIntent().getIntExtra("page_type",3);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent = findViewById(R.id.ll_signature_content);
        // The first item holds the responsible person's signature and the second the department's;
        // upLoadQianMing reads their image paths in the same order.
        mSignatureItem = new SignatureItem(this, llSignatureContent, "GeneralUnit");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.RoomId, "责任人(签名)：", "", type);
        mSignatureItem1 = new SignatureItem(this, llSignatureContent, "GeneralUnit");
        mSignatureItem1.setData(info.RoomId, "监管部门：", "", type);
        llSignatureContent.addView(mSignatureItem1.getContentView());
        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);

        // ivSearch is created in initTitle, which must run first. Each click re-checks admin
        // rights with a hint toast, then flips edit mode, using the icon's selected state as the
        // current mode.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AnJianTong.isAdminHintToast(YbChengNuoShuDefaultActivity.this, "GeneralUnit", info.RoomId)) {
                    setIsEdit(!ivSearch.isSelected());
                    setUIDate();
                }
            }
        });
        tvName.setText("消防安全承诺书");
        tvContent.setText("         为确保消防安全，严防火灾事故发生，我单位承诺依法履行以下职责：\n" +
                "         一、按照《中华人民共和国消防法》和《机关、团体、企业、事业单位消防安全管理规定》等法律法规的要求，制定、完善、落实各项消防安全制度，做到制度统一悬挂，严格遵守消防安全操作规程，并在重点部位设置警示标志。\n" +
                "         二、认真落实防火安全责任制，明确各岗位消防安全责任人及其职责，强化消防安全管理，坚决防范火灾事故的发生。\n" +
                "         三、改建、扩建、重新装修的，经消防部门行政许可后，方可投入使用。\n" +
                "         四、定期开展防火检查，及时消除火灾隐患;生产期间坚持每两小时开展一次防火巡查，生产结束时组织全面检查，消除火种。\n" +
                "         五、生产作业区内不设置员工宿舍。\n" +
                "         六、严格按照国家规定设置消防设施、器材和疏散指示标志，并经常维护保养，确保完好有效;不损坏和擅自挪用、拆除、停用消防设施及器材。\n" +
                "         七、不占用、堵塞疏散通道，不锁闭安全出口，保持疏散通道、安全出口畅通。\n" +
                "         八、加强用火、用电、用油、用气的管理，不乱拉乱接电线，不违法使用、储存、经营各种易燃易爆的危险化学品。\n" +
                "         九、定期开展防火宣传教育和灭火疏散演习，不断提高员工的防火意识、自防自救常识和疏散逃生的技能。\n" +
                "         十、对公安机关消防机构监督检查及本单位自查中发现的火灾隐患，明确专人负责，积极投入资金，组织人力物力，严格按要求落实整改，并采取有效措施，确保不发生火灾事故。\n" +
                "         十一、发生责任火灾事故，依法承担行政责任和刑事责任。");
        setIsEdit(false);
        setUIDate();
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadQianMing();
            }
        });
        // Cancel leaves edit mode and redraws from mChengNuoShu, the last loaded or saved pledge.
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsEdit(false);
                setUIDate();
            }
        });
    }

    /**
     * Edit mode is held only in the icon's selected flag; the signature items' editable flag and
     * the button row are kept in step with it.
     */
    private void setIsEdit(boolean isEdit){
        if(!isEdit){
            mSignatureItem.isUpdata(false);
            mSignatureItem1.isUpdata(false);
            llButtons.setVisibility(View.GONE);
            ivSearch.setSelected(false);
        }else {
            mSignatureItem.isUpdata(true);
            mSignatureItem1.isUpdata(true);
            llButtons.setVisibility(View.VISIBLE);
            ivSearch.setSelected(true);
        }
    }
    /**
     * With a pledge, a non-empty AddTime is shown as the signing date and today's short date is
     * used otherwise; with no pledge, both signatures are set to "" and the date is today.
     */
    private void setUIDate(){
        if(mChengNuoShu != null) {
            mSignatureItem.setImageUrl(mChengNuoShu.DutySignature);

            if(mSignatureItem1  != null)
                mSignatureItem1.setImageUrl(mChengNuoShu.StationSignature);
            if (!TextUtils.isEmpty(mChengNuoShu.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mChengNuoShu.AddTime));
            } else {
                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
            }
        }else {
            mSignatureItem.setImageUrl("");
            if(mSignatureItem1  != null)
                mSignatureItem1.setImageUrl("");
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // Only an existing pledge with a non-empty PledgeId is fetched; the reply replaces
        // mChengNuoShu and is drawn without changing edit mode.
        if(mChengNuoShu != null && !TextUtils.isEmpty(mChengNuoShu.PledgeId)) {
            appPresenter.getChengNuoShuDetail(mChengNuoShu.PledgeId, new QuickObserver<ChengNuoShu>(this) {
                @Override
                public void onResponse(ChengNuoShu data) {
                    mChengNuoShu = data;
                    setUIDate();
                }
            });
        }
    }

    private void upLoadQianMing() {
        // Only the responsible person's signature is required; the department path is sent as it
        // is, even when it is null.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }
        ChengNuoShu chengNuoShu = new ChengNuoShu();
        chengNuoShu.RoomId = info.RoomId;
        chengNuoShu.PledgeType = 1;
        chengNuoShu.DutySignature = mSignatureItem.getImagePath();
        chengNuoShu.StationSignature = mSignatureItem1.getImagePath();
        // Copying the PledgeId ties the save to that record; a new pledge is sent without one.
        if(mChengNuoShu != null){
            chengNuoShu.PledgeId = mChengNuoShu.PledgeId;
        }

        appPresenter.addChengNuoShu(chengNuoShu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("签名上传成功");
                // Event 18 makes the list screen reload its pledges.
                EventBeans.crate(18).post();
                // Until the list request below returns, this local copy, which may lack a
                // PledgeId, keeps the new signatures for cancel and redraws.
                mChengNuoShu = chengNuoShu;
                setIsEdit(false);
                // The reply carries no PledgeId, so the saved pledge is read back from the list;
                // the next save then updates it instead of adding another.
                appPresenter.getChengNuoShuList(info.RoomId, new QuickObserver<List<ChengNuoShu>>(YbChengNuoShuDefaultActivity.this) {
                    @Override
                    public void onResponse(List<ChengNuoShu> data) {
                        // Entries are matched by the duty signature path; if several match, the
                        // last one in the list wins.
                        for (ChengNuoShu saved : data)
                            if (chengNuoShu.DutySignature.equals(saved.DutySignature)) mChengNuoShu = saved;
                    }
                });
            }
        });
    }
}
