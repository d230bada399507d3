/*
 * Shows the fixed text of a temporary-building fire safety responsibility letter with two
 * signature slots, one for the responsible person and one for the supervising department, and lets
 * an admin of the building sign and save it. The LsInfo and ZeRenShu intent extras read in
 * initData feed everything else. initTitle builds the edit icon that initView then wires, so the
 * title bar must be set up before the views. setIsEdit switches between viewing and signing,
 * setUIDate repaints the signatures and date from mChengNuoShu, and initNet refreshes that letter
 * from the server. upLoadQianMing saves the letter and posts event 18 so the list screen reloads.
 */
package com.lantevo.linshigouzhuwu.ui;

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

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.model.ZeRenShu;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.List;

public class LsChengNuoShuDefaultActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();

    private LinearLayout llSignatureContent;
    private TextView tvContent;
    private TextView tvName;
    private TextView tvDate;
    private LinearLayout llButtons;
    /**
     * Passed unchanged to both SignatureItem.setData calls.
     */
    private int type = 4;
    private LsInfo info;
    private SignatureItem mSignatureItem;
    private SignatureItem mSignatureItem1;
    private ImageView ivSearch;
    /**
     * The letter being shown, or null for one not yet saved; setUIDate draws from it, and
     * upLoadQianMing reuses its DutyId so a save updates that letter rather than adding a new one.
     */
    private ZeRenShu mChengNuoShu;
    /**
     * Read from the page_type extra, defaulting to 3; only the value 2 changes anything here, by
     * hiding the edit icon.
     */
    private int pageType;

    @Override
    protected void initTitle(DefTitleBar defaultTitleBar) {

        View rightBuilding = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = rightBuilding.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);

        View viewTitle = rightBuilding.findViewById(R.id.iv_search);
        viewTitle.setVisibility(View.GONE);
        defaultTitleBar.addRightView(rightBuilding);

        defaultTitleBar.setTitle("安全责任书");
        // With page_type 2 the whole right-side view is made invisible, so the edit icon cannot be
        // reached whatever the admin check below decides.
        if (pageType == 2)
            rightBuilding.setVisibility(View.INVISIBLE);

        // Reads info, so it depends on initData having filled it from the intent; a missing LsInfo
        // extra would fail here.
        if (AnJianTong.isAdmin("TempBuilding", info.BuildingId)) {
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
        info = (LsInfo) getIntent().getSerializableExtra("LsInfo");
        mChengNuoShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");
        pageType = getIntent().getIntExtra("page_type", 3);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        llSignatureContent = findViewById(R.id.ll_signature_content);

        // The responsible-person slot is added to the layout before its data is set, while the
        // department slot below is set up first and added after; either way they appear in that
        // order in llSignatureContent.
        mSignatureItem = new SignatureItem(this, llSignatureContent, "TempBuilding");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.BuildingId, "责任人(签名)：", "", type);
        mSignatureItem1 = new SignatureItem(this, llSignatureContent, "TempBuilding");
        mSignatureItem1.setData(info.BuildingId, "监管部门：", "", type);
        llSignatureContent.addView(mSignatureItem1.getContentView());

        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);
        // ivSearch was created in initTitle, so the title bar must exist before this runs. The
        // icon's selected state doubles as the edit flag: each allowed click flips it, and a user
        // who is not an admin of the building gets a hint toast and no change.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(LsChengNuoShuDefaultActivity.this, "TempBuilding", info.BuildingId)){
                    setIsEdit(!ivSearch.isSelected());
                    setUIDate();
                }
            }
        });
        tvName.setText("临时构建物消防安全责任书");
        tvContent.setText(
                  "         为了进一步加强临时构建物的安全管理，消除建筑内在生产、消防、治安等各方面的安全隐患，保障员工及周边居民的生命和财产安全，特签订此安全管理责任书。\n" +
                        "         一、 建筑责任人、受委托人均为安全管理责任人，对建筑安全管理全面负责。应自觉遵守国家和地方有关法律、法规和规章，积极履行临时构建物管理的责任和义务。\n" +
                        "         二、 出租的厂房，其建筑消防设备、出入口和通道等，必须符合临时构建物消防安全规定，防范设施不健全、存在严重风险隐患和治安隐患等厂房不准出租。\n" +
                        "         三、 不得将厂房出租给无有效证件单位或无有效身份证件（含无民事行为能力）的人员。\n" +
                        "         四、 出租人（或单位）必须与承租人（单位）签订《安全管理协议书》，并报社区工作站备案。\n" +
                        "         五、 出租的厂房不得用于从事违法犯罪活动。\n" +
                        "         六、 临时构建物消防设施必须满足以下要求：\n" +
                        "         1、没有在消防通道上和防火间距内搭建违章建筑，没有堵塞占用消防通道。\n" +
                        "         2、易燃、易爆工厂、仓库的生产区不得修建办公楼、居民宿舍等民用设施。\n" +
                        "         3、建筑之间或与其他建筑间的防火间距须符合标准要求。\n" +
                        "         4、建筑周边的消防车通道、救援场地设置须符合标准要求。\n" +
                        "         5、建筑外墙门窗不得设置影响逃生和救援的障碍物。\n" +
                        "         6、消防电梯设置须符合标准。\n" +
                        "         7、不同功能场所的防火分隔或发电房等重点用房的防火分隔须符合标准要求。\n" +
                        "         8、严禁存在生产、储存、居住“三合一”现象。\n" +
                        "         9、防火构造（管道井、外墙装饰）须符合标准要求。\n" +
                        "         10、供冷、暖通风，空调调节系统须采取防火措施。\n" +
                        "         11、疏散通道、安全出口数量须保持足够且不得堵塞、占用、封闭。\n" +
                        "         12、消防应急照明、疏散指示标志须符合标准。\n" +
                        "         七、 临时构建物电气线路设置必须符合国家用电安全要求。\n" +
                        "         八、 出租人（或单位）应定期对建筑进行安全检查，自查自改自报用电、用气、防火和楼体等各项风险隐患，对无法自行整改的风险隐患需立即向社区工作站报告，并建立检查档案，设立安全管理档案盒。\n" +
                        "         九、 出租厂房应配备管理人员，做好安全管理和治安保卫工作。\n" +
                        "         十、 每栋临时构建物在醒目位置设置有关用电、用气、消防和防诈骗等各项安全知识的宣传专栏，用以普及和提高租户的安全常识。\n" +
                        "         十一、 发现承租人（或单位）有违法犯罪行为的，要及时向公安机关报告，并协助做好查处工作；不得包庇、纵容承租人（或单位）的违法犯罪行为。\n" +
                        "         本责任书一式两份，签字双方各执一份。");
        // Starts in view mode, with the buttons hidden and the signatures filled from the letter
        // passed in, if there is one.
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
                // Cancelling leaves edit mode and repaints from mChengNuoShu, which drops any
                // signatures drawn since editing began.
                setIsEdit(false);
                setUIDate();
            }
        });

    }

    /**
     * Puts both signature slots into or out of signing mode and shows the save and cancel buttons
     * only while editing. It mirrors the mode in the icon's selected flag, which the click handler
     * reads.
     */
    private void setIsEdit(boolean isEdit) {
        if (isEdit) {
            mSignatureItem.isUpdata(true);
            mSignatureItem1.isUpdata(true);
            llButtons.setVisibility(View.VISIBLE);
            ivSearch.setSelected(true);
        } else {
            mSignatureItem.isUpdata(false);
            mSignatureItem1.isUpdata(false);
            llButtons.setVisibility(View.GONE);
            ivSearch.setSelected(false);
        }
    }

    /**
     * With a letter, shows its two signature URLs and its AddTime, falling back to today's date
     * when AddTime is empty; without one, clears both slots and shows today's date.
     */
    private void setUIDate() {
        if (mChengNuoShu != null) {
            mSignatureItem.setImageUrl(mChengNuoShu.DutySignature);
            if (mSignatureItem1 != null) {
                mSignatureItem1.setImageUrl(mChengNuoShu.StationSignature);
            }

            if (!TextUtils.isEmpty(mChengNuoShu.AddTime)) {
                this.tvDate.setText("签名时间：" + DateFormatUtils.getDate(mChengNuoShu.AddTime));
            } else {
                this.tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
            }
        } else {
            mSignatureItem.setImageUrl("");
            if (mSignatureItem1 != null) {
                mSignatureItem1.setImageUrl("");
            }

            this.tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // Only a letter that already has a DutyId can be fetched; a new or absent one keeps
        // whatever the intent gave. The reply replaces mChengNuoShu as a whole before the screen
        // is repainted.
        if (mChengNuoShu != null && !TextUtils.isEmpty(mChengNuoShu.DutyId)) {
            appPresenter.getChengNuoShuDetail(mChengNuoShu.DutyId, new QuickObserver<ZeRenShu>(this) {
                @Override
                public void onResponse(ZeRenShu data) {
                    mChengNuoShu = data;
                    setUIDate();
                }
            });
        }
    }

    /**
     * A responsible-person signature is required, but the department signature may be absent, in
     * which case StationSignature is sent as null.
     */
    private void upLoadQianMing() {
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }
        // DutyType 1 is the type that the list screen titles as this safety letter.
        ZeRenShu info2 = new ZeRenShu();
        info2.BuildingId = info.BuildingId;
        info2.DutyType = 1;
        info2.DutySignature = mSignatureItem.getImagePath();
        info2.StationSignature = mSignatureItem1.getImagePath();

        // Carrying the existing DutyId makes the save apply to that letter; for a first save the
        // request has no DutyId.
        if (mChengNuoShu != null) {
            info2.DutyId = mChengNuoShu.DutyId;
        }
        appPresenter.addChengNuoShu(info2, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("签名上传成功");
                // 18: refresh the responsibility letter list
                EventBeans.crate(18).post();
                // Until the list lookup below finds a match, mChengNuoShu holds the data that was
                // sent, which for a first save has no DutyId.
                mChengNuoShu = info2;
                setIsEdit(false);
                // The reply carries no DutyId, so the saved letter is read back from the list; the
                // next save then updates it instead of adding another.
                appPresenter.getChengNuoShuList(info.BuildingId, new QuickObserver<List<ZeRenShu>>(LsChengNuoShuDefaultActivity.this) {
                    @Override
                    public void onResponse(List<ZeRenShu> data) {
                        // A letter matches when its signature path equals the one just sent. If
                        // several match, the last one in the list wins, and if none match,
                        // mChengNuoShu stays as the sent copy.
                        for (ZeRenShu saved : data)
                            if (info2.DutySignature.equals(saved.DutySignature)) mChengNuoShu = saved;
                    }
                });
            }
        });
    }
}
