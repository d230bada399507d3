/*
 * Shows a paged list of FaGuiModel rows for the TypeModel passed in the fragment arguments. Rows
 * load 20 at a time through AppPresenter.getFaGuList, using the type's F_ItemDetailId, a province
 * id and a keyword. The fields page, shengId and KeyWord are shared state: listeners and callbacks
 * set them and then call initNet, which reads them when it sends the request. When the type's
 * F_QuickQuery is "省市法规", initView adds a search header with a region picker and a keyword box,
 * shows a permission explanation, requests location permission and starts a location request. A
 * location event then runs getAreaByGeoceder, whose layer-1 result fills in shengId and the region
 * label and reloads from page 1.
 */
package com.lantevo.video.ui;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.adapter.TextWatcherAdapter;
import alan.app.AppFragment;
import alan.app.base.BaseActivity;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.presenter.QuickObserver;
import alan.utils.DensityUtils;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.valratro.lib_public.model.WangGe;
import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.utils.LocationBulid;
import com.lantevo.video.R;
import com.lantevo.video.adapter.FaGuiListAdapter1;
import com.lantevo.video.model.FaGuiModel;
import com.lantevo.video.model.TypeModel;
import com.lantevo.video.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FaGuiListFragment extends AppFragment {

    private HFRecyclerView recyclerView;
    private FaGuiListAdapter1 mAdapter;
    private List<FaGuiModel> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Category id sent with every request, copied from the TypeModel in initData.
     */
    private String F_ItemDetailId;
    private com.valratro.lib_public.net.AppPresenter pbAppPresenter = new com.valratro.lib_public.net.AppPresenter();
    private TextView tvType;
    /**
     * Province area id used as a filter. It is set from the geocoding result or the picker and
     * passed to getFaGuList, and stays null until one of those runs.
     */
    private String shengId;
    private TypeModel mTypeModel;
    /**
     * Cached region list for the picker, with the added 全部 entry first. Once filled, later taps
     * reopen the dialog without another request.
     */
    private List<WangGe> wangGes = new ArrayList<>();
    private QuickDialog cityListDialog;
    /**
     * Latest text in the keyword box. The text watcher keeps it current, and the next initNet
     * reads it.
     */
    private String KeyWord;
    private EditText etKey;


    @Override
    protected Object getContentLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The argument is read without a null check, so the fragment must be created with
        // arguments, as FaGuiListActivity does.
        mTypeModel = (TypeModel) getArguments().getSerializable("TypeModel");
        if (mTypeModel != null) {
            F_ItemDetailId = mTypeModel.F_ItemDetailId;
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);

        mAdapter = new FaGuiListAdapter1(getActivity(), list);
        mAdapter.setTypeModel(mTypeModel);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        //设置RecyclerView 布局
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Pages hold 20 rows, so 20 rows give page 2 and 80 rows give page 5.
            page = mAdapter.getData().size() / 20 + 1;
            initNet();
        });
        // mTypeModel is dereferenced here, so a missing TypeModel argument fails at this point.
        // Only the 省市法规 type gets the search header and the location-based province lookup.
        if (mTypeModel.F_QuickQuery.equals("省市法规")) {
            //查询布局
            View viewTop = View.inflate(getActivity(), R.layout.layout_top_search, null);
            recyclerView.addHeaderView(viewTop);
            viewTop.findViewById(R.id.rl_type).setOnClickListener(v -> {
                // Fetches the region list only on the first tap; later taps reuse wangGes.
                if (wangGes.size() > 0) {
                    showCityList(wangGes);
                } else {
                    getCitys("");
                }
            });
            tvType = viewTop.findViewById(R.id.tv_type);
            etKey = viewTop.findViewById(R.id.et_key_word);
            viewTop.findViewById(R.id.mv_search).setOnClickListener(v -> {
                // Search restarts from page 1 with the current shengId and KeyWord, so the adapter
                // is cleared when the response arrives.
                page = 1;
                initNet();
            });
            etKey.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    KeyWord = s.toString();
                }
            });

            ((BaseActivity) getActivity()).showPopup("获取定位权限说明", "为方便用户定位附近场所、建筑物，或创建场所、建筑物方便填入详细地址，请您允许小安检获取定位权限");

            // Once permission is granted, starts a location request that also resolves the
            // address. onDismiss closes the explanation popup shown just above.
            XPermission.with(getActivity())
                    .permissions(Permission.LOCATION)
                    .request(new PermissionListener() {
                        @Override
                        public void onSucceed() {
                            LocationBulid.create(getActivity())
                                    .setNeedAddress(true)
                                    .start();
                        }

                        @Override
                        public void onDismiss() {
                            ((BaseActivity) getActivity()).DismissPopup();
                        }
                    });
        }

    }

    @Override
    protected void initNet() {
        super.initNet();
        appPresenter.getFaGuList(page, F_ItemDetailId, shengId, KeyWord, new QuickObserver<List<FaGuiModel>>(getActivity()) {
            @Override
            public void onResponse(List<FaGuiModel> data) {
                if (page == 1) {
                    mAdapter.clear();
                }
                // A short page ends paging; a null body leaves the load-more flag unchanged.
                if (data != null) {
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                }
                mAdapter.addAll(data);

                // For 省市法规, the content view is kept even with zero rows, because the search
                // header is a header of this same recycler view.
                if (mAdapter.getData().size() == 0 && !mTypeModel.F_QuickQuery.equals("省市法规")) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ends both indicators, because refresh, load-more and search all go through this
                // one callback.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Resolves a location code to areas through the public presenter and treats each entry whose
     * F_Layer is 1 as the province. For that entry it stores F_AreaId in shengId, shows F_AreaName
     * when the header exists and reloads from page 1. Every such entry triggers its own reload, so
     * the last one processed decides shengId.
     */
    protected void getAreaByGeoceder(String adCode) {
        pbAppPresenter.getAreaByGeoceder(adCode, new QuickObserver<List<WangGe>>(getActivity()) {
            @Override
            public void onResponse(List<WangGe> data) {
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).F_Layer == 1) {
                            shengId = data.get(i).F_AreaId;
                            if (tvType != null) {
                                tvType.setText(data.get(i).F_AreaName);
                            }
                            page = 1;
                            initNet();
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the areas under parentAreaId and rebuilds wangGes as a 全部 entry with an empty id
     * followed by the response, then opens the picker. The header's first tap calls it with an
     * empty parent id.
     */
    public void getCitys(String parentAreaId) {
        pbAppPresenter.getCityList(parentAreaId, new QuickObserver<List<WangGe>>(getActivity()) {
            @Override
            public void onResponse(List<WangGe> model) {
                wangGes.clear();
                WangGe wangGeAll = new WangGe();
                wangGeAll.F_AreaName = "全部";
                wangGeAll.F_AreaId = "";
                wangGes.add(wangGeAll);
                wangGes.addAll(model);
                showCityList(wangGes);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Builds a new 300dp-wide dialog on every call, listing each area's F_AreaName.
     */
    public void showCityList(final List<WangGe> wangGes) {
        cityListDialog = DialogBuilder.create(getActivity())
                .setContentView(com.valratro.lib_public.R.layout.dialog_city_list_view)
                .setWidth(DensityUtils.dip2px(getActivity(), 300))
                .create();
        ListView listView = cityListDialog.getView(com.valratro.lib_public.R.id.listview);
        listView.setAdapter(new QuickAdapter<WangGe>(getActivity(), wangGes, com.valratro.lib_public.R.layout.adapter_list_item) {
            @Override
            protected void convert(QuickViewHolder holder, WangGe item, int position) {
                holder.setText(com.valratro.lib_public.R.id.tv_city, item.F_AreaName);
            }
        });
        listView.setPadding(0, DensityUtils.dip2px(getActivity(), 15), 0, DensityUtils.dip2px(getActivity(), 15));
        // Picking a row highlights it, updates the label and shengId, and closes the dialog. The
        // list is not fetched again until search is pressed or another reload runs.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            view.setBackgroundColor(Color.parseColor("#0873ee"));
            tvType.setText(wangGes.get(position).F_AreaName);
            shengId = wangGes.get(position).F_AreaId;
            cityListDialog.dismiss();
        });
        cityListDialog.show();

    }

    /**
     * Acts only on events whose code is 22, reading event.data as a LocationInfo, and only for the
     * 省市法规 type; other types ignore location updates.
     */
    @Subscribe
    public void onEvent(EventBeans event) {
        //当定位成功后事件
        if (event.event == 22) {
            //定位成功，获取位置信息
            LocationInfo info = (LocationInfo) event.data;
            if (mTypeModel.F_QuickQuery.equals("省市法规")) {
                getAreaByGeoceder(info.adCode);
            }
        }
    }
}
