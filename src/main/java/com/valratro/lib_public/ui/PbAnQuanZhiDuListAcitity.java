/*
 * Shows a safety-rule screen: a fixed header of thirteen rows, one per rule type, each showing its
 * date, and a list below of the rules whose SafetyType is 2. initData reads the Info extra,
 * initTitle uses it to show the add button only for admins, and initView builds the header and
 * wires clicks. The click handler set in initView uses ivAdd, so initTitle must have run before
 * it. initNet fetches all rules, splits them between the header and the list, and is rerun when an
 * EventBeans with event 18 arrives.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.QuickObserver;
import alan.utils.DateFormatUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbAnQuanZhiDuAdapter;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PbAnQuanZhiDuListAcitity extends AppActivity {
    protected SmartRefreshLayout refreshLayout;
    protected HFRecyclerView recyclerView;
    /**
     * Adapter for the list below the header; it is built on the same list object that initNet
     * clears.
     */
    protected PbAnQuanZhiDuAdapter mAdapter;
    protected TextView tvContent;



    /**
     * Header inflated in initView; its thirteen rows and date labels are held in the parallel
     * lists lls and tvs.
     */
    protected View headView;
    protected TextView tvDate1;
    protected TextView tvDate2;
    protected TextView tvDate3;
    protected TextView tvDate4;
    protected TextView tvDate5;
    protected TextView tvDate6;
    protected TextView tvDate7;
    protected TextView tvDate8;
    protected TextView tvDate9;
    protected TextView tvDate10;
    protected TextView tvDate11;
    protected TextView tvDate12;
    protected TextView tvDate13;
    protected LinearLayout llHeadItem1;
    protected LinearLayout llHeadItem2;
    protected LinearLayout llHeadItem3;
    protected LinearLayout llHeadItem4;
    protected LinearLayout llHeadItem5;
    protected LinearLayout llHeadItem6;
    protected LinearLayout llHeadItem7;
    protected LinearLayout llHeadItem8;
    protected LinearLayout llHeadItem9;
    protected LinearLayout llHeadItem10;
    protected LinearLayout llHeadItem11;
    protected LinearLayout llHeadItem12;
    protected LinearLayout llHeadItem13;
    protected ImageView ivAdd;






    /**
     * Backing list handed to the adapter; after each load it holds only items whose SafetyType is
     * 2.
     */
    protected List<AnQuanZhiDu> list = new ArrayList<>();
    protected AppPresenter appPresenter = new AppPresenter();
    /**
     * Read from the "Info" extra and passed on to the presenter, the adapter and every screen
     * opened from here.
     */
    protected Info info;


    @Override protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全制度");

        View view = View.inflate(this, R.layout.view_title_add, null);
        View ivSearch = view.findViewById(R.id.iv_search);
        ivSearch.setVisibility(View.GONE);
        ivAdd = view.findViewById(R.id.iv_add);
        titleBar.addRightView(view);

        // This reads info, so the button is shown only if initData has already filled it; a null
        // or non-admin info hides the button.
        boolean isAdmin = AnJianTong.isAdmin(info);
        ivAdd.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }

    @Override protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (Info) getIntent().getSerializableExtra("Info");
    }
    @Override protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.ll_title).setVisibility(View.GONE);

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        tvContent.setText("标题");

        headView = View.inflate(this, R.layout.view_zhi_du_list_head, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width and
        // takes its own height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-2);
        headView.setLayoutParams(params);
        mAdapter = new PbAnQuanZhiDuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setInfo(info);
        // The header is added after the adapter is set, so it sits above every list row.
        recyclerView.addHeaderView(headView);

        // Opens the add screen with the same Info; ivAdd is set in initTitle, so a null here means
        // initTitle has not run yet.
        ivAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this, PbAddAnQuanZhiDuActivity.class);
            intent.putExtra("Info", info);
            startActivity(intent);
        });

        llHeadItem1 = headView.findViewById(R.id.ll_head_item1);
        tvDate1 = headView.findViewById(R.id.tv_date1);
        llHeadItem2 = headView.findViewById(R.id.ll_head_item2);
        tvDate2 = headView.findViewById(R.id.tv_date2);
        llHeadItem3 = headView.findViewById(R.id.ll_head_item3);
        tvDate3 = headView.findViewById(R.id.tv_date3);
        llHeadItem4 = headView.findViewById(R.id.ll_head_item4);
        tvDate4 = headView.findViewById(R.id.tv_date4);
        llHeadItem5 = headView.findViewById(R.id.ll_head_item5);
        tvDate5 = headView.findViewById(R.id.tv_date5);
        llHeadItem6 = headView.findViewById(R.id.ll_head_item6);
        tvDate6 = headView.findViewById(R.id.tv_date6);
        llHeadItem7 = headView.findViewById(R.id.ll_head_item7);
        tvDate7 = headView.findViewById(R.id.tv_date7);
        llHeadItem8 = headView.findViewById(R.id.ll_head_item8);
        tvDate8 = headView.findViewById(R.id.tv_date8);
        llHeadItem9 = headView.findViewById(R.id.ll_head_item9);
        tvDate9 = headView.findViewById(R.id.tv_date9);
        llHeadItem10 = headView.findViewById(R.id.ll_head_item10);
        tvDate10 = headView.findViewById(R.id.tv_date10);
        llHeadItem11 = headView.findViewById(R.id.ll_head_item11);
        tvDate11 = headView.findViewById(R.id.tv_date11);
        llHeadItem12 = headView.findViewById(R.id.ll_head_item12);
        tvDate12 = headView.findViewById(R.id.tv_date12);
        llHeadItem13 = headView.findViewById(R.id.ll_head_item13);
        tvDate13 = headView.findViewById(R.id.tv_date13);
        // lls and tvs are filled in the same order, so position i in both refers to the same
        // header row.
        lls.add(llHeadItem1);
        lls.add(llHeadItem2);
        lls.add(llHeadItem3);
        lls.add(llHeadItem4);
        lls.add(llHeadItem5);
        lls.add(llHeadItem6);
        lls.add(llHeadItem7);
        lls.add(llHeadItem8);
        lls.add(llHeadItem9);
        lls.add(llHeadItem10);
        lls.add(llHeadItem11);
        lls.add(llHeadItem12);
        lls.add(llHeadItem13);
        tvs.add(tvDate1);
        tvs.add(tvDate2);
        tvs.add(tvDate3);
        tvs.add(tvDate4);
        tvs.add(tvDate5);
        tvs.add(tvDate6);
        tvs.add(tvDate7);
        tvs.add(tvDate8);
        tvs.add(tvDate9);
        tvs.add(tvDate10);
        tvs.add(tvDate11);
        tvs.add(tvDate12);
        tvs.add(tvDate13);

        // One listener per row; the row position is found again from the clicked view rather than
        // captured from i.
        for (int i = 0; i < lls.size(); i++) {
            lls.get(i).setOnClickListener(v->{
                int index = lls.indexOf(v);
                if(index != -1) {
                    // Row 0 maps to type 1 and row i to type i + 2, skipping type 2, which belongs
                    // to the list; for example row 3 opens type 5 and row 12 opens type 14.
                    if (index == 0) {//第一行是特殊的
                        index = 1;
                    } else {
                        index = index + 2;
                    }
                    Intent intent = new Intent(this, PbAnQuanZhiDuDefaultActivity.class);
                    intent.putExtra("Info", info);
                    intent.putExtra("type", index);
                    // The rule may be null when no loaded item has this type, so the detail screen
                    // gets type alone.
                    intent.putExtra("AnQuanZhiDu", getAnQuanZhiDuByType(index));
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Returns the first header item whose SafetyType equals the type; type 2 and types outside
     * 1..14 always give null, because those items are never in headModel or have no row.
     */
    private AnQuanZhiDu getAnQuanZhiDuByType(int index) {
        if(index == 2) {
            return null;
        }
        if(index >= 1 && index <= 14) {
            for (int i = 0; i < headModel.size(); i++) {
                if(headModel.get(i).SafetyType == index) {
                    return headModel.get(i);
                }
            }
        }
        return null;
    }

    /**
     * lls holds the thirteen header rows and tvs their date labels, both indexed by row position
     * 0..12.
     */
    private List<LinearLayout> lls = new ArrayList<>();
    private List<TextView> tvs = new ArrayList<>();
    @Override
    public void initNet() {
        super.initNet();
        // Clears the adapter's backing list before the request; onResponse clears it again through
        // the adapter.
        list.clear();
        appPresenter.getAnQuanZhiDuList(info, new QuickObserver<List<AnQuanZhiDu>>(this) {
            @Override public void onResponse(List<AnQuanZhiDu> data) {
                mAdapter.clear();
                // Reset so that items from an earlier load are not looked up by
                // getAnQuanZhiDuByType.
                headModel.clear();

                if (data != null) {
                    //处理head
                    for (int i = 0; i < data.size(); i++) {
                        if(data.get(i).SafetyType != 2) {//第二项放下面单独显示
                            headModel.add(data.get(i));
                        }
                    }
                    if(headModel != null) {
                        // Removes the exact objects just copied to headModel, so data is left with
                        // only the SafetyType 2 items.
                        data.removeAll(headModel);  //head把data改了，必须放下面
                    }
                    //处理list
                    mAdapter.addAll(data);

                    // Each header item writes its date into the label of its row; a later item of
                    // the same type overwrites an earlier one.
                    for (int i = 0; i < headModel.size(); i++) {
                        int index = headModel.get(i).SafetyType;
                        // This is the inverse of the click mapping: type 1 gives row 0 and type t
                        // > 2 gives row t - 2, so type 5 gives row 3.
                        if(index == 1) {
                            index--;
                        } else if(index > 2) {//从3开始计算
                            index = index-2;
                        } else {
                            // Types of 0 or below land on row 0; type 2 cannot reach here because
                            // it was filtered out above.
                            index = 0;
                        }
                        if(index < 0) {
                            index = 0;
                        }
                        // Clamps to the last row, so type 20 would compute 18 and show on row 12.
                        if(index >= 13) {
                            index = 12 ;
                        }
                        tvs.get(index).setText(DateFormatUtils.getDate(headModel.get(i).AddTime));
                    }
                }
            }
        });
    }
    /**
     * Header items from the last response, every one with SafetyType other than 2.
     */
    private List<AnQuanZhiDu> headModel = new ArrayList<>();



    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Only event 18 triggers a reload; any other event value is ignored.
        if (eventBeans.event == 18) {
            initNet();
        }
    }
}
