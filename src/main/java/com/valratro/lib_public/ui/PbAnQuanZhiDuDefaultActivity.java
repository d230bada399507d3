/*
 * A safety-system signature screen that reads the target Info, a system type, an optional existing
 * AnQuanZhiDu record and a page type from the intent. It places a SignatureItem for the person in
 * charge and lets admins toggle edit mode through ivSearch. initNet reloads an existing record by
 * SafetyId. commit sends the signature with a building or room id, and event 18 writes a new
 * signature path and today's date into the record and redraws.
 */
package com.valratro.lib_public.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.DateFormatUtils;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;

import org.greenrobot.eventbus.Subscribe;

public class PbAnQuanZhiDuDefaultActivity extends PbAnQuanZhiDuActivity {


    private Info info;

    private AppPresenter appPresenter = new AppPresenter();

    private int type;


    private AnQuanZhiDu mAnQuanZhiDu;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        info = (Info) getIntent().getSerializableExtra("Info");

        // Safety system type, defaulting to 1; shown through setTypeText and sent as SafetyType on
        // commit.
        type = getIntent().getIntExtra("type", 1);

        // May be null when no record exists yet; setUIData, initNet and commit each branch on
        // this.
        mAnQuanZhiDu = (AnQuanZhiDu) getIntent().getSerializableExtra("AnQuanZhiDu");


        pageType = getIntent().getIntExtra("page_type", 3);
    }



    @Override
    protected void initView(View view) {
        super.initView(view);



        // Requires info from the intent; the signature widget is built from its ModuleType.
        mSignatureItem = new SignatureItem(this,llSignatureContent,info.ModuleType);

        llSignatureContent.addView(mSignatureItem.getContentView());

        mSignatureItem.setData(info.Id,"责任人签名：","",4);



        ivSearch.setOnClickListener(v -> {

            // Only passes when isAdminHintToast accepts this user for the module and id; it then
            // flips edit mode from ivSearch's selected state and redraws.
            if (AnJianTong.isAdminHintToast(this,info.ModuleType,info.Id)){
                setIsEdit(!ivSearch.isSelected());
                setUIData();
            }
        });


        setTypeText(type);

        setIsEdit(false);

        setUIData();

        if (AnJianTong.isAdmin(info)){
            ivSearch.setVisibility(View.VISIBLE);
        }else {
            ivSearch.setVisibility(View.GONE);
        }



    }


    @Subscribe
    public void onEvent(EventBeans eventBeans){
        if (eventBeans.event == 18){

            // A signature event only updates the record in page type 3; a missing record is
            // created so the new signature and today's date can be shown.
            if (pageType == 3){

                if (mAnQuanZhiDu == null){
                    mAnQuanZhiDu = new AnQuanZhiDu();
                }
                mAnQuanZhiDu.DutySignature = eventBeans.data.toString();
                mAnQuanZhiDu.AddTime = DateFormatUtils.getStringDateShort();

                setUIData();
            }

        }

    }


    @Override
    protected void setUIData() {
        // With a record, its signature is shown, and the date is shown only when AddTime is set;
        // without one the signature is cleared and today's date is shown.
        if (mAnQuanZhiDu != null){
            mSignatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);
            if (!TextUtils.isEmpty(mAnQuanZhiDu.AddTime)){
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mAnQuanZhiDu.AddTime));
            }
        }else{
            mSignatureItem.setImageUrl("");
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }


    }

    @Override
    public void initNet() {
        super.initNet();

        if (mAnQuanZhiDu != null){
            appPresenter.getAnQuanZhiDu(info, mAnQuanZhiDu.SafetyId,new QuickObserver<AnQuanZhiDu>(this) {
                @Override
                public void onResponse(AnQuanZhiDu baseBean) {

                    mAnQuanZhiDu = baseBean;

                    setUIData();
                }
            });
        }

    }

    @Override
    protected void commit() {


        // A missing signature path stops the submit with a prompt.
        if (mSignatureItem.getImagePath() == null){
            TSUtil.show("请签名");
            return;
        }
        AnQuanZhiDu model = new AnQuanZhiDu();
        // The id goes into BuildingId or RoomId depending on the module type, never both.
        if (AnJianTong.isBuilding(info.ModuleType)){
            model.BuildingId = info.Id;
        }else {
            model.RoomId = info.Id;
        }
        model.DutySignature = mSignatureItem.getImagePath();
        model.SafetyType = type;

        // Reuses the existing record's SafetyId when one was passed in or loaded.
        if (mAnQuanZhiDu != null){
            model.SafetyId = mAnQuanZhiDu.SafetyId;
        }

        appPresenter.addAnQuanZhiDu(info, model, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object baseBean) {
                TSUtil.show("提交成功");
                // Broadcasts event 18 with the signature path, which this class's onEvent also
                // handles to refresh the record and date.
                EventBeans.crate(18).setData(mSignatureItem.getImagePath()).post();
                setIsEdit(false);
            }
        });
    }
}
