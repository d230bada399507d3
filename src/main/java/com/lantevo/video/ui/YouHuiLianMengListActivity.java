/*
 * Lists the stores of a merchant alliance and filters them by area, distance and the user's
 * location. initView wires four area selectors (city, district, street, community), five distance
 * chips, a search entry and a load-more refresh layout, then asks for location permission and
 * starts a location request. A LocationInfo arriving as event 22 is stored, its adCode is resolved
 * into province, city and district ids, and the list reloads. Every filter change resets page to 1
 * and calls initNet, which sends all current ids, the keyword, the coordinates and Distance to
 * getStoreList. Pages hold 20 items.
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
import android.text.TextUtils;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：优惠联盟列表
 */

public class YouHuiLianMengListActivity extends AppActivity implements View.OnClickListener {
    private RelativeLayout rlEdit;
    private EditText etKeyWord;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private List<LianMengModel> list = new ArrayList<>();
    private YouHuiLianMengAdapter mAdapter;
    private AppPresenter presenter = new AppPresenter();
    private LinearLayout llShi, llQu, llJieDao, llSheQu;
    private TextView tvShi, tvQu, tvJieDao, tvSheQu;
    private TextView tvJl2k, tvJl5k, tvJl10k, tvJlk, tvJl500, tvName;
    /**
     * Which area level the open picker fills: 1 is city, 2 is district, 3 is street and 4 is
     * community. It stays 0 until a selector is tapped.
     */
    private int selectCityType = 0;
    private com.valratro.lib_public.net.AppPresenter appPresenter = new com.valratro.lib_public.net.AppPresenter();
    private QuickDialog cityListDialog;
    private List<WangGe> shiList = new ArrayList<>();
    /**
     * The province starts at a fixed id, and the lower levels start empty. An empty id blocks
     * opening the picker for the level below it.
     */
    private String shengId = "440000", shiId = "", quId = "", jieDaoId = "", sheQuId = "";
    private String storeName = "";
    /**
     * One-based page index sent to getStoreList. A value of 1 makes the response replace the list
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * The search radius sent to getStoreList. It starts at 1, matching the tvJlk chip that is
     * preselected below.
     */
    private double Distance = 1;
    private LocationInfo mLocationInfo;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("商家优惠联盟");
        titleBar.setRightText("联盟须知");
        titleBar.setRightTextClick(v -> {
            startActivity(new Intent(YouHuiLianMengListActivity.this, LianMengXuZhiActivity.class));
        });
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_you_hui_lian_meng_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llShi = (LinearLayout) findViewById(R.id.ll_shi);
        llQu = (LinearLayout) findViewById(R.id.ll_qu);
        llJieDao = (LinearLayout) findViewById(R.id.ll_jie_dao);
        llSheQu = (LinearLayout) findViewById(R.id.ll_she_qu);
        tvShi = (TextView) findViewById(R.id.tv_shi);
        tvQu = (TextView) findViewById(R.id.tv_qu);
        tvJieDao = (TextView) findViewById(R.id.tv_jie_dao);
        tvSheQu = (TextView) findViewById(R.id.tv_she_qu);
        tvName = (TextView) findViewById(R.id.tv_name);
        findViewById(R.id.ll_location).setVisibility(View.VISIBLE);
        rlEdit = (RelativeLayout) findViewById(R.id.rl_edit);
        etKeyWord = (EditText) findViewById(R.id.et_key_word);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);

        findViewById(R.id.ll_select).setVisibility(View.GONE);
        tvJl2k = (TextView) findViewById(R.id.tv_jl_2k);
        tvJl5k = (TextView) findViewById(R.id.tv_jl_5k);
        tvJl10k = (TextView) findViewById(R.id.tv_jl_10k);
        tvJlk = (TextView) findViewById(R.id.tv_jl_k);
        tvJl500 = (TextView) findViewById(R.id.tv_jl_500);
        // tvJlk is the chip whose click sets Distance to 1, the field's initial value.
        tvJlk.setSelected(true);

        tvShi.setOnClickListener(this);
        tvQu.setOnClickListener(this);
        tvJieDao.setOnClickListener(this);
        tvSheQu.setOnClickListener(this);

        tvJl2k.setOnClickListener(this);
        tvJl5k.setOnClickListener(this);
        tvJl10k.setOnClickListener(this);
        tvJlk.setOnClickListener(this);
        tvJl500.setOnClickListener(this);

        rlEdit.setOnClickListener(this);
        mAdapter = new YouHuiLianMengAdapter(this, list);
        etKeyWord.setHint("搜索");
        // The keyword box is only a label. Taps go to rlEdit, which opens the separate search
        // screen.
        etKeyWord.setEnabled(false);
        etKeyWord.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(v -> {
            // The next page is derived from the items already shown. For example, 40 items give 40
            // / 20 + 1 = 3. Integer division keeps a partly filled list on the page it already
            // ends in.
            page = mAdapter.getData().size() / 20 + 1;
            initNet();
        });

        // The explanation popup is shown before the permission request and is closed in onDismiss.
        showPopup("获取定位权限说明", "为方便用户定位附近场所、建筑物，或创建场所、建筑物方便填入详细地址，请您允许小安检获取定位权限");
        XPermission.with(this).permissions(Permission.LOCATION).request(new PermissionListener() {
            @Override
            public void onSucceed() {
                LocationBulid.create(YouHuiLianMengListActivity.this).setNeedAddress(true).start();
            }

            @Override
            public void onDismiss() {
                DismissPopup();
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Until a location arrives, the request sends 0 for both coordinates.
        double latitude = 0, longtude = 0;
        if (mLocationInfo != null) {
            latitude = mLocationInfo.latitude;
            longtude = mLocationInfo.longitude;
        }

        // 加载列表
        presenter.getStoreList(page, shengId, shiId, quId, jieDaoId, sheQuId, storeName, latitude, longtude, Distance, new DialogObserver<List<LianMengModel>>(this) {
            @Override
            public void onResponse(List<LianMengModel> data) {
                // Page 1 replaces the list, and any later page appends to it.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    mAdapter.addAll(data);
                    // Load-more stays enabled only when a full page of 20 came back. For example,
                    // 13 items mark the end. A null response leaves the previous setting in place.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                }
                // The empty view depends on the adapter's total count, not on this batch alone, so
                // an empty later page keeps the existing content.
                if (mAdapter.getCount() == 0) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 按VIP和距离排序
     */
    public void sortList(List<LianMengModel> list) {
        // Sorts the list in place: a higher VIP comes first, and equal VIP values fall back to
        // ascending Distance.
        Collections.sort(list, new Comparator<LianMengModel>() {
            @Override
            public int compare(LianMengModel customer1, LianMengModel customer2) {
                // The distance difference is truncated to an int. For example, 1.5 and 1.2 give
                // (int) 0.3 = 0 and compare as equal.
                if (customer2.VIP == customer1.VIP) {
                    return (int) (customer1.Distance - customer2.Distance);
                } else {
                    return customer2.VIP - customer1.VIP;
                }

            }
        });
    }

    public void getCitys(String areaid) {
        // Fetches the child areas of areaid and shows them in the picker dialog.
        appPresenter.getCityList(areaid, new QuickObserver<List<WangGe>>(this) {
            @Override
            public void onResponse(List<WangGe> data) {
                if (data != null) {
                    // Only the city-level result is cached, and only the first time it is fetched.
                    // Later taps on tvShi reuse shiList without a request.
                    if (selectCityType == 1) {
                        if (shiList.size() == 0) {
                            shiList.addAll(data);
                        }
                    }
                    showCityList(data);
                }
            }
        });
    }

    /**
     * 通过获取定位信息获取区域id
     */
    public void getAreaByGeoceder(String adCode) {
        // Resolves the location's adCode into a chain of areas and fills the matching filters from
        // it.
        appPresenter.getAreaByGeoceder(adCode, new QuickObserver<List<WangGe>>(this) {
            @Override
            public void onResponse(List<WangGe> data) {
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        // Layer 1 sets shengId, layer 2 sets shiId and the city label, and layer 3
                        // sets quId and the district label. Street and community ids are left as
                        // they were, and page is reset to 1 before the reload.
                        if (data.get(i).F_Layer == 1) {
                            shengId = data.get(i).F_AreaId;
                        }
                        if (data.get(i).F_Layer == 2) {
                            shiId = data.get(i).F_AreaId;
                            tvShi.setText(data.get(i).F_AreaName);
                        }
                        if (data.get(i).F_Layer == 3) {
                            quId = data.get(i).F_AreaId;
                            tvQu.setText(data.get(i).F_AreaName);
                        }
                    }
                    // The reload starts from page 1 so that the new area replaces the old results.
                    page = 1;
                    initNet();
                }
            }
        });
    }

    public void showCityList(final List<WangGe> list) {
        // Any open picker is closed before a new one is built, so only one stays on screen.
        if (null != cityListDialog) {
            cityListDialog.dismiss();
        }
        cityListDialog = DialogBuilder.create(this)
                .setContentView(com.valratro.lib_public.R.layout.dialog_city_list_view)
                .setWidth(DensityUtils.dip2px(this, 300))
                .setHeight(DensityUtils.dip2px(this, 450))
                .create();

        ListView layout_my_area = cityListDialog.getView(com.valratro.lib_public.R.id.listview);
        QuickAdapter areaAdapter = new QuickAdapter<WangGe>(this, list, com.valratro.lib_public.R.layout.adapter_list_item) {
            @Override
            protected void convert(QuickViewHolder holder, WangGe item, int position) {
                holder.setText(com.valratro.lib_public.R.id.tv_city, item.F_AreaName);
            }
        };
        layout_my_area.setAdapter(areaAdapter);
        // The tap fills the level named by selectCityType, then reloads page 1 and closes the
        // dialog.
        layout_my_area.setOnItemClickListener((parent, view, position, id) -> {
            if (selectCityType == 1) {
                tvShi.setText(list.get(position).F_AreaName);
                // Picking a different city clears the district, street and community ids and
                // restores their placeholder labels. Picking the same city keeps them.
                if (!list.get(position).F_AreaId.equals(shiId)) {
                    // 如果区域改变 重置下级区域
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
                // A changed district clears only the street and community below it.
                if (!list.get(position).F_AreaId.equals(quId)) {
                    // 如果区域改变 重置下级区域
                    tvJieDao.setText("街道(镇)");
                    tvSheQu.setText("社区(村)");
                    jieDaoId = "";
                    sheQuId = "";
                }
                quId = list.get(position).F_AreaId;
            } else if (selectCityType == 3) {
                tvJieDao.setText(list.get(position).F_AreaName);
                // A changed street clears only the community id and its label.
                if (!list.get(position).F_AreaId.equals(jieDaoId)) {
                    // 如果区域改变 重置下级区域
                    tvSheQu.setText("社区(村)");
                    sheQuId = "";
                }
                jieDaoId = list.get(position).F_AreaId;
            } else if (selectCityType == 4) {
                tvSheQu.setText(list.get(position).F_AreaName);
                sheQuId = list.get(position).F_AreaId;
            }
            // The reload runs even when the same area was picked again.
            page = 1;
            initNet();
            cityListDialog.dismiss();
        });
        cityListDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == tvShi) {
            // The levels open top-down. Each selector works only once the id of the level above is
            // set, whether by a pick or from the location lookup.
            if (!TextUtils.isEmpty(shengId)) {
                selectCityType = 1;
                if (shiList.size() > 0) {
                    showCityList(shiList);
                } else {
                    getCitys(shengId);
                }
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
        } else if (v == tvJl500 || v == tvJlk || v == tvJl2k || v == tvJl5k || v == tvJl10k) {
            // Every chip is cleared, Distance is set from the tapped chip (0.5, 1, 2, 5 or 10),
            // that chip alone is reselected, and the list reloads from page 1.
            tvJl500.setSelected(false);
            tvJlk.setSelected(false);
            tvJl2k.setSelected(false);
            tvJl5k.setSelected(false);
            tvJl10k.setSelected(false);
            if (v == tvJl500) {
                Distance = 0.5;
            }
            if (v == tvJlk) {
                Distance = 1;
            }
            if (v == tvJl2k) {
                Distance = 2;
            }
            if (v == tvJl5k) {
                Distance = 5;
            }
            if (v == tvJl10k) {
                Distance = 10;
            }
            v.setSelected(true);
            page = 1;
            initNet();
        } else if (v == rlEdit) {
            Intent intent = new Intent(YouHuiLianMengListActivity.this, YouHuiLianMengSearchActivity.class);
            // Passes the current location to the search screen. It may still be null if no
            // location has arrived yet.
            intent.putExtra("LocationInfo", mLocationInfo);
            startActivity(intent);
        }
    }

    /**
     * Passes refreshLayout to the base class as the parent view for its loading state, which
     * initNet switches with showEmpty and showContent.
     */
    @Override
    protected Object getLoadingParentView() {
        return refreshLayout;
    }

    @Subscribe
    public void onEvent(EventBeans eventBean) {
        // Only events coded 22 are handled, and their data is cast to LocationInfo.
        if (eventBean.event == 22) {
            mLocationInfo = (LocationInfo) eventBean.data;
            // A location without an adCode is still stored and used for the coordinates, but the
            // area filters and list are not refreshed from it.
            if (mLocationInfo != null) {
                if (mLocationInfo.adCode != null) {
                    getAreaByGeoceder(mLocationInfo.adCode);
                }
            }
            if (mLocationInfo != null) {
                if (mLocationInfo.address != null) {
                    tvName.setText(mLocationInfo.address + "");
                }
            }
        }
    }
}
