/*
 * Base screen for an owner's hazard report: subclasses set userRoomInfo and riChangJianCha, then
 * call setData and setLitData. setData writes the total, rectified and open hazard counts and the
 * rectification percentage into the text views and the circular progress bar. setLitData builds
 * two separate copies of the inspection items, one holding only open hazards and one only
 * rectified ones. It numbers the items and drops any left with no hazards. Tapping either of the
 * two section headers shows or hides its list while rotating an arrow.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Dangers;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.view.CircularProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public abstract class PbYeZhuShangBaoActivity<T extends BaseInfo> extends AppActivity implements View.OnClickListener {
    protected LinearLayoutCompat ll_yizhenggai;
    protected LinearLayoutCompat ll_weizhenggai;
    protected TextView tv_yizhenggai;
    protected TextView tv_weizhenggai;
    protected TextView tv_ratio;
    protected TextView tv_num1;
    protected TextView tv_num2;
    protected TextView tv_num3;
    protected LinearLayout ll_zhenggai_jilu;
    protected LinearLayout ll_zicha_jilu;
    protected CircularProgressBar cpbTest;
    protected ImageView iv_arrow1;
    protected ImageView iv_arrow2;
    protected LinearLayout linear1;
    protected LinearLayout linear2;

    protected UserRoomInfo userRoomInfo;

    /**
     * Inspection items carrying only unrectified hazards, filled by setLitData.
     */
    protected List<RiChangJianChaItem> ExamineList1 = new ArrayList<>();

    /**
     * Inspection items carrying only rectified hazards, filled by setLitData.
     */
    protected List<RiChangJianChaItem> ExamineList2 = new ArrayList<>();
    protected RiChangJianCha<T> riChangJianCha;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("业主上报");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_yezhushangbao;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ll_yizhenggai = findViewById(R.id.ll_yizhenggai);
        ll_weizhenggai = findViewById(R.id.ll_weizhenggai);
        tv_yizhenggai = findViewById(R.id.tv_yizhenggai);
        tv_weizhenggai = findViewById(R.id.tv_weizhenggai);
        tv_ratio = findViewById(R.id.tv_ratio);
        tv_num1 = findViewById(R.id.tv_num1);
        tv_num2 = findViewById(R.id.tv_num2);
        tv_num3 = findViewById(R.id.tv_num3);
        ll_zhenggai_jilu = findViewById(R.id.ll_zhenggai_jilu);
        ll_zicha_jilu = findViewById(R.id.ll_zicha_jilu);
        cpbTest = findViewById(R.id.cpb_test);
        iv_arrow1 = findViewById(R.id.iv_arrow1);
        iv_arrow2 = findViewById(R.id.iv_arrow2);
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        ll_yizhenggai.setOnClickListener(this);
        ll_weizhenggai.setOnClickListener(this);
        ll_zicha_jilu.setOnClickListener(this);
        ll_zhenggai_jilu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The open-hazards header toggles linear1 and iv_arrow2, and the rectified header toggles
        // linear2 and iv_arrow1. The two record rows registered in initView reach this method but
        // match neither branch.
        if (v.getId() == R.id.ll_weizhenggai) {
            ObjectAnimator o1;
            if (linear1.getVisibility() == View.GONE) {
                // The arrow turns from 0 to 90 degrees when the list opens and back when it
                // closes, each over 500 ms.
                o1 = ObjectAnimator.ofFloat(iv_arrow2, "rotation", 0f, 90f);
                linear1.setVisibility(View.VISIBLE);

            } else {
                o1 = ObjectAnimator.ofFloat(iv_arrow2, "rotation", 90f, 0f);
                linear1.setVisibility(View.GONE);

            }
            o1.setDuration(500);
            o1.start();
        } else if (v.getId() == R.id.ll_yizhenggai) {
            ObjectAnimator o2;
            if (linear2.getVisibility() == View.GONE) {
                o2 = ObjectAnimator.ofFloat(iv_arrow1, "rotation", 0f, 90f);
                linear2.setVisibility(View.VISIBLE);
            } else {
                o2 = ObjectAnimator.ofFloat(iv_arrow1, "rotation", 90f, 0f);
                linear2.setVisibility(View.GONE);
            }
            o2.setDuration(500);
            o2.start();
        }
    }

    /**
     * userRoomInfo must be set before this is called.
     */
    protected void setData() {
        tv_num1.setText("隐患数：" + userRoomInfo.TotalDangerNum);
        tv_num2.setText("已整改：" + (userRoomInfo.TotalDangerNum - userRoomInfo.DangerNum));
        tv_num3.setText("未整改：" + userRoomInfo.DangerNum);
        // Rectified count is the total minus the open count; for example, 8 total and 2 open give
        // 6. It is held in a double so the division below is not integer division.
        double ratio = userRoomInfo.TotalDangerNum - userRoomInfo.DangerNum;
        // A non-positive count, including a total of zero, gives 0% and avoids dividing by zero.
        // Otherwise 6 / 8 = 0.75, which rounds to 75.
        if (ratio > 0) {
            ratio = ratio / userRoomInfo.TotalDangerNum;
        } else {
            ratio = 0;
        }
        long lr = Math.round(ratio * 100);
        tv_ratio.setText("整改率：" + lr + "%");
        cpbTest.setText(userRoomInfo.TotalDangerNum + "");
        cpbTest.setProgress(lr);
    }

    /**
     * riChangJianCha must be set, with its ExamineList and Dangers filled in.
     */
    protected void setLitData() {
        Gson gson = new Gson();
        // Serializing once and parsing twice gives two independent copies of the items. Hazards
        // added to one list's items therefore don't show in the other list or in
        // riChangJianCha.ExamineList.
        String s = gson.toJson(riChangJianCha.ExamineList);
        ExamineList1.clear();
        ExamineList1.addAll(gson.fromJson(s, new TypeToken<List<RiChangJianChaItem>>() {
        }.getType()));
        ExamineList2.clear();
        ExamineList2.addAll(gson.fromJson(s, new TypeToken<List<RiChangJianChaItem>>() {
        }.getType()));

        int num11 = 0;
        int num22 = 0;
        for (int i = 0; i < ExamineList1.size(); i++) {
            RiChangJianChaItem item = ExamineList1.get(i);
            // Numbering happens before empty items are removed, so each number keeps its position
            // in the full list. For example, if item 2 has no open hazards, the list shows items 1
            // and 3.
            item.SerialNumber = i + 1;
            for (int j = 0; j < riChangJianCha.Dangers.size(); j++) {
                Dangers dangers = riChangJianCha.Dangers.get(j);
                // A hazard group belongs to an item when its ExamineItem equals the item's
                // F_ItemDetailId; all matching groups are added.
                if (item.F_ItemDetailId.equals(dangers.ExamineItem)) {
                    List<Danger> temp = new ArrayList<>();
                    for (int k = 0; k < dangers.DangerList.size(); k++) {
                        Danger danger = dangers.DangerList.get(k);
                        // RectifyNum below 1 counts as not rectified; num11 is the total shown in
                        // the open-hazards header.
                        if (danger.RectifyNum < 1) {
                            temp.add(danger);
                            num11++;
                        }
                    }
                    item.DangerList.addAll(temp);
                }
            }
        }
        // Items are collected first and removed afterwards so the loop doesn't change the list it
        // is walking.
        List<RiChangJianChaItem> remove = new ArrayList<>();
        for (int i = 0; i < ExamineList1.size(); i++) {
            if (ExamineList1.get(i).DangerList.size() == 0) {
                remove.add(ExamineList1.get(i));
            }
        }
        ExamineList1.removeAll(remove);


        for (int i = 0; i < ExamineList2.size(); i++) {
            RiChangJianChaItem item = ExamineList2.get(i);
            item.SerialNumber = i + 1;
            for (int j = 0; j < riChangJianCha.Dangers.size(); j++) {
                Dangers dangers = riChangJianCha.Dangers.get(j);
                if (item.F_ItemDetailId.equals(dangers.ExamineItem)) {
                    List<Danger> temp = new ArrayList<>();
                    for (int k = 0; k < dangers.DangerList.size(); k++) {
                        Danger danger = dangers.DangerList.get(k);
                        // RectifyNum above 0 counts as rectified and is tallied in num22 for the
                        // rectified header.
                        if (danger.RectifyNum > 0) {
                            num22++;
                            // Copies the first rectification's remark and appends its images.
                            // These Danger objects come from riChangJianCha.Dangers, not from the
                            // copies, so the change lands on the shared model.
                            if (danger.IsRectify > 0 && danger.RectifyData != null) {
                                danger.AfterRemark = danger.RectifyData.get(0).AfterRemark;
                                danger.DangerImgs.addAll(danger.RectifyData.get(0).DangerImgs);
                            }
                            temp.add(danger);
                        }
                    }
                    item.DangerList.addAll(temp);
                }
            }
        }
        List<RiChangJianChaItem> remove1 = new ArrayList<>();
        for (int i = 0; i < ExamineList2.size(); i++) {
            if (ExamineList2.get(i).DangerList.size() == 0) {
                remove1.add(ExamineList2.get(i));
            }
        }
        ExamineList2.removeAll(remove1);

        tv_yizhenggai.setText("已整改隐患（" + num22 + "）条");
        tv_weizhenggai.setText("未整改隐患（" + num11 + "）条");
    }


}
