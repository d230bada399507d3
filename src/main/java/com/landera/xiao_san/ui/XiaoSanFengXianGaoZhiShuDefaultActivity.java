/*
 * Shows a fixed risk-notice text for a small-works record and lets the signer draw and upload a
 * signature for it. initData reads the record (SxInfo), an optional existing notice (ChengNuoShu)
 * and a page type from the intent; initTitle and initView then dereference info, so they need
 * initData to have filled it first. The title icon toggles edit mode, whose state is kept in the
 * icon's selected flag, and edit mode shows the confirm and cancel buttons and unlocks the
 * signature pad. setUIDate redraws signatures and date from mChengNuoShu, which initNet refreshes
 * from the server and a successful upload patches locally.
 */
package com.landera.xiao_san.ui;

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

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.landera.xiao_san.R;
import com.landera.xiao_san.model.ChengNuoShu;
import com.landera.xiao_san.net.AppPresenter;

public class XiaoSanFengXianGaoZhiShuDefaultActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo info;
    private ImageView ivSearch;

    private SignatureItem mSignatureItem;
    private SignatureItem mSignatureItem1;
    private LinearLayout llSignatureContent;
    /**
     * Passed as the last argument of mSignatureItem.setData and never changed in this class.
     */
    private int type = 4;
    /**
     * Null when the intent carries no existing notice; initNet may replace it with the server
     * copy.
     */
    private ChengNuoShu mChengNuoShu;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvDate;
    private LinearLayout llButtons;
    /**
     * Read from the "page_type" extra, defaulting to 3 when absent; only the value 2 changes
     * behaviour here.
     */
    private int pageType;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        titleBar.setTitle("风险告知书");
        // INVISIBLE keeps the right view's layout space while hiding it, and since it hides the
        // parent, the later visibility set on ivSearch cannot show the icon.
        if (pageType == 2) {
            view.setVisibility(View.INVISIBLE);
        }
        // info.RoomId is dereferenced, so the "SxInfo" extra must be present or this throws a
        // NullPointerException.
        if (AnJianTong.isAdmin("SmallPlaces", info.RoomId)) {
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
        // Both extras are deserialized objects; a missing "ChengNuoShu" simply leaves mChengNuoShu
        // null.
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");
        pageType = getIntent().getIntExtra("page_type", 3);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent = (LinearLayout) findViewById(R.id.ll_signature_content);
        mSignatureItem = new SignatureItem(this, llSignatureContent, "SmallPlaces");
        llSignatureContent.addView(mSignatureItem.getContentView());
        // Labels the pad as the informing unit with an empty second text.
        mSignatureItem.setData(info.RoomId, "告知单位：", "", type);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDate = (TextView) findViewById(R.id.tv_data);
        llButtons = (LinearLayout) findViewById(R.id.ll_buttons);
        // The listener is set here because ivSearch is created in initTitle and must already
        // exist.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permission is checked again on every click, with a hint toast when refused. A
                // click while the icon is unselected calls setIsEdit(true) and shows the buttons;
                // a click while selected leaves edit mode.
                if (AnJianTong.isAdminHintToast(XiaoSanFengXianGaoZhiShuDefaultActivity.this, "SmallPlaces", info.RoomId)) {
                    setIsEdit(!ivSearch.isSelected());
                    // Redrawing from mChengNuoShu after each toggle shows the stored signature and
                    // date again.
                    setUIDate();
                }
            }
        });
        tvName.setText("小散工程和零星作业安全风险告知书");
        tvContent.setText("小散工程和零星作业的备案申请人(建设单位或业主):\n" +
                "       作为小散工程或零星作业的安全生产第一责任人，依照《安全生产法》等有关法律法规规定，" +
                "您方必须按要求认真做好安全生产，保障安全生产措施落实到位，接受安全生产监督管理及相关的安全指导，" +
                "并应依法行安全生产主体责任，包括但不限于:\n" +
                "       一、按照法律法规要求委托生产经营单位和个人进行施工作业，并与其签订书面合同:\n" +
                "       二、禁止转包、违法分包给不符合法律法规要求的单位和个人:\n" +
                "       三、根据《深圳经济特区建设工程监理条例》规定，总投资额在人民币三百万元以上的建设工程应当委托监\n" +
                "理。\n" +
                "       四、严禁擅自变动房屋建筑主体和承重结构:\n" +
                "       五、现场作业人员应正确佩戴好劳保用品再进行施工作业;高处作业应正确佩戴安全帽、安全、安全绳，" +
                "涉电作业应使用绝缘鞋、绝缘手套;\n" +
                "       六、配电箱应安装洞电保护装置和接地保护装置，电动工具类使用前应检查有无破皮、电等安全隐患\n" +
                "       七、严禁使用不符合要求的悌子，登高作业梯应平稳、梯子牢靠、梯脚防滑:严禁使用木制马凳，马凳作业高" +
                "度不应大于lm;\n" +
                "       八、临边洞口防护(楼层周边，楼桃侧边，平台或刚台边，屋面周边)和(楼口、口、预留洞口、出入口)应设置" +
                "安全警示标志和可常的安全防护措施;\n" +
                "       九、作业时应安排专人进行现场管理，严禁违章、违规、目险作业，对存在此类作业时应及时制止;\n" +
                "       十、严格按照安全操作技术规程作业:\n" +
                "       十一、进入密闭空间作业时，应先通风、后检测，捡测合挤后再作业。\n" +
                "       十二、特种作业人员应持证上岗，人证合一《建筑电工、电气焊工、建筑架子工、建筑物料提升机安装拆卸工等)，\n" +
                "       如术履行上述管理义务，您方将面临以下的法律风险，包括但不限于:\n" +
                "       一、违反上述第1、2项规定的，按照《安全生产法》第一百条第一款规定予以相应处罚:生产经营单位将生产经营项" +
                "目、场所、设备发包或者出租给不具备安全生产条件或者相应资质的单位或者个人的，责令限期改正，没收违法所得;违法所" +
                "得十万元以上的，并处违法所得二倍以上五倍以下的罚款;没有违法所得或者违法所得不足十万元的，单处或者并处十万元" +
                "以上二十万元以下的罚款:对其直接负责的主管人员和其他直接责任人员处一万元以上\n" +
                "二万元以下的罚款:导致发生生产" +
                "安全事故给他人造成报害的，与承包方、承租方承担连带赔偿责任:\n" +
                "       二、违反上述第四项规定的，按照《建设工程质量管理条例》第六十九条规定，处50万元以上100万元以下的罚款;房" +
                "屋建筑使用者在装修过程中擅自变动房屋建筑主体和承重结构的，责令改正，处5万元以上10万元以下的罚\n" +
                "款。造成损失的，依法承担赔偿责任。\n" +
                "       三、违反上述第五至十二项规定的，按照《安全生产法》第九十六条、《安全生产违法行为行政处罚办法》第四十" +
                "四、四十五条以及《特种作业人员安全技术培训考核管理规定》等相关法律法规规定，给予罚款处罚，节严\n" +
                "重的，对作业现场" +
                "进行查封和停产停业整顿。四、导致发生安全事故的，依事故等级对责任单位和责任人处以罚款，并由公安机关追究直接责任人" +
                "的刑事责任。\n");
        // The screen opens read-only, with the buttons hidden, until the icon is used.
        setIsEdit(false);
        setUIDate();
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upLoadQianMing();
            }
        });
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIsEdit(false);
                // Cancel leaves edit mode and redraws from the last known notice; nothing is sent.
                setUIDate();
            }
        });

    }

    /**
     * ivSearch's selected state mirrors the edit flag, and the title click handler reads it to
     * decide the next state.
     */
    private void setIsEdit(boolean isEid) {
        if (!isEid) {
            mSignatureItem.isUpdata(false);
            if (mSignatureItem1 != null) {
                mSignatureItem1.isUpdata(false);
            }
            llButtons.setVisibility(View.GONE);
            ivSearch.setSelected(false);
        } else {
            mSignatureItem.isUpdata(true);
            if (mSignatureItem1 != null) {
                mSignatureItem1.isUpdata(true);
            }
            llButtons.setVisibility(View.VISIBLE);
            ivSearch.setSelected(true);
        }
    }

    /**
     * The date line uses the stored AddTime when it is non-empty, otherwise today's date from
     * getStringDateShort. With no notice the pad is given an empty URL and today's date is shown.
     */
    private void setUIDate() {
        if (mChengNuoShu != null) {
            mSignatureItem.setImageUrl(mChengNuoShu.DutySignature);
            if (mSignatureItem1 != null) {
                mSignatureItem1.setImageUrl(mChengNuoShu.StationSignature);
            }
            if (!TextUtils.isEmpty(mChengNuoShu.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mChengNuoShu.AddTime));
            } else {
                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
            }
        } else {
            mSignatureItem.setImageUrl("");
            if (mSignatureItem1 != null) {
                mSignatureItem1.setImageUrl("");
            }
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // Only a notice that already has a PledgeId is fetched; for a new one the screen keeps the
        // blank state set in initView.
        if (mChengNuoShu != null && !TextUtils.isEmpty(mChengNuoShu.PledgeId)) {
            appPresenter.getChengNuoShuDetail(mChengNuoShu.PledgeId, new QuickObserver<ChengNuoShu>(this) {
                @Override
                public void onResponse(ChengNuoShu data) {
                    // The whole object is replaced with the server copy, then the view is redrawn
                    // from it.
                    mChengNuoShu = data;
                    setUIDate();
                }
            });
        }
    }

    /**
     * 上传签名
     */
    private void upLoadQianMing() {
        // A null image path means nothing was signed, so a toast is shown and no request is made.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }
        ChengNuoShu shu = new ChengNuoShu();
        shu.RoomId = info.RoomId;
        // Fixed at 1 for every upload from this screen.
        shu.PledgeType = 1;
        if (mSignatureItem != null) {
            shu.DutySignature = mSignatureItem.getImagePath();
        }
        if (mSignatureItem1 != null) {
            shu.StationSignature = mSignatureItem1.getImagePath();
        }
        // Copying the existing PledgeId ties the request to the notice already shown; with no
        // prior notice the id stays unset.
        if (mChengNuoShu != null) {
            shu.PledgeId = mChengNuoShu.PledgeId;
        }
        // DialogObserver is given the activity, and onResponse runs only on a successful reply.
        appPresenter.addChengNuoShu(shu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("签名上传成功");
                // The local copy is patched only when a notice was passed in or fetched; otherwise
                // mChengNuoShu stays null.
                if (mChengNuoShu != null) {
                    if (mSignatureItem != null) {
                        mChengNuoShu.DutySignature = mSignatureItem.getImagePath();
                    }
                    if (mSignatureItem1 != null) {
                        mChengNuoShu.StationSignature = mSignatureItem1.getImagePath();
                    }
                }
                // Posts event 18 through EventBeans for other listeners, then setIsEdit(false)
                // returns to read-only without calling setUIDate.
                EventBeans.crate(18).post();
                setIsEdit(false);
            }
        });
    }

}
