/*
 * Shows the fixed text of a rental-house safety agreement for one room, with landlord and tenant
 * name fields and two signature items. The room comes from the serialized "CzInfo" intent extra.
 * initData must set it before initTitle and initView read its RoomId, and initTitle must create
 * the edit icon before initView attaches a listener to it. initNet loads any stored agreement and
 * setUIData redraws the screen from it. Admins switch to edit mode with the title icon, and
 * commitData validates and submits the form, then caches the sent values and returns the screen to
 * read-only.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.XiaoFangXieYi;
import com.lantevo.chuzufang.net.AppPresenter;

/**
 * 出租房安全管理协议书
 */
public class CzXieYiShuActivity extends AppActivity {

    /**
     * Title-bar edit icon. Its selected state also stores the current edit mode, which the click
     * listener reads to flip it.
     */
    private ImageView ivSearch;
    private TextView tvContent, tvName, tvDate;
    private EditText etJiaFang, etYiFang;
    private LinearLayout llSignatures,llButtons;
    /**
     * item collects the landlord (甲方) signature and item1 the tenant (乙方) signature.
     */
    private SignatureItem item, item1;
    private CzInfo mCzInfo;
    private Button btJoin,btCancle;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Agreement last loaded from the server or last submitted, null until then. Its FireSafetyId
     * is copied into the next submission.
     */
    private XiaoFangXieYi mXiaoFangXieYi;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全管理协议书");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);

        // The icon is shown only when isAdmin passes for the "RentingHouse" scope and this room;
        // other users see a read-only agreement.
        if (AnJianTong.isAdmin("RentingHouse", mCzInfo.RoomId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must be set before initTitle and initView run, because both dereference mCzInfo.RoomId.
        mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_xie_yi_shu;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        llSignatures = findViewById(R.id.ll_signatures);

        etJiaFang = findViewById(R.id.et_jia_fang);
        etYiFang = findViewById(R.id.et_yi_fang);

        llButtons = findViewById(R.id.ll_buttons);
        btJoin = findViewById(R.id.bt_join);
        btCancle = findViewById(R.id.bt_cancle);

        tvDate = findViewById(R.id.tv_data);

        item = new SignatureItem(this, llSignatures,"RentingHouse");
        llSignatures.addView(item.getContentView());
        item.setData(mCzInfo.RoomId,"甲方(出租方)签字：","",View.GONE);

        item1 = new SignatureItem(this, llSignatures,"RentingHouse");
        llSignatures.addView(item1.getContentView());
        item1.setData(mCzInfo.RoomId,"乙方(承租方)签字：","",View.GONE);

        // At this point only the fixed text and today's date are filled; stored names and
        // signatures appear when the initNet callback calls setUIData again.
        setUIData();

        // Every visit starts read-only; edit mode is only entered through the title icon.
        isEdit(false);

        btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitData();
            }
        });
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Admin rights are checked again at click time. When the check passes, the
                // selected state is inverted, so each tap toggles between editing and read-only.
                // setUIData then overwrites unsaved text with the stored agreement when one
                // exists.
                if (AnJianTong.isAdminHintToast(CzXieYiShuActivity.this, "RentingHouse", mCzInfo.RoomId)) {
                    isEdit(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getXiaoFangXieYiShu(mCzInfo.RoomId, new DialogObserver<XiaoFangXieYi>(this){
            @Override
            public void onResponse(XiaoFangXieYi data) {
                // A null response leaves the blank form and keeps mXiaoFangXieYi null.
                if (data != null) {
                    mXiaoFangXieYi = data;
                    setUIData();
                }
            }
        });

    }

    /**
     * Single switch for edit mode: it enables both name fields and both signature items, shows or
     * hides the submit and cancel buttons, and records the mode in ivSearch's selected state.
     */
    private void isEdit(boolean isEdit) {
        etJiaFang.setEnabled(isEdit);
        etYiFang.setEnabled(isEdit);
        item.isUpdata(isEdit);
        item1.isUpdata(isEdit);
        ivSearch.setSelected(isEdit);
        if (isEdit) {
            llButtons.setVisibility(View.VISIBLE);
        } else {
            llButtons.setVisibility(View.GONE);
        }
    }

    private void setUIData() {
        tvName.setText("居住房安全管理协议书");
        // Defaults to today's date; the stored AddTime replaces it below when present.
        tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        tvContent.setText("        为加强房屋出租的安全管理，经甲乙双方共同协商，特制定本安全协议。\n" +
                "        一、甲方责任\n" +
                "        1.出租的房屋，其建筑消防设备、出入口和通道等，必须符合相关法规的规定；危房、防范设施不健全、存在严重风险隐患和治安隐患等房屋不准出租。\n" +
                "        2.甲方不得将房屋出租给身份不明、来历不明人员以及不申报办理暂住登记和不申领暂住证的人员。\n" +
                "        3.甲方必须与乙方签订《安全管理协议书》，并报社区工作站备案。\n" +
                "        4.使用前，甲方应根据本协议内容，向乙方说明居住房环境和水、电、要害部位等安全注意事项。\n" +
                "        5.甲方对出租的房屋有权进行经常性安全检查，对防线的乙方风险隐患有权要求乙方及时排除，并积极协助解决乙方提出的有关安全问题。\n" +
                "        6.甲方要落实安全防范措施，发现承租人有违法犯罪行为或嫌疑的，应及时向公安机关举报，不得窝藏、包庇违法犯罪分子。\n" +
                "        二、乙方责任\n" +
                "        1.乙方对租赁环境和自身日常的安全负责，并提供必要的工作证明、身份证明、担保证明等相关材料。\n" +
                "        2.乙方有义务加强对相关安全法律法规和安全知识的学习、了解，并依法自行开展安全管理和自查自改自报工作。\n" +
                "        3.乙方使用前要对甲方提出的居住房环境及相关设施进行检查和确认，如有问题及时与甲方联系；否则，使用后视为使用中的安全隐患。\n" +
                "        4.乙方在居住房内从事生产经营活动的，要具有符合相关法律法规和行业规定所必需的安全条件、安全设施和设备，并配备必要的安全器材。同时，严禁违规改变建筑物使用功能，违规设置生产加工场所和违规储存易燃易爆危险物品。\n" +
                "        5.乙方不得在居住房内从事黄、赌、毒和其他影响公共秩序的活动，不得影响社会综合治理工作。若有上述行为，甲方有权提前终止租赁协议并上报有关部门处理。\n" +
                "        6.乙方应自觉接受公共机关、社区网格管理中心等政府部门的检查和管理。\n" +
                "        7.乙方在租赁期间因违反安全管理相关规定、要求的，造成人员伤亡事故，事故的后果和经济损失由乙方负责。\n" +
                "        三、由于甲方或乙方未严格执行《安全协议》约定内容，造成对方人员伤亡事故，按法律有关规定划分责任，并依法协商处理。\n" +
                "        四、甲方或甲方上级部门有权随时检查居住房现场及《安全协议》落实情况。对不安全隐患有权指出并要求乙方及时整改，由此造成的后果和经济损失由乙方负责。\n" +
                "        五、本协议未尽事宜，经双方友好协商处理。如协商不能达成一致，申请由法律仲裁。\n" +
                "        六、本协议一式两份，甲乙双方各执一份；具有同等法律效力。\n" +
                "        七、本协议自签字（盖章或指模）之日起执行；有效期一年。");

        // Stored values are applied only when HireName is non-empty, so a record with an empty
        // landlord name is shown like no record.
        if (mXiaoFangXieYi != null && !TextUtils.isEmpty(mXiaoFangXieYi.HireName)) {
            etJiaFang.setText(mXiaoFangXieYi.HireName);
            etYiFang.setText(mXiaoFangXieYi.RentName);
            item.setImageUrl(mXiaoFangXieYi.HireSignature);
            item1.setImageUrl(mXiaoFangXieYi.RentSignature);
            if (!TextUtils.isEmpty(mXiaoFangXieYi.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mXiaoFangXieYi.AddTime));
            }
        }

    }

    /**
     * Checks run in order: landlord name, tenant name, tenant signature. The first failure shows a
     * toast and aborts. The landlord signature is not checked, so HireSignature may be sent as
     * null.
     */
    private void commitData(){
        if (TextUtils.isEmpty(etJiaFang.getText().toString().trim())) {
            TSUtil.show("请输入甲方姓名");
            return;
        }
        if (TextUtils.isEmpty(etYiFang.getText().toString().trim())) {
            TSUtil.show("请输入乙方姓名");
            return;
        }
        if (item1.getImagePath() == null) {
            TSUtil.show("请乙方签名");
            return;
        }

        XiaoFangXieYi xieYi = new XiaoFangXieYi();
        xieYi.RoomId = mCzInfo.RoomId;
        xieYi.HireName = etJiaFang.getText().toString().trim();
        xieYi.RentName = etYiFang.getText().toString().trim();
        xieYi.HireSignature = item.getImagePath();
        xieYi.RentSignature = item1.getImagePath();
        // Carries over the FireSafetyId of a loaded record; when nothing was loaded the request
        // has no id.
        if (mXiaoFangXieYi != null) {
            xieYi.FireSafetyId = mXiaoFangXieYi.FireSafetyId;
        }

        appPresenter.addXiaoFangXieYiShu(xieYi, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("协议书添加成功");
                // The submitted object becomes the cached agreement, so later redraws show what
                // was sent. Because it has no AddTime, the date line keeps showing today.
                mXiaoFangXieYi = xieYi;
                setUIData();
                isEdit(false);

                // Posts EventBeans event 2 only after a successful save.
                EventBeans.crate(2).post();

            }
        });

    }
}
