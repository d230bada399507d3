/*
 * Shows the all-employee fire-safety responsibility letter with a single signature area and lets
 * an admin sign or re-sign it. initNet first shows the SafeDutyModel passed in the intent, then
 * replaces it with the copy fetched by its SafeDutyId. The title-bar edit icon's selected state is
 * the edit-mode flag: setUIData switches the signature widget, the icon and the button bar
 * together. Commit uploads a type-5 default record with the signature path, then leaves edit mode
 * and posts event 72.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;
import alan.utils.TSUtil;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.SafeDutyModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;

/**------------------------
 * desc :全体员工责任书
 *------------------------**/
public class PbEmployeesRenMingShuActivity extends AppActivity {

    private View rightTitle;
    private ImageView ivSearch;
    private TextView tvName, tvContent, tvDate;

    private Info info;
    private SafeDutyModel mSafeDutyModel;
    private LinearLayout llQianMing1, llQianMing2;
    private SignatureItem signatureItem1;
    private AppPresenter appPresenter = new AppPresenter();
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("全体员工消防安全责任书");

        rightTitle = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = rightTitle.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        rightTitle.findViewById(R.id.iv_search).setVisibility(View.GONE);

        titleBar.addRightView(rightTitle);

        // info is read here, so this relies on initData having already set it. Only admins see the
        // edit icon, so only they can enter edit mode.
        if (AnJianTong.isAdmin(info)) { //判断是否是管理员
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (null != getIntent()) {
            info = (Info) getIntent().getSerializableExtra("Info");
            mSafeDutyModel = (SafeDutyModel) getIntent().getSerializableExtra("SafeDutyModel");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_dan_wei_ren_ming_shu;
    }

    @Override
    public void initNet() {
        super.initNet();
        // The intent copy, if any, is shown right away. The fetch below overwrites it only when
        // the server returns a non-null model.
        setUIData(false);
        if (null != mSafeDutyModel) {
            appPresenter.getSafeDutyInfo(info,mSafeDutyModel.SafeDutyId, new DialogObserver<SafeDutyModel>(this) {
                @Override
                public void onResponse(SafeDutyModel model) {
                    if (null != model) {
                        mSafeDutyModel = model;
                        setUIData(false);
                    }
                }
            });
        }
    }

    /**
     * isUpdata true means edit mode: the signature widget becomes editable, the icon shows as
     * selected, and the button bar appears. Passing false restores view mode.
     */
    private void setUIData(boolean isUpdata) {
        signatureItem1.isUpdata(isUpdata);
        ivSearch.setSelected(isUpdata);
        findViewById(R.id.ll_buttons).setVisibility(isUpdata ? View.VISIBLE : View.GONE);
        if (null != mSafeDutyModel) {
            signatureItem1.setImageUrl(mSafeDutyModel.AppointeeSignature);
            // A stored AddTime replaces the current date that initView wrote. Without one, that
            // date stays on screen.
            if (!TextUtils.isEmpty(mSafeDutyModel.AddTime))
                tvDate.setText("签名时间：" + mSafeDutyModel.AddTime);
        }
    }

    private void commit() {
        SafeDutyModel model = new SafeDutyModel();
        if (null != mSafeDutyModel) {
            // Reusing the loaded SafeDutyId ties the upload to the existing record. Without a
            // loaded model, no id is set.
            model.SafeDutyId = mSafeDutyModel.SafeDutyId;
        }
        model.Type = 5;
        model.IsDefault = 1;
        // The signature comes from the widget's stored image path. If there is none, the submit
        // stops with a toast and nothing is sent.
        model.AppointeeSignature = signatureItem1.getImagePath();

        if (TextUtils.isEmpty(model.AppointeeSignature)) {
            TSUtil.show("责任人或管理人没有签名");
            return;
        }
        appPresenter.UpSafeDuty(info, model, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // On success the submitted model becomes the shown record, and the screen drops
                // back to view mode before event 72 is posted.
                mSafeDutyModel = model;
                setUIData(false);
                EventBeans.crate(72).post();
            }
        });
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_content);
        tvDate = findViewById(R.id.tv_date);
        llQianMing1 = findViewById(R.id.ll_qian_ming1);
        llQianMing2 = findViewById(R.id.ll_qian_ming2);

        tvName.setText("全体员工消防安全责任书");

        // Only the first signature container is used for this letter, so the second one is hidden.
        llQianMing2.setVisibility(View.GONE);

        // 签名
        signatureItem1 = new SignatureItem(this, llQianMing1, info.ModuleType);
        signatureItem1.setOrientation(LinearLayout.VERTICAL);
        signatureItem1.setData(info.Id, "消防安全责任人或管理人：( 签字 )：", "", 6);
        llQianMing1.addView(signatureItem1.getContentView());

        tvContent.setText(test("         为进一步贯彻落实“谁主管、谁负责”的原则，根据《机关、团体、企业、事业单位消防安全管理规定》和单位消防安全管理职责规定，要求全体员工必须遵守国家法律法规，遵守本单位合法的管理规定，具体负责本岗位的消防安全工作，履行下列职责：\n" +
                "         一、遵守消防安全法规、制度，认真学习有关消防安全知识。\n" +
                "         二、掌握工作区域内安全疏散设施、消防设施、器材的位置、数量，掌握有关的消防安全常识。\n" +
                "         三、认真参加消防安全教育、培训。\n" +
                "         四、对携带易燃、易爆物品、枪支、管制刀具、化学剧毒物等物品的客人进行劝阻，必要时立即报告。\n" +
                "         五、每日进行班前班后的岗位消防安全自查，保障责任区内安全疏散设施、消防设施、器材，电气设备、线路及其他有关消防安全的设施、器材状态正常。\n" +
                "         六、对所发现的消防安全隐患，及时上报保安部。\n" +
                "         七、发生火灾或其他突发情况时，按照《灭火、应急疏散预案》所做规定和分工，履行职责。\n" +
                "         八、检查过程中发现违规动火的行为必须按消防照规范进行纠正或上报。\n" +
                "                "));
        findViewById(R.id.bt_join).setOnClickListener(v -> commit());
        findViewById(R.id.bt_cancle).setOnClickListener(v -> finish());
        ivSearch.setOnClickListener(v -> {
            // Tapping the icon flips edit mode, using its selected state as the current mode.
            setUIData(!ivSearch.isSelected());
        });
        tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
    }

    /**
     * Bolds the first occurrence of each of two fixed phrases. Each span covers exactly that
     * phrase's length: 9 characters for the quoted principle and 23 for the bracketed regulation
     * title.
     */
    private SpannableString test(String str) {
        SpannableString ss = new SpannableString(str);
        int start = str.indexOf("“谁主管、谁负责”");
        int start01 = str.indexOf("《机关、团体、企业、事业单位消防安全管理规定》");
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, start + "“谁主管、谁负责”".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start01, start01 + "《机关、团体、企业、事业单位消防安全管理规定》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
