/*
 * Lists stores of a merchant discount alliance, filtered by a province, city, district, street and
 * community chain plus a store-name keyword, and loads them 20 per page. A location, taken from
 * the intent or from an event after the permission request, goes through getAreaByGeoceder, which
 * fills the province, city and district ids and starts the first fetch. Tapping a level's label
 * loads the children of the level above it through getCitys and shows them in a dialog. Picking
 * one there clears the deeper levels if the choice changed and reloads from page 1. The id fields,
 * page and storeName are shared state that initNet reads on every request.
 */
package com.lantevo.video.ui;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.DensityUtils;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.WangGe;
import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.utils.LocationBulid;
import com.lantevo.video.R;
import com.lantevo.video.adapter.YouHuiLianMengAdapter;
import com.lantevo.video.model.LianMengModel;
import com.lantevo.video.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**商家优惠联盟搜索列表
 *
 */
public class YouHuiLianMengSearchActivity extends AppActivity implements View.OnClickListener {

    private LinearLayout llShi, llQu, llJieDao, llSheQu;
    private TextView tvShi, tvQu, tvJieDao, tvSheQu;
    private RelativeLayout rlEdit;
    private EditText etKeyWord;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private YouHuiLianMengAdapter mAdapter;
    /**
     * Backing list for the store rows; the same instance is handed to the adapter in initView.
     */
    private List<LianMengModel> list = new ArrayList<>();
    private AppPresenter presenter = new AppPresenter();
    private LocationInfo mLocationInfo;
    private QuickDialog cityListDialog;
    /**
     * Which level the open picker dialog edits: 1 city, 2 district, 3 street, 4 community; it
     * stays 0 until a label is tapped.
     */
    private int selectCityType = 0;
    private com.valratro.lib_public.net.AppPresenter appPresenter = new com.valratro.lib_public.net.AppPresenter();
    /**
     * Cities of the province, filled only on the first city pick so later city taps reuse them
     * without a request.
     */
    private List<WangGe> shiList = new ArrayList<>();
    /**
     * An empty id means no filter at that level; the province starts with a fixed id so the city
     * picker works before any location resolves.
     */
    private String shengId = "440000", shiId = "", quId = "", jieDaoId = "", sheQuId = "", storeName;
    /**
     * One-based page number sent with each store request.
     */
    private int page = 1;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("商家优惠联盟");
        titleBar.setRightText("联盟须知");
        titleBar.setRightTextClick(v -> startActivity(new Intent(this, LianMengXuZhiActivity.class)));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // May be null when the extra is absent; initView then asks for location permission
            // instead.
            mLocationInfo = (LocationInfo) getIntent().getSerializableExtra("LocationInfo");
            if (mLocationInfo != null && mLocationInfo.adCode != null)
                getAreaByGeoceder(mLocationInfo.adCode);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_you_hui_lian_meng_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llShi = findViewById(R.id.ll_shi);
        llQu = findViewById(R.id.ll_qu);
        llJieDao = findViewById(R.id.ll_jie_dao);
        llSheQu = findViewById(R.id.ll_she_qu);
        tvShi = findViewById(R.id.tv_shi);
        tvQu = findViewById(R.id.tv_qu);
        tvJieDao = findViewById(R.id.tv_jie_dao);
        tvSheQu = findViewById(R.id.tv_she_qu);
        rlEdit = findViewById(R.id.rl_edit);
        etKeyWord = findViewById(R.id.et_key_word);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.ll_jl).setVisibility(View.GONE);
        tvShi.setOnClickListener(this);
        tvQu.setOnClickListener(this);
        tvJieDao.setOnClickListener(this);
        tvSheQu.setOnClickListener(this);

        mAdapter = new YouHuiLianMengAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is off and only paging by load-more is used.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(v -> {
            // The next page comes from the rows already held: 40 rows gives 40 / 20 + 1 = 3.
            page = mAdapter.getData().size() / 20 + 1;
            initNet();
        });
        // Reads the value set in initData; permission is requested only when no location came with
        // the intent.
        if (mLocationInfo == null) {
            showPopup("获取定位权限说明", "为方便用户定位附近场所、建筑物，或创建场所、建筑物方便填入详细地址，请您允许小安检获取定位权限");
            XPermission.with(this).permissions(Permission.LOCATION).request(new PermissionListener() {
                @Override
                public void onSucceed() {
                    LocationBulid.create(YouHuiLianMengSearchActivity.this).setNeedAddress(true).start();
                }

                @Override
                public void onDismiss() {
                    DismissPopup();
                }
            });
        }
        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                storeName = s.toString();
                page = 1;
                initNet();
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // The keyword is re-read from the field on every call, so load-more and area picks keep
        // the current keyword.
        storeName = etKeyWord.getText().toString();
        // Without a location, 0 is sent for both coordinates.
        double lat = 0, lon = 0;
        if (mLocationInfo != null) {
            lat = mLocationInfo.latitude;
            lon = mLocationInfo.longitude;
        }
        presenter.getStoreList(page, shengId, shiId, quId, jieDaoId, sheQuId, storeName, lat, lon, 0, new DialogObserver<List<LianMengModel>>(this) {
            @Override
            public void onResponse(List<LianMengModel> data) {
                // Page 1 replaces the rows and later pages append to them.
                if (page == 1)
                    mAdapter.clear();
                if (data != null) {
                    mAdapter.addAll(data);
                    // Load-more stays on only after a full page of 20; a reply of 13 turns it off,
                    // and a null reply leaves it as it was.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                }
                // Decided on the adapter's total, so an empty later page still shows the rows
                // already loaded.
                if (mAdapter.getCount() == 0) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onComplete() {
                // Ends the load-more spinner whether the request succeeded or failed.
                super.onComplete();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Fetches the children of the given area id and shows them in the picker; they are cached only
     * for a city pick when the cache is empty.
     */
    public void getCitys(String id) {
        appPresenter.getCityList(id, new QuickObserver<List<WangGe>>(this) {
            @Override
            public void onResponse(List<WangGe> data) {
                if (data != null) {
                    if (selectCityType == 1 && shiList.size() == 0)
                        shiList.addAll(data);
                    showCityList(data);
                }
            }
        });
    }

    /**
     * Resolves an area code into its layered areas: layer 1 sets the province id, layer 2 the city
     * id and label, and layer 3 the district id and label, while other layers are ignored.
     */
    public void getAreaByGeoceder(String id) {
        appPresenter.getAreaByGeoceder(id, new QuickObserver<List<WangGe>>(this) {
            @Override
            public void onResponse(List<WangGe> data) {
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).F_Layer == 1)
                            shengId = data.get(i).F_AreaId;
                        if (data.get(i).F_Layer == 2) {
                            shiId = data.get(i).F_AreaId;
                            tvShi.setText(data.get(i).F_AreaName);
                        }
                        if (data.get(i).F_Layer == 3) {
                            quId = data.get(i).F_AreaId;
                            tvQu.setText(data.get(i).F_AreaName);
                        }
                    }
                    // The request is sent only after the ids are set, so the list is filtered by
                    // the located area, from page 1. A null result sends nothing.
                    page = 1;
                    initNet();
                }
            }
        });
    }

    /**
     * Closes any earlier picker first so that at most one is open, then builds a 300 by 450 dp
     * dialog listing the areas' names.
     */
    public void showCityList(final List<WangGe> list) {
        if (cityListDialog != null)
            cityListDialog.dismiss();
        cityListDialog = DialogBuilder.create(this)
                .setContentView(com.valratro.lib_public.R.layout.dialog_city_list_view)
                .setWidth(DensityUtils.dip2px(this, 300))
                .setHeight(DensityUtils.dip2px(this, 450))
                .create();
        ListView lv_city = cityListDialog.getView(com.valratro.lib_public.R.id.listview);
        lv_city.setAdapter(new QuickAdapter<WangGe>(this, list, com.valratro.lib_public.R.layout.adapter_list_item) {
            @Override
            protected void convert(QuickViewHolder holder, WangGe item, int position) {
                holder.setText(com.valratro.lib_public.R.id.tv_city, item.F_AreaName);
            }
        });
        // Sets the label and id of the level named by selectCityType; when the picked id differs
        // from the current one, every deeper level goes back to its placeholder text and empty id.
        // Picking a new district clears street and community but keeps the city, while re-picking
        // the same district keeps them.
        lv_city.setOnItemClickListener((parent, view, position, id) -> {
            if (selectCityType == 1) {
                tvShi.setText(list.get(position).F_AreaName);
                if (!list.get(position).F_AreaId.equals(shiId)) {
                    tvQu.setText("区(县)");
                    tvJieDao.setText("街道(镇)");
                    tvSheQu.setText("社区(村)");
                    quId = "";
                    jieDaoId = "";
                    sheQuId = "";
                }
                shiId = list.get(position).F_AreaId;
            } else if (selectCityType == 2) {
                tvQu.setText(list.get(position).F_AreaName);
                if (!list.get(position).F_AreaId.equals(quId)) {
                    tvJieDao.setText("街道(镇)");
                    tvSheQu.setText("社区(村)");
                    jieDaoId = "";
                    sheQuId = "";
                }
                quId = list.get(position).F_AreaId;
            } else if (selectCityType == 3) {
                tvJieDao.setText(list.get(position).F_AreaName);
                if (!list.get(position).F_AreaId.equals(jieDaoId)) {
                    tvSheQu.setText("社区(村)");
                    sheQuId = "";
                }
                jieDaoId = list.get(position).F_AreaId;
            } else if (selectCityType == 4) {
                tvSheQu.setText(list.get(position).F_AreaName);
                sheQuId = list.get(position).F_AreaId;
            }
            // Any pick, changed or not, reloads from page 1 before the dialog closes.
            page = 1;
            initNet();
            cityListDialog.dismiss();
        });
        cityListDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each level opens only once its parent id is set, so the street picker needs a district
        // id and the community picker needs a street id.
        if (v == tvShi) {
            if (!TextUtils.isEmpty(shengId)) {
                selectCityType = 1;
                // Cached cities are shown directly; otherwise they are fetched for the current
                // province.
                if (shiList.size() > 0)
                    showCityList(shiList);
                else
                    getCitys(shengId);
            }
        } else if (v == tvQu) {
            if (!TextUtils.isEmpty(shiId)) {
                selectCityType = 2;
                getCitys(shiId);
            }
        } else if (v == tvJieDao) {
            if (!TextUtils.isEmpty(quId)) {
                selectCityType = 3;
                getCitys(quId);
            }
        } else if (v == tvSheQu) {
            if (!TextUtils.isEmpty(jieDaoId)) {
                selectCityType = 4;
                getCitys(jieDaoId);
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Only events with code 22 are handled; their data is cast to LocationInfo and, when it
        // has an area code, resolved into area ids.
        if (beans.event == 22) {
            mLocationInfo = (LocationInfo) beans.data;
            if (mLocationInfo != null && mLocationInfo.adCode != null)
                getAreaByGeoceder(mLocationInfo.adCode);
        }
    }

    /**
     * The loading, empty and content states are drawn over the refresh layout.
     */
    @Override
    protected Object getLoadingParentView() {
        return refreshLayout;
    }
}
