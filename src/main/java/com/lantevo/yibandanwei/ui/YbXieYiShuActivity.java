/*
 * Shows a fixed safety-management agreement for a room and lets an admin fill in and submit the
 * party names and signatures. `initData` reads `YbInfo` first, because `initTitle`, `initView` and
 * `initNet` all read its `RoomId`. `initView` builds the two signature rows, renders the text and
 * starts read-only. `initNet` then loads any saved agreement into `mXiaoFangXieYi` and re-renders
 * it. The title toggle's selected state is the edit flag: `isEdit` sets it and the toggle click
 * reads it. `commitData` validates and posts; on success it keeps the sent object as the saved
 * copy, returns to read-only and posts event 2.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.model.XiaoFangXieYi;
import com.lantevo.yibandanwei.net.AppPresenter;

/**
 * 协议书
 */
public class YbXieYiShuActivity extends AppActivity {

    /**
     * Null until the server returns an agreement or a submit succeeds; while it is null,
     * `setUIData` shows only the fixed text and today's date.
     */
    private XiaoFangXieYi mXiaoFangXieYi; //协议书对象
    private YbInfo mYbInfo;

    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Holds the `iv_add` view of the title layout, used as the edit toggle; its selected state
     * mirrors edit mode.
     */
    private ImageView ivSearch;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全管理协议书");
        View rightView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = rightView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        rightView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(rightView);

        // Visibility is decided once, while the title is set up, so the toggle stays hidden for
        // non-admins of this room.
        if (AnJianTong.isAdmin("GeneralUnit", mYbInfo.RoomId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mYbInfo = (YbInfo) getIntent().getSerializableExtra("YbInfo");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_xie_yi_shu;
    }

    private TextView tvContent;
    private TextView tvName;
    private LinearLayout llSignatures;

    private EditText etJiaFang;
    private EditText etYiFang;

    private LinearLayout llButtons;
    private Button btJoin;
    private Button btCancle;

    private TextView tvDate;

    private SignatureItem item;
    private SignatureItem item1;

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

        // `item` is party A's (lessor) signature row and `item1` is party B's (lessee);
        // `commitData` reads both image paths from them.
        item = new SignatureItem(this, llSignatures, "GeneralUnit");
        llSignatures.addView(item.getContentView());
        item.setData(mYbInfo.RoomId, "甲方(出租方)签字：", "", View.GONE);

        item1 = new SignatureItem(this, llSignatures, "GeneralUnit");
        llSignatures.addView(item1.getContentView());
        item1.setData(mYbInfo.RoomId, "乙方(承租方)签字：", "", View.GONE);

        // Renders the agreement text and date before network data arrives, so the screen is never
        // blank.
        setUIData();

        // Starts read-only: the name fields and signatures are disabled and the submit/cancel
        // buttons are hidden.
        isEdit(false);

        btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips edit mode from the toggle's selected state after rechecking admin rights.
                // The following `setUIData` refills the fields from the saved agreement when it
                // has a `HireName`, so any typed text is replaced by the saved values.
                if (AnJianTong.isAdminHintToast(YbXieYiShuActivity.this, "GeneralUnit", mYbInfo.RoomId)) {
                    isEdit(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getXiaoFangXieYiShu(mYbInfo.RoomId, new QuickObserver<XiaoFangXieYi>(
                YbXieYiShuActivity.this) {
            @Override
            public void onResponse(XiaoFangXieYi data) {
                // A null response leaves the current agreement and the screen unchanged.
                if (data != null) {
                    mXiaoFangXieYi = data;
                    setUIData();
                }
            }
        });
    }

    /**
     * 是否 可编辑
     *
     * @param isEdit
     */
    private void isEdit(boolean isEdit) {
        etJiaFang.setEnabled(isEdit);
        etYiFang.setEnabled(isEdit);

        item.isUpdata(isEdit);
        item1.isUpdata(isEdit);

        // This selected state is the only record of edit mode; the toggle click negates it to
        // decide the next mode.
        ivSearch.setSelected(isEdit);
        if (isEdit) {
            llButtons.setVisibility(View.VISIBLE);
        } else {
            llButtons.setVisibility(View.GONE);
        }
    }

    /**
     * 显示数据
     */
    private void setUIData() {
        tvName.setText("一般单位安全管理协议书");
        // Defaults to today's short date; it is replaced below by the saved `AddTime` when one
        // exists.
        tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        tvContent.setText("        为加强办公场所的安全管理，经甲乙双方共同协商，特制定本安全协议。\n" +
                "        一、甲方责任\n" +
                "        1.出租的办公场所，其建筑消防设备、出入口和通道等，必须符合相关法规的规定；" +
                "危房、防范设施不健全、存在严重风险隐患和治安隐患等场所不准出租。\n" +
                "        2.甲方不得将场所出租给身份不明、来历不明人员以及相关单位。\n" +
                "        3.甲方必须与乙方签订《安全管理协议书》，并报社区工作站备案。\n" +
                "        4.使用前，甲方应根据本协议内容，向乙方说明办公场所环境和水、电、要害部位等安全注意事项。\n" +
                "        5.甲方对办公场所有权进行经常性安全检查，对发现的风险隐患有权要求乙方及时排除，" +
                "并积极协助解决乙方提出的有关安全问题。\n" +
                "        6.甲方要落实安全防范措施，发现承租人有违法犯罪行为或嫌疑的，应及时向公安机关举报，" +
                "不得窝藏、包庇违法犯罪分子。\n" +
                "        二、乙方责任\n" +
                "        1.乙方对租赁环境和自身日常的安全负责，并提供必要的单位证件、身份证明、担保证明等相关材料。\n" +
                "        2.乙方有义务组织员工定期宣传和学习相关消防安全知识，并依法自行开展安全管理和自查自改自报工作。\n" +
                "        3.乙方使用前要对甲方提出的办公环境及相关设施进行检查和确认，如有问题及时与甲方联系；" +
                "否则，使用后视为使用中的安全隐患。\n" +
                "        4.乙方在办公场所内从事生产经营活动的，要具有符合相关法律法规和行业规定所必需的安全条件、" +
                "安全设施和设备，并配备必要的安全器材。同时，严禁违规改变建筑物使用功能，违规设置生产加工场所和违规储存易燃易爆危险物品。\n" +
                "        5.乙方不得在办公场所内从事黄、赌、毒和其他影响公共秩序的活动，不得影响社会综合治理工作。若有上述行为，" +
                "甲方有权提前终止租赁协议并上报有关部门处理。\n" +
                "        6.乙方应自觉接受公共机关、社区网格管理中心等政府部门的检查和管理。\n" +
                "        7.乙方在租赁期间因违反安全管理相关规定、要求的，造成人员伤亡事故，事故的后果和经济损失由乙方负责。\n" +
                "        三、由于甲方或乙方未严格执行《安全协议》约定内容，造成对方人员伤亡事故，" +
                "按法律有关规定划分责任，并依法协商处理。\n" +
                "        四、甲方或甲方上级部门有权随时检查办公场所现场及《安全协议》落实情况。" +
                "对不安全隐患有权指出并要求乙方及时整改，由此造成的后果和经济损失由乙方负责。\n" +
                "        五、本协议未尽事宜，经双方友好协商处理。如协商不能达成一致，申请由法律仲裁。\n" +
                "        六、本协议一式两份，甲乙双方各执一份；具有同等法律效力。\n" +
                "        七、本协议自签字（盖章或指模）之日起执行；有效期一年。");

        if (mXiaoFangXieYi != null) {
            // Names, signatures and date are filled only when a saved agreement has a non-empty
            // `HireName`; otherwise the fields keep whatever they hold.
            if (!TextUtils.isEmpty(mXiaoFangXieYi.HireName)) {

                etJiaFang.setText(mXiaoFangXieYi.HireName);
                etYiFang.setText(mXiaoFangXieYi.RentName);

                item.setImageUrl(mXiaoFangXieYi.HireSignature);
                item1.setImageUrl(mXiaoFangXieYi.RentSignature);
                if (!TextUtils.isEmpty(mXiaoFangXieYi.AddTime)) {
                    tvDate.setText("签名时间：" + DateFormatUtils.getDate(mXiaoFangXieYi.AddTime));
                }
            }
        }
    }

    private void commitData() {

        // Checks run in this order: party A name, party B name, party B signature. The first
        // failure shows a toast and stops. Party A's signature is not checked, and
        // `item.getImagePath()` is sent as it is.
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
        xieYi.RoomId = mYbInfo.RoomId;
        xieYi.HireName = etJiaFang.getText().toString().trim();
        xieYi.RentName = etYiFang.getText().toString().trim();
        xieYi.HireSignature = item.getImagePath();
        xieYi.RentSignature = item1.getImagePath();

        // Copying the existing `FireSafetyId` ties the submit to the saved agreement; for a first
        // submit the id is left unassigned.
        if (mXiaoFangXieYi != null) {
            xieYi.FireSafetyId = mXiaoFangXieYi.FireSafetyId;
        }

        appPresenter.addXiaoFangXieYiShu(xieYi, new DialogObserver<Object>(YbXieYiShuActivity.this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("协议书添加成功");
                // The sent object becomes the saved copy. Its `AddTime` is not assigned here, so
                // the redraw shows today's date instead of a server time.
                mXiaoFangXieYi = xieYi;
                setUIData();
                isEdit(false);
                // Broadcasts event code 2 so other listeners can react to the new agreement.
                EventBeans.crate(2).post();
            }
        });


    }

}
