/*
 * Signing screen for the fire pact, with fixed pact text, two SignatureItem areas for the
 * responsible person and the supervising department, and an edit toggle in the title bar. Edit
 * mode opens only when AnJianTong.isAdminHintToast passes. It unlocks both signatures and shows
 * the submit and cancel buttons; cancel relocks them and redraws from the stored pact. Submit
 * needs both signatures and sends a FangHuoGongYue with TreatyType 1. It then posts event 18 and
 * reads the list back to learn the saved record. initNet loads an existing pact only when the
 * intent carries a non-empty TreatyId.
 */
package com.lantevo.linshigouzhuwu.ui;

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

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.model.FangHuoGongYue;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.List;

public class LsFangHuoGongYueDefaultActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private LsInfo info;
    private TextView tvName,tvContent,tvDate;
    private SignatureItem mSignatureItem,mSignatureItem1;
    private LinearLayout llSignatureContent,llButtons;
    private FangHuoGongYue mFangHuoGongYue;
    /**
     * type is passed as the last argument to both SignatureItem.setData calls; pageType comes from
     * the "page_type" extra, defaulting to 3.
     */
    private int type =5,pageType;
    private ImageView ivSearch;


    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        View view = View.inflate(this,R.layout.view_title_add,null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        defTitleBar.addRightView(view);
        defTitleBar.setTitle("防火公约");
        // INVISIBLE, not GONE, so the hidden edit icon still takes its space in the title bar.
        if (pageType==2){
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_an_quan_cheng_nuo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (LsInfo) getIntent().getSerializableExtra("LsInfo");
        mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
        pageType = getIntent().getIntExtra("page_type", 3);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent = findViewById(R.id.ll_signature_content);
        // Both items share the container and the "TempBuilding" key; the order of addView calls
        // puts the responsible person above the supervising department.
        mSignatureItem = new SignatureItem(this,llSignatureContent,"TempBuilding");
        llSignatureContent.addView(mSignatureItem.getContentView());
        // info is dereferenced here, so the "LsInfo" extra is required.
        mSignatureItem.setData(info.BuildingId,"责任人签名：","",type);
        mSignatureItem1 = new SignatureItem(this,llSignatureContent,"TempBuilding");
        mSignatureItem1.setData(info.BuildingId,"监管部门：","",type);
        llSignatureContent.addView(mSignatureItem1.getContentView());
        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AnJianTong.isAdminHintToast(LsFangHuoGongYueDefaultActivity.this,"TempBuilding", info.BuildingId)) {
                    // The icon's selected state mirrors edit mode, so flipping it toggles between
                    // the modes; setUIData then reloads the stored signature URLs and date.
                    setIsEdit(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });
        // The screen starts read-only, with the buttons hidden and the signatures locked.
        setIsEdit(false);
        tvName.setText("工业建筑防火自律公约");
        StringBuilder sb = new StringBuilder();
        sb.append("         本单位（场所）自觉遵守《中华人民共和国消防法》和省、市、区有关消防安全管理规定，认真按照《“三小”场所消防安全治理基本要求》，为做好本单位（场所）消防安全工作，坚决防止火灾事故的发生，遵守如下防火自律公约：\n");
        sb.append("         一、\u00a0经营场所内不得住人；\n");
        sb.append("         二、\u00a0必须对经营场所消防安全隐患自查自改，掌握消防安全“一畅两会”等消防安全知识；\n");
        sb.append("         三、\u00a0不在经营场所内违规用火、用电、用气；\n");
        sb.append("         四、\u00a0若在经营场所内设置厨房必须采用实体砖墙独立分隔；\n");
        sb.append("         五、\u00a0经营场所内的电气线路必须套金属管或阻燃型PVC管保护；\n");
        sb.append("         六、\u00a0不封闭、封堵、占用经营场所内的安全通道和出口；\n");
        sb.append("         七、\u00a0按照国家消防技术标准要求经营场所每75平方米设置2个4公斤ABC干粉灭火器，安全出口和疏散通道安装应急照明灯；\n");
        sb.append("         八、\u00a0自觉接受消防部门和社区工作站的消防安全监督检查，并按要求对场所内存在的消防安全隐患进行整改；\n");
        sb.append("         九、\u00a0如发现火灾事故隐患，及时报告社区工作站和街道相关职能部门。");
        tvContent.setText(sb.toString());
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              upLoadQianMing();
            }
        });

        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsEdit(false);
                setUIData();
            }
        });
    }

    /**
     * setIsEdit keeps three things in step: the lock on both signature items, the button row's
     * visibility and the icon's selected state.
     */
    private void setIsEdit(boolean isEdit){
        if (!isEdit){
            mSignatureItem.isUpdata(false);
            mSignatureItem1.isUpdata(false);
            llButtons.setVisibility(View.GONE);
            ivSearch.setSelected(false);
        }else {
            mSignatureItem.isUpdata(true);
            mSignatureItem1.isUpdata(true);
            ivSearch.setSelected(true);
            llButtons.setVisibility(View.VISIBLE);
        }
    }

    private void setUIData(){
        // A null pact, meaning none was passed or the fetch has not returned, clears both images
        // and shows today's date.
        if (mFangHuoGongYue!=null){
            mSignatureItem.setImageUrl(mFangHuoGongYue.DutySignature);
            if (mSignatureItem1!=null){
                mSignatureItem1.setImageUrl(mFangHuoGongYue.StationSignature);
            }
            // An empty AddTime falls back to today's short date rather than leaving the label
            // without a date.
            if (!TextUtils.isEmpty(mFangHuoGongYue.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            }else {
                tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
            }
        }else {
            mSignatureItem.setImageUrl("");
            if (mSignatureItem1!=null){
                mSignatureItem1.setImageUrl("");
            }
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // A pact without a TreatyId has nothing to fetch, so the screen keeps what setUIData drew.
        if (mFangHuoGongYue!=null && !TextUtils.isEmpty(mFangHuoGongYue.TreatyId)){
            appPresenter.getFangHuoGongYueDetail(mFangHuoGongYue.TreatyId, new QuickObserver<FangHuoGongYue>(this) {
                @Override
                public void onResponse(FangHuoGongYue data) {
                    mFangHuoGongYue = data;
                    setUIData();
                }
            });
        }
    }

    private void upLoadQianMing(){
        // A null image path means that item has no signature to send, so submission stops with a
        // toast asking for the missing signer.
        if (mSignatureItem.getImagePath()==null){
            TSUtil.show("请责任人签名");
            return;
        }

        if (mSignatureItem1.getImagePath()==null){
            TSUtil.show("请监管部门签名");
            return;
        }
        // A fresh object is sent; TreatyId is copied only when a pact is already known, otherwise
        // the request carries none.
        FangHuoGongYue added = new FangHuoGongYue();
        added.DutySignature = mSignatureItem.getImagePath();
        added.StationSignature = mSignatureItem1.getImagePath();
        added.BuildingId = info.BuildingId;
        added.TreatyType = 1;
        if (mFangHuoGongYue!=null){
            added.TreatyId = mFangHuoGongYue.TreatyId;
        }

        appPresenter.addFangHuoGongYue(added, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Storing the sent object lets a later cancel redraw with the signatures just
                // submitted, before the list lookup below finishes.
                mFangHuoGongYue = added;
                setIsEdit(false);
                // Event 18 makes LsFangHuoGongYueActivity fetch the pact again.
                EventBeans.crate(18).post();
                // The reply carries no TreatyId, so the saved pact is read back from the list;
                // the next submit then updates it instead of adding another.
                appPresenter.getFangHuoGongYueList(info.BuildingId, new QuickObserver<List<FangHuoGongYue>>(LsFangHuoGongYueDefaultActivity.this) {
                    @Override
                    public void onResponse(List<FangHuoGongYue> data) {
                        // The saved record is matched by DutySignature path equality; if several
                        // match the last one wins, and if none match the locally built object
                        // without a TreatyId stays.
                        for (FangHuoGongYue saved : data)
                            if (added.DutySignature.equals(saved.DutySignature)) mFangHuoGongYue = saved;
                    }
                });
            }
        });
    }
}
