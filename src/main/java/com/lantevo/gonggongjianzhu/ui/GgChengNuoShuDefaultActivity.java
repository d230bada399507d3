/*
 * Shows the fixed text of the fire-safety pledge with two signature slots: the person responsible
 * and the supervising department. An admin can switch between read-only and edit mode with the
 * title icon. In edit mode, a submit button uploads the signatures and a cancel button returns to
 * read-only. setIsEdit switches the mode, and setUIDate redraws the signatures and date from
 * mChengNuoShu. After an upload succeeds, the activity posts event 18 and reads the saved record
 * back from the list so that it has its DutyId.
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

import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.model.ZeRenShu;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.List;

public class GgChengNuoShuDefaultActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private ZeRenShu mChengNuoShu;
    private ImageView ivSearch;
    /**
     * The first item holds the responsible person's signature, which is required for upload. The
     * second holds the supervising department's signature, which is optional. Both are added to
     * llSignatureContent.
     */
    private SignatureItem mSignatureItem, mSignatureItem1;
    private Info info;
    private LinearLayout llButtons;
    private LinearLayout llSignatureContent;
    private TextView tvContent, tvName, tvDate;
    //默认是4
    private int type = 4, pageType;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        View view1 = view.findViewById(R.id.iv_search);
        view1.setVisibility(View.GONE);
        titleBar.addRightView(view);
        titleBar.setTitle("消防安全承诺书");

        // With page type 2 the whole right-hand title view is hidden but still takes up its space
        // (INVISIBLE, not GONE).
        if (pageType == 2) {
            view.setVisibility(View.INVISIBLE);
        }

        if (AnJianTong.isAdmin(info)) {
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
        info = (Info) getIntent().getSerializableExtra("Info");
        mChengNuoShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");
        // If the caller sends no "page_type" extra, the value 3 is used, so the title view stays
        // visible.
        pageType = getIntent().getIntExtra("page_type", 3);

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent = findViewById(R.id.ll_signature_content);
        mSignatureItem = new SignatureItem(this, llSignatureContent, "PublicBuilding");
        llSignatureContent.addView(mSignatureItem.getContentView());
        // info.Id is read here, so the "Info" extra must be present before the views are built.
        mSignatureItem.setData(info.Id, "责任人签名：", "", type);

        mSignatureItem1 = new SignatureItem(this, llSignatureContent, "PublicBuilding");
        mSignatureItem1.setData(info.Id, "监管部门：", "", type);
        llSignatureContent.addView(mSignatureItem1.getContentView());

        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(GgChengNuoShuDefaultActivity.this, "PublicBuilding", info.Id)) {
                    // The icon's selected state is the record of edit mode, so each click flips
                    // the mode. The signatures and date are then redrawn from the saved pledge.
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
        // The screen opens read-only, with both signature items locked and the buttons hidden.
        setIsEdit(false);
        setUIDate();

        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadQianMing();
            }
        });
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves edit mode and redraws the signatures from mChengNuoShu, the last
                // saved or loaded pledge.
                setIsEdit(false);
                setUIDate();
            }
        });
    }

    /**
     * Locks or unlocks both signature items together and shows or hides the button row. It stores
     * the mode in ivSearch's selected state, which the title click reads back.
     */
    private void setIsEdit(boolean edit) {//是否可以编辑
        if (!edit) {
            mSignatureItem.isUpdata(false);
            mSignatureItem1.isUpdata(false);
            llButtons.setVisibility(View.GONE);
            ivSearch.setSelected(false);
        } else {
            mSignatureItem.isUpdata(true);
            mSignatureItem1.isUpdata(true);
            llButtons.setVisibility(View.VISIBLE);
            ivSearch.setSelected(true);
        }
    }

    private void setUIDate() {
        if (mChengNuoShu != null) {
            mSignatureItem.setImageUrl(mChengNuoShu.DutySignature);
            if (mSignatureItem1 != null) {
                mSignatureItem1.setImageUrl(mChengNuoShu.StationSignature);
            }
            // The saved AddTime is shown when present. Otherwise today's date from
            // getStringDateShort is shown, as it also is when there is no pledge at all.
            if (!TextUtils.isEmpty(mChengNuoShu.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mChengNuoShu.AddTime));
            } else {
                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
            }
        } else {
            // With no pledge, both signature images are set to an empty URL.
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
        // The detail request runs only when a pledge with a non-empty DutyId was passed in. A new
        // pledge skips the fetch and keeps the empty slots.
        if (mChengNuoShu != null && !TextUtils.isEmpty(mChengNuoShu.DutyId))
            appPresenter.getChengNuoShuDetail(mChengNuoShu.DutyId, new QuickObserver<ZeRenShu>(this) {
                @Override
                public void onResponse(ZeRenShu data) {
                    mChengNuoShu = data;
                    setUIDate();
                }
            });
    }


    //承诺书上传
    private void upLoadQianMing() {
        // Only the responsible person's signature is checked. The department path may be null and
        // is sent as it is.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }
        ZeRenShu zeRenShu = new ZeRenShu();
        zeRenShu.BuildingId = info.Id;
        // DutyType 1 is the type that the list screen labels as the fire-safety pledge.
        zeRenShu.DutyType = 1;
        zeRenShu.DutySignature = mSignatureItem.getImagePath();
        zeRenShu.StationSignature = mSignatureItem1.getImagePath();
        // DutyId is set only when a pledge was loaded or read back earlier. Otherwise the request
        // carries no id.
        if (mChengNuoShu != null)
            zeRenShu.DutyId = mChengNuoShu.DutyId;
        appPresenter.addChengNuoShu(zeRenShu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("签名上传成功");
                // Event 18 makes the subscribed list and detail screens reload.
                EventBeans.crate(18).post();
                // The request object stands in as the current pledge until the list lookup below
                // replaces it with the saved record.
                mChengNuoShu = zeRenShu;
                setIsEdit(false);
                // The reply carries no DutyId, so the saved pledge is read back from the list;
                // the next save then updates it instead of adding another.
                appPresenter.getChengNuoShuList(info.Id, new QuickObserver<List<ZeRenShu>>(GgChengNuoShuDefaultActivity.this) {
                    @Override
                    public void onResponse(List<ZeRenShu> data) {
                        for (ZeRenShu saved : data)
                            if (zeRenShu.DutySignature.equals(saved.DutySignature)) mChengNuoShu = saved;
                    }
                });
            }
        });
    }
}
