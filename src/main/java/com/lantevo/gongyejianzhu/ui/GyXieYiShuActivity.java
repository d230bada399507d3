/*
 * Shows an industrial-building safety agreement with two name fields and two signature rows, and
 * lets the user create or edit it. initData reads the building Info and an optional existing
 * agreement from the intent extras. initView builds the signature rows, fills the page through
 * setUIData, and then sets edit mode. The title-bar icon's selected state holds the current edit
 * flag: isEdit writes it, and the icon's click handler flips it. commitData checks the input and
 * sends a new agreement object through AppPresenter. On success that object becomes the current
 * agreement, the page is redrawn read-only, and an event is posted.
 */
package com.lantevo.gongyejianzhu.ui;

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

import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.model.XiaoFangXieYi;
import com.lantevo.gongyejianzhu.net.AppPresenter;

public class GyXieYiShuActivity extends AppActivity {

    /**
     * Only commitData uses this presenter, to send the agreement.
     */
    private AppPresenter appPresenter = new AppPresenter();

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
    private Info info;
    /**
     * Despite its name, this holds the title bar's edit icon. Its selected state mirrors the edit
     * mode set by isEdit.
     */
    private ImageView ivSearch;
    /**
     * Null means no agreement exists yet. After a successful submit it is replaced by the
     * submitted object.
     */
    private XiaoFangXieYi mXiaoFangXieYi;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全管理协议书");

        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        // The shared title view has two icons. The search icon is hidden, and iv_add shows the
        // edit image and acts as the edit toggle.
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view );
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initView reads info.ModuleType and info.Id without a null check. A missing "Info" extra
        // therefore fails there with a NullPointerException.
        info = (Info) getIntent().getSerializableExtra("Info");
        mXiaoFangXieYi = (XiaoFangXieYi) getIntent().getSerializableExtra("XiaoFangXieYi");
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

        // The first row takes its type from info.ModuleType and the second uses the fixed
        // "IndustrialBuilding". Both rows are bound to the same info.Id.
        item = new SignatureItem(this , llSignatures , info.ModuleType  );
        llSignatures.addView(item.getContentView());
        item.setData(info.Id , "甲方(出租方)签字：" , "" , 8);

        item1 = new SignatureItem(this , llSignatures , "IndustrialBuilding" );
        llSignatures.addView(item1.getContentView());
        item1.setData(info.Id , "乙方(承租方)签字：" , "" , 8);

        // This must run after both rows exist, because setUIData gives them their stored signature
        // images.
        setUIData();

        // A new agreement opens editable and hides the edit icon, since there is nothing saved to
        // toggle back to. An existing agreement opens read-only, and only admins see the icon.
        if (mXiaoFangXieYi == null) {
            isEdit(true);
            ivSearch.setVisibility(View.GONE );
        }else{
            isEdit(false);
            if (AnJianTong.isAdmin(info)) {
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                // 非管理无权限修改
                ivSearch.setVisibility(View.GONE);
            }
        }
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
                // When the admin check returns false, the click changes nothing.
                if (!AnJianTong.isAdminHintToast(GyXieYiShuActivity.this,"IndustrialBuilding",info.Id)) {
                    return;
                }
                // The mode is toggled from the icon's selected state. If the page is editable
                // (selected true), isEdit(false) is called, and the reverse. setUIData then writes
                // the stored values back, so names typed and not submitted are replaced by the
                // saved agreement's values.
                isEdit( !ivSearch.isSelected()  );
                setUIData();
            }
        });
    }

    /**
     * Sets the two name fields, both signature rows and the icon's selected state from one flag.
     * It shows the submit and cancel buttons only while editing.
     */
    private void isEdit( boolean isEdit  ){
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
        tvName.setText("工业建筑安全管理协议书");

        // The date line defaults to today. It is replaced below only when the stored agreement
        // carries an AddTime.
        tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort() );
        tvContent.setText("        为了规范安全管理，明确双方在厂房安全生产的责任和义务，确保厂房租赁期间的安全生产，根据国家有关法律法规等的规定，经甲乙双方共同协商，特制定本安全协议。\n" +
                "        一、双方的安全生产责任\n" +
                "        1、双方对各自的安全生产全面负责。应当认真贯彻执行国家相关安全法规、条例和规定，依法设立安全生产管理机构或指定安全管理人员，建立安全生产责任制，制定安全管理规章制度和安全操作规程。\n" +
                "        2、双方应当保证安全生产所需的投入，及时消除安全隐患。\n" +
                "        3、双方应当主动开展安全监督管理，落实安全防范措施，预防各类事故发生。\n" +
                "        4、当任何一方的设施或系统发生异常状况，有可能会危及到对方的安全生\n" +
                "产时，应当在第一时间通知对方或相邻方做好应急准备。\n" +
                "        5、任何一方如发生安全事故，当事方应当立即向政府安全监督管理部门报告，并及时向对方通报，并尽力协助进行紧急抢救，防止事态扩大，同时要保护好现场。\n" +
                "        二、甲方安全责任\n" +
                "        1、甲方有责任对租赁场所的安全生产予以综合管理。\n" +
                "        2、甲方有权对乙方执行有关安全生产的法律法规和国家标准、行业标准的\n" +
                "情况进行监督检查，确保租赁场所的安全生产，督促乙方依法履行安全生产管理职责。但甲方的安全监督管理活动，不代替安全生产监督管理。经催促，乙方仍不整改事故隐患的，甲方有权及时向安全生产监督管理部门报告；\n" +
                "        3、甲方有权要求乙方提交和现场调阅有关安全资质、安全规章制度、安全\n" +
                "技术措施、安全培训等安全资料。\n" +
                "        4、甲方有权对乙方的生产场所、办公生活场地进行安全监督检查，发现事故隐患，要求乙方立即排除。\n" +
                "        5、甲方人员进入现场必须遵守乙方现场安全管理规定，不得影响乙方正常生产经营活动。\n" +
                "        三、乙方安全责任：\n" +
                "        1、乙方开展生产经营活动，法律、法规规定需要取得行政许可的，应当取得政府或部门设置的行政许可方可开展生产经营活动。包括商事登记，特种设备使用登记，特种作业人员及特种设备操作人员等。行政许可证照等文件，应向甲方提代复印件。\n" +
                "        2、乙方为自己生产经营活动中安全管理的主体，遵守国家有关安全生产的法律、法规，保障安全生产。\n" +
                "        3、制订切实可行的安全生产管理制度、操作规程等，并张贴在醒目部位。\n" +
                "        4、乙方应当依法做好从业人员的安全教育培训工作，增强员工的法制观念，提高员工的安全生产意识和自我保护的能力，督促员工自觉遵守安全管理规章制度。\n" +
                "        5、乙方必须免费提供本单位员工必备的个人劳动防护用品。\n" +
                "        6、定期开展事故隐患排查工作，防止伤亡事故、火灾事故及其他事故的发生。乙方必须接受甲方的定期安全生产、消防检查和监督。\n" +
                "        7、涉及危险化学品存放和使用场所，要按照相关法律、法规、规范和标准的要求做好危险化学品的防火防爆、防腐蚀、防中毒等工作。\n" +
                "        8、做好安全用电、防汛防台、防中毒、防盗窃等工作。保持用电设施的完好，严禁乱接乱拉电线。根据标准规范要求配备灭火器材及应急器材并保持完好，确保消防安全通道畅通。\n" +
                "        9、禁止在承租的厂房、场所等房屋内居住人员。\n" +
                "        10、加强劳动管理，依法为从业人员的缴纳工伤保险费。\n" +
                "        11、厂房、场所的装修和设备安装应符合有关技术标准和消防等安全要求，不得改变建筑物的主体和承重结构。\n" +
                "        12、未经甲方书面同意，乙方不得擅自搭建、改建、改变房屋使用性质；不得擅自转租。\n" +
                "        13、乙方不得损毁、丢失甲方原有消防设施；乙方在承租场所内应自行配置、维护保养消防设施（消火栓、灭火器、自动报警装置等消防设施），不得堵塞消防疏散通道。 \n" +
                "        14、乙方应积极配合甲方组织的应急演练，且乙方应依法开展应急演练。\n" +
                "        15、乙方若在厂房内进行动火、破土、高处、受限空间、临时用电等专项作业时应经过同意方可动工。\n" +
                "        16、如果因乙方的原因造成甲方设备损毁、环境污染或人员伤害事故，由乙方负完全责任。\n" +
                "        17、乙方如有以下情况，甲方有权立即终止本厂房、场所的租赁协议，由此而造成的一切损失由乙方负责：\n" +
                "        1）违反国家有关法律、法规，违法生产、经营，被相关部门取缔的；\n" +
                "        2）拒绝或阻挠甲方安全管理人员检查的；\n" +
                "        3）未依约定使用的，或超出营业执照经营范围的（含乙方变更后未与甲方沟通、通报的），或未取得相应行政许可生产经营范围的；\n" +
                "        4）擅自转租或转借出租厂房、场所；\n" +
                "        5）发生伤亡事故不及时报告或不及时组织抢救。\n" +
                "        四、其他条款\n" +
                "        1、乙方在承租场所发生的安全事故或造成第三方伤害的，均由乙方负责。\n" +
                "        五、效力及其他\n" +
                "        1、本责任书经各方授权代表签署并加盖公章后生效，于相应租赁合同终止时终止。\n" +
                "        2、甲乙方场所租赁合同对安全管理有约定的从其规定，未约定应执行本责任书。本责任书未尽事宜和修订款项可经双方协商或另行签约。\n" +
                "        3、本责任书一式四份，甲方及乙方各执两份。");

        // Stored values are applied only when HireName is non-empty. Otherwise the fields keep
        // whatever they hold.
        if (mXiaoFangXieYi != null && !TextUtils.isEmpty(mXiaoFangXieYi.HireName)) {
            etJiaFang.setText(mXiaoFangXieYi.HireName);
            etYiFang.setText(mXiaoFangXieYi.RentName);
            item.setImageUrl(mXiaoFangXieYi.HireSignature);
            item1.setImageUrl(mXiaoFangXieYi.RentSignature);

            if (!TextUtils.isEmpty(mXiaoFangXieYi.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate( mXiaoFangXieYi.AddTime) );
            }

        }
    }

    /**
     * Checks run in this order: first-party name, second-party name, then the second-party
     * signature. The first-party signature is not checked, so HireSignature may be sent as null.
     */
    private void commitData() {
        if (TextUtils.isEmpty(etJiaFang.getText().toString().trim())) {
            TSUtil.show("请输入甲方姓名");
            return;
        }
        if (TextUtils.isEmpty(etYiFang.getText().toString().trim())) {
            TSUtil.show("请输入乙方姓名");
            return;
        }
        // A null image path means the second party has not signed.
        if (item1.getImagePath() == null) {
            TSUtil.show("请乙方签名");
            return;
        }
        XiaoFangXieYi xiaoFangXieYi = new XiaoFangXieYi();
        xiaoFangXieYi.BuildingId = info.Id;
        xiaoFangXieYi.HireName = etJiaFang.getText().toString().trim();
        xiaoFangXieYi.RentName = etYiFang.getText().toString().trim();
        xiaoFangXieYi.HireSignature = item.getImagePath();
        xiaoFangXieYi.RentSignature = item1.getImagePath();
        // When editing an existing agreement, its FireSafetyId is carried into the request. For a
        // new agreement the field stays unset.
        if (mXiaoFangXieYi != null) {
            xiaoFangXieYi.FireSafetyId = mXiaoFangXieYi.FireSafetyId   ;
        }
        appPresenter.addXiaoFangXieYiShu(xiaoFangXieYi, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("协议书添加成功");

                // The submitted object becomes the current agreement. Its AddTime was never set,
                // so setUIData keeps today's date on the date line, and the signature rows receive
                // the paths returned by getImagePath.
                mXiaoFangXieYi = xiaoFangXieYi;
                setUIData();
                // Leaving edit mode hides the buttons. Because mXiaoFangXieYi is now non-null, the
                // edit icon can toggle editing again.
                isEdit(false);
                // Broadcasts an event with code 2 through EventBeans once the submission has
                // succeeded.
                EventBeans.crate( 2 ).post();
            }
        });
    }
}
