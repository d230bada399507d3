/*
 * Shows a building's fixed rental-safety responsibility agreement with two signature slots, one
 * for the responsible person and one for the supervising department, and lets an admin sign and
 * upload them. Lifecycle callbacks share state: initData reads the building and any existing
 * agreement from the intent, initTitle builds the edit toggle, and initView wires the signature
 * items and buttons. The toggle icon's selected state marks edit mode, and setUIData refreshes the
 * slots from mZeRenShu whenever the mode changes or a detail fetch returns. Submitting sends both
 * signature paths with the building id and, after success, goes back to read-only mode.
 */
package com.obvelia.zhuzhai.ui;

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

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.model.ZeRenShu;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;

public class ZeRenShuDefaultActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private JianZhuInfo info;
    /**
     * tvDate shows the signing time: today by default, or the stored AddTime once a record with
     * one is loaded.
     */
    private TextView tvContent, tvName ,tvDate ;
    private SignatureItem mSignatureItem, mSignatureItem1;
    private LinearLayout llButtons, llSignatureContent;
    /**
     * Current agreement record; starts from the intent, is replaced by the fetched detail, and is
     * null when the building has no agreement yet.
     */
    private ZeRenShu mZeRenShu;
    private ImageView ivSearch;
    /**
     * type is passed unchanged as the last argument to both signature items' setData; pageType
     * falls back to 3 when the intent lacks "page_type".
     */
    private int type = 5, pageType;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // The shared title layout has two icons: iv_add is reused as the edit toggle with an edit
        // drawable, and iv_search is hidden.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        titleBar.setTitle("安全责任书");
        // Reads info.BuildingId, so info must already be set by initData. ivSearch must also exist
        // before initView attaches its listener and isEdit reads it.
        if (AnJianTong.isAdmin("HouseBuilding", info.BuildingId)) {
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
        // Later code dereferences info without a null check, so callers must always pass a
        // "JianZhuInfo" extra.
        info = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
        mZeRenShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");
        pageType = getIntent().getIntExtra("page_type", 3);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        llSignatureContent = (LinearLayout) findViewById(R.id.ll_signature_content);
        // Both items go into the same container in order, so the responsible-person slot sits
        // above the supervising-department slot.
        mSignatureItem = new SignatureItem(this, llSignatureContent, "HouseBuilding");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.BuildingId, "责任人签名：", "", type);

        mSignatureItem1 = new SignatureItem(this, llSignatureContent, "HouseBuilding");
        mSignatureItem1.setData(info.BuildingId, "监管部门：", "", type);
        llSignatureContent.addView(mSignatureItem1.getContentView());

        tvContent = (TextView) findViewById(R.id.tv_content);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDate = (TextView) findViewById(R.id.tv_data);
        llButtons = (LinearLayout) findViewById(R.id.ll_buttons);

        // Runs only when the admin check passes. It flips edit mode against the icon's current
        // selected state, then re-applies the stored signature URLs so the slots show what
        // mZeRenShu holds.
        ivSearch.setOnClickListener(v -> {
            if (AnJianTong.isAdminHintToast(this, "HouseBuilding", info.BuildingId)) {
                isEdit(!ivSearch.isSelected());
                setUIData();
            }
        });
        // Starts read-only: signature items locked, action buttons hidden, toggle unselected.
        isEdit(false);
        // Default time, which setUIData below overwrites when the loaded record has an AddTime.
        tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());

        setUIData();
        tvName.setText("安全责任书");
        tvContent.setText("         为了进一步加强房屋出租的安全管理，消除租户在治安、消防、用电、用气各方面的安全隐患，保障住户的生命和财产安全，特签订此安全管理责任书。\n" +
                "         一、房屋业主、受委托人均为安全管理责任人，对出租屋安全管理全面负责。应自觉遵守国家和地方有关法律、法规和规章，积极履行房屋租赁及出租屋管理的责任和义务。\n" +
                "         二、出租的房屋，其建筑消防设备、出入口和通道等，必须符合规定，危房、防范设施不健全、存在严重风险隐患和治安隐患等房屋不准出租。\n" +
                "         三、不得将房屋出租给无有效身份证件或无民事行为能力的人员。\n" +
                "         四、出租人必须与租户签订《安全管理协议书》，并报社区工作站备案。\n" +
                "         五、居住房屋内不得设置生产车间、仓库、废品收购站等生产经营活动场所，不得在出租屋内进行赌博、嫖娼、吸毒等违法犯罪活动。\n" +
                "         六、出租屋建筑消防设施必须满足一下要求：\n" +
                "         1.没有在消防通道上和防火间距内搭建违章建筑，没有堵塞占用消防通道。\n" +
                "         2.设有首层直通天面的楼梯中间不准设闸门且楼梯宽度不少于90cm。\n" +
                "         3.每层必须留有足够的通道并设有安全出口，出口不能上锁。\n" +
                "         4.阳台设置防盗网的，必须要有随时可以从室内开启的应急逃生出口。\n" +
                "         5.出租屋的防火分隔应使用款120mm以上砖块或轻质砖分隔到楼板或梁底，并双面粉刷，装饰分隔没有使用可燃材料。\n" +
                "         6.出租屋每层建筑面积不超过100平方米的，每层应配备2具4公斤的ABC干粉灭火器；超过100平方米的，每增加100平方米，增配2具。灭火器必须摆放在明显位置或易于取用的地方。\n" +
                "         7.出租屋每一层楼梯处配置安装一个应急照明灯、一个疏散指示牌；每一间套出租屋配置一具4KG干粉灭火器，天花上安装一个简易烟感报警器。\n" +
                "         8.六层以上（含六层）出租屋未安装室内消火栓的，每层安装一个消防卷盘（铺设镀锌管连接天面水池或自来水管）。\n" +
                "         七、出租屋电气线路设置必须符合国家用电安全要求。\n" +
                "         八、出租人应定期对出租屋进行安全检查，自查自改自报用电、用气、防火和楼体等各项风险隐患，对无法自行整改的风险隐患需立即向社区工作站报告，并建立检查档案，设立安全管理档案盒。重点检查内容如下：\n" +
                "         1.主要安装第六项的8个要求开展消防设施安全检查。\n" +
                "         2.电动自行车不得违规入户停放、充电。\n" +
                "         3.不准带入和存放易燃易爆危险品（如锂电车、危化品、剧毒品、烟花爆竹等）。\n" +
                "         4.电气线路应接地线并加套管保护，不得在电线下方堆放可燃物料，不得擅自拉接临时电线，不得使用碘钨灯、电炉子、“热得快”等大功率用电器，严防电表和电线路老化、超负荷使用问题。\n"+
                "         5.电气设备、开关、插座不得安装在可燃材料上，并且各户用电必须经过漏电保护开关。\n" +
                "         6.厨房（灶间）应当独立设置，用砖墙与住宿区分离，并且厨房内煤气罐不超过2瓶，没有“一管双通”、穿墙使用软管和“黑燃气”等各项燃气风险问题。\n" +
                "         7.不准违规改变建筑物使用用途，违规设置生产加工场所。\n" +
                "         8.不得使用直排式、烟道式燃气热水器。\n" +
                "         9.燃气泄漏报警仪、简易烟感报警器、电气火灾动态监控系统、灭火器、消火栓、消防卷盘、应急照明灯、疏散指示牌等各项安全设施应定期点检维护，确保预警及应急功能正常有效。\n" +
                "         10.对楼栋是否存在地基下沉、楼体倾斜等情况进行检查。\n" +
                "         九、居住房屋居住人数到达20人以上，应配备管理人员，做好安全管理和治安保卫工作。\n" +
                "         十、每栋出租屋在醒目位置设置有关用电、用气、消防和防咋骗等各项安全知识的宣传专栏，用以普及和提高租户的安全常识。\n" +
                "         十一、发现承租人及同住人有违法犯罪行为的，要及时向公安机关报告，并协助做好查处工作；不得包庇、纵容承租人及同住人的违法犯罪行为。\n" +
                "本责任书一式两份，签字双方各执一份。");
        // Submit uploads the signatures; cancel leaves edit mode and restores the stored
        // signatures in the slots.
        findViewById(R.id.bt_join).setOnClickListener(view -> upLoadQianMing());
        findViewById(R.id.bt_cancle).setOnClickListener(view -> {
            isEdit(false);
            setUIData();
        });
    }

    /**
     * Keeps three things in step: whether the signature items accept edits, the visibility of the
     * submit/cancel row, and the toggle's selected state, which the click listener reads to decide
     * the next mode.
     */
    private void isEdit(boolean isEdit) {
        if (!isEdit) {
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

    private void setUIData() {
        // With no record, both slots get an empty URL and the date text is left unchanged.
        if (mZeRenShu != null) {
            mSignatureItem.setImageUrl(mZeRenShu.DutySignature);
            if (mSignatureItem1 != null) {
                mSignatureItem1.setImageUrl(mZeRenShu.StationSignature);
            }

            // An empty or null AddTime falls back to today's short date.
            if (!TextUtils.isEmpty(mZeRenShu.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mZeRenShu.AddTime));
            } else {
                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
            }
        } else {
            mSignatureItem.setImageUrl("");
            if (mSignatureItem1 != null) {
                mSignatureItem1.setImageUrl("");
            }
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // Fetches detail only for an existing record with a DutyId, so a new agreement never
        // triggers a request.
        if (mZeRenShu != null && !TextUtils.isEmpty(mZeRenShu.DutyId)) {
            appPresenter.getZeRenShuDetail(mZeRenShu.DutyId, new QuickObserver<ZeRenShu>(this) {
                @Override
                public void onResponse(ZeRenShu data) {
                    // A null response keeps the record from the intent rather than clearing the
                    // display.
                    if(data != null){
                        mZeRenShu = data;
                        setUIData();
                    }
                }
            });
        }
    }

    private void upLoadQianMing() {
        // Only the responsible person's signature is required; the supervising department's path
        // may be null and is sent as is.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }

        // Builds a fresh request object with DutyType fixed at 1 and the building id. The existing
        // DutyId is copied only when a record was passed in, so the request refers to that same
        // record.
        ZeRenShu zeRenShu = new ZeRenShu();
        zeRenShu.DutySignature = mSignatureItem.getImagePath();
        zeRenShu.StationSignature = mSignatureItem1.getImagePath();
        zeRenShu.BuildingId = info.BuildingId;
        zeRenShu.DutyType = 1;
        if (mZeRenShu != null) {
            zeRenShu.DutyId = mZeRenShu.DutyId;
        }

        appPresenter.addZeRenShu(zeRenShu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("签名上传成功");
                // Updates the cached record so a later cancel or toggle shows the new signatures.
                // With no cached record nothing is stored, and setUIData would then blank the
                // slots.
                if (mZeRenShu != null) {
                    mZeRenShu.DutySignature = mSignatureItem.getImagePath();
                    mZeRenShu.StationSignature = mSignatureItem1.getImagePath();
                }
                // Posts an event with code 2, then locks the slots and hides the buttons again.
                EventBeans.crate(2).post();
                isEdit(false);


            }
        });
    }
}
