/*
 * Shows one self-reported inspection. A subclass passes a RiChangJianCha record to formatData,
 * which fills in the reporter's phone, time and signature and then calls setLitData. setLitData
 * makes three independent copies of the record's examine items and gives each copy only the
 * dangers of one status band: ISDanger below 3, equal to 3, or above 3. Items left without dangers
 * are dropped from that copy, and each band's danger count goes into tv_num1, tv_num2 or tv_num3.
 * The lists and containers are protected and left for subclasses. initView must run before
 * formatData, because formatData writes to the views that initView looks up.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.imageload.ImageLoader;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Dangers;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.model.ZiChaInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public abstract class PbReportDetailActivity extends AppActivity {
    protected LinearLayout linear1,linear2,linear3;
    protected ZiChaInfo mZiChaInfo;
    /**
     * setLitData fills these: list 1 holds items with dangers below status 3, list 2 items with
     * status 3, and list 3 items above 3. Each list holds its own separate item objects.
     */
    protected List<RiChangJianChaItem> ExamineList1=new ArrayList<>();
    protected List<RiChangJianChaItem> ExamineList2=new ArrayList<>();
    protected List<RiChangJianChaItem> ExamineList3=new ArrayList<>();
    protected TextView tv_zb_phone,tv_zb_time,tv_num1,tv_num2,tv_num3;
    protected ImageFilterView iv_zb_signature;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("自报详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent()!=null){
            // If the "mZiChaInfo" extra is absent, the field stays null; this class only stores it
            // for subclasses.
            mZiChaInfo= (ZiChaInfo) getIntent().getSerializableExtra("mZiChaInfo");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        linear1=findViewById(R.id.linear1);
        linear2=findViewById(R.id.linear2);
        //自报人信息
        tv_zb_phone=findViewById(R.id.tv_zb_phone);
        iv_zb_signature=findViewById(R.id.iv_zb_signature);
        tv_num1=findViewById(R.id.tv_num1);
        tv_num2=findViewById(R.id.tv_num2);
        tv_zb_time=findViewById(R.id.tv_zb_time);
        tv_num3=findViewById(R.id.tv_num3);
         linear3=findViewById(R.id.linear3);
    }
    //数据解析
    protected void formatData(RiChangJianCha<?> riChangJianCha){
        // A null record leaves every view as laid out. ExamineInfo must be non-null, since its
        // fields are read directly without a check.
        if (riChangJianCha==null)return;

        //自报人信息
        if (!TextUtils.isEmpty(riChangJianCha.ExamineInfo.Mobile)){
            tv_zb_phone.setText("自报人电话："+riChangJianCha.ExamineInfo.Mobile);
        }
        if (!TextUtils.isEmpty(riChangJianCha.ExamineInfo.AddTime)){
            tv_zb_time.setText("时间："+riChangJianCha.ExamineInfo.AddTime);
        }
        // The signature is loaded with a corner radius of 0, so it has square corners.
        ImageLoader.displayRadiusImage(iv_zb_signature,riChangJianCha.ExamineInfo.CheckerSignature,0);

        setLitData(riChangJianCha);

    }

    protected void setLitData(RiChangJianCha<?> riChangJianCha) {

        Gson gson=new Gson();
        // ExamineList is serialized once and parsed three times, which yields three lists of
        // distinct item objects. Without this, the three passes below would share items, and each
        // item's DangerList would collect dangers from all three bands.
        String ExamineList=gson.toJson( riChangJianCha.ExamineList);
        ExamineList1.clear();
        ExamineList1.addAll(gson.fromJson(ExamineList, new TypeToken<List<RiChangJianChaItem>>() {
        }.getType()));
        ExamineList2.clear();
        ExamineList2.addAll(gson.fromJson(ExamineList, new TypeToken<List<RiChangJianChaItem>>() {
        }.getType()));
        ExamineList3.clear();
        ExamineList3.addAll(gson.fromJson(ExamineList, new TypeToken<List<RiChangJianChaItem>>() {
        }.getType()));
        int weiD=0;
        int yiD=0;
        int wiYD=0;
        //隐患数组分类，包含子集数组去空
        for (int i = 0; i < ExamineList1.size(); i++) {
            RiChangJianChaItem e =ExamineList1.get(i);
            // SerialNumber is set from the position before empty items are removed, so the numbers
            // keep gaps. If items 1, 2 and 3 exist and only items 1 and 3 have open dangers, this
            // list shows numbers 1 and 3.
            e.SerialNumber=(i+1);
            for (int j = 0; j <  riChangJianCha.Dangers.size(); j++) {
                Dangers d =  riChangJianCha.Dangers.get(j);
                // An item can match more than one Dangers group, and each matching group appends
                // its qualifying dangers. F_ItemDetailId must be non-null for equals to be called
                // on it.
                if (e.F_ItemDetailId.equals(d.ExamineItem)){
                    List<Danger> dangerList=new ArrayList<>();
                    for (int k = 0; k <d.DangerList.size() ; k++) {
                        Danger item =d.DangerList.get(k);
                        //隐患小于3，为未整改
                        if (Integer.parseInt(item.ISDanger)<3){
                            weiD++;
                            dangerList.add(item);

                        }
                    }
                    // Dangers are appended to whatever DangerList the item already carried from
                    // the parsed JSON.
                    e.DangerList.addAll(dangerList);
                }
            }
        }
        // Removal happens after the loop rather than inside it, so indices stay stable while
        // iterating. removeAll then drops every item whose DangerList is still empty.
        List<RiChangJianChaItem>list11=new ArrayList<>();
        for (int i = 0; i < ExamineList1.size(); i++) {
            if (ExamineList1.get(i).DangerList.size()==0){
                list11.add(ExamineList1.get(i));
            }
        }
        ExamineList1.removeAll(list11);
        for (int i = 0; i < ExamineList2.size(); i++) {
            RiChangJianChaItem e =ExamineList2.get(i);
            e.SerialNumber=(i+1);
            for (int j = 0; j <  riChangJianCha.Dangers.size(); j++) {
                Dangers d =  riChangJianCha.Dangers.get(j);
                if (e.F_ItemDetailId.equals(d.ExamineItem)){
                    List<Danger> dangerList=new ArrayList<>();
                    for (int k = 0; k <d.DangerList.size() ; k++) {
                        Danger item =d.DangerList.get(k);
                        //隐患等于3，为已整改
                        if (Integer.parseInt(item.ISDanger)==3){
                            yiD++;
                            dangerList.add(item);
                        }
                    }
                    e.DangerList.addAll(dangerList);
                }
            }
        }
        List<RiChangJianChaItem>list22=new ArrayList<>();
        for (int i = 0; i < ExamineList2.size(); i++) {
            if (ExamineList2.get(i).DangerList.size()==0){
                list22.add(ExamineList2.get(i));
            }
        }
        ExamineList2.removeAll(list22);
        for (int i = 0; i < ExamineList3.size(); i++) {
            RiChangJianChaItem e =ExamineList3.get(i);
            e.SerialNumber=(i+1);
            for (int j = 0; j <  riChangJianCha.Dangers.size(); j++) {
                Dangers d =  riChangJianCha.Dangers.get(j);
                if (e.F_ItemDetailId.equals(d.ExamineItem)){
                    List<Danger> dangerList=new ArrayList<>();
                    for (int k = 0; k <d.DangerList.size() ; k++) {
                        Danger item =d.DangerList.get(k);
                        //隐患大于3  为无隐患
                        if (Integer.parseInt(item.ISDanger)>3){
                            wiYD++;
                            dangerList.add(item);

                        }
                    }
                    e.DangerList.addAll(dangerList);
                }
            }
        }
        List<RiChangJianChaItem>list33=new ArrayList<>();
        for (int i = 0; i < ExamineList3.size(); i++) {
            if (ExamineList3.get(i).DangerList.size()==0){
                list33.add(ExamineList3.get(i));
            }
        }
        ExamineList3.removeAll(list33);

        // The labels are set even for zero counts and then hidden below. A view hidden by an
        // earlier call is never shown again here, because only GONE is ever set.
        tv_num3.setText("无隐患（"+wiYD+"）条");
        tv_num2.setText("已整改隐患（"+yiD+"）条");
        tv_num1.setText("隐患（"+weiD+"）条");
        if (yiD==0){
            tv_num2.setVisibility(View.GONE);
        }
        if (weiD==0){
            tv_num1.setVisibility(View.GONE);
        }
        if (wiYD==0){
            tv_num3.setVisibility(View.GONE);
        }
    }
}
