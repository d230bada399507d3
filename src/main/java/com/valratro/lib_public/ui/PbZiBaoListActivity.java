/*
 * Shows the 自查记录 list: a vertical RecyclerView in a SmartRefreshLayout whose pull-to-refresh
 * resets page to 1 and calls initNet. dataFormat converts each page of ZiChaInfo records into
 * display rows. It inserts a year-month header row whenever the month changes and gives each
 * record a running 1-based position. The refresh handlers and dataFormat share page, count and
 * currentYM, so page must hold the requested page before that page's response is formatted.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.utils.DateFormatUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.ZiChaInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PbZiBaoListActivity extends AppActivity {

    protected SmartRefreshLayout refreshLayout;
    protected HFRecyclerView pdRecyclerView;
    protected CheckBox cbAll;
    protected CheckBox cbWuYinHuan;
    protected CheckBox cbYouYinHuan;
    protected TextView tvContent;
    protected TextView tv_state;
    /**
     * Requested page number. A value of 1 makes dataFormat reset numbering and grouping.
     */
    protected int page = 1;
    protected int ExamineWay = 1;
    /**
     * Count of real records formatted since the last page-1 pass, excluding header rows. It is
     * used both for record positions and for working out the next page.
     */
    protected int count = 0;
    protected LinearLayout llContent;
    protected LinearLayout llListTitle;

    /**
     * Month key of the most recent header row. Null or empty forces a header before the next
     * record.
     */
    protected String currentYM;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("自查记录");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_zi_bao_ji_lu_list;
    }

    /**
     * Finds the views and sets a vertical LinearLayoutManager with a transparent line divider.
     * Refresh is left on and load-more off.
     */
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = findViewById(R.id.refresh_layout);
        pdRecyclerView = findViewById(R.id.pd_recyclerView);
        llContent = findViewById(R.id.ll_content);
        llListTitle = findViewById(R.id.ll_list_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getAppActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        pdRecyclerView.setLayoutManager(layoutManager);
        pdRecyclerView.addItemDecoration(new MatchParentLinearItemDecoration(getAppActivity(), com.test.basislibrary.R.drawable.base_width_line_tran));
        //取消更多的加载
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        tvContent = findViewById(R.id.tv_content);
        tv_state = findViewById(R.id.tv_state);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With page at 1, the next dataFormat call clears count and currentYM, so
                // numbering restarts at 1.
                page = 1;
                initNet();
            }
        });

        // This only fires while load-more is enabled, and it is switched off above. Each call asks
        // for the page after the count rows loaded in pages of 20, so a failed page is asked for
        // again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Worked example: count 20 gives page 2, and count 39 still gives page 2, since 39
                // / 20 is 1.
                page = count / 20 + 1;
                initNet();
            }
        });

    }


    /**
     * Builds and returns a fresh list of header rows (new ZiChaInfo(ym)) interleaved with the
     * given records. info must be non-null, and an empty info returns an empty list. Example on
     * page 1 with records from one month, one month, then another: header, position 1, position 2,
     * header, position 3, and count ends at 3.
     */
    protected List<ZiChaInfo> dataFormat(List<ZiChaInfo> info) {
        List<ZiChaInfo> mData = new ArrayList<>();

        // Any page other than 1 keeps the previous count and currentYM, so numbering carries on.
        if (page == 1) {
            count = 0;
            currentYM = null;
        }

        // Records are changed in place: AddTime is reformatted and position is set. currentYM is
        // kept across later pages, so a page whose first record is in the last seen month gets no new
        // header.
        for (int i = 0; i < info.size(); i++) {

            //统一日期格式
            info.get(i).AddTime = DateFormatUtils.getDate(info.get(i).AddTime);
            //获取年月，用来分组的
            String ym = DateFormatUtils.getDateByString(info.get(i).AddTime);


            //为空或年月变化时增加一个分组项
            if (TextUtils.isEmpty(currentYM)) {
                currentYM = ym;
                ZiChaInfo std = new ZiChaInfo(ym);
                mData.add(std);
            } else if (!currentYM.equals(ym)) {
                currentYM = ym;
                ZiChaInfo std = new ZiChaInfo(ym);
                mData.add(std);
            }

            // Incrementing first makes positions 1-based. Header rows are never counted.
            count++;
            info.get(i).position = count;
            mData.add(info.get(i));
        }
        return mData;
    }


}
