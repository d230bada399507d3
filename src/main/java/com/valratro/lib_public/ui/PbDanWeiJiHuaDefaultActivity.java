/*
 * Shows a unit's annual fire-safety work plan, made of a fixed body text with bold section
 * headings, a title whose leading year can be edited, and a responsible person's signature, and
 * submits the signed plan through AppPresenter. initData reads the Info, an optional existing
 * NianDuJiHua and page_type from the intent. initTitle builds the edit toggle, and initView then
 * wires the views, which needs ivSearch already assigned by initTitle. setIsEdit switches the
 * screen between viewing and editing, setUIData refills it from mNianDuJiHua, and both initNet and
 * a successful submit replace mNianDuJiHua. personName holds the year text shared by the title
 * span, the edit dialog and the submit check.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.DateFormatUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.NianDuJiHua;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PbDanWeiJiHuaDefaultActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Passed in through the intent; its ModuleType and Id pick the signature target, the admin
     * checks and whether the plan belongs to a building or a room.
     */
    private Info info;
    /**
     * The title-bar icon used as the edit toggle; its selected state is the only record of whether
     * the screen is in edit mode.
     */
    private ImageView ivSearch;
    private LinearLayout llButtons;
    /**
     * The saved plan, or null for a new one; setUIData and upLoadQianMing read it, and initNet and
     * a successful submit replace it.
     */
    private NianDuJiHua mNianDuJiHua;
    private SignatureItem mSignatureItem;
    private int type = 5;
    private LinearLayout llSignatureContent;
    private TextView tvContent;
    private TextView tvName;
    private TextView tvDate;
    private String personName;
    /**
     * Section headings that setTypeText bolds wherever they first appear in the body text.
     */
    private List<String> boldList = new ArrayList<>();
    /**
     * 1 opens directly in edit mode with no toggle, 2 hides the whole right title view, and any
     * other value, 3 by default, shows the toggle to admins.
     */
    private int pageType;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Reuses the add/search title layout, hiding the search icon and turning the add icon into
        // the edit toggle.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        titleBar.setTitle("单位年度消防工作计划");
        if (pageType == 2)
            view.setVisibility(View.INVISIBLE);
        // pageType is read here, so initData must already have run; pageType 1 hides the toggle
        // because that page starts in edit mode.
        if (AnJianTong.isAdmin(info) && pageType != 1) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = ((Info) getIntent().getSerializableExtra("Info"));
        mNianDuJiHua = (NianDuJiHua) getIntent().getSerializableExtra("NianDuJiHua");
        pageType = getIntent().getIntExtra("page_type", 3);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_an_quan_cheng_nuo;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent = (LinearLayout) findViewById(R.id.ll_signature_content);
        // The signature widget lives inside llSignatureContent and is laid out vertically.
        mSignatureItem = new SignatureItem(this, llSignatureContent, info.ModuleType);
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setOrientation(LinearLayout.VERTICAL);
        mSignatureItem.setData(info.Id, "消防安全责任人或管理人：(签字)", "", type);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDate = (TextView) findViewById(R.id.tv_data);
        llButtons = (LinearLayout) findViewById(R.id.ll_buttons);

        // Toggling re-runs setUIData in both directions, so leaving edit mode this way discards
        // unsaved changes, just as the cancel button does.
        ivSearch.setOnClickListener(view -> {
            if (!AnJianTong.isAdminHintToast(this, info.ModuleType, info.Id)) return;
            setIsEdit(!ivSearch.isSelected());
            setUIData();
        });

        if (pageType == 1) {
            setIsEdit(true);
        } else {
            setIsEdit(false);
        }
        // Defaults the editable year to the current calendar year; its length decides how many
        // leading title characters are clickable.
        personName = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        boldList.add("一、指导思想");
        boldList.add("二、消防安全目标");
        boldList.add("三、消防安全工作重点");
        boldList.add("四、关键环节和重点部位的消防管理");
        boldList.add("五、完善规范本单位的消防档案");
        boldList.add("六、消防安全教育、宣传的任务和要求");
        boldList.add("七、消防安全的专项检查");
        // An existing plan keeps its stored title until initNet returns fresh data; a new plan
        // gets the year plus the fixed suffix.
        if (mNianDuJiHua != null) {
            setTitleText(mNianDuJiHua.Title);
        } else {
            setTitleText(personName + "年度消防工作计划");
        }
        setTypeText("        为了加强本单位消防安全基础管理工作，落实消防安全主体责任，提高消防安全管理的科学化、规范化水平，提升消防安全“四个能力”建设(检查消除火灾隐患能力、组织扑救初起火灾能力、组织人员逃生疏散能力、消防宣传教育培训能力)，有效遏制火灾尤其是重特大火灾事故发生，特制定本计划。\n\r" +
                "        一、指导思想\n\r" +
                "        1、紧密围绕“预防为主、防消结合”的消防工作方针，认清形势、思路清晰、要求明确、任务具体、落实到位，建立长期有效的消防安全管理机制。\n\r" +
                "        2、深入领会“自我管理、自我检查、自我整改、自我负责”的消防安全管理机制。明确工作任务，强化工作责任，切实将本单位的消防安全工作落到实处。\n\r" +
                "        3、进一步统一思想认识、加大宣传力度，全面提高员工的消防安全意识，大力营造关注安全，关爱生命的氛围，全面增强抵御火灾的能力。\n\r" +
                "         二、消防安全目标\n\r" +
                "        1、重、特大火灾事故为零;\n\r" +
                "        2、控制一般火灾事故，力争全年不发生火灾事故;\n\r" +
                "        3、火灾隐患整改率100%。\n\r" +
                "         三、消防安全工作重点\n\r" +
                "        1、定期召开消防安全会议和消防安全检查。\n\r" +
                "        1.1本单位每季度召开安全防火会议，布置消防工作，学习贯彻落实上级有关消防安全工作会议精神，把消防安全工作贯彻落实到每个部门、每个岗位、每位员工，充分调动全体员工的积极性，共同做好消防安全工作。\n\r" +
                "        1.2每半年召开一次消防安全工作培训会。主要对员工进行消防知识的教育宣传，提高消防知识水平，懂得火灾的起因、火险的预防、初起火灾的扑救方法、灭火器材的使用方法、火场自救逃生方法等。\n\r" +
                "        1.3部门每月一次检查由专人对消防器材及设施进行检查，对不合格的器材及时更换处理。部门负责人及安全员要经常性的对本管辖区的消防器材进行检查，发现问题要及时报告部门领导，部门领导要及时派人解决处理。\n\r" +
                "        2、建立完善火灾隐患预防和整治长效机制，提高各部门的预防和检查消除火灾隐患的能力，做到“消防安全自查，火灾隐患自除”的措施。\n\r" +
                "        2.1建立落实逐级消防安全责任制和岗位消防安全责任制，明确本单位的消防安全责任人、消防安全管理人、确定专兼职消防管理人员，保证消防工作层层有人抓、有人管、有人落实。\n\r" +
                "        2.2定期或不定期开展本单位消防安全专项检查，并在单位内通报检查情况，年度考评兑现奖惩。各班组、部门应结合本公司的火灾危险源、防火重点部位及消防安全工作实际，制定消防安全管理制度，认真履行《中华人民共和国消防法》规定的单位消防安全职责，组织消防检查，做好检查记录，做好隐患整改工作。\n\r" +
                "        2.3按照“谁主管、谁负责”和属地管理原则，部门经理对本部门消防安全工作全面负责，负责签定和落实逐级消防安全责任制，明确各岗位消防安全职责，确定各班组、部门、重点岗位的消防安全责任人、消防安全管理人、专兼职消防管理人员，明确各自职责。\n\r" +
                "        2.4严格落实消防工程审核、验收以及动火安全许可审批制度，从源头上预防火灾隐患产生。\n\r" +
                "        2.5督促所属部门依法建立落实防火检查巡查制度，落实逐级和岗位防火检查责任(班组每日要进行防火巡查、单位至少每季度进行一次防火检查，其他部门至少每月进行一次防火检查)。\n\r" +
                "        2.6督促各部门立即整改消除检查发现的火灾隐患;不能及时消除的，要制定整改方案、明确整改措施、落实整改资金，限时消除。对建筑消防设施每年至少进行一次全面检测，确保完好有效。部门不能自身解决的重大火灾隐患，要逐级报告。\n\r" +
                "        3、加强灭火和应急疏散预案建设，逐步提高单位组织扑救初起火灾的能力。\n\r" +
                "        3.1单位建立义务消防队。\n\r" +
                "        3.2制定灭火和应急疏散预案并定期演练，确保一旦发生火情，员工能按照职责分工及时到位、有效处置。灭火救援预案应适时修改，确保有效、适用。\n\r" +
                "        3.3督促消防控制室值班操作人员依法取得消防行业特有工种职业资格证书，熟悉消防设备，并熟练掌握火警处置及启动消防设施设备的程序和方法。\n\r" +
                "        3.4加强疏散逃生演练，着力提高公司组织人员疏散逃生的能力，做到“能火场逃生自救、会引导人员疏散”。\n\r" +
                "        4、开展全员消防安全教育培训，着力提高本单位消防宣传教育培训能力，做到“消防设施标识化、消防常识普及化”。\n\r" +
                "        4.1督促各部门规范消防设施器材标识，落实消防重点部位、重点场所和疏散通道、安全出口设置“提示”和“禁止”类消防标语。\n\r" +
                "        4.2督促各部门完善消防教育培训制度，加强对员工进行消防安全法律法规知识的教育，提高员工对消防安全工作的思想认识，使员工掌握消防基本常识和普遍达到“懂基本消防常识、懂消防设施器材使用方法、懂逃生自救技能，会查改火灾隐患、会扑救初起火灾、会组织人员疏散”的要求;要加强对特殊工种员工、新入单位员工;关键防火环节和重点防火区域的人员进行消防安全培训教育。\n\r" +
                "        4.3组织单位的消防安全责任人、消防安全管理人、专兼职消防管理人员、消防控制室值班操作人员参加消防安全专门培训。\n\r" +
                "        四、关键环节和重点部位的消防管理\n\r" +
                "        各部门要加强的消防管理，包括消防设施器材检查、员工安全规范操作检查，特别是用火、动火、厂区车辆、用电防护等产生火花的严格监控检查。电工要加强对公司内用电设施、设备、各种用电器、线路的安全检查，防止私自乱拉电线，防止用电设备、用电器损坏、电线短路引发火险。\n\r" +
                "        五、完善规范本单位的消防档案\n\r" +
                "        认真、正确的填写消防档案内容;对每日巡查、每月检查做好记录;对整改后的情况(包括：购置、更换灭火器、疏散指示、应急照明等消防器材)做好记录。\n\r" +
                "        六、消防安全教育、宣传的任务和要求\n\r" +
                "        1、6月份开展夏季消防灭火疏散演练;\n\r" +
                "        2、8月份聘请消防专业人员为员工进行消防专题讲座; \n\r" +
                "        3、9月份新入职的员工进行消防安全教育;\n\r" +
                "        4、11月份开展“消防月”活动、冬季灭火疏散演练;\n\r" +
                "        七、消防安全的专项检查\n\r" +
                "        1、1月份开展春节消防安全专项检查;\n\r" +
                "        2、“五、一”节前消防安全专项检查;\n\r" +
                "        3、6月份开展夏季用电前安全专项检查;\n\r" +
                "        4、“十、一”节前的消防安全专项检查;\n\r" +
                "        5、12月份冬季消防安全专项检查。");
        // bt_join submits the signed plan, while bt_cancle leaves edit mode and reloads the saved
        // values.
        findViewById(R.id.bt_join).setOnClickListener(view -> upLoadQianMing());
        findViewById(R.id.bt_cancle).setOnClickListener(view -> {
            setIsEdit(false);
            setUIData();
        });
    }

    /**
     * Makes only the leading personName.length() characters clickable, so the title must begin
     * with the year; for a four-digit year the span covers characters 0 to 4. The span reacts only
     * while setIsEdit has installed LinkMovementMethod on tvName.
     */
    private void setTitleText(String titleText) {
        SpannableString ss2 = new SpannableString(titleText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showEditText();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去下划线
                ds.setUnderlineText(false);
            }
        };
        ss2.setSpan(clickableSpan, 0, personName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // AnJianTong.getLinkString restyles the same range and its returned SpannableString
        // replaces ss2.
        ss2 = AnJianTong.getLinkString(0, personName.length(), ss2);
        tvName.setText(ss2);
    }

    /**
     * Bolds each heading at the first place it occurs, then puts a spacer image over the second
     * character of each paragraph break.
     */
    protected void setTypeText(String typeString) {
        SpannableString ss = new SpannableString(typeString);
        for (int i = 0; i < boldList.size(); i++) {
            int index = typeString.indexOf(boldList.get(i));
            if (index >= 0) {
                ss.setSpan(new StyleSpan(Typeface.BOLD), index, index + boldList.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The spacer is 1 pixel wide and as tall as one text line, so every replaced "\r" adds
        // roughly one blank line between paragraphs.
        float font_size = tvContent.getLineHeight();
        Drawable shape = ContextCompat.getDrawable(this, R.drawable.pb_paragraph_space);
        float density = getResources().getDisplayMetrics().density;
        shape.setBounds(0, 0, 1, (int) (font_size));
        // replace the "\r" of each paragraph break with a line-high spacer
        String match = "\n\r";
        int start = 0;
        // Trace for "ab\n\rcd": start becomes 2 and end 4, the span covers the "\r" at index 3,
        // and the search resumes at 4. A pair that ends the string is not spaced, because end
        // would reach the text length.
        while (typeString.indexOf(match, start) != -1) {
            start = typeString.indexOf(match, start);
            int end = start + match.length();
            if (end >= typeString.length()) {
                break;
            }
            ImageSpan span11 = new ImageSpan(shape);
            ss.setSpan(span11, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }
        tvContent.setText(ss);
    }

    /**
     * Keeps four things in step: whether the signature can be edited, the toggle's selected state,
     * whether the title link can be clicked, and whether the submit and cancel buttons are shown.
     */
    private void setIsEdit(boolean isEdit) {
        mSignatureItem.isUpdata(isEdit);
        ivSearch.setSelected(isEdit);
        if (!isEdit) tvName.setMovementMethod(null);
        else tvName.setMovementMethod(LinkMovementMethod.getInstance());
        llButtons.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the title, signature image and signing time from the saved plan. It falls back to
     * today's date when AddTime is empty, and clears the signature when there is no plan.
     */
    private void setUIData() {
        if (mNianDuJiHua != null) {
            setTitleText(mNianDuJiHua.Title);
            mSignatureItem.setImageUrl(mNianDuJiHua.DutySignature);
            if (!TextUtils.isEmpty(mNianDuJiHua.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mNianDuJiHua.AddTime));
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
        if (mNianDuJiHua != null) {
            appPresenter.getAnnualPlanInfo(info, mNianDuJiHua.AnnualPlanId, new QuickObserver<NianDuJiHua>(this) {

                @Override
                public void onResponse(NianDuJiHua data) {
                    mNianDuJiHua = data;
                    setUIData();
                }
            });
        }
    }

    /**
     * Requires a signature image path and a non-blank year before building the request. The title
     * is taken from tvName's full text rather than from personName.
     */
    private void upLoadQianMing() {
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }
        if (TextUtils.isEmpty(personName.trim())) {
            TSUtil.show("请填写年度");
            return;
        }
        NianDuJiHua nianDuJiHua = new NianDuJiHua();
        nianDuJiHua.DutySignature = mSignatureItem.getImagePath();
        nianDuJiHua.IsDefault = 1;
        nianDuJiHua.Title = tvName.getText().toString();
        // An existing plan keeps its AnnualPlanId; for a new plan the field is left unset.
        if (mNianDuJiHua != null) {
            nianDuJiHua.AnnualPlanId = mNianDuJiHua.AnnualPlanId;
        }
        // The Info id goes into BuildingId or into RoomId, never both, according to the module
        // type.
        if (AnJianTong.isBuilding(info.ModuleType)) nianDuJiHua.BuildingId = info.Id;
        else {
            nianDuJiHua.RoomId = info.Id;
        }

        appPresenter.upAnnualPlan(info, nianDuJiHua, new DialogObserver<Object>(this) {

            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                mNianDuJiHua = nianDuJiHua;
                setIsEdit(false);
                EventBeans.crate(18).post();
            }
        });
    }

    /**
     * Opens a non-cancelable dialog with a numeric field prefilled with the current year. OK
     * rebuilds the title from the entered text only when that text is non-empty, and closes the
     * dialog either way.
     */
    private void showEditText() {
        quickDialogUnUpdate = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_show_edittext)
                .setWidthScale(0.85f)
                .setOnClickListener(R.id.m_ok, v -> {
                    // etName is assigned after create() but before the dialog is shown, so it is
                    // set by the time this listener can run.
                    if (!TextUtils.isEmpty(etName.getText().toString()))
                    {
                        personName = etName.getText().toString();
                        setTitleText(personName + "年度消防工作计划");
                    }
                    quickDialogUnUpdate.dismiss();
                })
                .setCancelable(false)
                .create();
        etName = (EditText) quickDialogUnUpdate.getView(R.id.et_name);
        etName.setInputType(InputType.TYPE_CLASS_NUMBER);
        if(!TextUtils.isEmpty(personName.trim()))
        {
            etName.setText(personName);
        }
        quickDialogUnUpdate.show();
    }

    /**
     * Set each time showEditText runs and read by the OK listener to dismiss the current dialog.
     */
    private QuickDialog quickDialogUnUpdate;
    private EditText etName;
}
