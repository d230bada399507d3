/*
 * Shows the fixed fire-safety pact text for one small-places room and lets an admin attach,
 * replace and submit two signatures: the responsible person's and the supervising department's.
 * Intent extras supply the room, any existing pact record and a page type. The title bar's edit
 * icon switches the two SignatureItem views between view and edit mode, and its selected state
 * serves as the edit flag. Submitting posts a new or updated record and broadcasts event 18 so the
 * list screen reloads. It then reads the saved record back so its TreatyId is kept for later
 * submits.
 */
package com.landera.sanxiao.ui;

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
import com.landera.sanxiao.R;
import com.landera.sanxiao.model.FangHuoGongYue;
import com.landera.sanxiao.net.AppPresenter;

import java.util.List;

public class SxFangHuoGongYueDefaultActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private TextView tvContent, tvName, tvDate;
    /**
     * Passed unchanged to both signature items' setData calls.
     */
    private int type = 5;
    private LinearLayout llSignatureContent, llButtons;
    private SignatureItem mSignatureItem, mSignatureItem1;
    private ImageView ivSearch;
    /**
     * Defaults to 3 when the extra is missing; only the value 2 changes anything here, by hiding
     * the title-bar icon view.
     */
    private int pageType;
    /**
     * Local copy of the pact record; it stays null until one arrives from the intent or a submit,
     * and detail or list responses replace it.
     */
    private FangHuoGongYue mFangHuoGongYue;
    private SxInfo info;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // info and pageType are read below, so they must already be filled from the intent;
        // ivSearch, assigned here, is also needed later by initView.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        titleBar.setTitle("防火公约");
        // Page type 2 hides the whole added view, so the icon stays invisible even when the admin
        // check below marks it VISIBLE.
        if (pageType == 2) {
            view.setVisibility(View.INVISIBLE);
        }
        // Only admins of this room in the SmallPlaces module see the edit icon; for everyone else
        // it is removed from the layout.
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
        // Both items go into llSignatureContent in the order they are added, so the responsible
        // person appears above the supervising department.
        mSignatureItem = new SignatureItem(SxFangHuoGongYueDefaultActivity.this, llSignatureContent, "SmallPlaces");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.RoomId, "责任人签名：", "", type);

        mSignatureItem1 = new SignatureItem(SxFangHuoGongYueDefaultActivity.this, llSignatureContent, "SmallPlaces");
        mSignatureItem1.setData(info.RoomId, "监管部门：", "", type);
        llSignatureContent.addView(mSignatureItem1.getContentView());

        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);
        // The icon's selected state is the edit flag: each permitted click flips it and then
        // resets the images and date from mFangHuoGongYue.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The admin check is repeated at click time; when it returns false, nothing is
                // toggled.
                if (AnJianTong.isAdminHintToast(SxFangHuoGongYueDefaultActivity.this, "SmallPlaces", info.RoomId)) {
                    setIsEdit(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });
        // Starts in view mode, with the buttons hidden and the signatures not editable.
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

        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upLoadQianMing();
            }
        });
        // Cancel leaves edit mode and restores the images and date from the stored record, or
        // blanks the images when there is no record.
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIsEdit(false);
                setUIData();
            }
        });

    }

    /**
     * Turning edit off hides the submit/cancel row and deselects the icon; turning it on does the
     * reverse, and both items always get the same editable flag.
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
     * Fills the signatures and the date from the stored record. Example: a record with an empty
     * AddTime shows today's short date. With no record at all, both images get an empty URL and
     * the date also falls back to today.
     */
    private void setUIData() {
        if (mFangHuoGongYue != null) {
            mSignatureItem.setImageUrl(mFangHuoGongYue.DutySignature);
            if (mSignatureItem1 != null) {
                mSignatureItem1.setImageUrl(mFangHuoGongYue.StationSignature);
            }
            if (!TextUtils.isEmpty(mFangHuoGongYue.AddTime))
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            else
                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        } else {
            mSignatureItem.setImageUrl("");
            if (mSignatureItem1 != null) {
                mSignatureItem1.setImageUrl("");
            }
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    /**
     * Only an existing record with a non-empty TreatyId is fetched; the response replaces the
     * local copy and redraws the screen.
     */
    @Override
    public void initNet() {
        super.initNet();
        if (mFangHuoGongYue != null && !TextUtils.isEmpty(mFangHuoGongYue.TreatyId))
            appPresenter.getFangHuoGongYueDetail(mFangHuoGongYue.TreatyId, new QuickObserver<FangHuoGongYue>(SxFangHuoGongYueDefaultActivity.this) {
                @Override
                public void onResponse(FangHuoGongYue data) {
                    mFangHuoGongYue = data;
                    setUIData();
                }
            });
    }

    /**
     * Only the responsible person's signature is required; the department signature may be null
     * and is sent as is.
     */
    private void upLoadQianMing() {
        String url = mSignatureItem.getImagePath();
        if (url == null) {
            TSUtil.show("请责任人签名");
            return;
        }
        final FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();
        fangHuoGongYue.DutySignature = mSignatureItem.getImagePath();
        fangHuoGongYue.StationSignature = mSignatureItem1.getImagePath();
        fangHuoGongYue.RoomId = info.RoomId;
        // Type 1 is the type the list screen checks for when deciding whether to add its
        // placeholder entry.
        fangHuoGongYue.TreatyType = 1;
        if (mFangHuoGongYue != null)
            fangHuoGongYue.TreatyId = mFangHuoGongYue.TreatyId;
        appPresenter.addFangHuoGongYue(fangHuoGongYue, new DialogObserver<Object>(SxFangHuoGongYueDefaultActivity.this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // With no prior record the submitted model becomes the local one, so a later toggle
                // or cancel keeps both images.
                if (mFangHuoGongYue != null) {
                    mFangHuoGongYue.DutySignature = mSignatureItem.getImagePath();
                    mFangHuoGongYue.StationSignature = mSignatureItem1.getImagePath();
                } else {
                    mFangHuoGongYue = fangHuoGongYue;
                }
                setIsEdit(false);
                // Event 18 is what SxFangHuoGongYueListActivity listens for to reload its list.
                EventBeans.crate(18).post();
                // The reply carries no TreatyId, so the saved pact is read back from the list;
                // the next submit then updates it instead of adding another.
                appPresenter.getFangHuoGongYueList(info.RoomId, new QuickObserver<List<FangHuoGongYue>>(SxFangHuoGongYueDefaultActivity.this) {
                    @Override
                    public void onResponse(List<FangHuoGongYue> data) {
                        // Matches rows on the duty signature path; if several rows match, the last
                        // one in the list wins.
                        for (FangHuoGongYue saved : data)
                            if (fangHuoGongYue.DutySignature.equals(saved.DutySignature)) mFangHuoGongYue = saved;
                    }
                });
            }
        });
    }
}
