/*
 * Shows the unit fire-safety responsibility notice and lets an admin sign it. initData reads the
 * Info target, any existing ZeRenGaoZhiModel and the page type from the intent; initTitle adds an
 * edit toggle icon, and initView builds a SignatureItem plus the fixed notice text. Tapping the
 * icon flips edit mode, in which the signature can be changed and the submit and cancel buttons
 * show; submit uploads a new ZeRenGaoZhiModel through appPresenter, and cancel returns to view
 * mode. setUIData fills the signature image and date from mZeRenGaoZhiModel, which initNet
 * refreshes from the server whenever a model was passed in.
 */
package com.valratro.lib_public.ui;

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

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.ZeRenGaoZhiModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;

/**
 * 消防安全责任告知书
 */
public class PbXiaoFangGaoZhiDefaultActivity extends AppActivity {


    private AppPresenter appPresenter = new AppPresenter();

    private SignatureItem mSignatureItem;
    private LinearLayout llSignatureContent;
    private Info info;
    private ZeRenGaoZhiModel mZeRenGaoZhiModel;
    private TextView tvContent;
    private TextView tvName;
    private TextView tvDate;
    private LinearLayout llButtons;
    private ImageView ivSearch;
    /**
     * Read from the page_type extra with 3 as the default; the value 2 hides the whole right-side
     * title view.
     */
    private int pageType;

    /**
     * Passed unchanged to SignatureItem.setData in initView.
     */
    private int type = 5;

    /**
     * Reads pageType and info, so it depends on initData having run, and it creates ivSearch,
     * which initView later wires. Even when pageType 2 hides the container, the icon's own
     * visibility still follows AnJianTong.isAdmin.
     */
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        titleBar.setTitle("单位消防安全责任告知书");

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
        mZeRenGaoZhiModel = (ZeRenGaoZhiModel) getIntent().getSerializableExtra("ZeRenGaoZhiModel");
        pageType = getIntent().getIntExtra("page_type", 3);


    }


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        llSignatureContent = findViewById(R.id.ll_signature_content);
        // info must be non-null here, since its ModuleType and Id configure the signature item.
        mSignatureItem = new SignatureItem(this, llSignatureContent, info.ModuleType);
        llSignatureContent.addView(mSignatureItem.getContentView());

        mSignatureItem.setData(info.Id, "管理单位（责任人）：(签字)", "", type);
        mSignatureItem.setOrientation(LinearLayout.VERTICAL);

        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);

        // The icon's selected state doubles as the edit flag, so each permitted tap inverts it;
        // when isAdminHintToast returns false, nothing changes.
        ivSearch.setOnClickListener(v -> {
            if (AnJianTong.isAdminHintToast(this, info.ModuleType, info.Id)) {
                setIsEdit(!ivSearch.isSelected());
                setUIData();
            }
        });

        // Starts in view mode, with the signature not editable and the buttons hidden.
        setIsEdit(false);

        tvName.setText("单位消防消防安全责任告知书");

        // The notice body is fixed text, independent of mZeRenGaoZhiModel.
        tvContent.setText("        依据《中华人民共和国消防法》相关规定，社会单位必须对管理范围内的公共消防安全管理负责，且要依法履行下列消防安全管理工作。特向全社会及辖区内的企业单位和人员广而告知。\n" +
                "        一、辖区建立健全各项消防安全制度，明确消防安全责任，积极配合应急消防部门对管理范围内的消防安全管理工作。\n" +
                "        二、确保疏散通道、安全出口、消防车通道畅通；管理、维护物业区域内的公共消防设施，确保消防设施、器材以及消防安全标志完好有效。\n" +
                "        三、建立健全辖区义务消防队伍，组织扑救初起火灾，引导安全疏散；定期举办消防安全培训，组织义务消防队员开展技能训练及消防演习。\n" +
                "        四、管理范围内的单位、个人进行装修设计、施工事宜时，应当负责进行装修新房安全指引，对违章装修施工等行为应立即制止或上报。\n" +
                "        五、定期检查管理范围内企业单位的消防安全，重点检查施工安全状况是否符合室内装修新房安全指引要求（包含电焊、切割、电工等特种作业人员是否持有《特种作业操作证》等专业证件），对违章行为应立即制止或上报。\n" +
                "        六、积极开展各项消防宣传教育培训与咨询活动，定期组织员工举办消防培训及消防演习。\n" +
                "        七、应对各类范围内的企业单位的基础信息做好登记，建档立卷，明确单位消防安全责任人、管理人及单位火灾重点部位等情况。\n" +
                "        八、定期检查单位安全用电用火、用气安全，严禁存在“二合一”、“三合一”等情况。\n" +
                "        九、督促辖区内单位遵守消防规范要求，安装和配备消防设施、器材，落实专人管理保养，并保证消防设施正常工作。\n" +
                "        十、发生火灾时应当及时报警，组织力量救助遇险人员，扑救初起火灾，防止火情蔓延；配合应急消防部门开展火灾事故调查工作。");

        findViewById(R.id.bt_join).setOnClickListener(v -> upLoadQianMing());
        // Cancel leaves edit mode and redisplays the saved signature and date.
        findViewById(R.id.bt_cancle).setOnClickListener(v -> {
            setIsEdit(false);
            setUIData();
        });


    }

    /**
     * true enables signature editing, marks the icon selected and shows the buttons; false
     * reverses all three, keeping the icon state and edit mode in step.
     */
    private void setIsEdit(boolean isSelected) {
        if (!isSelected) {
            mSignatureItem.isUpdata(false);
            llButtons.setVisibility(View.GONE);
            ivSearch.setSelected(false);
        } else {
            mSignatureItem.isUpdata(true);
            ivSearch.setSelected(true);
            llButtons.setVisibility(View.VISIBLE);

        }
    }

    /**
     * With a model, shows its DutySignature and its formatted AddTime, falling back to today's
     * short date when AddTime is empty. Without a model, it clears the image and shows today's
     * date.
     */
    private void setUIData() {
        if (mZeRenGaoZhiModel != null) {
            mSignatureItem.setImageUrl(mZeRenGaoZhiModel.DutySignature);
            if (!TextUtils.isEmpty(mZeRenGaoZhiModel.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mZeRenGaoZhiModel.AddTime));
            } else {

                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
            }
        } else {
            mSignatureItem.setImageUrl("");
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();

        // Only an existing notice is fetched, by its SafetyNoticeId; the response replaces the
        // local model and redraws the signature area.
        if (mZeRenGaoZhiModel != null) {
            appPresenter.getSafetyNoticeInfo(info, mZeRenGaoZhiModel.SafetyNoticeId, new QuickObserver<ZeRenGaoZhiModel>(this) {

                @Override
                public void onResponse(ZeRenGaoZhiModel s) {
                    mZeRenGaoZhiModel = s;
                    setUIData();
                }


            });
        }

    }

    private void upLoadQianMing() {
        // Refuses to submit, with a toast, while the signature item has no image path.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }
        ZeRenGaoZhiModel item = new ZeRenGaoZhiModel();
        item.DutySignature = mSignatureItem.getImagePath();

        // Carrying the existing SafetyNoticeId ties the upload to the notice already held; for a
        // first signature it stays unset.
        if (mZeRenGaoZhiModel != null) {

            item.SafetyNoticeId = mZeRenGaoZhiModel.SafetyNoticeId;
        }
        // info.Id goes into BuildingId for building modules and into RoomId otherwise, never both.
        if (AnJianTong.isBuilding(info.ModuleType)) {
            item.BuildingId = info.Id;
        } else {
            item.RoomId = info.Id;
        }
        item.IsDefault = 1;
        appPresenter.upSafetyNotice(info, item, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object s) {
                TSUtil.show("提交成功");
                // The submitted item becomes the local model; it has no AddTime, so a later
                // setUIData shows today's date. Event 18 is posted after leaving edit mode.
                mZeRenGaoZhiModel = item;
                setIsEdit(false);

                EventBeans.crate(18).post();

            }
        });
    }


}
