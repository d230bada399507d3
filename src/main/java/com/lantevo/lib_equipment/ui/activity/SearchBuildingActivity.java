/*
 * Searches buildings page by page by keyword, by a keyword type picked from five fixed entries,
 * and by an optional five-level region chain (province, city, district, street, community).
 * Typing, pull-to-refresh, load-more and picking a type each set page and call initNet, which runs
 * getSearchList. The search button calls getSearchList directly. getSearchList posts the current
 * region ids, keyword and type; page 1 replaces the adapter contents and later pages append.
 * Region taps fetch the child areas of the chosen parent id and show them in a dialog. Choosing a
 * different area at one level clears the ids and labels of every level below it. selectCityType is
 * shared by getCitys and the dialog's click handler to tell which level they are serving.
 */
package com.lantevo.lib_equipment.ui.activity;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;
import alan.utils.DensityUtils;
import alan.utils.KeyBoardUtils;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.WangGe;
import com.valratro.lib_public.net.AppPresenter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonObject;
import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.ui.adapter.InstallAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchBuildingActivity extends AppActivity implements View.OnClickListener {

    private RelativeLayout rlType;
    private TextView tvType, tvSheng, tvShi, tvQu, tvJieDao, tvSheQu;
    private HFRecyclerView recyclerView;
    private InstallAdapter installAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page sent to getBuildingPage. A fresh query resets it to 1, load-more raises it
     * before the request, and a failed load-more lowers it again.
     */
    private int page = 1;
    private MsgView mSearch;
    private EditText etKeyWord;
    /**
     * Backing list handed to InstallAdapter, which then adds and clears items.
     */
    private List<BuildingModel> list = new ArrayList<>();
    /**
     * Null until the first text change, so requests made before any typing send a JSON null
     * Keyword, which is how Gson's addProperty stores a null string.
     */
    private String keyWord;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("搜索");
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        etKeyWord = findViewById(R.id.et_key_word);
        rlType = findViewById(R.id.rl_type);
        tvType = findViewById(R.id.tv_type);
        tvSheng = findViewById(R.id.tv_sheng);
        tvShi = findViewById(R.id.tv_shi);
        tvQu = findViewById(R.id.tv_qu);
        tvJieDao = findViewById(R.id.tv_jie_dao);
        tvSheQu = findViewById(R.id.tv_she_qu);
        mSearch = findViewById(R.id.m_search);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);

        rlType.setOnClickListener(this);
        tvSheng.setOnClickListener(this);
        tvShi.setOnClickListener(this);
        tvQu.setOnClickListener(this);
        tvJieDao.setOnClickListener(this);
        tvSheQu.setOnClickListener(this);
        mSearch.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        installAdapter = new InstallAdapter(this, list);
        recyclerView.setAdapter(installAdapter);

        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            finish();
        });

        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, each added or deleted character included, restarts at page 1 and sends a
            // new request.
            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
                page = 1;
                initNet();
            }
        });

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
                // The page is raised before the request; onError in getSearchList gives it back if
                // the load fails.
                page++;
                initNet();
            }
        });

        // WangGe is reused as a picker item here: F_AreaName is the label shown, and F_AreaId is
        // the field name sent as KeywordType. typeList1 is created by its field initializer at
        // construction, so it already exists when these entries are added.
        WangGe wangGe1 = new WangGe();
        wangGe1.F_AreaName = "建筑名称";
        wangGe1.F_AreaId = "BuildingName";
        WangGe wangGe2 = new WangGe();
        wangGe2.F_AreaName = "建筑地址";
        wangGe2.F_AreaId = "Address";
        WangGe wangGe3 = new WangGe();
        wangGe3.F_AreaName = "责任人";
        wangGe3.F_AreaId = "OwnerName";
        WangGe wangGe4 = new WangGe();
        wangGe4.F_AreaName = "责任人电话";
        wangGe4.F_AreaId = "OwnerPhone";
        WangGe wangGe5 = new WangGe();
        wangGe5.F_AreaName = "建筑编码";
        wangGe5.F_AreaId = "BuildingNo";
        typeList1.add(wangGe1);
        typeList1.add(wangGe2);
        typeList1.add(wangGe3);
        typeList1.add(wangGe4);
        typeList1.add(wangGe5);
    }

    /**
     * Rebuilt on every showCityList call. The item-click handler dismisses the dialog instance
     * that is current when the click happens.
     */
    private QuickDialog cityListDialog;
    private AppPresenter publicAppPer = new AppPresenter();

    /*******
     * 选择城市列表
     *******/
    private List<WangGe> typeList1 = new ArrayList<>();
    /**
     * Only the province list is reused, in onClick. list2 to list5 are stored, but each
     * lower-level tap fetches its list again.
     */
    private List<WangGe> list1 = new ArrayList<>();
    private List<WangGe> list2 = new ArrayList<>();
    private List<WangGe> list3 = new ArrayList<>();
    private List<WangGe> list4 = new ArrayList<>();
    private List<WangGe> list5 = new ArrayList<>();
    private int selectCityType = 0;//0选择省 1选择市 2选择区 3选择街道 4选择社区
    /**
     * Each id is null until first chosen and "" after a parent change resets it. TextUtils.isEmpty
     * treats both as unset, and both are sent as-is in the search body.
     */
    private String shengId;//省级ID
    private String shiId;//市级ID
    private String quId;//区县级ID
    private String jieDaoId;//街道级
    private String sheQuId;//社区

    @Override
    public void onClick(View view) {
        // Each lower level opens only once its parent id is set, so the chain is filled top-down.
        // For example, tapping the district with no city chosen does nothing.
        if (view == tvSheng) {//选择省
            selectCityType = 0;
            // An empty id asks for the top level, as the getCitys javadoc states. After the first
            // fetch, the cached province list is shown without a new request.
            if (list1 != null && list1.size() > 0) {
                showCityList(list1);
            } else {
                getCitys("");
            }
        } else if (view == tvShi) {//选择市
            if (!TextUtils.isEmpty(shengId)) {
                selectCityType = 1;
                getCitys(shengId);
            }
        } else if (view == tvQu) {//选择县区
            if (!TextUtils.isEmpty(shiId)) {
                selectCityType = 2;
                getCitys(shiId);
            }
        } else if (view == tvJieDao) {//选择街道
            if (!TextUtils.isEmpty(quId)) {
                selectCityType = 3;
                getCitys(quId);
            }
        } else if (view == tvSheQu) {//选择社区
            if (!TextUtils.isEmpty(jieDaoId)) {
                selectCityType = 4;
                getCitys(jieDaoId);
            }
        } else if (view == mSearch) {//搜索
            // Goes straight to getSearchList, so super.initNet is not run on this path.
            page = 1;
            getSearchList();
        } else if (view == rlType) {
            showTypePop();
        }
    }

    /**
     * Index into typeList1. It starts at 0, so "BuildingName" is the KeywordType until the user
     * picks another type.
     */
    private int typeOptions1;//关键字类型下标
    private com.lantevo.lib_equipment.net.AppPresenter appPresenter = new com.lantevo.lib_equipment.net.AppPresenter();

    /*****************************
     * 获取列表
     *********************/
    private void getSearchList() {
        // Unselected region levels go out as JSON null (never chosen) or "" (reset by a parent
        // change).
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ProvinceId", shengId);
        jsonObject.addProperty("CityId", shiId);
        jsonObject.addProperty("AreaId", quId);
        jsonObject.addProperty("StreetId", jieDaoId);
        jsonObject.addProperty("CommunityId", sheQuId);
        jsonObject.addProperty("Keyword", keyWord);
        // The typeOptions1 index must stay within typeList1's five entries; the picker only
        // returns indices from that list.
        jsonObject.addProperty("KeywordType", typeList1.get(typeOptions1).F_AreaId);

        appPresenter.getBuildingPage(page, jsonObject, new QuickObserver<List<BuildingModel>>() {
            @Override
            public void onResponse(List<BuildingModel> data) {
                // For example, after three load-mores a refresh sets page to 1, clears the list
                // and shows only the first page again.
                if (page == 1) {
                    installAdapter.clear();
                }
                installAdapter.addAll(data);
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 1) page--;
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 获取城市
     *
     * @param id 如果当前还没有选择省则传空
     */
    public void getCitys(String id) {
        publicAppPer.getCityList(id, new QuickObserver<List<WangGe>>(SearchBuildingActivity.this) {
            @Override
            public void onResponse(List<WangGe> data) {
                // selectCityType is read when the response arrives, not when the request was sent,
                // to decide which level list stores the data.
                if (selectCityType == 0) {
                    list1 = data;
                } else if (selectCityType == 1) {
                    list2 = data;
                } else if (selectCityType == 2) {
                    list3 = data;
                } else if (selectCityType == 3) {
                    list4 = data;
                } else if (selectCityType == 4) {
                    list5 = data;
                }
                // A null or empty result opens no dialog, so that level stays as it was.
                if (data != null && data.size() > 0)
                    showCityList(data);
            }
        });
    }

    /**
     * 选择城市列表
     *
     * @param wangGes 城市列表
     */
    public void showCityList(final List<WangGe> wangGes) {
        // The width and height are in dp and converted to pixels, so the dialog has the same
        // physical size on any screen density.
        cityListDialog = DialogBuilder.create(this)
                .setContentView(com.valratro.lib_public.R.layout.dialog_city_list_view)
                .setWidth(DensityUtils.dip2px(this, 300))
                .setHeight(DensityUtils.dip2px(this, 450))
                .create();
        ListView listView = cityListDialog.getView(com.valratro.lib_public.R.id.listview);
        QuickAdapter<WangGe> adapter = new QuickAdapter<WangGe>(this, wangGes, com.valratro.lib_public.R.layout.adapter_list_item) {
            @Override
            protected void convert(QuickViewHolder vh, WangGe item, int position) {
                vh.setText(com.valratro.lib_public.R.id.tv_city, item.F_AreaName);
            }
        };
        listView.setAdapter(adapter);
        // i is the clicked position in wangGes, the same list the adapter shows.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            if (selectCityType == 0) {
                tvSheng.setText(wangGes.get(i).F_AreaName);
                // Lower levels are reset only when the id changes. For example, with province A
                // and city B chosen, picking province C puts the city, district, street and
                // community labels back to placeholders and sets their ids to "". Picking A again
                // keeps B.
                if (!wangGes.get(i).F_AreaId.equals(shengId)) {
                    tvShi.setText("市");
                    tvQu.setText("区(县)");
                    tvJieDao.setText("街道(镇)");
                    tvSheQu.setText("社区(村)");
                    shiId = "";
                    quId = "";
                    jieDaoId = "";
                    sheQuId = "";
                }
                shengId = wangGes.get(i).F_AreaId;
            } else if (selectCityType == 1) {
                tvShi.setText(wangGes.get(i).F_AreaName);
                if (!wangGes.get(i).F_AreaId.equals(shiId)) {
                    tvQu.setText("区(县)");
                    tvJieDao.setText("街道(镇)");
                    tvSheQu.setText("社区(村)");
                    quId = "";
                    jieDaoId = "";
                    sheQuId = "";
                }
                shiId = wangGes.get(i).F_AreaId;
            } else if (selectCityType == 2) {
                tvQu.setText(wangGes.get(i).F_AreaName);
                if (!wangGes.get(i).F_AreaId.equals(quId)) {
                    tvJieDao.setText("街道(镇)");
                    tvSheQu.setText("社区(村)");
                    jieDaoId = "";
                    sheQuId = "";
                }
                quId = wangGes.get(i).F_AreaId;
            } else if (selectCityType == 3) {
                tvJieDao.setText(wangGes.get(i).F_AreaName);
                if (!wangGes.get(i).F_AreaId.equals(jieDaoId)) {
                    tvSheQu.setText("社区(村)");
                    sheQuId = "";
                }
                jieDaoId = wangGes.get(i).F_AreaId;
            } else if (selectCityType == 4) {
                // Community is the last level, so there is nothing below it to reset.
                tvSheQu.setText(wangGes.get(i).F_AreaName);
                sheQuId = wangGes.get(i).F_AreaId;
            }
            cityListDialog.dismiss();
        });

        cityListDialog.show();
    }

    @Override
    public void initNet() {
        super.initNet();
        getSearchList();
    }

    /**
     * 选择类型弹窗
     */
    private void showTypePop() {
        // Closes the soft keyboard so it does not cover the picker.
        KeyBoardUtils.closeKeyBord(SearchBuildingActivity.this);
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(SearchBuildingActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stores the chosen index and reloads from page 1 with the current keyword and
                // regions.
                typeOptions1 = options1;
                tvType.setText(typeList1.get(options1).getPickerViewText());
                page = 1;
                initNet();
            }
        }).isRestoreItem(true).build();
        pvCustomOptions.setPicker(typeList1);
        pvCustomOptions.show();
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // An event with code 14 closes this screen.
        if (eventBeans.event == 14) {
            finish();
        }
    }
}
