/*
 * Shows a paged list of JianGuan records fetched through AppPresenter.getJianGuanList, filtered by
 * bundle arguments and by optional start and end dates picked in a search popup. initData reads
 * the filter arguments, initView wires pull-to-refresh and load-more, and both of these, the
 * search button and two bus events set page and call initNet. initNet's observer records the
 * loaded page, replaces or extends the adapter's data, and turns load-more on or off. The page,
 * loadedPage and the two date strings are the state these paths share.
 */
package com.valratro.lib_public.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.BuMenJianGuanAdapter;
import com.valratro.lib_public.interfaces.OnSearchClickListener;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PbJianGuanDuChaFragment extends AppFragment implements OnSearchClickListener {
    protected HFRecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    /**
     * Page the next initNet call asks for: refresh, search and events set it to 1, and load-more
     * sets it to loadedPage + 1.
     */
    protected int page = 1;
    /**
     * Last page whose response arrived; a failed request leaves it unchanged, so the next
     * load-more asks for the same page again.
     */
    private int loadedPage = 0;
    /**
     * Defaults stay in force when there are no arguments or a key is missing; the value is passed
     * unchanged to the list request.
     */
    protected int documentType = 1;
    protected int ReleaseType = 2;
    private BuMenJianGuanAdapter mAdapter;
    /**
     * List given to the adapter when it is built; it is not refilled directly anywhere else in
     * this class.
     */
    private List<JianGuan> list = new ArrayList<>();

    protected LinearLayout llTitle;
    protected TextView tvContent;
    protected ImageView ivSearch;
    protected ImageView ivAdd;
    /**
     * Stays 0 unless the "JiugongType" argument is present.
     */
    private int jiugongType;

    public PbJianGuanDuChaFragment() {

    }


    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_bu_men_jian_guan_list;
    }


    /**
     * Null when there are no arguments or no "RoomId" key, and passed as is to the request.
     */
    private String roomId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            documentType = arguments.getInt("documentType", 1);
            ReleaseType = arguments.getInt("ReleaseType", 2);
            roomId = arguments.getString("RoomId");
            jiugongType = arguments.getInt("JiugongType", 0);
        }
    }


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        tvContent = (TextView) findViewById(R.id.tv_content);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(getActivity()));

        tvContent.setText("主题");
        mAdapter = new BuMenJianGuanAdapter(getActivity(), list);
        recyclerView.setAdapter(mAdapter);

        // Pull-to-refresh restarts at page 1, so onResponse clears the adapter before adding.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Builds on the last page that succeeded: after pages 1 and 2 arrived, loadedPage
                // is 2 and this requests page 3.
                page = loadedPage + 1;
                initNet();
            }
        });
    }

    @Override
    protected Object getLoadingParentView() {
        return refreshLayout;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Events 2 and 16 both reload from page 1 and keep the current date filters.
        if (beans.event == 2) {
            page = 1;
            initNet();
        } else if (beans.event == 16) {
            this.page = 1;
            initNet();
        }
    }


    @Override
    public void searchClick() {
        showSearchPop();
    }

    protected QuickPopup searchPop;

    /**
     * A new popup is built on every call, and the date TextViews are re-read from it so
     * showDatePop writes into the popup that is visible.
     */
    public void showSearchPop() {
        searchPop = PopupBuilder.create(getActivity())
                .setContentView(R.layout.pop_pei_xun_search)
                .setOnClickListener(R.id.tv_star_date, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePop(starDate, "检查时间(起)");
                    }
                })
                .setOnClickListener(R.id.tv_end_date, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePop(endDate, "检查时间(止)");
                    }
                })
                .setOnClickListener(R.id.bt_join, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Searching uses starTime and endTiem as the date picker left them; both
                        // are null if no date was ever chosen.
                        page = 1;
                        initNet();
                        searchPop.dismiss();
                    }
                })
                .setOnClickListener(R.id.bt_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel empties the filter strings without resetting the shown dates or
                        // reloading, so only the next request sees the cleared filter.
                        starTime = "";
                        endTiem = "";
                        searchPop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        // Captured after create() so showDatePop can tell the start field from the end field by
        // identity.
        endDate = (TextView) searchPop.getView(R.id.tv_end_date);
        starDate = (TextView) searchPop.getView(R.id.tv_star_date);

        searchPop.showAsDropDown(llTitle);
    }

    protected TextView starDate;
    protected TextView endDate;
    protected String starTime;
    protected String endTiem;

    protected QuickPopup datePop;
    protected DatePicker mDatePicker;

    /**
     * The date goes to starTime only when textView is the same object as starDate; any other view
     * fills endTiem.
     */
    public void showDatePop(final TextView textView, String tag) {
        datePop = PopupBuilder.create(getActivity())
                .setContentView(R.layout.pop_select_date)
                .setOnClickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePop.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // DatePicker months are zero-based, hence + 1, and no zero padding is
                        // added: the fifth of March is written with month 3 and day 5.
                        String s = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();
                        textView.setText(s);
                        if (textView == starDate) {
                            starTime = s;
                        } else {
                            endTiem = s;
                        }
                        datePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        // Overwritten on every call; the OK listener reads this field when clicked, so it uses the
        // picker of the latest popup.
        mDatePicker = (DatePicker) datePop.getView(R.id.dp_select_date);
        TextView tvTag = (TextView) datePop.getView(R.id.tv_tag);
        tvTag.setText(tag);
        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }


    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initNet() {
        // Reads page and the filter fields at call time, so callers must set page before calling.
        appPresenter.getJianGuanList(page, roomId, starTime, endTiem, documentType, ReleaseType, jiugongType, new DialogObserver<List<JianGuan>>(getActivity()) {
            @Override
            public void onResponse(List<JianGuan> data) {
                // Updated only on a successful response, which keeps load-more from skipping a
                // page after a failure.
                loadedPage = page;
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    mAdapter.addAll(data);
                    // Exactly 20 items leaves load-more enabled, and fewer disables it; a null
                    // response leaves the setting as it was.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both indicators are stopped whichever gesture started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
