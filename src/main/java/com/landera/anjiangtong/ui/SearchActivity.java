/*
 * Searches by keyword within a chosen category and area, and shows the results as a paged list
 * with pull-to-refresh and load-more. A keyword edit, a category pick, a keyword-type pick or a
 * refresh resets the page to 1 and calls initNet; load-more raises the page first. MyRun fills the
 * category labels and the nested keyword-type lists, and both pickers read them by the shared
 * index typeOptions. Area is picked level by level (province down to community) through dialogs
 * fed by getCitys. Picking a new id at one level clears every level below it. The chosen ids are
 * only copied into the request when the next search is sent.
 */
package com.landera.anjiangtong.ui;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;
import alan.utils.DensityUtils;
import alan.utils.FileUtil;
import alan.utils.KeyBoardUtils;
import alan.utils.ThreadTask;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.app.Activity;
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

import com.valratro.lib_public.adapter.PublicAdapter;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.WangGe;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.landera.anjiangtong.model.SearchModel;
import com.landera.anjiangtong.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.R;

public class SearchActivity extends AppActivity implements View.OnClickListener {
    /**
     * Backing list for the results, handed to mAdapter, so the adapter's clear and addAll change
     * this list.
     */
    private List<Info> list = new ArrayList<>();
    /**
     * 1-based page number for the next request; onError steps it back when a later page fails.
     */
    private int page = 1;
    private LinearLayout llSerchType;
    private RelativeLayout rlType;
    private TextView tvSerchType,tvType,tvSheng,tvShi,tvQu,tvJieDao,tvSheQu;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private EditText etKeyWord;
    private AppPresenter appPresenter = new AppPresenter();
    private PublicAdapter mAdapter;
    /**
     * Taken from the "page_path" intent extra (1 when absent) and passed to the adapter as given.
     */
    private int pagePath;
    private com.valratro.lib_public.net.AppPresenter publicAppPer = new com.valratro.lib_public.net.AppPresenter();
    private QuickDialog cityListDialog;
    /**
     * Nine category labels; their order must match the options1 branches 0 to 8 in showWangGePoP.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * One inner list per category in typeList order; an entry's F_AreaId is sent as KeywordType
     * and its picker text is shown in tvType.
     */
    private List<List<WangGe>> typeList1 = new ArrayList<>();
    /**
     * typeOptions indexes typeList and picks the inner list of typeList1; typeOptions1 indexes
     * that inner list.
     */
    private int typeOptions,typeOptions1;
    /**
     * One request object reused for every search; keyword, keyword type, module type and area ids
     * persist between calls.
     */
    private SearchModel formModel = new SearchModel();
    /**
     * Ids of the chosen area at each level; null or empty means that level is unset, which keeps
     * the next level's button inert.
     */
    private String shengId,shiId,quId,jieDaoId,sheQuId;
    /**
     * 0省 1市 2区 3街道 4社区
     */
    private int selectCityType = 0;
    /**
     * Lists fetched for each area level. Only list1 is reused: a province click shows it without a
     * request, while the lower levels always request again.
     */
    private List<WangGe> list1 = new ArrayList<>();
    private List<WangGe> list2 = new ArrayList<>();
    private List<WangGe> list3 = new ArrayList<>();
    private List<WangGe> list4 = new ArrayList<>();
    private List<WangGe> list5 = new ArrayList<>();

    /**
     * Presets the request to the first category (BuildingName / HouseBuilding, matching picker
     * index 0), adds the category labels, and parses the keyword-type lists from the
     * searchType.txt asset.
     */
    class MyRun implements Runnable{
        @Override
        public void run() {
            formModel.KeywordType = "BuildingName";
            formModel.ModuleType = "HouseBuilding";
            typeList.add("住宅建筑");
            typeList.add("三小场所");
            typeList.add("工业建筑");
            typeList.add("公共场所");
            typeList.add("工业企业");
            typeList.add("居住房");
            typeList.add("一般单位");
            typeList.add("公共建筑");
            typeList.add("临时构建物");
            // A TypeToken keeps the nested generic type, which a plain class literal would lose,
            // so Gson can build List<List<WangGe>>.
            Type type = new TypeToken<List<List<WangGe>>>(){}.getType();
            typeList1 = (List<List<WangGe>>) FileUtil.getAssetData(type, "searchType.txt", SearchActivity.this);
        }
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("搜索");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            pagePath = getIntent().getIntExtra("page_path",1);
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSerchType = (LinearLayout) findViewById(R.id.ll_serch_type);
        tvSerchType = (TextView) findViewById(R.id.tv_serch_type);
        etKeyWord = (EditText) findViewById(R.id.et_key_word);
        rlType = (RelativeLayout) findViewById(R.id.rl_type);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvSheng = (TextView) findViewById(R.id.tv_sheng);
        tvShi = (TextView) findViewById(R.id.tv_shi);
        tvQu = (TextView) findViewById(R.id.tv_qu);
        tvJieDao = (TextView) findViewById(R.id.tv_jie_dao);
        tvSheQu = (TextView) findViewById(R.id.tv_she_qu);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);

        llSerchType.setOnClickListener(this);
        rlType.setOnClickListener(this);
        tvSheng.setOnClickListener(this);
        tvShi.setOnClickListener(this);
        tvQu.setOnClickListener(this);
        tvJieDao.setOnClickListener(this);
        tvSheQu.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(this, R.drawable.base_width_line_tran));
        mAdapter = new PublicAdapter(this,list);
        mAdapter.setPagePath(pagePath);
        recyclerView.setAdapter(mAdapter);

        // Only afterTextChanged acts, so every edit, including deleting the last character, starts
        // a new search from page 1.
        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formModel.Keyword = s.toString();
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
        // The page is raised before the request; if that request fails, MQuickObserver.onError
        // lowers it again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initNet();
            }
        });

        // Hands MyRun to ThreadTask rather than running it inline. Until typeList holds the
        // selected index, the rlType click in onClick returns early.
        ThreadTask.getInstance().executorNetThread(new MyRun(),10);
    }

    @Override
    public void onClick(View v) {
        if (v == llSerchType) {
            showWangGePoP();
        }else if(v == rlType){
            // typeOptions starts at 0, so while typeList is still empty this returns and the
            // keyword-type picker is not opened before its data exist.
            if (typeOptions >= typeList.size()) {
                return;
            }
            showTypePop();
        }else if(v == tvSheng){
            selectCityType = 0;
            // Province is the only level served from its cache; it needs no parent id, so an empty
            // id is sent.
            if(list1 != null && list1.size() > 0){
                showCityList(list1);
            }else{
                getCitys("");
            }
        }else if(v == tvShi){
            // Each lower level needs the parent id. selectCityType is set before the request
            // because both the response and the dialog's click handler read it to decide which
            // level they fill.
            if(!TextUtils.isEmpty(shengId)){
                selectCityType = 1;
                getCitys(shengId);
            }
        }else if(v == tvQu){
            if(!TextUtils.isEmpty(shiId)){
                selectCityType = 2;
                getCitys(shiId);
            }
        }else if(v == tvJieDao){
            if(!TextUtils.isEmpty(quId)){
                selectCityType = 3;
                getCitys(quId);
            }
        }else if(v == tvSheQu){
            if(!TextUtils.isEmpty(jieDaoId)){
                selectCityType = 4;
                getCitys(jieDaoId);
            }
        }
    }

    /**
     * Fetches the children of the given area id and stores them by the current selectCityType. A
     * null or empty reply opens no dialog.
     */
    public void getCitys(String id){
        publicAppPer.getCityList(id, new QuickObserver<List<WangGe>>(this) {
            @Override
            public void onResponse(List<WangGe> data) {
                // The field is read when the reply arrives, not when the request is made, so the
                // list lands in whichever level is selected at that moment.
                if(selectCityType == 0){
                    list1 = data;
                }else if(selectCityType == 1){
                    list2 = data;
                }else if(selectCityType == 2){
                    list3 = data;
                }else if(selectCityType == 3){
                    list4 = data;
                }else if(selectCityType == 4){
                    list5 = data;
                }
                if(data != null && data.size() > 0){
                    showCityList(data);
                }
            }
        });
    }

    /**
     * Builds a fresh 300x450 dp dialog on each call and replaces cityListDialog, which the item
     * click then dismisses.
     */
    public void showCityList(final List<WangGe> wangGes){
        cityListDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_city_list_view)
                .setWidth(DensityUtils.dip2px(this, 300))
                .setHeight(DensityUtils.dip2px(this, 450))
                .create();
        ListView view = (ListView) cityListDialog.getView(R.id.listview);
        view.setAdapter(new QuickAdapter<WangGe>(this, wangGes, R.layout.adapter_list_item) {
            @Override
            protected void convert(QuickViewHolder holder, WangGe item, int position) {
                holder.setText(R.id.tv_city, item.F_AreaName);
            }
        });
        // Writes the picked name and id into the current level. If the id differs from the one
        // held, every lower label goes back to its placeholder and every lower id is cleared. For
        // example, changing the city while a district and street are set blanks the district,
        // street and community. Re-picking the same id keeps the lower levels.
        view.setOnItemClickListener((parent, v, position, id) -> {
            if(selectCityType == 0){
                tvSheng.setText(wangGes.get(position).F_AreaName);
                if(!wangGes.get(position).F_AreaId.equals(shengId)){
                    tvShi.setText("市");
                    tvQu.setText("区(县)");
                    tvJieDao.setText("街道(镇)");
                    tvSheQu.setText("社区(村)");
                    shiId = "";
                    quId = "";
                    jieDaoId = "";
                    sheQuId = "";
                }
                shengId = wangGes.get(position).F_AreaId;
            }else if(selectCityType == 1){
                tvShi.setText(wangGes.get(position).F_AreaName);
                if(!wangGes.get(position).F_AreaId.equals(shiId)){
                    tvQu.setText("区(县)");
                    tvJieDao.setText("街道(镇)");
                    tvSheQu.setText("社区(村)");
                    quId = "";
                    jieDaoId = "";
                    sheQuId = "";
                }
                shiId = wangGes.get(position).F_AreaId;
            }else if(selectCityType == 2){
                tvQu.setText(wangGes.get(position).F_AreaName);
                if(!wangGes.get(position).F_AreaId.equals(quId)){
                    tvJieDao.setText("街道(镇)");
                    tvSheQu.setText("社区(村)");
                    jieDaoId = "";
                    sheQuId = "";
                }
                quId = wangGes.get(position).F_AreaId;
            }else if(selectCityType == 3){
                tvJieDao.setText(wangGes.get(position).F_AreaName);
                if(!wangGes.get(position).F_AreaId.equals(jieDaoId)){
                    tvSheQu.setText("社区(村)");
                    sheQuId = "";
                }
                jieDaoId = wangGes.get(position).F_AreaId;
            }else if(selectCityType == 4){
                tvSheQu.setText(wangGes.get(position).F_AreaName);
                sheQuId = wangGes.get(position).F_AreaId;
            }
            cityListDialog.dismiss();
        });
        cityListDialog.show();
    }

    @Override
    public void initNet() {
        super.initNet();
        // A search is sent only when the keyword is non-empty. An empty keyword clears the
        // results and ends any refresh or load-more in progress.
        if(formModel != null && !TextUtils.isEmpty(formModel.Keyword)){
            // Area ids are copied here, at request time, so an area change alone sends nothing and
            // only applies to the next search or refresh.
            formModel.ProvinceId = shengId;
            formModel.CityId = shiId;
            formModel.AreaId = quId;
            formModel.StreetId = jieDaoId;
            formModel.CommunityId = sheQuId;
            appPresenter.getZhuZhaiList(page,formModel,new MQuickObserver(this));
        }else {
            if (mAdapter!=null){
                mAdapter.clear();
            }
            if (refreshLayout!=null){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }
    /**
     * Handles a page of search results for the current page value and settles the refresh layout.
     */
    class MQuickObserver extends QuickObserver<List<Info>>{

        public MQuickObserver(Activity activity){
            super(activity);
        }

        @Override
        public void onResponse(List<Info> data) {
            // Page 1 replaces the list; later pages are appended.
            if (page == 1){
                mAdapter.clear();
            }
            mAdapter.addAll(data);
            // A page of exactly 10 items is treated as full, so load-more stays on. For example,
            // 23 matches arrive as 10, 10 and 3; the third page turns load-more off. A null page
            // also turns it off.
            if (data!=null&&data.size() == 10){
                refreshLayout.setEnableLoadMore(true);
            }else {
                refreshLayout.setEnableLoadMore(false);
            }
            // Both finish calls run whichever gesture started the request, so neither spinner is
            // left running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed later page steps the counter back so the next load-more asks for it again.
            if (page > 1) page--;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 类型选择
     */
    private void showWangGePoP() {
        KeyBoardUtils.closeKeyBord(this);
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Also selects which inner list showTypePop shows next.
                typeOptions = options1;
                tvSerchType.setText(typeList.get(options1));
                if(options1 == 0){
                    tvType.setText("建筑名称");
                    formModel.KeywordType = "BuildingName";
                    formModel.ModuleType = "HouseBuilding";
                    page =1;
                    initNet();
                }else if(options1 == 1){
                    tvType.setText("场所名称");
                    formModel.KeywordType = "RoomName";
                    formModel.ModuleType = "SmallPlaces";
                    page =1;
                    initNet();
                }else if(options1 == 2){
                    tvType.setText("建筑名称");
                    formModel.KeywordType = "BuildingName";
                    formModel.ModuleType = "IndustrialBuilding";
                    page =1;
                    initNet();
                }else if(options1 == 3){
                    tvType.setText("场所名称");
                    formModel.KeywordType = "RoomName";
                    formModel.ModuleType = "PublicPlace";
                    page =1;
                    initNet();
                }else if(options1 == 4){
                    tvType.setText("企业名称");
                    formModel.KeywordType = "RoomName";
                    formModel.ModuleType = "IndustrialEnterprise";
                    page =1;
                    initNet();
                }else if(options1 == 5){
                    tvType.setText("房间名称");
                    formModel.KeywordType = "RoomName";
                    formModel.ModuleType = "RentingHouse";
                    page =1;
                    initNet();
                }else if(options1 == 6){
                    tvType.setText("单位名称");
                    formModel.KeywordType = "RoomName";
                    formModel.ModuleType = "GeneralUnit";
                    page =1;
                    initNet();
                }else if(options1 == 7){
                    tvType.setText("建筑名称");
                    formModel.KeywordType = "BuildingName";
                    formModel.ModuleType = "PublicBuilding";
                    page =1;
                    initNet();
                }else if(options1 == 8){
                    tvType.setText("建筑名称");
                    formModel.KeywordType = "BuildingName";
                    formModel.ModuleType = "TempBuilding";
                    page =1;
                    initNet();
                }else{
                    tvType.setText("暂无选择");
                    formModel.KeywordType = "";
                    if(mAdapter != null){
                        mAdapter.clear();
                    }
                }
            }
        }).isRestoreItem(true)
                .build();
        // isRestoreItem together with setSelectOptions reopens the picker on the last chosen
        // category.
        pvNoLinkOptions.setPicker(typeList);
        pvNoLinkOptions.setSelectOptions(typeOptions);
        pvNoLinkOptions.show();
    }

    /**
     * Picks the keyword type within the current category. KeywordType becomes the entry's
     * F_AreaId, ModuleType keeps the value set by the category pick, and the search restarts at
     * page 1.
     */
    private void showTypePop() {
        KeyBoardUtils.closeKeyBord(this);
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                typeOptions1 = options1;
                tvType.setText(typeList1.get(typeOptions).get(options1).getPickerViewText());
                formModel.KeywordType = typeList1.get(typeOptions).get(options1).F_AreaId;
                page = 1;
                initNet();
            }
        }).isRestoreItem(true)
                .build();
        // The inner list depends on typeOptions, so it changes with each category pick.
        pvNoLinkOptions.setPicker(typeList1.get(typeOptions));
        pvNoLinkOptions.setSelectOptions(typeOptions1);
        pvNoLinkOptions.show();
    }

    /**
     * Closes the screen when an EventBeans with event code 14 is delivered; other codes are
     * ignored.
     */
    @Subscribe
    public void onEvent(EventBeans beans){
        if(beans.event == 14){
            finish();
        }
    }
}
