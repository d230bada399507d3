/*
 * Lists the current user's bound records for safety check-in as one list with no paging. initNet
 * requests the binding data and converts each item of nine typed lists in the response into a
 * common Info row, appending it to the adapter. It then shows the empty or content state of the
 * loading layout. Refresh and load-more are both disabled, so the list only fills when initNet
 * runs.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.presenter.DialogObserver;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbAnQuanDaKaAdapter;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PbPersonDaKaListActivity extends AppActivity {

    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PbAnQuanDaKaAdapter mAdapter;
    /**
     * Backing list handed to the adapter. Rows are added through the adapter, not directly to this
     * list.
     */
    private List<Info> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全打卡");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PbAnQuanDaKaAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        // A null response leaves the loading layout untouched. The choice between empty and
        // content is made only after all nine lists have been appended.
        appPresenter.getDaKaUserBinding(new DialogObserver<LoginInfo>(this) {
            @Override
            public void onResponse(LoginInfo data) {
                if (data != null) {
                    // The call order sets the row order: bindings come first, then each category
                    // in turn.
                    addListData(data.BindingAnnal);
                    addListData(data.SmallPlacesAnnal);
                    addListData(data.IndustrialBuildingAnnal);
                    addListData(data.PublicPlacesAnnal);
                    addListData(data.IndustrialEnterprise);
                    addListData(data.RentingHouse);
                    addListData(data.GeneralUnit);
                    addListData(data.PublicBuilding);
                    addListData(data.TempBuilding);
                    if (mAdapter.getData().size() == 0) {
                        mLoadingLayout.showEmpty();
                    } else {
                        mLoadingLayout.showContent();
                    }
                }
            }
        });
    }

    /**
     * Appends each item of one list as a converted Info row. Null and empty lists add nothing, so
     * categories missing from the response are skipped.
     */
    private <T extends BaseInfo> void addListData(List<T> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mAdapter.add(AnJianTong.getInfoByT(list.get(i)));
            }
        }
    }
}
