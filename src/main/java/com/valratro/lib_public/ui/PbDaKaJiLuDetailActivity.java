/*
 * Shows one past check-in as read-only: the AnQuanDaKa passed in the Intent fills a list header
 * with its time, remark, address and two pass or fail labels, and its ExamineId loads the checked
 * items into a ListView. The items are sorted and split by blank separators in the same way as on
 * the check-in screen, and the shared adapter is switched to type 1 for this view. mAnQuanDaKa is
 * dereferenced in initView and initNet without a null check, so the Intent must carry it under the
 * key "AnQuanDaKa".
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.QuickObserver;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbDaKaDetailAdapter;
import com.valratro.lib_public.model.AnQuanDaKa;
import com.valratro.lib_public.model.AnQuanDaKaItem;
import com.valratro.lib_public.net.AppPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @description：打卡详情
 */

public class PbDaKaJiLuDetailActivity extends AppActivity {
    private TextView tvAddTime , tvState, tvTimeState, tvPosition, tvMark;
    private View headView;
    private ListView recyclerView;
    private PbDaKaDetailAdapter mAdapter;
    private List<AnQuanDaKaItem> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private AnQuanDaKa mAnQuanDaKa;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("打卡详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mAnQuanDaKa = (AnQuanDaKa) intent.getSerializableExtra("AnQuanDaKa");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view1;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        recyclerView = (ListView) findViewById(R.id.recyclerView);

        mAdapter = new PbDaKaDetailAdapter(this, list);
        // Type 1 is set before the adapter is attached, so every row is built in that mode.
        mAdapter.setType(1);
        headView = View.inflate(this, R.layout.view_da_ka_ji_lu_detail_head, null);
        tvAddTime = (TextView) headView.findViewById(R.id.tv_add_time);
        tvState = (TextView) headView.findViewById(R.id.tv_state);
        tvTimeState = (TextView) headView.findViewById(R.id.tv_state_time);
        tvPosition = (TextView) headView.findViewById(R.id.tv_position);
        tvMark = (TextView) headView.findViewById(R.id.tv_mark);

        recyclerView.setAdapter(mAdapter);
        // The header holds the record's fields and scrolls together with the item rows.
        recyclerView.addHeaderView(headView);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        tvPosition.setText(mAnQuanDaKa.Address);
    }

    @Override
    public void initNet() {
        super.initNet();
        int green = Color.parseColor("#009A11");
        int red = Color.parseColor("#FF3B3A");


        tvAddTime.setText(mAnQuanDaKa.AddTime);
        tvMark.setText(mAnQuanDaKa.Remark);
        // IsSatisfy packs two results: tvState passes for 0 or 1, and tvTimeState passes for 0 or
        // 2; for example, a value of 2 shows tvState as failed and tvTimeState as passed.
        tvState.setText(mAnQuanDaKa.IsSatisfy == 0 || mAnQuanDaKa.IsSatisfy == 1 ? "合格" : "不合格");
        tvTimeState.setText(mAnQuanDaKa.IsSatisfy == 0 || mAnQuanDaKa.IsSatisfy == 2 ? "合格" : "不合格");

        // The colours follow the same split, green for pass and red for fail; for a value outside
        // 0 to 3, both labels read failed and keep their default colour.
        if (mAnQuanDaKa.IsSatisfy == 0){
            tvState.setTextColor(green);
            tvTimeState.setTextColor(green);
        }else if (mAnQuanDaKa.IsSatisfy == 1){
            tvState.setTextColor(green);
            tvTimeState.setTextColor(red);
        }else if (mAnQuanDaKa.IsSatisfy == 2){
            tvState.setTextColor(red);
            tvTimeState.setTextColor(green);
        }else if (mAnQuanDaKa.IsSatisfy == 3){
            tvState.setTextColor(red);
            tvTimeState.setTextColor(red);
        }

        appPresenter.daKaGetExamineInfo(mAnQuanDaKa.ExamineId
                , new QuickObserver<List<AnQuanDaKaItem>>(this) {
                    @Override
                    public void onResponse(List<AnQuanDaKaItem> data) {
                        // Sorts by ItemType ascending, then places one blank item in front and
                        // another before the first type 2 item, or at the end if there is none;
                        // for example, types 2,1 become blank,1,blank,2.
                        Collections.sort(data, new Comparator<AnQuanDaKaItem>() {
                            @Override
                            public int compare(AnQuanDaKaItem o1, AnQuanDaKaItem o2) {
                                return o1.ItemType - o2.ItemType;
                            }
                        });
                        AnQuanDaKaItem pbDaKaItem = new AnQuanDaKaItem();
                        data.add(0, pbDaKaItem);
                        int position = 0;
                        for (int i = 1; i < data.size(); i++) {
                            if (data.get(i).ItemType == 2) {
                                position = i;
                                break;
                            }
                        }
                        if (position > 0) {
                            data.add(position, pbDaKaItem);
                        } else {
                            data.add(pbDaKaItem);
                        }
                        mAdapter.addAll(data);
                    }
                });
    }

}
