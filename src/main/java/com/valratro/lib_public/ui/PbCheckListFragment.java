/*
 * Shows a pull-to-refresh list of JianCha records grouped under header rows, with a search popup
 * holding a date range and three mutually exclusive checkboxes. initData reads the page path and
 * the Examine* filters from the arguments. initView binds the list, enables refresh but not
 * load-more, and sets the header label. Refresh, the search button and events 4 or 15 reset page
 * to 1 and call initNet. dataFormat turns each loaded page into display rows, inserting a header
 * whenever the grouping key changes and numbering data rows through count across pages.
 */
package com.valratro.lib_public.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.utils.DateFormatUtils;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.interfaces.OnSearchClickListener;
import com.valratro.lib_public.model.JianCha;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PbCheckListFragment extends AppFragment implements OnSearchClickListener
{

    protected SmartRefreshLayout refreshLayout;
    protected HFRecyclerView pdRecyclerView;
    protected LinearLayout llContent, llListTitle;
    protected TextView tvContent, starDate, endDate;

    protected CheckBox cbAll, cbWuYinHuan, cbYouYinHuan;

    protected QuickPopup datePop, searchPop;
    protected DatePicker mDatePicker;
    protected int page = 1;

    /**
     * Picks the header label; 8 switches it to the place/building name.
     */
    protected int pagePath;
    protected int ExamineWay = 0;
    protected int ExamineType = 0;
    /**
     * Stays 0 when there are no arguments, but becomes -1 when arguments exist without this key.
     */
    protected int ExamineDanger = 0;

    /**
     * currentYM is the grouping key of the last row dataFormat handled. It is carried across
     * pages, so a page that continues the same group gets no second header.
     */
    protected String currentYM, starTime, endTiem;
    /**
     * Number of data rows formatted since the last page-1 load; header rows are not counted.
     */
    protected int count = 0;

    @Override
    protected Object getContentLayout()
    {
        return R.layout.activity_jian_cha_ji_lu_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        if (getArguments() != null)
        {
            pagePath = getArguments().getInt("page_path", 0);
            ExamineWay = getArguments().getInt("ExamineWay", 0);
            ExamineType = getArguments().getInt("ExamineType", 0);
            ExamineDanger = getArguments().getInt("ExamineDanger", -1);
        }
    }

    @Override
    protected void initView(View contentView)
    {
        super.initView(contentView);
        refreshLayout = findViewById(R.id.refresh_layout);
        pdRecyclerView = findViewById(R.id.pd_recyclerView);
        llContent = findViewById(R.id.ll_content);
        llListTitle = findViewById(R.id.ll_list_title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pdRecyclerView.setLayoutManager(linearLayoutManager);
        pdRecyclerView.addItemDecoration(new MatchParentLinearItemDecoration(getActivity(),
                com.test.basislibrary.R.drawable.base_width_line_tran));

        // Load-more starts disabled, so the load-more listener below only runs if it is switched
        // on later.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        tvContent = findViewById(R.id.tv_content);
        tvContent.setText("检查人");
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                page = 1;
                initNet();
            }
        });
        // Because count skips header rows, the page comes from data rows alone: 20 rows give page
        // 2, and 27 rows give page 2 again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // count holds the rows loaded in pages of 20, so a failed page is asked for again.
                page = count / 20 + 1;
                initNet();
            }
        });

        if (pagePath == 8)
        {
            tvContent.setText("场所/建筑名称");
        }

    }

    /**
     * Builds a fresh popup on each call and rebinds the date fields and checkboxes to its views.
     * showDatePop compares against starDate to route the chosen date, so this rebinding must
     * happen before a date is confirmed.
     */
    public void showSearchPop()
    {

        searchPop = PopupBuilder.create(getActivity())
                .setContentView(R.layout.pop_pei_xun_search)
                .setOnClickListener(R.id.tv_star_date, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        showDatePop(starDate, "检查时间(起)");
                    }
                })
                .setOnClickListener(R.id.tv_end_date, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        showDatePop(endDate, "检查时间(止)");
                    }
                })
                .setOnClickListener(R.id.bt_join, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The search button restarts paging at 1 before reloading.
                        page = 1;
                        initNet();
                        searchPop.dismiss();
                    }
                })
                .setOnClickListener(R.id.bt_cancle, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Cancel clears both dates without reloading.
                        starTime = "";
                        endTiem = "";
                        searchPop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();

        endDate = searchPop.getView(R.id.tv_end_date);
        starDate = searchPop.getView(R.id.tv_star_date);
        TextView tv_star = searchPop.getView(R.id.tv_star);
        TextView tv_end = searchPop.getView(R.id.tv_end);
        tv_star.setText("检查时间(起)：");
        tv_end.setText("检查时间(止)：");

        LinearLayout ll_check = searchPop.getView(R.id.ll_check);
        cbAll = searchPop.getView(R.id.cb_all);
        cbWuYinHuan = searchPop.getView(R.id.cb_wu_yin_huan);
        cbYouYinHuan = searchPop.getView(R.id.cb_you_yin_huan);
        ll_check.setVisibility(View.VISIBLE);

        searchPop.showAsDropDown(llListTitle);

        // Checking any one of the three boxes unchecks the other two, so at most one is checked.
        // Unchecking changes nothing else, so all three can end unchecked. The setChecked(false)
        // calls re-enter the other listeners with isChecked false, which do nothing, so the
        // listeners never loop.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    cbWuYinHuan.setChecked(false);
                    cbYouYinHuan.setChecked(false);
                }

            }
        });

        cbWuYinHuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    cbAll.setChecked(false);
                    cbYouYinHuan.setChecked(false);
                }
            }
        });

        cbYouYinHuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    cbWuYinHuan.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        });
    }

    /**
     * Same flow as the search dates use: OK writes the chosen date into textView, and into
     * starTime when textView is the current starDate, otherwise into endTiem.
     */
    public void showDatePop(final TextView textView, String tag)
    {

        datePop = PopupBuilder.create(getActivity())
                .setContentView(R.layout.pop_select_date)
                .setOnClickListener(R.id.tv_cancle, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        datePop.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ok, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Months are zero-based in DatePicker, hence the +1; parts are not padded,
                        // so month index 2 and day 5 end the string in -3-5.
                        String yearMonthDay = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();
                        textView.setText(yearMonthDay);
                        if (textView == starDate)
                        {
                            starTime = yearMonthDay;
                        } else
                        {
                            endTiem = yearMonthDay;
                        }
                        datePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();

        // Replaced on every open, so OK always reads the picker of the popup that is showing.
        mDatePicker = datePop.getView(R.id.dp_select_date);
        TextView tv_tag = datePop.getView(R.id.tv_tag);
        tv_tag.setText(tag);

        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }

    @Subscribe
    public void onEvent(EventBeans message)
    {
        // Reloads from page 1 on event codes 4 and 15 only.
        if (message.event == 4 || message.event == 15)
        {
            page = 1;
            initNet();
        }
    }

    @Override
    public void searchClick()
    {
        showSearchPop();
    }

    /**
     * Turns one loaded page into display rows. Each item's AddTime is rewritten through
     * DateFormatUtils.getDate, and a grouping key is taken from it with getDateByString. A header
     * JianCha built from that key is inserted whenever the key differs from the previous row's,
     * including the last row of the previous page. Items are changed in place and returned after
     * their headers. An empty list returns an empty list and leaves count unchanged.
     */
    protected List<JianCha> dataFormat(List<JianCha> list)
    {
        List<JianCha> temp = new ArrayList<>();
        // A first page starts numbering and grouping afresh, so its first row always gets a
        // header; page must already hold the number of the page being formatted.
        if (page == 1)
        {
            count = 0;
            currentYM = null;
        }
        for (int i = 0; i < list.size(); i++)
        {
            list.get(i).AddTime = DateFormatUtils.getDate(list.get(i).AddTime);
            String ym = DateFormatUtils.getDateByString(list.get(i).AddTime);
            // isEmpty also covers the null left by the page-1 reset.
            if (TextUtils.isEmpty(currentYM))
            {
                currentYM = ym;
                temp.add(new JianCha(ym));
            } else if (!currentYM.equals(ym))
            {
                currentYM = ym;
                temp.add(new JianCha(ym));
            }
            // Example: page 1 with keys A, A, B gives header A, rows 1 and 2, header B, row 3; a
            // following page 2 with keys B, C gives row 4, header C, row 5.
            count++;

            // position numbers data rows from 1 across pages, while header rows get none here.
            list.get(i).position = count;
            temp.add(list.get(i));
        }
        return temp;
    }
}
