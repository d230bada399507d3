/*
 * Shows one emergency-measure record for a room and lets a permitted user edit and sign it.
 * initData reads the room, the record and a page type from the intent. initTitle and initView then
 * build the edit icon, the form fields and a signature widget, open in read-only mode and fill the
 * form through setUIData. For page type 3, initNet refetches the record by its id, and an event
 * with code 10 also replaces it; both paths end in setUIData. The title icon toggles edit mode,
 * whose state lives in the icon's selected flag, and the confirm button sends the record through
 * commitData and broadcasts it on success.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.landera.xiao_san.R;
import com.landera.xiao_san.model.YingJiCuoShi;
import com.landera.xiao_san.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own click listener for the cancel, confirm and title edit views; onClick tells
 * them apart by comparing references.
 */
public class SxYingJiCuoShiDefaultActivity extends AppActivity implements View.OnClickListener {
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Mode taken from the "page_type" extra, 3 when absent. Type 3 enables the server refresh and
     * event updates, and type 2 hides the title's right-hand view.
     */
    private int pageType;
    private SxInfo mSxInfo;
    /**
     * The record being shown and edited. It may be null, in which case the form is cleared and
     * commitData returns without doing anything.
     */
    private YingJiCuoShi mYingJiCuoShi;

    private TextView tvContent, tvName;
    private LinearLayout llFangDong, llFangDongYingJi, llGongZuoZhanPhone, llPaiChuSuoPhone, llShenZhen;
    private EditText etFangDong, etFangDongYingJi, etGongZuoZhanPhone, etPaiChuSuoPhone, etShenZhen;
    private TextView tvDate;
    private SignatureItem mSignatureItem;
    private LinearLayout llButton;
    private Button btCancle;
    private Button btJoin;
    private LinearLayout llSignatureContent;

    /**
     * Edit toggle in the title bar. Its selected state is the only record of whether the form is
     * currently editable.
     */
    private ImageView ivSearch;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全措施");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = (ImageView) view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        // Page type 2 hides the whole inflated view, so the icon stays unseen whatever the admin
        // check below sets.
        if (pageType == 2) {
            view.setVisibility(View.INVISIBLE);
        }
        // Reads mSxInfo, so initData must already have loaded the intent extras; a missing SxInfo
        // extra makes this line throw. Only room admins get the icon.
        if (AnJianTong.isAdmin("SmallPlaces", mSxInfo.RoomId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_ying_ji_cuo_shi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
            mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
            pageType = getIntent().getIntExtra("page_type", 3);
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvName = (TextView) findViewById(R.id.tv_name);
        llFangDong = (LinearLayout) findViewById(R.id.ll_fang_dong);
        llFangDongYingJi = (LinearLayout) findViewById(R.id.ll_fang_dong_ying_ji);
        llGongZuoZhanPhone = (LinearLayout) findViewById(R.id.ll_gong_zuo_zhan_phone);
        llPaiChuSuoPhone = (LinearLayout) findViewById(R.id.ll_pai_chu_suo_phone);
        llShenZhen = (LinearLayout) findViewById(R.id.ll_shen_zhen);

        etFangDong = (EditText) findViewById(R.id.et_fang_dong);
        etFangDongYingJi = (EditText) findViewById(R.id.et_fang_dong_ying_ji);
        etGongZuoZhanPhone = (EditText) findViewById(R.id.et_gong_zuo_zhan_phone);
        etPaiChuSuoPhone = (EditText) findViewById(R.id.et_pai_chu_suo_phone);
        etShenZhen = (EditText) findViewById(R.id.et_shen_zhen_phone);

        tvDate = (TextView) findViewById(R.id.tv_data);
        llButton = (LinearLayout) findViewById(R.id.ll_buttons);
        btCancle = (Button) findViewById(R.id.bt_cancle);
        btJoin = (Button) findViewById(R.id.bt_join);
        llSignatureContent = (LinearLayout) findViewById(R.id.ll_signature_content);
        // The widget is created with the same "SmallPlaces" key used by the admin checks and is
        // bound to this room's id before anything is shown.
        mSignatureItem = new SignatureItem(this, llSignatureContent, "SmallPlaces");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(mSxInfo.RoomId, "责任人签名：", "", 6);

        btJoin.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        // ivSearch is created in initTitle, so that method must have run before this line or the
        // call throws.
        ivSearch.setOnClickListener(this);

        // The form always starts read-only; data is filled only after the mode is set.
        setIsEdit(false);
        setUIData();
    }

    @Override
    public void initNet() {
        super.initNet();
        // Only page type 3 refreshes from the server, and only when the passed record carries an
        // EmergencyId. A null response leaves the current record on screen.
        if (pageType == 3) {
            if (mYingJiCuoShi != null && mYingJiCuoShi.EmergencyId != null) {
                appPresenter.getYingJiCuoShi(mYingJiCuoShi.EmergencyId, new QuickObserver<YingJiCuoShi>(this) {
                    @Override
                    public void onResponse(YingJiCuoShi data) {
                        if (data != null) {
                            mYingJiCuoShi = data;
                            setUIData();
                        }
                    }
                });
            }
        }
    }

    /**
     * Switches the button row, the signature widget, the five inputs and the icon's selection
     * together. onClick reads the selection back to flip the mode, so these must stay in step.
     */
    private void setIsEdit(boolean isEdit) {
        if (!isEdit) {
            llButton.setVisibility(View.GONE);
            mSignatureItem.isUpdata(false);
            etFangDong.setEnabled(false);
            etFangDongYingJi.setEnabled(false);
            etGongZuoZhanPhone.setEnabled(false);
            etPaiChuSuoPhone.setEnabled(false);
            etShenZhen.setEnabled(false);
            ivSearch.setSelected(false);
        } else {
            llButton.setVisibility(View.VISIBLE);
            mSignatureItem.isUpdata(true);
            etFangDong.setEnabled(true);
            etFangDongYingJi.setEnabled(true);
            etGongZuoZhanPhone.setEnabled(true);
            etPaiChuSuoPhone.setEnabled(true);
            etShenZhen.setEnabled(true);
            ivSearch.setSelected(true);
        }
    }

    private void setUIData() {
        // The date defaults to today and is replaced by the record's AddTime when that is
        // non-empty.
        tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        if (mYingJiCuoShi != null) {
            mSignatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // Only type 1 fills the four contact inputs. For any other type they keep whatever
            // text they already hold.
            if (mYingJiCuoShi.EmergencyType == 1) {
                etFangDong.setText(mYingJiCuoShi.LandlordName);
                etFangDongYingJi.setText(mYingJiCuoShi.LandlordPhone);
                etGongZuoZhanPhone.setText(mYingJiCuoShi.StationPhone);
                etPaiChuSuoPhone.setText(mYingJiCuoShi.PolicePhone);
            }
            if (!TextUtils.isEmpty(mYingJiCuoShi.AddTime))
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mYingJiCuoShi.AddTime));
        } else {
            mSignatureItem.setImageUrl("");
            etFangDong.setText("");
            etFangDongYingJi.setText("");
            etGongZuoZhanPhone.setText("");
            etPaiChuSuoPhone.setText("");
        }
        // Without data there is no emergency type to show
        if (mYingJiCuoShi == null) {
            return;
        }
        // The type picks the heading and the plan text. Type 1 also shows the contact rows, while
        // types 2 and 3 leave row visibility as the layout has it. Any other value leaves the
        // heading and text unchanged.
        if (mYingJiCuoShi.EmergencyType == 1) {
            llFangDong.setVisibility(View.VISIBLE);
            llFangDongYingJi.setVisibility(View.VISIBLE);
            llGongZuoZhanPhone.setVisibility(View.VISIBLE);
            llPaiChuSuoPhone.setVisibility(View.VISIBLE);
            llShenZhen.setVisibility(View.VISIBLE);
            tvName.setText("火灾事故应急预案");
            tvContent.setText("        1、发现自家或邻居起火，应大声或采取其他方法引起邻居、行人注意，协助灭火或报警。\n" +
                    "        2、根据火情也可以采取边扑救、边报警的方法。但决不能只顾灭火或抢救物品而忘记报警，贻误时机，使本来能及时扑灭的小火酿成火灾。\n" +
                    "        3、如果时间允许，可首先告知房东，由房东尽快通知并组织楼层居住人员往楼下安全地带疏散，并指派其他人员报警，及时准确地报警，可以使群众和消防队迅速赶到，及早扑灭火灾。\n" +
                    "        4、报警时，不要紧张，简要说清楚发生火灾地点，如哪个区、哪条路、哪个住宅区、第几栋楼，几层楼，燃烧的是什么东西。报警后安排人员在路口等候和引导消防车。\n" +
                    "        5、业主、二房东、楼栋长或楼栋居住人员以安全为第一原则，视火灾情况，合理运用出租屋配备的灭火器材进行火灾初期扑救及疏散工作，并协助消防队伍做好相关应急处置。\n" +
                    "        6、清点本楼栋居住人数，如有被困人员，协助消防队进行搜救。");
        } else if (mYingJiCuoShi.EmergencyType == 2) {
            tvName.setText("煤气中毒事故应急预案");
            tvContent.setText("        1、煤气中毒实际上就是一氧化碳中毒。煤气中毒后，切不可慌张。在送医院前可采取一些自救措施，并一定要让中毒者充分吸氧，并注意呼吸道的畅通。\n" +
                    "        2、中毒者自救方法\n" +
                    "        煤气中毒的症状有：脸色潮红、头痛、头晕、恶心、耳鸣，慢慢出现呼吸困难、意识障碍等。当感到煤气中毒时不要慌张，要镇静地关掉煤气开关，走到通风区域，并呼叫救援者。\n" +
                    "        3、中毒则急救方法：\n" +
                    "        (1)将中毒者安全地从中毒环境中抢救出来，迅速转移到清新空气中。\n" +
                    "        (2)若中毒者呼吸微弱甚至停止，立即进行人工呼吸；只要心跳还存在就有救治可能，人工呼吸应坚持两小时以上；如果患者曾呕吐，人工呼吸前应先消除口腔内的呕吐物。如果心跳停止，就进行心脏复苏。\n" +
                    "        (3)赶快供氧，应维持到中毒者清醒为此。\n" +
                    "        (4)如果中毒者昏迷程度较深，可将地塞米松10毫克放在20%的葡萄糖液20毫升中缓慢静脉注射，并用冰袋放在头颅周围降温，以防止或减轻脑水肿的发生，同时转送医院，最好是有高压氧舱的医院，以便对脑水肿进行全面的有效治疗。\n" +
                    "        (5)如果有肌肉痉挛，可肌肉或静脉注射安定10毫克以控制之，并减少肌体耗氧量。\n" +
                    "        \n" +
                    "        医疗急救电话：120");
        } else if (mYingJiCuoShi.EmergencyType == 3) {
            tvName.setText("触电事故应急预案");
            tvContent.setText("        1、当发生人身触电事故时，首先使触电脱离电源。迅速急救，关键是要“快”。\n" +
                    "        (1)如果触电地点附近有电源开关或插销，可立即拉开电源开关或拔下电源插头，以切断电源。\n" +
                    "        (2)可用有缘手柄的电工钳、干燥木把的铁锹等切断电源，当电线搭在触电者身上或被压在身下时，也可用干燥的衣服、木棒等绝缘物为工具，拉开或挑开电线，使触电者脱离电源。切不可直接去拉触电者。\n" +
                    "        2、如果触电者伤势不重，神志清醒，但有些心慌，四肢麻木，全身无力或者触电者曾一度昏迷，但已清醒过来，应使触电者安静休息，不要走动，严密观察后送至医院。\n" +
                    "        3、如果触电者伤势较重，已失去知觉，但心脏跳动和呼吸还存在，应将触电者抬至空气畅通处，解开衣服，让触电者平直仰卧，并用软衣服垫在身下，使其头部比肩稍低，以免妨碍呼吸，如天气寒冷要注意保温，并迅速送往医院。\n" +
                    "        4、如果触电者伤势较重，呼吸停止或心脏跳动停止、或二者都已停止，应立即进行口对口人工呼吸法及胸外心脏挤压法进行抢救，并送往医院。在送往医院的途中，不应停止抢救。\n" +
                    "        5、人触电后会出现神经麻痹、呼吸中断、心脏停止跳动、呈现昏迷不醒状态，通常都是假死。对于假死的触电者，要迅速持久的通过口对口人工呼吸及胸外挤压法的方式进行抢救。\n" +
                    "        6、人工呼吸是在触电者停止呼吸后应用的急救方法。\n" +
                    "        (1)施行人工正呼吸前，应迅速将触电者身上妨碍呼吸的衣领、上衣等解开取出口腔内妨碍呼吸的食物，脱落的断齿、血块、粘液等，以免堵塞呼吸道，使触电者仰卧，并使其头部充分后仰，鼻孔朝上以利呼吸道畅通。\n" +
                    "        (2)救护人员用手捏住触电者鼻孔，深吸一口气后紧贴触电者的口向内吹气，用时约2秒钟。吹气大小，要根据不同的触电人有所区别，每次呼气要使触电者胸部微微鼓起为宜。\n" +
                    "        (3)吹气后，立即离开触电者的口，并放松触电者的鼻子，使空气呼出，用时约3秒钟。然后再重复吹气动作。吹气要均匀，每分钟吹气呼气约12次。触电者已开始恢复自由呼吸后，还应仔细观察呼吸是否会再度停止。如果再度停止，应再继续进行人工呼吸，这时人工呼吸要与触电者微弱的自由呼吸规律一致。\n" +
                    "        (4)如无法使触电者把口张开时，可改用口对鼻人工呼吸法。即捏紧嘴巴紧贴鼻孔吹气。\n" +
                    "        7、胸外心脏挤压法是触电者心脏停止跳动后的急救方法。\n" +
                    "        (1)做胸外挤压时使触电者仰卧在比较坚实的地方，姿势与口对口人工呼吸法相同，救护者跪在触电者一侧或跪在腰部两侧，两手相叠，手掌根部放在心窝上方，胸骨下三分之一至二分之一处。掌根用力向下（脊背的方向）挤压压出心脏里面的血液。成人应挤压3~5厘米，以每秒钟挤压一次，太快了效果不好，每分钟挤压60次为宜。挤压后掌根迅速全部放松，让触电者胸廓自动恢复，血液充满心脏。放松时掌根不必完全离开胸部。\n" +
                    "        8、等急救中心救护车到来后立即送往医院救治。\n" +
                    "        \n" +
                    "        医疗急救电话：120");
        }
    }

    private void commitData() {
        if (mYingJiCuoShi == null) {
            return;
        }
        // The room id and the type-1 fields are written into the record before the signature
        // check. If the check then fails, the record already holds the typed values, and a later
        // cancel redisplays them instead of the earlier ones.
        mYingJiCuoShi.RoomId = mSxInfo.RoomId;
        if (mYingJiCuoShi.EmergencyType == 1) {
            mYingJiCuoShi.LandlordName = etFangDong.getText().toString().trim();
            mYingJiCuoShi.LandlordPhone = etFangDongYingJi.getText().toString().trim();
            mYingJiCuoShi.StationPhone = etGongZuoZhanPhone.getText().toString().trim();
            mYingJiCuoShi.PolicePhone = etPaiChuSuoPhone.getText().toString().trim();
        }
        // A null signature path stops here with a hint toast, before any request is sent.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        } else {
            mYingJiCuoShi.DutySignature = mSignatureItem.getImagePath();
        }
        // Only the success callback is overridden here. It posts the edited record as event 10 and
        // ends edit mode, so the form stays editable unless that callback runs.
        appPresenter.addYingJiCuoShi(mYingJiCuoShi, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                if (mYingJiCuoShi != null)
                    mYingJiCuoShi.DutySignature = mSignatureItem.getImagePath();
                EventBeans.crate(10).setData(mYingJiCuoShi).post();
                setIsEdit(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Cancel leaves edit mode and refills the inputs from mYingJiCuoShi, dropping any typing
        // not yet written into the record.
        if (view == btCancle) {
            setIsEdit(false);
            setUIData();
        } else if (view == btJoin) {
            commitData();
        } else if (view == ivSearch) {
            // A user without admin rights gets a hint from the check and no toggle. Otherwise the
            // selection is inverted; for example, unselected (read-only) becomes edit mode.
            if (!AnJianTong.isAdminHintToast(this, "SmallPlaces", mSxInfo.RoomId)) return;
            setIsEdit(!ivSearch.isSelected());
            // Refilling after the toggle resets the type-1 inputs to the record's values, so both
            // entering and leaving edit mode discard unsaved text.
            setUIData();
        }
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Only page type 3 follows updates. The data is cast without a check, so anything posted
        // with code 10 must be a YingJiCuoShi; a null value clears the form.
        if (beans.event == 10 && pageType == 3) {
            mYingJiCuoShi = (YingJiCuoShi) beans.data;
            setUIData();
        }
    }

}
