/*
 * Shows a building's fire-safety pact: fixed pact text, a signature pad for the responsible
 * person, one for the supervising department, and a signing date. initData reads the building and
 * any existing pact from the intent. initNet reloads that pact by TreatyId, and setUIData copies
 * its signature images and date onto the screen. The title icon toggles edit mode when
 * AnJianTong.isAdminHintToast allows it; the join button submits and the cancel button leaves edit
 * mode. After a save, event 18 is posted and the list is read back to recover the stored record.
 */
package com.lantevo.gonggongjianzhu.ui;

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

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.model.FangHuoGongYue;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.List;

public class GgFangHuoGongYueDefaultActivity extends AppActivity {

    private LinearLayout llSignatureContent;
    private TextView tvName;
    private TextView tvContent;
    private ImageView ivSearch;
    private TextView tvDate;

    /**
     * Pad for the responsible person's signature; its image must exist before submitting and is
     * saved as DutySignature.
     */
    private SignatureItem mSignatureItem;
    /**
     * Pad labelled for the supervising department; its image is saved as StationSignature and may
     * be null on submit.
     */
    private SignatureItem mSignatureItem1;
    private LinearLayout llButtons;

    private GgInfo info;
    /**
     * Pact being shown, null for a new one; replaced by the detail response, then by the submitted
     * bean, then by the matching record from the list.
     */
    private FangHuoGongYue mFangHuoGongYue;
    /**
     * From the "page_type" extra, default 3; only the value 2 is checked, in initTitle.
     */
    private int pageType;
    private AppPresenter appPresenter = new AppPresenter();
    private int type = 5;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        View inflate = View.inflate(this, R.layout.view_title_add, null);
        // The add icon is reused as the edit toggle, and its selected state is the edit-mode flag
        // that setIsEdit keeps in step with the pads and buttons.
        ivSearch = inflate.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        inflate.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(inflate);
        titleBar.setTitle("防火公约");
        // Page type 2 hides the whole right-hand view so editing cannot be started; INVISIBLE
        // keeps its space in the title bar.
        if (pageType == 2){
            inflate.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_an_quan_cheng_nuo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // info must be present because initView reads info.BuildingId, while a missing
        // "FangHuoGongYue" just means no pact exists yet.
        info = (GgInfo) getIntent().getSerializableExtra("GgInfo");
        mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
        pageType = getIntent().getIntExtra("page_type", 3);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent = findViewById(R.id.ll_signature_content);
        mSignatureItem = new SignatureItem(this,llSignatureContent,"PublicBuilding");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.BuildingId,"责任人（签名）：","",type);

        mSignatureItem1 = new SignatureItem(this,llSignatureContent,"PublicBuilding");
        mSignatureItem1.setData(info.BuildingId,"监管部门：","",type);
        llSignatureContent.addView(mSignatureItem1.getContentView());
        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);

        ivSearch.setOnClickListener(v->{
            // A click does anything only when isAdminHintToast returns true; it then flips edit
            // mode and reapplies the stored images through setUIData.
            if (AnJianTong.isAdminHintToast(this, "PublicBuilding", info.BuildingId)) {
                setIsEdit(!ivSearch.isSelected());
                setUIData();
            }
        });

        // The screen starts read-only with the button row hidden; signatures appear only once
        // setUIData runs from initNet, a toggle or cancel.
        setIsEdit(false);

        tvName.setText("公共建筑防火自律公约");
        tvContent.setText("         本单位（场所）自觉遵守《中华人民共和国消防法》和省、市、区有关消防安全管理规定，认真按照《“三小”场所消防安全治理基本要求》，为做好本单位（场所）消防安全工作，坚决防止火灾事故的发生，遵守如下防火自律公约：\n" +
                "         一、\u00a0经营场所内不得住人；\n" +
                "         二、\u00a0必须对经营场所消防安全隐患自查自改，掌握消防安全“一畅两会”等消防安全知识；\n" +
                "         三、\u00a0不在经营场所内违规用火、用电、用气；\n" +
                "         四、\u00a0若在经营场所内设置厨房必须采用实体砖墙独立分隔；\n" +
                "         五、\u00a0经营场所内的电气线路必须套金属管或阻燃型PVC管保护；\n" +
                "         六、\u00a0不封闭、封堵、占用经营场所内的安全通道和出口；\n" +
                "         七、\u00a0按照国家消防技术标准要求经营场所每75平方米设置2个4公斤ABC干粉灭火器，安全出口和疏散通道安装应急照明灯；\n" +
                "         八、\u00a0自觉接受消防部门和社区工作站的消防安全监督检查，并按要求对场所内存在的消防安全隐患进行整改；\n" +
                "         九、\u00a0如发现火灾事故隐患，及时报告社区工作站和街道相关职能部门。");

        findViewById(R.id.bt_join).setOnClickListener(v->{
            upLoadQianMing();
        });
        findViewById(R.id.bt_cancle).setOnClickListener(v->{
            setIsEdit(false);
            setUIData();
        });
    }

    private void setIsEdit(boolean isEdit){
        if (!isEdit){
            mSignatureItem.isUpdata(false);
            mSignatureItem1.isUpdata(false);
            llButtons.setVisibility(View.GONE);
            ivSearch.setSelected(false);
        }else {
            mSignatureItem.isUpdata(true);
            mSignatureItem1.isUpdata(true);
            ivSearch.setSelected(true);
            llButtons.setVisibility(View.VISIBLE);
        }
    }

    private void setUIData() {

        // With a pact, both stored signatures are shown and AddTime is formatted by getDate,
        // falling back to getStringDateShort when AddTime is empty; without one, both pads are
        // cleared.
        if (mFangHuoGongYue != null) {
            mSignatureItem.setImageUrl(mFangHuoGongYue.DutySignature);
            if (mSignatureItem1 != null){
                mSignatureItem1.setImageUrl(mFangHuoGongYue.StationSignature);
            }
            if (!TextUtils.isEmpty(mFangHuoGongYue.AddTime)){
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            }else {
                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
            }
        } else {
            mSignatureItem.setImageUrl("");
            if (mSignatureItem1 != null){
                mSignatureItem1.setImageUrl("");
            }
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // No request is made for a new pact or one with an empty TreatyId; the response replaces
        // mFangHuoGongYue and refreshes the screen.
        if (mFangHuoGongYue != null && !TextUtils.isEmpty(mFangHuoGongYue.TreatyId)) {
            appPresenter.getFangHuoGongYueDetail(mFangHuoGongYue.TreatyId, new QuickObserver<FangHuoGongYue>(this) {
                @Override
                public void onResponse(FangHuoGongYue data) {
                    mFangHuoGongYue = data;
                    setUIData();
                }
            });
        }
    }

    private void upLoadQianMing() {
        // Only the responsible person's signature is checked; a missing department image is sent
        // as null.
        if (mSignatureItem.getImagePath()==null){
            TSUtil.show("请责任人签名");
            return;
        }
        FangHuoGongYue mBean = new FangHuoGongYue();

        mBean.DutySignature = mSignatureItem.getImagePath();

      mBean.StationSignature = mSignatureItem1.getImagePath();

        mBean.BuildingId = info.BuildingId;
        // TreatyType 1 is the value the list screen looks for to decide whether a fire pact
        // exists.
        mBean.TreatyType = 1;

        // Copying the existing TreatyId ties this submit to the stored pact; a first submit sends
        // none.
        if (mFangHuoGongYue != null) {
            mBean.TreatyId = mFangHuoGongYue.TreatyId;
        }
        appPresenter.addFangHuoGongYue(mBean, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // The submitted bean becomes the current pact at once; it has no AddTime, so
                // setUIData shows getStringDateShort's date until the list lookup replaces it.
                mFangHuoGongYue = mBean;
                setIsEdit(false);
                // Event 18 makes GgFangHuoGongYueListActivity reload its list.
                EventBeans.crate(18).post();
                // The reply carries no TreatyId, so the saved pact is read back from the list;
                // the next submit then updates it instead of adding another.
                appPresenter.getFangHuoGongYueList(info.BuildingId, new QuickObserver<List<FangHuoGongYue>>(GgFangHuoGongYueDefaultActivity.this) {
                    @Override
                    public void onResponse(List<FangHuoGongYue> data) {
                        // Matches on the DutySignature path that was sent; several matches leave
                        // the last one, and no match leaves the submitted bean in place.
                        for (FangHuoGongYue saved : data)
                            if (mBean.DutySignature.equals(saved.DutySignature)) mFangHuoGongYue = saved;
                    }
                });
            }
        });
    }

}
