/*
 * Shows the default fire-safety pact for one building or room, with two signature slots, and lets
 * an admin sign and submit it. Info, any existing pact and the page type come from the intent in
 * initData, which initTitle relies on, and initTitle creates the edit icon that initView wires up.
 * initNet reloads an existing pact, and setUIData copies it into the views. A submit posts event
 * 18, then reads the saved pact back from the list to learn its id.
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
import com.valratro.lib_public.model.FangHuoGongYue;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;

import java.util.List;

public class PbFangHuoGongYueDefaultActivity extends AppActivity {

    /**
     * Pact on display: null until one is passed in the intent or saved here. It is replaced by the
     * detail reply and by a successful submit.
     */
    private FangHuoGongYue mFangHuoGongYue;

    private Info info;
    /**
     * Read from the "page_type" extra, defaulting to 3; only the value 2 changes anything, by
     * hiding the whole title action.
     */
    private int pageType;

    private AppPresenter appPresenter = new AppPresenter();

    private TextView tvContent;

    private LinearLayout llButtons;

    private ImageView ivSearch;
    private SignatureItem mSignatureItem;
    private SignatureItem mSignatureItem1;

    private TextView tvName;

    /**
     * Passed as the last argument to setData on both signature items.
     */
    private int type = 5;


    private LinearLayout llSignatureContent;
    private TextView tvDate;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        View titleRightView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch= titleRightView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        titleRightView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(titleRightView);
        titleBar.setTitle("防火公约");

        // INVISIBLE keeps the view's space in the bar but hides it, and with it ivSearch, whatever
        // the admin check below sets.
        if (pageType==2){
            titleRightView.setVisibility(View.INVISIBLE);
        }
        // Needs info from initData; non-admins get no edit toggle.
        if (AnJianTong.isAdmin(info)){
            ivSearch.setVisibility(View.VISIBLE);
        }else {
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
        mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
        pageType = getIntent().getIntExtra("page_type",3);

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent=findViewById(R.id.ll_signature_content);
        // Both signature items share the same container and module type. ivSearch must already
        // exist from initTitle, or setting its listener below throws.
        mSignatureItem = new SignatureItem(this,llSignatureContent,info.ModuleType);
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.Id,"责任人签名：","",type);

        mSignatureItem1 = new SignatureItem(this,llSignatureContent,info.ModuleType);
        mSignatureItem1.setData(info.Id,"监管部门：","",type);
        llSignatureContent.addView(mSignatureItem1.getContentView());


        tvContent=findViewById(R.id.tv_content);
        tvName=findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);

        // The icon's selected state doubles as the edit flag, so each permitted click flips it;
        // setUIData then redraws from mFangHuoGongYue.
        ivSearch.setOnClickListener(v -> {
            if (AnJianTong.isAdminHintToast(this,info.ModuleType,info.Id)){
                setIsEdit(!ivSearch.isSelected());
                setUIData();
            }
        });


        // The page opens read-only.
        setIsEdit(false);

        tvName.setText("防火自律公约");
        tvContent.setText("        本单位自觉遵守《中华人民共和国消防法》和省、市、区有关消防安全管理规定，认真按照《中华人民共和国消防法》和《机关、团体、企业、事业单位消防安全管理规定》等法律法规的要求，为做好本单位消防安全工作，坚决防止火灾事故的发生，遵守如下防火自律公约：\n" +
                "        一、经营场所内不得住人；\n" +
                "        二、必须对经营场所消防安全隐患自查自改，掌握消防安全“一畅两会”等消防安全知识；\n" +
                "        三、不在经营场所内违规用火、用电、用气；\n" +
                "        四、若在经营场所内设置厨房必须采用实体砖墙独立分隔；\n" +
                "        五、经营场所内的电气线路必须套金属管或阻燃型PVC管保护；\n" +
                "        六、不封闭、封堵、占用经营场所内的安全通道和出口；\n" +
                "        七、按照国家消防技术标准要求经营场所每75平方米设置2个4公斤ABC干粉灭火器，安全出口和疏散通道安装应急照明灯；\n" +
                "        八、自觉接受消防部门和社区工作站的消防安全监督检查，并按要求对场所内存在的消防安全隐患进行整改；\n" +
                "        九、如发现火灾事故隐患，及时报告社区工作站和街道相关职能部门。");
        findViewById(R.id.bt_join).setOnClickListener(view -> upLoadQianMing());
        // Cancel leaves edit mode and redraws from the stored pact.
        findViewById(R.id.bt_cancle).setOnClickListener(view -> {
            setIsEdit(false);
            setUIData();
        });
    }

    /**
     * Only the duty-signature item is switched; the supervising item keeps the mode setData gave
     * it. The submit and cancel bar shows only while editing.
     */
    private void setIsEdit(boolean b) {
        if (!b) {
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
     * Copies the stored pact into the views. With no pact, only the duty image is cleared and the
     * date shows today. With a pact, the date comes from AddTime, or today when AddTime is empty.
     */
    private void setUIData() {
        if (mFangHuoGongYue!=null){
            mSignatureItem.setImageUrl(mFangHuoGongYue.DutySignature);
            mSignatureItem1.setImageUrl(mFangHuoGongYue.StationSignature);
            if (!TextUtils.isEmpty(mFangHuoGongYue.AddTime)){
                tvDate.setText("签名时间："+DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            }else {
                tvDate.setText("签名时间："+ DateFormatUtils.getStringDateShort());
            }
        }else {
            mSignatureItem.setImageUrl("");
            tvDate.setText("签名时间："+ DateFormatUtils.getStringDateShort());
        }
    }



    @Override
    public void initNet() {
        super.initNet();
        // Only a pact that already has a TreatyId is fetched; otherwise nothing runs and setUIData
        // is not called from here.
        if (mFangHuoGongYue != null && !TextUtils.isEmpty(mFangHuoGongYue.TreatyId)) {
            appPresenter.getFangHuoGongYueDetail(info,mFangHuoGongYue.TreatyId, new QuickObserver<FangHuoGongYue>(this) {
                @Override
                public void onResponse(FangHuoGongYue d) {
                    mFangHuoGongYue=d;
                    setUIData();
                }
            });
        }
    }


    private void upLoadQianMing() {

        // Only the duty signature is required; the supervising one may be null and is sent as is.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请责任人签名");
            return;
        }

        FangHuoGongYue mQianMing = new FangHuoGongYue();
        mQianMing.DutySignature = mSignatureItem.getImagePath();
        mQianMing.StationSignature = mSignatureItem1.getImagePath();

        // The same info.Id ties the pact to either a building or a room.
        if (AnJianTong.isBuilding(info.ModuleType)){
            mQianMing.BuildingId=info.Id;
        }else {
            mQianMing.RoomId=info.Id;
        }
        // Type 1 marks the default pact, the type the list screen checks for.
        mQianMing.TreatyType=1;
        if (mFangHuoGongYue!=null){
            mQianMing.TreatyId=mFangHuoGongYue.TreatyId;
        }

        appPresenter.addFangHuoGongYue(info,mQianMing, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object d) {
                TSUtil.show("提交成功");
                // The local copy is kept at once; for a new pact it still has no TreatyId.
                mFangHuoGongYue = mQianMing;
                setIsEdit(false);
                // Event 18 makes the list screen reload.
                EventBeans.crate(18).post();
                // The reply carries no TreatyId, so the saved pact is read back from the list;
                // the next submit then updates it instead of adding another.
                appPresenter.getFangHuoGongYueList(info, new QuickObserver<List<FangHuoGongYue>>(PbFangHuoGongYueDefaultActivity.this) {
                    @Override
                    public void onResponse(List<FangHuoGongYue> data) {
                        // A saved entry is picked by matching the duty signature path: with
                        // several matches the last one wins, and with none mQianMing stays.
                        for (FangHuoGongYue saved : data)
                            if (mQianMing.DutySignature.equals(saved.DutySignature)) mFangHuoGongYue = saved;
                    }
                });

            }
        });

    }

}
