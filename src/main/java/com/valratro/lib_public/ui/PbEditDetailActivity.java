/*
 * Shows the detail of one rectification record, split into hazards marked not yet rectified and
 * hazards marked rectified. `initData` reads a ZiChaInfo from the intent extra "mZiChaInfo". A
 * subclass then passes a RiChangJianCha to `formatData`, which fills in the phone, time and
 * signature and hands off to `setLitData`. `setLitData` rebuilds `ExamineList1` and `ExamineList2`
 * from independent copies of `ExamineList` and attaches matching dangers by their `ISDanger` code.
 * It also sets the two header counts and hides a header whose count is zero.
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

public abstract class PbEditDetailActivity extends AppActivity {

    protected LinearLayout linear1, linear2;

    protected TextView tv_zb_phone;
    protected ImageFilterView iv_zb_signature;

    protected TextView tv_num1, tv_num2;
    protected TextView tv_zb_time;
    protected List<RiChangJianChaItem> ExamineList1 = new ArrayList<>();//未整改
    protected List<RiChangJianChaItem> ExamineList2 = new ArrayList<>();//已整改

    /**
     * Stays null when the activity starts without this extra.
     */
    protected ZiChaInfo mZiChaInfo;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("整改详情");
    }

    @Override
    protected void initData(Bundle state) {
        super.initData(state);
        if (getIntent() != null) {
            mZiChaInfo = (ZiChaInfo) getIntent().getSerializableExtra("mZiChaInfo");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_edit_detail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        tv_zb_phone = findViewById(R.id.tv_zb_phone);
        iv_zb_signature = findViewById(R.id.iv_zb_signature);
        tv_num1 = findViewById(R.id.tv_num1);
        tv_num2 = findViewById(R.id.tv_num2);
        tv_zb_time = findViewById(R.id.tv_zb_time);
    }

    /**
     * A null record leaves the views unchanged. A non-null record must carry a non-null
     * `ExamineInfo`. Phone and time are written only when they are non-empty, while the signature
     * image is loaded in every case.
     */
    protected void formatData(RiChangJianCha riChangJianCha) {
        if (riChangJianCha == null) {
            return;
        }
        if (!TextUtils.isEmpty(riChangJianCha.ExamineInfo.Mobile)) {
            tv_zb_phone.setText("整改人电话：" + riChangJianCha.ExamineInfo.Mobile);
        }
        if (!TextUtils.isEmpty(riChangJianCha.ExamineInfo.AddTime)) {
            tv_zb_time.setText("时间：" + riChangJianCha.ExamineInfo.AddTime);
        }
        ImageLoader.displayRadiusImage(iv_zb_signature, riChangJianCha.ExamineInfo.CheckerSignature, 0.0F);
        setLitData(riChangJianCha);
    }

    /**
     * Each list is rebuilt from a Gson round trip of `ExamineList`, so the two lists hold separate
     * item objects. Without the copy, dangers added for one list would also appear on the shared
     * items of the other.
     */
    protected void setLitData(RiChangJianCha riChangJianCha) {
        Gson gson = new Gson();
        String json = gson.toJson(riChangJianCha.ExamineList);
        ExamineList1.clear();
        ExamineList1.addAll(gson.fromJson(json, new TypeToken<List<RiChangJianChaItem>>() {
        }.getType()));

        ExamineList2.clear();
        ExamineList2.addAll(gson.fromJson(json, new TypeToken<List<RiChangJianChaItem>>() {
        }.getType()));

        int num1 = 0;
        for (int i = 0; i < ExamineList1.size(); i++) {
            RiChangJianChaItem riChangJianChaItem = ExamineList1.get(i);
            // Serial numbers are assigned before filtering, so they keep the position from the
            // full list: with items A, B and C, where B has no matching danger, list 1 keeps A as
            // 1 and C as 3.
            riChangJianChaItem.SerialNumber = i + 1;
            for (int j = 0; j < riChangJianCha.Dangers.size(); j++) {
                Dangers dangers = (Dangers) riChangJianCha.Dangers.get(j);
                // An item collects danger entries from every Dangers group whose `ExamineItem`
                // equals its `F_ItemDetailId`, appended to whatever `DangerList` the copied item
                // already holds.
                if (riChangJianChaItem.F_ItemDetailId.equals(dangers.ExamineItem)) {
                    List<Danger> list = new ArrayList<>();
                    for (int k = 0; k < dangers.DangerList.size(); k++) {
                        Danger danger = dangers.DangerList.get(k);
                        // A non-numeric `ISDanger` throws NumberFormatException. Codes below 3
                        // count as not rectified; for example, codes "1", "3" and "4" put one
                        // danger here and two in list 2.
                        int dangerType = Integer.parseInt(danger.ISDanger);
                        if (dangerType < 3) {
                            list.add(danger);
                            num1++;
                        }
                    }
                    riChangJianChaItem.DangerList.addAll(list);
                }
            }
        }
        // Items that ended up with no dangers are collected first and removed afterwards, which
        // avoids changing the list while the loop indexes it.
        List<RiChangJianChaItem> list = new ArrayList<>();
        for (int i = 0; i < ExamineList1.size(); i++) {
            if (ExamineList1.get(i).DangerList.size() == 0) {
                list.add(ExamineList1.get(i));
            }
        }
        ExamineList1.removeAll(list);

        // The same pass as above with the opposite test, keeping codes of 3 and above for the
        // rectified list.
        int num2 = 0;
        for (int i = 0; i < ExamineList2.size(); i++) {
            RiChangJianChaItem riChangJianChaItem = ExamineList2.get(i);
            riChangJianChaItem.SerialNumber = i + 1;
            for (int j = 0; j < riChangJianCha.Dangers.size(); j++) {
                Dangers dangers = (Dangers) riChangJianCha.Dangers.get(j);
                if (riChangJianChaItem.F_ItemDetailId.equals(dangers.ExamineItem)) {
                    List<Danger> list1 = new ArrayList<>();
                    for (int k = 0; k < dangers.DangerList.size(); k++) {
                        Danger danger = dangers.DangerList.get(k);
                        int dangerType = Integer.parseInt(danger.ISDanger);
                        if (dangerType >= 3) {
                            num2++;
                            list1.add(danger);
                        }
                    }
                    riChangJianChaItem.DangerList.addAll(list1);
                }
            }
        }
        List<RiChangJianChaItem> list2 = new ArrayList<>();
        for (int i = 0; i < ExamineList2.size(); i++) {
            if (ExamineList2.get(i).DangerList.size() == 0) {
                list2.add(ExamineList2.get(i));
            }
        }
        ExamineList2.removeAll(list2);

        tv_num2.setText("已整改隐患（" + num2 + "）条");
        tv_num1.setText("未整改隐患（" + num1 + "）条");
        // A header whose count is zero is hidden. Its text is still set just above.
        if (num2 == 0) {
            tv_num2.setVisibility(View.GONE);
        }
        if (num1 == 0) {
            tv_num1.setVisibility(View.GONE);
        }
    }
}
