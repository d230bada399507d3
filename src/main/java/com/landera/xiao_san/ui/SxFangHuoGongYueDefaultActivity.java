/*
 * Shows the fixed fire-safety pledge text with two signature slots, one for the responsible person
 * and one for the supervising department, and lets a room admin sign and submit them. initData
 * reads the room info, an optional existing pact and page_type. initTitle and initView build the
 * edit toggle, the signature items and the pledge text, and initNet loads the stored pact so
 * setUIData can show its signatures and date. setIsEdit switches editing; upLoadQianMing saves the
 * signatures as type 1, posts event 18 and reads the saved record back.
 */
package com.landera.xiao_san.ui;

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

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.landera.xiao_san.R;
import com.landera.xiao_san.model.FangHuoGongYue;
import com.landera.xiao_san.net.AppPresenter;

import java.util.List;

public class SxFangHuoGongYueDefaultActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo info;
    private FangHuoGongYue mFangHuoGongYue;
    private TextView tvContent;
    private TextView tvName;
    private TextView tvDate;
    private LinearLayout llSignatureContent;
    private SignatureItem mSignatureItem;
    private SignatureItem mSignatureItem1;
    private ImageView ivSearch;
    private LinearLayout llButtons;
    /**
     * Read from page_type with a default of 3; only the value 2 changes anything, hiding the whole
     * right-hand title view.
     */
    private int pageType;
    private int type = 5;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        View viewSearch = view.findViewById(R.id.iv_search);
        viewSearch.setVisibility(View.GONE);
        titleBar.addRightView(view);
        titleBar.setTitle("防火公约");
        // INVISIBLE hides the edit icon but keeps its space in the title bar; the admin check
        // below still sets ivSearch's own visibility, yet it stays unseen inside the hidden
        // parent.
        if (pageType == 2) {
            view.setVisibility(View.INVISIBLE);
        }
        if (AnJianTong.isAdmin("SmallPlaces", info.RoomId)) {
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
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
        pageType = getIntent().getIntExtra("page_type", 3);
    }


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent = findViewById(R.id.ll_signature_content);
        // Both items share llSignatureContent and the SmallPlaces key, and each is added to it in
        // turn, so the responsible person's slot sits above the department's.
        mSignatureItem = new SignatureItem(this, llSignatureContent, "SmallPlaces");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.RoomId, "责任人签名：", "", type);
        mSignatureItem1 = new SignatureItem(this, llSignatureContent, "SmallPlaces");
        mSignatureItem1.setData(info.RoomId, "监管部门：", "", type);
        llSignatureContent.addView(mSignatureItem1.getContentView());
        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(SxFangHuoGongYueDefaultActivity.this, "SmallPlaces", info.RoomId)) {
                    // The icon's selected state doubles as the edit flag, so each admin click
                    // flips between edit and view mode, then reapplies the signature images and
                    // date from the stored record.
                    setIsEdit(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });
        // The screen opens in view mode with the button bar hidden; ivSearch must already exist
        // from initTitle.
        setIsEdit(false);
        tvName.setText("\"三小\"场所防火自律公约");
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

        // The join button submits the current signatures, while the cancel button below leaves
        // edit mode and shows the stored signatures again.
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadQianMing();
            }
        });
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsEdit(false);
                setUIData();
            }
        });
    }

    /**
     * Keeps three things in step: whether both signature items accept input, whether the button
     * bar shows, and the icon's selected flag that the click handler reads back.
     */
    private void setIsEdit(boolean isEdit) {
        if (!isEdit) {
            mSignatureItem.isUpdata(false);
            mSignatureItem1.isUpdata(false);
            llButtons.setVisibility(View.GONE);
            ivSearch.setSelected(false);
        } else {
            mSignatureItem.isUpdata(true);
            mSignatureItem1.isUpdata(true);
            ivSearch.setSelected(true);
            llButtons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a record, the images come from DutySignature and StationSignature and the date from
     * AddTime, with today's short date when AddTime is empty. Without a record, both slots get an
     * empty URL and the date shows today.
     */
    private void setUIData() {
        if (mFangHuoGongYue != null) {
            mSignatureItem.setImageUrl(mFangHuoGongYue.DutySignature);
            if (mSignatureItem1 != null) {
                mSignatureItem1.setImageUrl(mFangHuoGongYue.StationSignature);
            }
            if (!TextUtils.isEmpty(mFangHuoGongYue.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            } else {
                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
            }
        } else {
            mSignatureItem.setImageUrl("");
            if (mSignatureItem1 != null) {
                mSignatureItem1.setImageUrl("");
            }
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // With no record, or one without a TreatyId, nothing is fetched, and the signature slots
        // stay as initView set them.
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
        // Only the responsible person's signature is required; the department one may still be
        // null and is sent as it is.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }
        final FangHuoGongYue familyContract = new FangHuoGongYue();
        familyContract.DutySignature = mSignatureItem.getImagePath();
        familyContract.StationSignature = mSignatureItem1.getImagePath();
        familyContract.RoomId = info.RoomId;
        // Type 1 marks the default pledge, the same value SxFangHuoGongYueListActivity looks for
        // when deciding whether to add its placeholder row.
        familyContract.TreatyType = 1;
        // Carrying over an existing TreatyId makes the submit refer to that pact rather than to a
        // new one.
        if (mFangHuoGongYue != null) {
            familyContract.TreatyId = mFangHuoGongYue.TreatyId;
        }
        appPresenter.addFangHuoGongYue(familyContract, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // The local copy is updated so that a later toggle or cancel shows the submitted
                // signatures. If there is no record, the submitted one becomes the local copy.
                if (mFangHuoGongYue != null) {
                    mFangHuoGongYue.DutySignature = mSignatureItem.getImagePath();
                    mFangHuoGongYue.StationSignature = mSignatureItem1.getImagePath();
                } else {
                    mFangHuoGongYue = familyContract;
                }
                setIsEdit(false);
                // Event 18 makes subscribed screens reload, such as the pact list and the pact
                // detail activities.
                EventBeans.crate(18).post();
                // The reply carries no TreatyId, so the saved pact is read back from the list;
                // the next submit then updates it instead of adding another.
                appPresenter.getFangHuoGongYueList(info.RoomId, new QuickObserver<List<FangHuoGongYue>>(SxFangHuoGongYueDefaultActivity.this) {
                    @Override
                    public void onResponse(List<FangHuoGongYue> data) {
                        // Saved pacts are matched by the DutySignature path just sent; if several
                        // share it, the last one in the list becomes the local record.
                        for (FangHuoGongYue saved : data)
                            if (familyContract.DutySignature.equals(saved.DutySignature)) mFangHuoGongYue = saved;
                    }
                });
            }
        });
    }
}
