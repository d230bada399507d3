/*
 * Base list screen for rectification records. initView binds the header views and sets up
 * pdRecyclerView with a vertical layout and a divider decoration. dataFormat turns raw ZiChaInfo
 * records into a flat list that interleaves year-month header entries with numbered records.
 * currentYM and count are fields, so they carry over between dataFormat calls, and later batches
 * continue the same month grouping and numbering.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.ZiChaInfo;

import java.util.ArrayList;
import java.util.List;

public class PbXiangZhengGaiListActivity extends AppActivity {
    protected LinearLayout llContent;
    protected CheckBox cbWuYinHuan;//无隐患
    protected CheckBox cbYouYinHuan;//有隐患
    protected CheckBox cbAll;

    protected LinearLayout llListTitle;
    protected HFRecyclerView pdRecyclerView;
    protected TextView tvContent;
    protected TextView tv_state;
    protected String currentYM;
    protected int count = 0;

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_xiang_zi_bao_ji_lu_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        pdRecyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        llListTitle = (LinearLayout) findViewById(R.id.ll_list_title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAppActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pdRecyclerView.setLayoutManager(linearLayoutManager);
        pdRecyclerView.addItemDecoration(
                new MatchParentLinearItemDecoration(getAppActivity(),
                        com.test.basislibrary.R.drawable.base_width_line_tran));

        tvContent = findViewById(R.id.tv_content);
        tv_state = findViewById(R.id.tv_state);
    }

    /**
     * Mutates each input record in place: AddTime is reformatted, the month key is taken from the
     * reformatted value, and position gets the running count starting at 1. For records from
     * March, March and April on a first call, the result is header March, record 1, record 2,
     * header April, record 3. The input list must be non-null.
     */
    protected List<ZiChaInfo> dataFormat(List<ZiChaInfo> data) {
        List<ZiChaInfo> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {

            data.get(i).AddTime = DateFormatUtils.getDate(data.get(i).AddTime);

            // insert a year-month header entry whenever the month changes
            String ym = DateFormatUtils.getDateByString(data.get(i).AddTime);
            // Both branches add a header; the empty check covers the first record ever seen, when
            // no month has been recorded yet.
            if (TextUtils.isEmpty(currentYM)) {
                currentYM = ym;
                list.add(new ZiChaInfo(ym));
            } else if (!currentYM.equals(ym)) {
                currentYM = ym;
                list.add(new ZiChaInfo(ym));
            }

            // count is never reset here, so a second call numbers its records after the last one
            // of the first call.
            count++;
            data.get(i).position = count;

            list.add(data.get(i));
        }
        return list;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("整改记录");

    }
}
