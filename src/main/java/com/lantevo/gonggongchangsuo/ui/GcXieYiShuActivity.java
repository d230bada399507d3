/*
 * Shows a public-place safety management agreement for the room in the GcInfo passed through the
 * intent, and lets an admin fill in and submit both parties' names and signatures. initData must
 * run before initTitle and initView, because both read mGcInfo.RoomId. initTitle must also run
 * before initView, which attaches a listener to the ivSearch icon that initTitle creates. initNet
 * fetches any saved agreement into mXiaoFangXieYi, and setUIData repaints the fixed text plus that
 * record's fields. The edit icon toggles isEdit, which keeps its state in the icon's selected
 * flag, and commitData validates, posts the agreement and drops back to read-only mode.
 */
package com.lantevo.gonggongchangsuo.ui;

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

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.model.XiaoFangXieYi;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

/**
 * 安全管理协议书
 */
public class GcXieYiShuActivity extends AppActivity {
    private TextView tvContent;
    private TextView tvName;
    private LinearLayout llSignatures;
    private EditText etJiaFang;
    private EditText etYiFang;
    private LinearLayout llButtons;
    private Button btJoin;
    private Button btCancle;
    private ImageView ivSearch;
    private TextView tvDate;

    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Room whose agreement is shown; it is read from the "GcInfo" intent extra in initData and
     * dereferenced by the title, the views, the edit click, the load and the submit.
     */
    private GcInfo mGcInfo;


    /**
     * Signature pad for party A, the lessor (甲方); item1 below is party B, the lessee (乙方).
     */
    private SignatureItem item;
    private SignatureItem item1;
    /**
     * Last agreement loaded from the server or last one successfully submitted; it is null until
     * either happens.
     */
    private XiaoFangXieYi mXiaoFangXieYi;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全管理协议书");
        // The shared title layout has both an add icon and a search icon; the add icon is reused
        // as the edit toggle and the search icon is hidden.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        // Only admins of this room see the edit toggle; the click handler checks admin rights
        // again and shows a toast to non-admins.
        if (AnJianTong.isAdmin("PublicPlace", mGcInfo.RoomId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mGcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_xie_yi_shu;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvName = (TextView) findViewById(R.id.tv_name);
        llSignatures = (LinearLayout) findViewById(R.id.ll_signatures);
        etJiaFang = (EditText) findViewById(R.id.et_jia_fang);
        etYiFang = (EditText) findViewById(R.id.et_yi_fang);
        llButtons = (LinearLayout) findViewById(R.id.ll_buttons);
        btJoin = (Button) findViewById(R.id.bt_join);
        btCancle = (Button) findViewById(R.id.bt_cancle);
        tvDate = (TextView) findViewById(R.id.tv_data);

        // Party A's pad is added to llSignatures before party B's, so it appears first.
        item = new SignatureItem(this, llSignatures, "PublicPlace");
        llSignatures.addView(item.getContentView());
        item.setData(mGcInfo.RoomId, "甲方(出租方)签字：", "", View.GONE);

        item1 = new SignatureItem(this, llSignatures, "PublicPlace");
        llSignatures.addView(item1.getContentView());
        item1.setData(mGcInfo.RoomId, "乙方(承租方)签字：", "", View.GONE);
        // Draws the fixed text and today's date before the network result arrives; initNet
        // repaints the form once a record is loaded.
        setUIData();

        // The screen opens read-only, with the submit and cancel row hidden.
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
                if (AnJianTong.isAdminHintToast(GcXieYiShuActivity.this, "PublicPlace", mGcInfo.RoomId)) {
                    // The icon's selected flag holds the current mode, so this flips it. setUIData
                    // then reloads the fields from mXiaoFangXieYi when a saved record with a
                    // HireName exists, so leaving edit mode puts the saved names and signatures
                    // back over unsaved input.
                    isEdit(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // A null response leaves the form unchanged, so a room without a saved agreement keeps
        // empty name fields.
        appPresenter.getXiaoFangXieYiShu(mGcInfo.RoomId, new QuickObserver<XiaoFangXieYi>(this) {
            @Override
            public void onResponse(XiaoFangXieYi data) {
                if (data != null) {
                    mXiaoFangXieYi = data;
                    setUIData();
                }
            }
        });
    }

    /**
     * Switches the form between editing and read-only. Both name fields, both signature pads, the
     * icon's selected flag and the button row all follow the flag together.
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
        tvName.setText("公共场所安全管理协议书");
        // The date defaults to today and is replaced below by the record's AddTime when that is
        // non-empty.
        tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        // The agreement text is fixed in code and is not taken from the loaded record.
        tvContent.setText("        为了规范安全管理，明确双方在公共场所的责任和义务，确保公共场所租赁期间的消防、卫生及安全，根据国家有关法律法规等的规定，经甲乙双方共同协商，特制定本安全协议。\n" +
                "        一、甲方安全责任\n" +
                "        1、甲方有责任对租赁场所的安全生产予以综合管理。\n" +
                "        2、甲方有权对乙方执行有关安全生产的法律法规和国家标准、行业标准的情况进行监督检查，确保租赁场所的安全经营，督促乙方依法履行消防安全管理职责。但甲方的安全监督管理活动，不代替消防安全监督管理。经催促，乙方仍不整改事故隐患的，甲方有权及时向相关消防管理部门报告；\n" +
                "        3、甲方有权要求乙方提交和现场调阅有关安全资质、安全规章制度、安全技术措施、安全培训等安全资料。\n" +
                "        4、甲方有权对乙方场所进行安全监督检查，发现事故隐患，要求乙方立即排除。\n" +
                "        5、甲方人员进入现场必须遵守乙方现场安全管理规定，不得影响乙方正常经营活动。\n" +
                "        二、乙方安全责任：\n" +
                "        第一条 大型公共场所系指集团公司所属企事业单位的宾馆（饭店）、体育场（馆）、会堂、展览馆、商场（市场）、公共娱乐场所（如影剧院、录像厅、舞厅、卡拉OK厅、游艺游乐场、保龄球馆、旱冰场、桑拿浴室等健身、休闲场所）等公共场所（以下简称“公共场所”）。\n" +
                "        第二条 公共场所产权单位对所属公共场所的消防安全负领导与管理责任。\n" +
                "        第三条 公共场所应严格遵守国家有关消防安全的法律、法规和集团公司规定，自觉接受其所属单位的消防安全管理和公安机关的消防安全监督。\n" +
                "        第四条 公共场所的主要负责人是消防安全第一责任人，对消防安全工作负全面责任。\n" +
                "        第五条 公共场所的资产所有者在与其他单位或个人发生租赁、承包关系时，应明确其消防安全由经营者负责。\n" +
                "        第六条 公共场所新建、改建、扩建及内部维修、装饰工程的设计、施工应严格执行《中华人民共和国消防法》和国家建筑设计防火等规范；开业前，应报经公安消防机构批准。\n" +
                "        第七条 公共场所应按规定成立防火安全领导小组，建立义务消防组织。\n" +
                "        第八条 公共场所应做到：\n" +
                "        1、建立、健全消防安全制度和消防安全操作规程；\n" +
                "        2、建立防火安全责任制，明确各部门和各岗位的防火安全责任；\n" +
                "        3、对职工进行消防安全宣传教育和培训；\n" +
                "        4、进行消防安全检查，及时整改和消除事故隐患；\n" +
                "        5、按照国家有关规定配置消防设施与消防器材，设置消防安全标志，及时进行检验、维修，确保完好、有效；\n" +
                "        6、保障疏散通道、安全出口畅通，并设置符合国家规定的消防安全疏散标志；\n" +
                "        7、建立防火档案，确定消防安全重点部位，设置防火标识，严格管理措施；\n" +
                "        8、实行每日防火巡查，建立巡查记录；\n" +
                "        9、制定消防应急预案，定期组织消防演练；\n" +
                "        10、定期分析本单位消防安全情况，研究解决实际问题。\n" +
                "        第九条 消防安全教育培训。全体员工应熟知必要的消防安全知识，会报火警，会使用灭火器材，会扑灭初期火灾，会组织人员疏散。在新职工及转岗人员上岗前，应接受相应的消防安全知识培训和考核。消防设备的操作人员应经过专项培训，经考试取证上岗。\n" +
                "        第十条 在消火栓、疏散通道和安全出口处检修或在其附近摆放物品时，不应影响消火栓、疏散指示标志、通道和出口的辨认与使用。检修后，消火栓箱门与墙面颜色一致时，应设置明显的消防标志。室内消火栓箱门不应被装饰物遮盖。\n" +
                "        第十一条 不应擅自挪用、拆除、停用消防设施与消防器材。不应占用防火间距或堵塞消防通道。\n" +
                "        第十二条 对防烟排烟、消防给水、自动灭火系统和火灾自动报警系统、消防电源等消防设施及消防器材，应按有关规定进行定期检查、日常检查和检验、维修，及时整改存在的问题，确保其完好、有效。\n" +
                "        第十三条 公共场所内的输配电线路、电气设备、模型与灯具应由取证电工人员按照国家有关标准规范进行安装，检查和维修。电气线路的敷设和用电设备的安装应严格按有关规定要求施工，采取防火、隔热等措施。不得擅自拉接临时用电线路。\n" +
                "        第十四条 禁止在公共场所内动用明火。因特殊情况需动用明火作业或使用易燃易爆物品作火焰效果时，应按规定事先办理审批手续，并采取相应的消防措施。\n" +
                "        第十五条 公共场所内严禁携带和存放易燃易爆物品。易燃、易爆、腐蚀、剧毒等化学危险物品不宜在展览馆内实物展出，应展出时，其数量以不构成危险为限或用非燃烧物品及模型代替。存放和使用化学易燃易爆品的商店、作坊和储藏间等不得在公共场所内。\n" +
                "        第十六条 公共场所应安装报警电话并按规定配备消防通信设备。\n" +
                "        第十七条 公共场所在使用时，应遵守以下规定：\n" +
                "        1、严禁超过额定人员；\n" +
                "        2、严禁动用明火进行设备检修、油漆、粉刷等施工维修、作业；\n" +
                "        3、集会、演出、放映、展览、比赛场所的舞台和观众厅内严禁吸烟；\n" +
                "        4、所有安全出口和通道应保持畅通无阻；\n" +
                "        5、安排专人值班巡逻检查；\n" +
                "        6、活动结束后，应指定专人进行安全巡视检查。确认无隐患、切断电源后方可离开。\n" +
                "        第十八条 发生火灾时，现场工作人员应立即报警和按消防预案扑");
        // A record counts as filled only when HireName is non-empty. Otherwise the name fields and
        // pads keep whatever they already show, even if RentName or the signatures are set.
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

    private void commitData() {
        // The checks run in order and stop at the first failure: party A's name, then party B's
        // name, then party B's signature. Party A's signature is not checked, so HireSignature is
        // sent as whatever item returns.
        if (TextUtils.isEmpty(etJiaFang.getText().toString().trim())) {
            TSUtil.show("请输入甲方姓名");
            return;
        } else if (TextUtils.isEmpty(etYiFang.getText().toString().trim())) {
            TSUtil.show("请输入乙方姓名");
            return;
        } else if (item1.getImagePath() == null) {
            TSUtil.show("请乙方签名");
            return;
        }
        XiaoFangXieYi xieYi = new XiaoFangXieYi();
        xieYi.RoomId = mGcInfo.RoomId;
        xieYi.HireName = etJiaFang.getText().toString().trim();
        xieYi.RentName = etYiFang.getText().toString().trim();
        xieYi.HireSignature = item.getImagePath();
        xieYi.RentSignature = item1.getImagePath();
        // When a record was loaded, its FireSafetyId is carried into the request; a first
        // submission leaves the field unset.
        if (mXiaoFangXieYi != null) {
            xieYi.FireSafetyId = mXiaoFangXieYi.FireSafetyId;
        }
        appPresenter.addXiaoFangXieYiShu(xieYi, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("协议书添加成功");
                // The submitted object becomes the current record, so setUIData repaints from it
                // and the form returns to read-only.
                mXiaoFangXieYi = xieYi;
                setUIData();
                isEdit(false);
                // Posts an event with code 2, only after a successful submission.
                EventBeans.crate(2).post();
            }
        });
    }
}
