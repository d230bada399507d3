/*
 * Shows the built-in "three small places" fire-safety pledge text with two signature slots, for
 * the responsible person and the supervising department, and lets a room admin sign and upload
 * them. initData reads SxInfo, an optional ChengNuoShu and page_type; initTitle adds the edit
 * icon; initView builds both slots and starts read-only. The icon's selected flag holds edit mode:
 * tapping flips it, and while editing the save and cancel buttons show. A save uploads the
 * signature paths, posts event 18, and reads the pledge list back to learn the saved PledgeId.
 */
package com.landera.sanxiao.ui;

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
import com.landera.sanxiao.R;
import com.landera.sanxiao.model.ChengNuoShu;
import com.landera.sanxiao.net.AppPresenter;

import java.util.List;

public class SxChengNuoShuDefaultActivity extends AppActivity {
    private SignatureItem mSignatureItem, mSignatureItem1;
    private TextView tvContent, tvName, tvDate;
    private ImageView ivSearch;
    private LinearLayout llSignatureContent, llButtons;
    /**
     * Passed as the last argument to setData for both signature slots.
     */
    private int type = 4;
    /**
     * Defaults to 3 when the intent has no page_type; only 2 changes anything, by hiding the title
     * edit view.
     */
    private int pageType;
    private SxInfo info;
    private ChengNuoShu mChengNuoShu;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        View add = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = add.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        add.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(add);
        titleBar.setTitle("消防安全承诺书");
        // The container is made invisible, so the icon stays hidden even when the admin check
        // below sets it visible.
        if (pageType == 2)
            add.setVisibility(View.INVISIBLE);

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
        // info must be present: initTitle, initView and upLoadQianMing all read info.RoomId.
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");
        pageType = getIntent().getIntExtra("page_type", 3);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        llSignatureContent = findViewById(R.id.ll_signature_content);
        // The responsible-person slot is added first, so it sits above the department slot.
        mSignatureItem = new SignatureItem(this, llSignatureContent, "SmallPlaces");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.RoomId, "责任人签名：", "", type);

        mSignatureItem1 = new SignatureItem(this, llSignatureContent, "SmallPlaces");
        mSignatureItem1.setData(info.RoomId, "监管部门：", "", type);
        llSignatureContent.addView(mSignatureItem1.getContentView());


        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(SxChengNuoShuDefaultActivity.this, "SmallPlaces", info.RoomId)) {
                    // The new mode is the opposite of the icon's selected flag. setUIDate then
                    // reapplies the stored signature URLs to both slots.
                    setIsEdit(!ivSearch.isSelected());
                    setUIDate();
                }
            }
        });

        tvName.setText("\"三小\"场所消防安全承诺书");
        tvContent.setText("" +
                "         本单位（场所）承诺自觉遵守《中华人民共和国消防法》和省、市、区有关消防安全管理规定，认真按照《“三小”场所消防安全治理基本要求》，为做好本单位（场所）消防安全工作，预防火灾事故的发生，承诺如下：\n" +
                "         一、疏散门必须采用向疏散方向开启的平开门；\n" +
                "         二、疏散门采用卷帘门、推拉门的，在生产经营期间必须保持开启状态；\n" +
                "         三、两层以上的小娱乐场所必须设封闭楼梯间，每层必须要有2个或2个以上的安全出口；\n" +
                "         四、不封闭、封堵、占用经营场所内的安全通道和出口；\n" +
                "         五、有人员住宿的场所必须设置紧急逃生出口以及在二层及以上紧急逃生口设置逃生缓降器、消防逃生梯或辅助楼梯等辅助设施 ； \u00a0\n" +
                "         六、按照国家消防技术标准要求配置简易喷淋、消防卷盘、轻便消防水龙、灭火器，安全出口、疏散通道安装应急照明灯和独立式感烟火灾探测报警器等消防设施；\n" +
                "         七、按照规定存放火灾危险性物品；\n" +
                "         八、不私拉乱接电线或违规使用电气设备，确保用电安全；\n" +
                "         九、必须让员工接受消防宣传教育培训，提高员工安全意识；\n" +
                "         十、自觉接受消防部门和社区工作站的消防安全监督检查，并按要求 对场所内存在的消防安全隐患进行整改；\n" +
                "         十一、如发现安全隐患，及时、准确报告社区和街道相关职能部门。");
        // The page opens read-only, showing any signatures passed in the intent.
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
                // Cancel leaves edit mode and puts the stored signatures back in place of anything
                // drawn.
                setIsEdit(false);
                setUIDate();
            }
        });
    }

    /**
     * The icon's selected state must match the mode, because the click handler reads it to decide
     * the next mode.
     */
    private void setIsEdit(boolean isEdit) {
        if (!isEdit) {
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

    private void setUIDate() {
        // With a pledge, both slots get its signature URLs and the date comes from AddTime, or
        // today's date if AddTime is empty. Without one, both slots are blanked and today's date
        // is shown.
        if (mChengNuoShu != null) {
            mSignatureItem.setImageUrl(mChengNuoShu.DutySignature);
            if (mSignatureItem1 != null)
                mSignatureItem1.setImageUrl(mChengNuoShu.StationSignature);
            if (!TextUtils.isEmpty(mChengNuoShu.AddTime))
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mChengNuoShu.AddTime));
            else
                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());

        } else {
            mSignatureItem.setImageUrl("");
            if (mSignatureItem1 != null)
                mSignatureItem1.setImageUrl("");
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // A pledge without a PledgeId is not fetched, so an unsaved one keeps its intent values.
        if (mChengNuoShu != null && !TextUtils.isEmpty(mChengNuoShu.PledgeId)) {
            appPresenter.getChengNuoShuDetail(mChengNuoShu.PledgeId, new QuickObserver<ChengNuoShu>(this) {
                @Override
                public void onResponse(ChengNuoShu data) {
                    mChengNuoShu = data;
                    setUIDate();
                }
            });
        }
    }

    private void upLoadQianMing() {
        // Only the responsible person must sign; the department path may be null and is sent as
        // is.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }

        // A new request object is built, so mChengNuoShu stays unchanged until the upload
        // succeeds.
        ChengNuoShu chengNuoShu = new ChengNuoShu();
        chengNuoShu.RoomId = info.RoomId;
        chengNuoShu.PledgeType = 1;
        chengNuoShu.DutySignature = mSignatureItem.getImagePath();
        chengNuoShu.StationSignature = mSignatureItem1.getImagePath();
        // A known PledgeId is sent; without one it stays unset.
        if (mChengNuoShu != null)
            chengNuoShu.PledgeId = mChengNuoShu.PledgeId;

        appPresenter.addChengNuoShu(chengNuoShu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object entity) {
                TSUtil.show("签名上传成功");
                if (mChengNuoShu != null) {
                    // The local copy is patched at once. The event below makes listeners such as
                    // SxChengNuoShuActivity reload.
                    mChengNuoShu.DutySignature = mSignatureItem.getImagePath();
                    mChengNuoShu.StationSignature = mSignatureItem1.getImagePath();
                }
                // The event number 18 matches the case handled in SxChengNuoShuActivity.onEvent.
                EventBeans.crate(18).post();
                setIsEdit(false);
                // The reply carries no PledgeId, so the saved pledge is read back from the list;
                // the next save then updates it instead of adding another.
                appPresenter.getChengNuoShuList(info.RoomId, new QuickObserver<List<ChengNuoShu>>(SxChengNuoShuDefaultActivity.this) {
                    @Override
                    public void onResponse(List<ChengNuoShu> data) {
                        // A pledge counts as the saved one when its DutySignature equals the
                        // uploaded path, and the last match wins. For example, if the second of
                        // three pledges holds that path, it becomes mChengNuoShu, and its PledgeId
                        // goes with the next save.
                        for (ChengNuoShu saved : data)
                            if (chengNuoShu.DutySignature.equals(saved.DutySignature)) mChengNuoShu = saved;
                    }
                });
            }
        });
    }
}
