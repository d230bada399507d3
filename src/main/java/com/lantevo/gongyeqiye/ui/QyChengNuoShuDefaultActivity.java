/*
 * Shows a fixed fire-safety pledge text with two signature slots, one for the responsible person
 * and one for the supervising department, and lets an admin sign and submit it. The selected state
 * of the title edit icon is the edit flag: the icon toggles it through setIsEdit, and setUIData
 * redraws the signatures from mChengNuoShu. Saving builds a fresh ChengNuoShu from the two
 * signature paths, posts event 18, and then reads the room's list back to find the stored pledge
 * with its id. A null mChengNuoShu means nothing has been stored yet, so the date shows today.
 */
package com.lantevo.gongyeqiye.ui;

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

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.model.ChengNuoShu;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.List;

public class QyChengNuoShuDefaultActivity extends AppActivity {
    private ImageView     ivSearch;

    private QyInfo               info;
    private AppPresenter         appPresenter       = new AppPresenter();
    private TextView             tvContent;
    private TextView             tvName;
    private LinearLayout         llButtons;
    private LinearLayout        llSignatureContent;
    private SignatureItem        mSignatureItem;
    private ChengNuoShu          mChengNuoShu;
    private TextView     tvDate;
    private SignatureItem mStationSignatureItem;
    /**
     * Read from the "page_type" extra, with 3 as the default when it is absent. Only the value 2
     * changes behaviour: it hides the title edit view.
     */
    private int pageType;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        titleBar.setTitle("安全生产承诺书");

        if (pageType == 2) {
            //z只读模式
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
        info = (QyInfo) getIntent().getSerializableExtra("QyInfo");
        mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");

        pageType = getIntent().getIntExtra("page_type", 3);
    }

    /**
     * Passed unchanged as the last argument of setData to both signature slots.
     */
    private int type = 5;

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent = findViewById(R.id.ll_signature_content);
        // Both slots share one container and are added in this order, so the responsible person
        // appears above the department.
        mSignatureItem = new SignatureItem(this, llSignatureContent, "IndustrialEnterprise");
        llSignatureContent.addView(mSignatureItem.getContentView());
        // Reads info.RoomId, so the QyInfo extra has to be present before the view is built.
        mSignatureItem.setData(info.RoomId, "责任人签名：", "", type);
        mStationSignatureItem = new SignatureItem(this, llSignatureContent, "IndustrialEnterprise");
        mStationSignatureItem.setData(info.RoomId, "监管部门：", "", type);
        llSignatureContent.addView(mStationSignatureItem.getContentView());

        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(QyChengNuoShuDefaultActivity.this, "IndustrialEnterprise", info.RoomId)) {
                    // Flips the current edit state and redraws from the stored pledge, so toggling
                    // discards any signature that was not submitted.
                    setIsEdit(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });
        // The screen opens in view mode, with the submit and cancel buttons hidden.
        setIsEdit(false);
        tvName.setText("工业企业消防安全责任承诺书");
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
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadQianMing();
            }
        });
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves edit mode and restores the stored signatures.
                setIsEdit(false);
                setUIData();
            }
        });
    }

    /**
     * Only the responsible-person slot is switched between editable and read-only. The department
     * slot keeps the state that setData gave it.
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

    private void setUIData() {
        if (mChengNuoShu != null) {
            mSignatureItem.setImageUrl(mChengNuoShu.DutySignature);
            if (mStationSignatureItem != null) {
                mStationSignatureItem.setImageUrl(mChengNuoShu.StationSignature);
            }
            // Falls back to today's date when the pledge has no AddTime. This happens, for
            // example, to the local copy kept right after a save.
            if (!TextUtils.isEmpty(mChengNuoShu.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mChengNuoShu.AddTime));
            } else {
                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
            }

        } else {
            // With no pledge, both slots are cleared and today's date is shown.
            mSignatureItem.setImageUrl("");
            if (mStationSignatureItem != null) {
                mStationSignatureItem.setImageUrl("");
            }
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // A pledge without a PledgeId, such as one that has not been stored, is not fetched.
        if (mChengNuoShu != null && !TextUtils.isEmpty(mChengNuoShu.PledgeId)) {
            appPresenter.getChengNuoShuDetail(mChengNuoShu.PledgeId, new QuickObserver<ChengNuoShu>(this) {
                @Override
                public void onResponse(ChengNuoShu data) {
                    mChengNuoShu = data;
                    setUIData();
                }
            });
        }
    }

    private void upLoadQianMing() {
        // Only the responsible-person signature is required. The department path may be null and
        // is sent as it is.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }
        // Only the signatures, room, type and any existing id are sent. Other fields of
        // mChengNuoShu are not carried over.
        ChengNuoShu chengNuoShu = new ChengNuoShu();
        chengNuoShu.DutySignature = mSignatureItem.getImagePath();

        chengNuoShu.StationSignature = mStationSignatureItem.getImagePath();

        chengNuoShu.RoomId = info.RoomId;
        // Type 1 is the value the list screen looks for when it decides whether a safety pledge
        // exists.
        chengNuoShu.PledgeType = 1;
        if (mChengNuoShu != null) {
            chengNuoShu.PledgeId = mChengNuoShu.PledgeId;
        }
        appPresenter.addChengNuoShu(chengNuoShu, new DialogObserver<Object>(QyChengNuoShuDefaultActivity.this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Until the list reply arrives, the object just sent stands in as the current
                // pledge. It has no AddTime, so setUIData would show today's date.
                mChengNuoShu = chengNuoShu;
                setIsEdit(false);
                // Event 18 makes the detail and list screens reload. This class has no handler for
                // it; the pledge just sent becomes its own mChengNuoShu.
                EventBeans.crate(18).post();
                // The reply carries no PledgeId, so the saved pledge is read back from the list;
                // the next save then updates it instead of adding another.
                appPresenter.getChengNuoShuList(info.RoomId, new QuickObserver<List<ChengNuoShu>>(QyChengNuoShuDefaultActivity.this) {
                    @Override
                    public void onResponse(List<ChengNuoShu> data) {
                        // A stored entry is matched by its DutySignature path. If several entries
                        // match, the last one wins; if none match, the sent copy stays current.
                        for (ChengNuoShu saved : data)
                            if (chengNuoShu.DutySignature.equals(saved.DutySignature)) mChengNuoShu = saved;
                    }
                });
            }
        });
    }
}
