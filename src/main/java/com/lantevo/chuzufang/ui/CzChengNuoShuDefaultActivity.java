/*
 * Shows a fixed residential fire-safety pledge for one room, with two signature slots: the
 * responsible person's and the supervising department's. The room (CzInfo) and any existing pledge
 * (ChengNuoShu) come from intent extras. The room is needed by the admin checks and the save. The
 * pledge is shared state: initNet refreshes it, a save replaces it, and setUIDate redraws the
 * signatures and date from it. The title-bar edit icon's selected state is the edit flag, read by
 * the toggle. initView wires that icon, so initTitle, which creates it, must already have run.
 */
package com.lantevo.chuzufang.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.ChengNuoShu;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.List;

public class CzChengNuoShuDefaultActivity extends AppActivity {

    private SignatureItem        mSignatureItem;
    private LinearLayout         llSignatureContent;
    private TextView             tvContent;
    private CzInfo               info;
    /**
     * page_type extra, 3 when absent; only the value 2 is tested, in initTitle.
     */
    private int                  pageType;
    private SignatureItem        mSignatureItem1;
    private ChengNuoShu          mChengNuoShu;
    private TextView             tvDate;
    private LinearLayout         llButtons;
    private ImageView            ivSearch;
    private TextView             tvName;
    private AppPresenter         appPresenter = new AppPresenter();
    /**
     * Passed as the last argument to both SignatureItem.setData calls.
     */
    private int                  type         = 4;

    @Override
    protected void initTitle(DefTitleBar mTitleBar) {
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        mTitleBar.addRightView(view);
        mTitleBar.setTitle("安全责任书");
        // Hiding the whole inflated view keeps the edit icon off screen even if the admin check
        // below sets the icon itself to VISIBLE.
        if (pageType == 2) {
            view.setVisibility(View.INVISIBLE);
        }

        // Needs info to be set already; the icon is shown only to admins of this room under the
        // "RentingHouse" key.
        if (AnJianTong.isAdmin("RentingHouse", info.RoomId)) {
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
        info = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");
        pageType = getIntent().getIntExtra("page_type", 3);
    }

    @Override
    protected void initView(View mRootView) {
        super.initView(mRootView);
        llSignatureContent = findViewById(R.id.ll_signature_content);
        // Both items go into the same container; the responsible-person slot is added first, so it
        // sits above the department slot.
        mSignatureItem = new SignatureItem(this, llSignatureContent, "RentingHouse");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.RoomId, "责任人（签名）：", "", type);
        mSignatureItem1 = new SignatureItem(this, llSignatureContent, "RentingHouse");
        mSignatureItem1.setData(info.RoomId, "监管部门：", "", type);
        llSignatureContent.addView(mSignatureItem1.getContentView());
        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AnJianTong.isAdminHintToast(CzChengNuoShuDefaultActivity.this, "RentingHouse", info.RoomId)) {
                    // The icon's selected state is the edit flag, so each permitted tap flips it.
                    // setUIDate then reloads the stored images, discarding any unsaved strokes in
                    // either direction.
                    setIsEdit(!ivSearch.isSelected());
                    setUIDate();
                }
            }
        });
        tvName.setText("居住房消防安全承诺书");
        tvContent.setText("        本人（室）承诺自觉遵守《中华人民共和国消防法》和省、市、区有关消防安全管理规定，认真按照《深圳市出租屋管理若干规定》，为做好本人（室）消防安全工作，预防火灾事故的发生，承诺如下：\n" +
                "        一、不封闭、封堵、占用安全通道和出口；\n" +
                "        二、按照国家消防技术标准要求配置感烟火灾探测报警器、燃气探测报警器、灭火器等消防设施；\n" +
                "        三、室内不得存放火灾危险性物品；\n" +
                "        四、不私拉乱接电线或违规使用电气设备，确保用电安全；\n" +
                "        五、按国家消防技术标准要求室内必须安装防火型漏电开关，且漏电开关不准安装在木板等可燃材料上；\n" +
                "        六、自觉接受消防宣传教育培训，提高安全意识；\n" +
                "        七、自觉接受消防部门和社区工作站的消防安全监督检查，并按要求 对室内存在的消防安全隐患进行整改；\n" +
                "        八、如发现安全隐患，及时、准确报告社区和街道相关职能部门。");
        // The screen always opens read-only, with the save/cancel bar hidden.
        setIsEdit(false);
        setUIDate();
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upLoadQianMing();
            }
        });
        // Cancel leaves edit mode and redraws from mChengNuoShu, so unsaved signatures are
        // replaced by the stored ones.
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIsEdit(false);
                setUIDate();
            }
        });
    }

    /**
     * Applies one edit state to both signature items, the save/cancel bar and the icon's selected
     * flag together, keeping them in step.
     */
    private void setIsEdit(boolean edit) {

        if (!edit) {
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

    /**
     * With a pledge, it shows both signature URLs and the pledge's AddTime, or today's date if
     * AddTime is empty. Without a pledge, it clears both images and shows today's date.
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

        // A pledge passed in without a PledgeId is shown as is; only one with an id is re-fetched,
        // and the server copy replaces it before redrawing.
        if (mChengNuoShu != null && !TextUtils.isEmpty(mChengNuoShu.PledgeId)) {
            appPresenter.getChengNuoShuDetail(mChengNuoShu.PledgeId, new DialogObserver<ChengNuoShu>(this) {
                @Override
                public void onResponse(ChengNuoShu data) {

                    mChengNuoShu = data;
                    setUIDate();
                }
            });
        }
    }

    /**
     * Only the responsible person's signature is required; the department's image path is sent
     * even when it is null.
     */
    private void upLoadQianMing() {
        //责任人没签名
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }

        ChengNuoShu model = new ChengNuoShu();
        model.RoomId = info.RoomId;
        // Type 1 is the type the list screen titles and keeps as its fire-safety entry.
        model.PledgeType = 1;
        model.DutySignature = mSignatureItem.getImagePath();
        model.StationSignature = mSignatureItem1.getImagePath();
        // Carrying the existing PledgeId makes the request target that pledge rather than a new
        // one.
        if (mChengNuoShu != null) {
            model.PledgeId = mChengNuoShu.PledgeId;
        }
        appPresenter.addChengNuoShu(model, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("签名上传成功");
                // Event code 18 is what CzChengNuoShuListActivity.onEvent listens for to reload
                // its list.
                EventBeans.crate(18).post();
                mChengNuoShu = model;
                setIsEdit(false);
                // The reply carries no PledgeId, so the saved pledge is read back from the list;
                // the next save then updates it instead of adding another.
                appPresenter.getChengNuoShuList(info.RoomId, new DialogObserver<List<ChengNuoShu>>(CzChengNuoShuDefaultActivity.this) {
                    @Override
                    public void onResponse(List<ChengNuoShu> data) {
                        // Matches by the duty signature path; if several entries match, the last
                        // one in the list wins.
                        for (ChengNuoShu saved : data)
                            if (model.DutySignature.equals(saved.DutySignature)) mChengNuoShu = saved;
                    }
                });
            }
        });
    }


}
