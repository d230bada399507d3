/*
 * Shows a fixed small-works safety pledge with two signature slots, owner first and contractor
 * second, for the room in the intent's SxInfo, and lets admins of that room switch into an edit
 * mode to re-sign and upload. initTitle and initView both read info and pageType, so they rely on
 * initData having filled them, and the icon listener in initView needs ivSearch from initTitle.
 * mChengNuoShu is the shared current pledge: initNet refreshes it from the detail request,
 * upLoadQianMing updates or replaces it after a save, and setUIDate draws it. setIsEdit keeps the
 * edit state in the title icon's selected flag.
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

import java.util.List;

public class XiaoSanChengNuoShuDefaultActivity extends AppActivity {

    private LinearLayout llSignatureContent;
    private TextView tvDate,tvContent,tvName;
    private SignatureItem mSignatureItem,mSignatureItem1;
    private LinearLayout llButtons;//按钮
    /**
     * One presenter serves the detail, save and list requests.
     */
    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo info;
    private ImageView ivSearch;
    private ChengNuoShu mChengNuoShu;
    /**
     * Defaults to 3 when the intent has no page_type; only 2 changes anything, by hiding the title
     * icon.
     */
    private int pageType;
    /**
     * Passed unchanged as the last argument of both signature items' setData.
     */
    private int type = 4;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        View titleAddView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = titleAddView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        View iv_search = titleAddView.findViewById(R.id.iv_search);
        iv_search.setVisibility(View.GONE);
        titleBar.addRightView(titleAddView);
        titleBar.setTitle("安全责任承诺书");
        // INVISIBLE keeps the view's space. The icon visibility set below has no visible effect
        // while its parent is hidden.
        if(pageType == 2){
            titleAddView.setVisibility(View.INVISIBLE);
        }
        // Needs info to be non-null, so a missing SxInfo extra fails here. Only an admin of this
        // room for "SmallPlaces" sees the edit icon.
        if (AnJianTong.isAdmin("SmallPlaces",info.RoomId)) {
            ivSearch.setVisibility(View.VISIBLE);
        }else{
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
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");
        pageType = getIntent().getIntExtra("page_type",3);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSignatureContent = findViewById(R.id.ll_signature_content);
        // Adding this item before the contractor item puts the owner slot first in the layout.
        mSignatureItem = new SignatureItem(this, llSignatureContent, "SmallPlaces");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.RoomId,"建设单位（业主）签名：","",type);
        mSignatureItem1 = new SignatureItem(this, llSignatureContent,"SmallPlaces");
        mSignatureItem1.setData(info.RoomId,"施工单位承诺人：","",type);
        llSignatureContent.addView(mSignatureItem1.getContentView());
        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The admin check runs again at click time, with a hint toast. The icon's selected
                // flag flips edit mode, then the stored signatures are drawn again.
                if (AnJianTong.isAdminHintToast(XiaoSanChengNuoShuDefaultActivity.this,"SmallPlaces", info.RoomId)) {
                    setIsEdit(!ivSearch.isSelected());
                    setUIDate();
                }
            }
        });
        tvName.setText("小散工程和零星作业安全责任承诺书");
        tvContent.setText("本单位(本人)承诺如下:\n" +
                "       一、提交的资质证书证明等备案材料真实有效;\n" +
                "       二、不存在违法转包、分包行为;\n" +
                "       三、在进入作业现场时，做到正确佩戴劳保用品，高处作业时佩戴安全帽、安全绳，涉电作业时佩\n" +
                "戴使用绝缘鞋、绝缘手套;\n" +
                "       四、严格按照安全操作规程作业，确保配电箱按规定安装漏电保护装置和接地保护装置，电动工具类使用前检查有无漏电安全隐患，确保作业梯地面平稳、梯子牢靠，不使用不符合要求的梯子、木制马凳;\n" +
                "       五、在五临边(沟、坑、槽和深基础周边，楼层周边，楼梯侧边，平台或阳台边，屋面周边)和(楼梯口、电梯口、预留洞口、出入口)及时设置安全警示标志和安全防护装置;\n" +
                "       六、作业时安排专人进行现场管理，制止违章、冒险作业，及时处置现场状况:七、进入密闭空间时，先通风、后检测，再作业;\n" +
                "       八、不存在擅白变动建筑主体和承重结构、擅白增加使用荷载等情况;\n" +
                "       九、严格遵守施工时间，防止扰民。\n" +
                "       十、依法为从业人员缴纳工伤保险费\n" +
                "       十一、发生责任事故的，依法依规承担经济责任、行政责任及相应的法律责任。\n");
        // The screen opens in view mode with the stored or empty signatures.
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
                // Cancel returns to view mode and redraws from mChengNuoShu without saving.
                setIsEdit(false);
                setUIDate();
            }
        });
    }

    /**
     * Every setting here follows isEdit: both signature items unlock, the save and cancel buttons
     * show, and the icon is marked selected, which the icon click reads to toggle.
     */
    private void setIsEdit(boolean isEdit){
        if(!isEdit){
            mSignatureItem.isUpdata(false);
            mSignatureItem1.isUpdata(false);
            llButtons.setVisibility(View.GONE);
            ivSearch.setSelected(false);
        }else{
            mSignatureItem.isUpdata(true);
            mSignatureItem1.isUpdata(true);
            llButtons.setVisibility(View.VISIBLE);
            ivSearch.setSelected(true);
        }
    }

    /**
     * With a pledge, AddTime sets the date, for example formatted by DateFormatUtils.getDate, and
     * an empty AddTime falls back to today's short date. Without a pledge, both slots get empty
     * URLs and today's date.
     */
    private void setUIDate() {
        if (mChengNuoShu != null) {
            mSignatureItem.setImageUrl(mChengNuoShu.DutySignature);
            if(mSignatureItem1!=null){
                mSignatureItem1.setImageUrl(mChengNuoShu.StationSignature);
            }
            if(!TextUtils.isEmpty(mChengNuoShu.AddTime)){
                tvDate.setText("签名时间："+DateFormatUtils.getDate(mChengNuoShu.AddTime));
            }else{
                tvDate.setText("签名时间："+DateFormatUtils.getStringDateShort());
            }
        } else {
            mSignatureItem.setImageUrl("");
            if(mSignatureItem1!=null){
                mSignatureItem1.setImageUrl("");
            }
            tvDate.setText("签名时间："+DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        //请求承诺书详情
        if(mChengNuoShu != null && !TextUtils.isEmpty(mChengNuoShu.PledgeId)){
            appPresenter.getChengNuoShuDetail(mChengNuoShu.PledgeId, new QuickObserver<ChengNuoShu>(this) {
                @Override
                public void onResponse(ChengNuoShu data) {
                    mChengNuoShu = data;
                    setUIDate();
                }
            });
        }
    }

    private void upLoadQianMing( ){
        // Only the owner's signature is required; a missing contractor signature is sent as
        // whatever getImagePath returns.
        if(mSignatureItem.getImagePath() == null){
            TSUtil.show("请责任人签名");
            return;
        }
        ChengNuoShu bean = new ChengNuoShu();
        bean.RoomId = info.RoomId;
        // Every save from this screen uses PledgeType 1.
        bean.PledgeType = 1;
        bean.DutySignature = mSignatureItem.getImagePath();
        bean.StationSignature = mSignatureItem1.getImagePath();
        // Sending the existing PledgeId makes the save target that pledge; without one the server
        // gets no id.
        if(mChengNuoShu!=null){
            bean.PledgeId = mChengNuoShu.PledgeId;
        }
        appPresenter.addChengNuoShu(bean, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("签名上传成功");
                // Only a loaded pledge gets the new paths here. Without one, the list read below
                // gives mChengNuoShu the saved pledge.
                if(mChengNuoShu != null){
                    mChengNuoShu.DutySignature = mSignatureItem.getImagePath();
                    mChengNuoShu.StationSignature = mSignatureItem1.getImagePath();
                }
                EventBeans.crate(18).post();
                // View mode returns before the list reply arrives, so a quick second save may
                // still lack the PledgeId.
                setIsEdit(false);
                // The reply carries no PledgeId, so the saved pledge is read back from the list;
                // the next save then updates it instead of adding another.
                appPresenter.getChengNuoShuList(info.RoomId, new QuickObserver<List<ChengNuoShu>>(XiaoSanChengNuoShuDefaultActivity.this) {
                    @Override
                    public void onResponse(List<ChengNuoShu> data) {
                        // The owner signature path is the match key; it is non-null because of the
                        // check above. If several match, the last one wins, and with no match
                        // mChengNuoShu keeps its previous value.
                        for (ChengNuoShu saved : data)
                            if (bean.DutySignature.equals(saved.DutySignature)) mChengNuoShu = saved;
                    }
                });
            }
        });
    }
}
