/*
 * Shows a pageable list of the user's wrong questions when type is 1, or of saved questions for
 * any other type, for one F_ItemDetailId. A header shows the total and has a button that empties
 * the whole list. Pull-to-refresh and load-more both set page and call initNet, which picks the
 * request by type. Its response handler uses page to decide whether the rows are replaced or
 * extended, and it updates the count header and the loading layout. EventBus events 155 and 156
 * reload the matching list from page 1.
 */
package com.valratro.lib_zhishitiku.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;
import alan.view.tab.MsgView;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_zhishitiku.R;
import com.valratro.lib_zhishitiku.adapter.CuoTiShouCangAdapter;
import com.valratro.lib_zhishitiku.model.ShiTiModel;
import com.valratro.lib_zhishitiku.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CuoTiShouCangActivity extends AppActivity {
    /**
     * 1 selects the wrong-question list, and every other value, including the 2 checked in
     * onEvent, selects the saved list. initData reads it from the intent, with a default of 1.
     */
    private int type;
    private List<ShiTiModel> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private CuoTiShouCangAdapter mAdapter;
    private View headView;
    private TextView tvTag, tvCount;
    private MsgView mvClear;

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * The next page to request, starting at 1. Page 1 makes the response handler drop the old rows
     * before it adds the new ones.
     */
    private int page = 1;
    private String F_ItemDetailId;

    @Override protected void initTitle(DefTitleBar titleBar) {
        if (type == 1) {
            titleBar.setTitle("我的错题");
        } else {
            titleBar.setTitle("我的收藏");
        }
    }

    @Override protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
            F_ItemDetailId = getIntent().getStringExtra("F_ItemDetailId");
        }
    }

    @Override protected Object getContentLayout() {
        return R.layout.activity_list_view;
    }

    @Override protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);
        // Load-more stays off until a response returns a full page of 20 rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CuoTiShouCangAdapter(this, list);
        // Gives the adapter the list type and item id that initData read from the intent.
        mAdapter.setType(type, F_ItemDetailId);
        recyclerView.setAdapter(mAdapter);
        headView = View.inflate(this, R.layout.view_head_cuo_ti_shou_cang, null);
        recyclerView.addHeaderView(headView);
        tvTag = (TextView) headView.findViewById(R.id.tv_tag);
        tvCount = (TextView) headView.findViewById(R.id.tv_count);
        mvClear = (MsgView) headView.findViewById(R.id.mv_clear);
        if (type == 1) {
            tvTag.setText("全部错题：");
            mvClear.setText("清空我的错题");
        } else {
            tvTag.setText("全部收藏：");
            mvClear.setText("清空我的收藏");
        }
        mvClear.setOnClickListener((v) -> {
            if (type == 1) {
                // Sends null as the argument of the bulk delete. On success it resets the local
                // rows, the count text and the empty view without asking the server for the list
                // again.
                appPresenter.cuoTiDelete(null, new DialogObserver<Object>(this) {
                    @Override public void onResponse(Object data) {
                        TSUtil.show("我的错题已清空");
                        mAdapter.clear();
                        tvCount.setText("共0道题");
                        mLoadingLayout.showEmpty();
                    }
                });
            } else {
                appPresenter.shiTiShouCangCancel(null, new DialogObserver<Object>(this) {
                    @Override public void onResponse(Object data) {
                        TSUtil.show("我的收藏已清空");
                        mAdapter.clear();
                        tvCount.setText("共0道题");
                        mLoadingLayout.showEmpty();
                    }
                });
            }
        });

        refreshLayout.setOnRefreshListener((rl) -> {
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener((rl) -> {
            // Derives the next page from the rows already loaded, at 20 per page: with 40 rows
            // loaded, 40 / 20 + 1 gives page 3.
            page = mAdapter.getData().size() / 20 + 1;
            initNet();
        });
    }

    @Override public void initNet() {
        super.initNet();
        if (type == 1) {
            appPresenter.cuoTiList(page, F_ItemDetailId, new DialogObserver<PageModel<ShiTiModel>>(this) {
                @Override public void onResponse(PageModel<ShiTiModel> data) {
                    // Old rows are dropped only once new data has arrived, so the previous list
                    // stays on screen while a refresh is loading.
                    if (page == 1) mAdapter.clear();
                    // 一页满 20 条时才允许继续加载
                    refreshLayout.setEnableLoadMore(data.list.size() == 20);
                    mAdapter.addAll(data.list);
                    // The header shows the server's records total, not how many rows have been
                    // loaded so far.
                    tvCount.setText("共" + data.records + "道题");
                    // The empty or content state is chosen from the adapter's rows after
                    // appending, so an empty later page does not hide rows that are already
                    // loaded.
                    if (mAdapter.getData().size() == 0) {
                        mLoadingLayout.showEmpty();
                    } else {
                        mLoadingLayout.showContent();
                    }
                }

                // Stops whichever indicator is running, refresh or load-more, once the request
                // completes.
                @Override public void onComplete() {
                    super.onComplete();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            });
        } else {
            // Same handling as the wrong-question branch, but against the saved-question request.
            appPresenter.shouCangList(page, F_ItemDetailId, new DialogObserver<PageModel<ShiTiModel>>(this) {
                @Override public void onResponse(PageModel<ShiTiModel> data) {
                    if (page == 1) mAdapter.clear();
                    refreshLayout.setEnableLoadMore(data.list.size() == 20);
                    mAdapter.addAll(data.list);
                    tvCount.setText("共" + data.records + "道题");
                    if (mAdapter.getData().size() == 0) {
                        mLoadingLayout.showEmpty();
                    } else {
                        mLoadingLayout.showContent();
                    }
                }

                @Override public void onComplete() {
                    super.onComplete();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 155 reloads only the saved list and 156 reloads only the wrong-question list. Any
        // other event code is ignored.
        if (beans.event == 155) {
            if (type == 2) {
                page = 1;
                initNet();
            }
        } else if (beans.event == 156) {
            if (type == 1) {
                page = 1;
                initNet();
            }
        }
    }
}
