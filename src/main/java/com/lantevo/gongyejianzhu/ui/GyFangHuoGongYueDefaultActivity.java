/*
 * Shows the building's fire-safety pact text with two signature slots, one for the responsible
 * person and one for the supervising department, and lets a user sign and submit them. The
 * building (GyInfo) and an optional saved pact (FangHuoGongYue) arrive in the intent; initNet
 * refreshes the saved pact from the server and setUIData draws its signatures and date. The
 * title-bar icon toggles edit mode through setIsEdit, but only after an admin check, and submit
 * posts a new record and then reloads the list to find the stored copy. The field mFangHuoGongYue
 * is the shared state: whether it holds a TreatyId decides whether a submit carries an id.
 */
package com.lantevo.gongyejianzhu.ui;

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

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.model.FangHuoGongYue;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.List;

public class GyFangHuoGongYueDefaultActivity extends AppActivity {

    private SignatureItem mSignatureItem,mSignatureItem1;
    private LinearLayout llSignatureContent,llButtons;
    private GyInfo info;
    private ImageView ivSearch;
    private FangHuoGongYue mFangHuoGongYue;
    private AppPresenter appPresenter = new AppPresenter();
    private TextView tvContent, tvName,tvDate;
    private int type=5;
    /**
     * Read from the "page_type" extra with a default of 3; the value 2 hides the title-bar edit
     * icon in initTitle.
     */
    private int pageType;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // The shared title layout has two icons: iv_add is reused as the edit toggle with an edit
        // drawable, and iv_search is hidden.
        View view= View.inflate(this,R.layout.view_title_add,null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        titleBar.setTitle("防火公约");
        // With pageType 2 the right-side view keeps its space but is invisible, so edit mode
        // cannot be entered from the title bar.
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
        // Required: initView and upLoadQianMing read info.BuildingId without a null check.
        info = (GyInfo) getIntent().getSerializableExtra("GyInfo");
        // Optional. When null, setUIData shows empty signatures and today's date, and a submit
        // sends no TreatyId.
        this.mFangHuoGongYue=(FangHuoGongYue)getIntent().getSerializableExtra("FangHuoGongYue");
        pageType = getIntent().getIntExtra("page_type",3);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent = (LinearLayout) findViewById(R.id.ll_signature_content);
        // Both items go into the same container, and the order of addView sets the display order:
        // the responsible person first, then the department.
        mSignatureItem = new SignatureItem(this,llSignatureContent, "IndustrialBuilding");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.BuildingId, "责任人签名：", "",type);
        mSignatureItem1 = new SignatureItem(this,llSignatureContent, "IndustrialBuilding");
        mSignatureItem1.setData(info.BuildingId, "监管部门：", "",type);
        llSignatureContent.addView(mSignatureItem1.getContentView());
        tvContent=(TextView)findViewById(R.id.tv_content);
        tvName=(TextView)findViewById(R.id.tv_name);
        tvDate=(TextView)findViewById(R.id.tv_data);
        llButtons=(LinearLayout)findViewById(R.id.ll_buttons);
        // ivSearch is assigned in initTitle, so this needs initTitle to have run first. The icon's
        // selected state stands for edit mode, so each permitted click flips it; setUIData then
        // reloads the images from the saved record.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AnJianTong.isAdminHintToast(GyFangHuoGongYueDefaultActivity.this,"IndustrialBuilding",info.BuildingId)){
                    setIsEdit(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });
        // The screen opens read-only with the submit and cancel buttons hidden.
        setIsEdit(false);
        tvName.setText("工业建筑防火自律公约");
        tvContent.setText("         本单位（场所）自觉遵守《中华人民共和国消防法》和省、市、区有关消防安全管理规定，认真按照《“三小”场所消防安全治理基本要求》，为做好本单位（场所）消防安全工作，坚决防止火灾事故的发生，遵守如下防火自律公约：\n" +
                "         一、\u00a0经营场所内不得住人；\n" +
                "         二、\u00a0必须对经营场所消防安全隐患自查自改，掌握消防安全“一畅两会”等消防安全知识；\n" +
                "         三、\u00a0不在经营场所内违规用火、用电、用气；\n" +
                "         四、\u00a0若在经营场所内设置厨房必须采用实体砖墙独立分隔；\n" +
                "         五、\u00a0经营场所内的电气线路必须套金属管或阻燃型PVC管保护；\n" +
                "         六、\u00a0不封闭、封堵、占用经营场所内的安全通道和出口；\n" +
                "         七、\u00a0按照国家消防技术标准要求经营场所每75平方米设置2个4公斤ABC干粉灭火器，安全出口和疏散通道安装应急照明灯；\n" +
                "         八、\u00a0自觉接受消防部门和社区工作站的消防安全监督检查，并按要求对场所内存在的消防安全隐患进行整改；\n" +
                "         九、\u00a0如发现火灾事故隐患，及时报告社区工作站和街道相关职能部门。");
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upLoadQianMing();
            }
        });
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves edit mode and redraws the signatures from mFangHuoGongYue, or
                // blanks them when no record exists.
                setIsEdit(false);
                setUIData();
            }
        });
    }

    /**
     * Keeps three things in step: both signature items' editable flag, the button bar's
     * visibility, and the icon's selected state, which the title click reads back.
     */
    private void setIsEdit(boolean isEdit) {
        if(!isEdit){
            mSignatureItem.isUpdata(false);
            mSignatureItem1.isUpdata(false);
            llButtons.setVisibility(View.GONE);
            ivSearch.setSelected(false);
        }else{
            mSignatureItem.isUpdata(true);
            mSignatureItem1.isUpdata(true);
            ivSearch.setSelected(true);
            llButtons.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Example: a record with AddTime set shows that time formatted by DateFormatUtils.getDate.
     * With AddTime empty, or with no record at all, today's short date is shown instead.
     */
    private void setUIData() {
        if(mFangHuoGongYue!=null){
            mSignatureItem.setImageUrl(mFangHuoGongYue.DutySignature);
            if(mSignatureItem1 !=null){
                mSignatureItem1.setImageUrl(mFangHuoGongYue.StationSignature);
            }
            if(!TextUtils.isEmpty(mFangHuoGongYue.AddTime)){
                tvDate.setText("签名时间："+ DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            }else{
                tvDate.setText("签名时间："+DateFormatUtils.getStringDateShort());
            }
        }else{
            mSignatureItem.setImageUrl("");
            if(mSignatureItem1 !=null){
                mSignatureItem1.setImageUrl("");
            }
            tvDate.setText("签名时间："+DateFormatUtils.getStringDateShort());
        }
    }
    @Override
    public void initNet() {
        super.initNet();
        // Details are fetched only when a stored record came in through the intent. The response
        // replaces the local copy before the UI is refreshed.
        if(mFangHuoGongYue!=null && !TextUtils.isEmpty(mFangHuoGongYue.TreatyId)){
            appPresenter.getFangHuoGongYueDetail(mFangHuoGongYue.TreatyId, new QuickObserver<FangHuoGongYue>(this){
                @Override
                public void onResponse(FangHuoGongYue data) {
                    mFangHuoGongYue=data;
                    setUIData();
                }
            });
        }
    }
    private void upLoadQianMing() {
        // Only the responsible person's signature is required; the department signature may be
        // null and is sent as is.
        if(mSignatureItem.getImagePath()==null){
            TSUtil.show("请责任人签名");
            return;
        }
        // This local shadows the field, so the field still holds the previously saved pact until
        // the request succeeds.
        FangHuoGongYue mFangHuoGongYue = new FangHuoGongYue();
        mFangHuoGongYue.DutySignature = mSignatureItem.getImagePath();
        mFangHuoGongYue.StationSignature = mSignatureItem1.getImagePath();
        mFangHuoGongYue.BuildingId = info.BuildingId;
        // TreatyType 1 is the type the list screen checks for before adding its placeholder row.
        mFangHuoGongYue.TreatyType = 1;
        // Copying the stored TreatyId means a resubmit targets the existing pact; with no stored
        // pact the id stays unset.
        if(this.mFangHuoGongYue!=null){
            mFangHuoGongYue.TreatyId = this.mFangHuoGongYue.TreatyId;
        }
        appPresenter.addFangHuoGongYue(mFangHuoGongYue, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                GyFangHuoGongYueDefaultActivity.this.mFangHuoGongYue = mFangHuoGongYue;
                setIsEdit(false);
                // Event 18 makes GyFangHuoGongYueListActivity reload.
                EventBeans.crate(18).post();
                // The reply carries no TreatyId, so the saved pact is read back from the list; the
                // next submit then updates it instead of adding another.
                appPresenter.getFangHuoGongYueList(info.BuildingId, new QuickObserver<List<FangHuoGongYue>>(GyFangHuoGongYueDefaultActivity.this) {
                    @Override
                    public void onResponse(List<FangHuoGongYue> data) {
                        // Matching uses the submitted DutySignature value; if several entries
                        // match, the last one in the list replaces the field.
                        for (FangHuoGongYue saved : data)
                            if (mFangHuoGongYue.DutySignature.equals(saved.DutySignature)) GyFangHuoGongYueDefaultActivity.this.mFangHuoGongYue = saved;
                    }
                });
            }
        });
    }
}
