/*
 * Shows one of three fire-safety appointment letters, picked by the "type" intent extra, and lets
 * an admin edit the appointee name and two signatures and then upload the record. The intent
 * extras set type, info and the optional record. initView builds the two signature slots. initNet
 * first draws the letter read-only, then reloads the record by id and redraws it. The title-bar
 * icon switches edit mode through setUIData, and commit checks the input, uploads it and returns
 * to read-only. The fields personName and mSafeDutyModel are shared by the text builder, the name
 * dialog, setUIData and commit.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.SafeDutyModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;

public class PbDanWeiRenMingShuActivity extends AppActivity {

    /**
     * Letter kind: 1 is the responsible person, 2 the manager, 3 the department head; 1 is used
     * when the extra is absent.
     */
    private int type = 1;
    private Info info;
    private SafeDutyModel mSafeDutyModel;
    private AppPresenter appPresenter = new AppPresenter();
    private View rightTitle;
    private TextView tvName, tvDate, tvContent;
    private LinearLayout llQianMing1, llQianMing2;
    private ImageView ivSearch;
    private SignatureItem signatureItem1;
    private SignatureItem signatureItem2;
    private String tag;
    /**
     * personName holds the appointee name or a blank placeholder. titleStr is the preamble for
     * types 1 and 2 and titleStr1 for type 3; their lengths give the index where the name starts
     * in the composed text.
     */
    private String personName, titleStr = "       为进一步贯彻落实“谁主管、谁负责”的原则，根据《机关、团体、企业、事业单位消防安全管理规定》和单位消防安全管理职责规定，现任命：\n", titleStr1 = "        为进一步贯彻落实“谁主管、谁负责”的原则，根据《公安部 61 号令》和单位消防安全管理职责规定，现任命：";

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Reads type and info, so it relies on initData having already filled them.
        if (type == 1) {
            titleBar.setTitle("单位消防安全责任人任命书");
        } else if (type == 2) {
            titleBar.setTitle("单位消防安全管理人任命书");
        } else if (type == 3) {
            titleBar.setTitle("安全归口管理职能部门责任人任命书");
        }
        // The inflated add-layout is reused: iv_add becomes the edit toggle and the search icon is
        // hidden.
        rightTitle = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = rightTitle.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        rightTitle.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(rightTitle);
        // Only admins see the edit icon, so other users cannot reach edit mode.
        if (AnJianTong.isAdmin(info)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
            info = (Info) getIntent().getSerializableExtra("Info");
            // A null record means a new letter, and commit then sends no SafeDutyId.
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
        // Draws the letter at once with whatever record came through the intent. A null server
        // response leaves this first drawing in place.
        setUIData(false);
        if (mSafeDutyModel != null) {
            appPresenter.getSafeDutyInfo(info, mSafeDutyModel.SafeDutyId, new DialogObserver<SafeDutyModel>(PbDanWeiRenMingShuActivity.this) {
                @Override
                public void onResponse(SafeDutyModel data) {
                    if (data != null) {
                        mSafeDutyModel = data;
                        setUIData(false);
                    }
                }
            });
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_date);
        tvContent = findViewById(R.id.tv_content);
        llQianMing1 = findViewById(R.id.ll_qian_ming1);
        llQianMing2 = findViewById(R.id.ll_qian_ming2);

        tvName.setText("单位消防安全管理人任命书");
        if (type == 1) {
            tvName.setText("单位消防安全责任人任命书");
        } else if (type == 2) {
            tvName.setText("单位消防安全管理人任命书");
        } else if (type == 3) {
            tvName.setText("安全归口管理职能部门责任人任命书");
        }
        // info is dereferenced here without a check, so the "Info" extra must be present.
        signatureItem1 = new SignatureItem(this, llQianMing1, info.ModuleType);
        signatureItem2 = new SignatureItem(this, llQianMing2, info.ModuleType);
        signatureItem1.setOrientation(1);
        signatureItem2.setOrientation(1);
        // tag labels the first signer and also prefixes the missing-signature toast in commit;
        // types 2 and 3 share the same label.
        tag = "单位法人";
        if (type == 1) {
            tag = "单位法人";
        } else if (type == 2) {
            tag = "单位责任人";
        } else if (type == 3) {
            tag = "单位责任人";
        }
        // The first slot takes the unit-side signature (DutySignature) and the second takes the
        // appointee's (AppointeeSignature).
        signatureItem1.setData(info.Id, tag + "：( 签字 )：", "", 6);
        signatureItem2.setData(info.Id, "被任命人：( 签字 )：", "", 6);
        llQianMing1.addView(signatureItem1.getContentView());
        llQianMing2.addView(signatureItem2.getContentView());
        // Blank placeholder shown as the clickable appointee slot until a name is entered
        personName = "                      ";
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Confirm uploads the letter; the cancel listener does nothing.
        findViewById(R.id.bt_join).setOnClickListener((v) -> commit());
        findViewById(R.id.bt_cancle).setOnClickListener((v) -> {
        });
        // The icon's selected state doubles as the edit flag, so each tap flips edit mode on or
        // off.
        ivSearch.setOnClickListener((v) -> setUIData(!ivSearch.isSelected()));
        // Defaults to today's date; setUIData replaces it with the record's AddTime when that is
        // present.
        tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
    }

    /**
     * Applies edit mode to the icon, both signature slots, the button bar and the name link, then
     * copies only the non-empty record fields and rebuilds the text. An empty AppointeeName
     * therefore keeps the placeholder or a name typed earlier.
     */
    private void setUIData(boolean isEnable) {
        ivSearch.setSelected(isEnable);
        signatureItem1.isUpdata(isEnable);
        signatureItem2.isUpdata(isEnable);
        findViewById(R.id.ll_buttons).setVisibility(isEnable ? View.VISIBLE : View.GONE);
        if (isEnable) {
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Without a movement method the ClickableSpan on the name does not respond, so the
            // name cannot be edited while read-only.
            tvContent.setMovementMethod(null);
        }
        if (mSafeDutyModel != null) {
            if (!TextUtils.isEmpty(mSafeDutyModel.AppointeeName)) {
                personName = mSafeDutyModel.AppointeeName;
            }
            if (!TextUtils.isEmpty(mSafeDutyModel.DutySignature)) {
                signatureItem1.setImageUrl(mSafeDutyModel.DutySignature);
            }
            if (!TextUtils.isEmpty(mSafeDutyModel.AppointeeSignature)) {
                signatureItem2.setImageUrl(mSafeDutyModel.AppointeeSignature);
            }
            if (!TextUtils.isEmpty(mSafeDutyModel.AddTime)) {
                tvDate.setText("签名时间：" + mSafeDutyModel.AddTime);
            }
        }
        setContentText(getString());
    }

    /**
     * Builds a fresh model instead of changing the loaded one. Checks run in order (name, unit
     * signature, appointee signature), and the first failure shows a toast and stops the upload.
     */
    private void commit() {
        SafeDutyModel model = new SafeDutyModel();
        if (mSafeDutyModel != null) {
            model.SafeDutyId = mSafeDutyModel.SafeDutyId;
        }
        model.Type = type;
        model.AppointeeName = personName;
        model.IsDefault = 1;
        model.AppointeeSignature = signatureItem2.getImagePath();
        model.DutySignature = signatureItem1.getImagePath();
        // Because of trim, the all-space placeholder counts as empty, so a letter with no name
        // entered is rejected.
        if (TextUtils.isEmpty(model.AppointeeName.trim())) {
            TSUtil.show("任命人不能为空");
            return;
        }
        if (TextUtils.isEmpty(model.DutySignature)) {
            TSUtil.show(tag + "没有签名");
            return;
        }
        if (TextUtils.isEmpty(model.AppointeeSignature)) {
            TSUtil.show("任命人没有签名");
            return;
        }
        appPresenter.UpSafeDuty(info, model, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // The sent model becomes the local record; it has no AddTime, so the date label
                // keeps its current text. Event 72 is posted only after a successful upload.
                mSafeDutyModel = model;
                setUIData(false);
                EventBeans.crate(72).post();
            }
        });
    }

    /**
     * Joins the preamble, personName and the duty list for the type. The name always starts right
     * after the preamble, and setContentText relies on that offset.
     */
    private String getString() {
        StringBuilder builder = new StringBuilder();
        if (type == 1 || type == 2) {
            builder.append(titleStr);
        } else if (type == 3) {
            builder.append(titleStr1);
        }
        builder.append(personName);
        if (type == 1) {
            builder.append("   同志为本单位消防安全责任人，负责本单位的消防安全工作，依法履行下列职责：\n" +
                    "        一、将消防工作与本单位的实际情况相结合，批准实施年度消防工作计划，与各部门消防安全责任人签订消防安全责任书。\n" +
                    "        二、每月组织各部门召开一次消防工作例会，及时整改火灾隐患，解决购置、维修消防设施设备等必要的消防经费，并提供相应的组织保障。\n" +
                    "        三、根据消防法规的规定建立义务消防队。\n" +
                    "        四、组织制定符合本单位实际的《灭火、应急疏散预案》，并实施演练。\n" +
                    "        五、每半年组织各部门负责人进行一次防火检查。\n" +
                    "        六、批准实施本单位消防安全制度和保障消防安全的操作规程。\n" +
                    "        七、根据消防安全需要，决定本单位局部停产停业、停止使用。\n" +
                    "        八、接受消防机构监督检查，完成政府下达的各项消防工作任务。");
        } else if (type == 2) {
            builder.append("  同志为本单位消防安全管理人，负责本单位的消防安全工作，依法履行下列职责：\n" +
                    "         一、拟订年度消防工作计划，组织实施日常消防安全管理工作； \n" +
                    "         二、组织制订消防安全制度和保障消防安全的操作规程并检查督促其落实； \n" +
                    "         三、拟订消防安全工作的资金投入和组织保障方案； \n" +
                    "         四、组织实施防火检查和火灾隐患整改工作； \n" +
                    "         五、组织实施对本单位消防设施、灭火器材和消防安全标志的维护保养，确保其完好有效，确保疏散通道和安全出口畅通； \n" +
                    "         六、组织管理专职消防队和义务消防队； \n" +
                    "         七、在员工中组织开展消防知识、技能的宣传教育和培训，组织灭火和应急疏散预案的实施和演练； \n" +
                    "         八、单位消防安全责任人委托的其他消防安全管理工作。\n" +
                    "                ");
        } else if (type == 3) {
            builder.append(" 同志为本单位消防安全归口管理职能部门责任人，负责本单位的消防安全全面工作，依法履行下列职责：\n" +
                    "        一、依照应急救援机构布置的工作，结合单位实际情况，研究和制订计划并贯彻实施。定期或不定期向单位主管领导和领导小组及公安机关消防机构汇报工作情况。\n" +
                    "        二、负责处理单位消防安全委员会或消防工作领导小组和主管领导交办的日常工作，发现违反消防规定的行为，及时提出纠正意见，如未采纳，可向单位消防安全委员会、消防工作领导小组或向当地公安机关消防机构报告。\n" +
                    "        三、推行逐级防火责任制和岗位防火责任制，贯彻执行国家消防法规和单位的各项规章制度。\n" +
                    "        四、进行经常性的消防教育，普及消防常识，组织和训练专职（志愿）消防队。\n" +
                    "        五、经常深入单位内部进行防火检查，协助各部门搞好火灾隐患整改工作。\n" +
                    "        六、负责消防器材分布管理、检查、保管维修及使用。\n" +
                    "        七、协助领导和有关部门处理单位系统发生的火灾事故，详细登记每起火灾事故，定期分析单位消防工作形势。\n" +
                    "        八、严格用火、用电管理，执行审批动火申请制度，安排专人现场进行监督和指导，跟班作业。\n" +
                    "        九、建立健全消防档案。\n" +
                    "        十、积极参加消防部门组织的各项安全工作会议，并做好记录，会后向单位消防安全责任人、管理人汇报有关情况。\n" +
                    "                ");
        }
        return builder.toString();
    }

    private QuickDialog quickDialogUnUpdate;
    private EditText etName;

    // Highlights the appointee name (clickable to edit) and bolds the quoted principle and regulation title
    private void setContentText(String content) {
        // Start index of the name. For type 3 the name covers the range from titleStr1.length() to
        // titleStr1.length() plus personName.length().
        int length = 0;
        if (type == 1 || type == 2) {
            length = titleStr.length();
        } else if (type == 3) {
            length = titleStr1.length();
        }
        SpannableString spannableString = AnJianTong.getColorString(length, length + personName.length(), content);
        // The quoted principle is 9 characters long including both curly quotes, which is the span
        // length used below.
        int start = content.indexOf("“谁主管、谁负责”");
        int start1 = -1;
        int length1 = 0;
        if (type == 1 || type == 2) {
            start1 = content.indexOf("《机关、团体、企业、事业单位消防安全管理规定》");
            // 23 is the length of this regulation title including both angle brackets; the type 3
            // title below is 11 characters.
            length1 = 23;
        } else if (type == 3) {
            start1 = content.indexOf("《公安部 61 号令》");
            length1 = 11;
        }
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start1, start1 + length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Makes the name range open the edit dialog and turns off the default underline; the same
        // range is also passed to getLinkString.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                showEditText();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, length, length + personName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString = AnJianTong.getLinkString(length, length + personName.length(), spannableString);
        tvContent.setText(spannableString);
    }

    /**
     * Builds a new non-cancelable dialog on each tap. A typed value replaces personName and the
     * text is redrawn. OK with empty input only closes the dialog and keeps the previous name.
     */
    private void showEditText() {
        quickDialogUnUpdate = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_show_edittext)
                .setWidthScale(0.85f)
                .setOnClickListener(R.id.m_ok, (v) -> {
                    if (!TextUtils.isEmpty(etName.getText().toString())) {
                        personName = etName.getText().toString();
                        setContentText(getString());
                    }
                    quickDialogUnUpdate.dismiss();
                })
                .setCancelable(false).create();
        // etName is read after create() and kept in a field so the OK listener can read its text.
        etName = quickDialogUnUpdate.getView(R.id.et_name);
        // Only a real name is prefilled; the blank placeholder is not put into the field.
        if (!TextUtils.isEmpty(personName.trim())) {
            etName.setText(personName);
        }
        quickDialogUnUpdate.show();
    }
}
