/*
 * Lets the user pick places from a list grouped by module type and binds the chosen ones to the id
 * passed in the intent. initData reads the intent extras, initView creates the adapter and wires
 * the search, commit and search-type controls, and initNet loads the first, unfiltered list. Every
 * loaded list, from initNet or from a search, passes through formatData, which inserts a header
 * row before each type group and replaces the adapter contents. commit joins the selected ids and
 * sends them together with the intent id through AppPresenter.bindRoom. A sticky event with code
 * 38 sets the count label.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.QuickMultiSupport;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.BaseBindingAdapter;
import com.valratro.lib_public.adapter.BindingBuildingAdapter;
import com.valratro.lib_public.adapter.BindingPlaceAdapter;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BindingPlaceActivity extends AppActivity {
    private TextView tvSearch;
    private EditText etKeyWord;
    private TextView tv_commit;
    private TextView tvCount;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    protected String moduleType;
    private AppPresenter appPresenter = new AppPresenter();
    private List<Info> list = new ArrayList<>();
    private List<Info> tempList = new ArrayList<>();
    private BaseBindingAdapter mAdapter;
    private TextView tv_select;
    private RelativeLayout rlType;
    private QuickPopup menuTypePopup;
    /**
     * Set only by the options in showSearchTypeMenu and read when the search button builds its
     * query, so it stays 0 until the menu is used.
     */
    private int searchKeyType = 0;//0场所名称1场所地址2责任人3责任人手机号

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        defTitleBar.setTitle("选择绑定场所");
    }


    /**
     * Id from the intent extra "ID"; commit sends it either as roomIds or as buildingId, depending
     * on moduleType.
     */
    private String id_2;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        id_2 = getIntent().getStringExtra("ID");
        // moduleType must be present, because createAdapter and commit call equals on it and would
        // throw on null.
        moduleType = getIntent().getStringExtra("ModuleType");

    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_binding_place;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        tvSearch = findViewById(R.id.tv_search);
        etKeyWord = findViewById(R.id.et_key_word);
        tvCount = findViewById(R.id.tv_count);
        tv_commit = findViewById(R.id.tv_commit);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        tv_select = findViewById(R.id.tv_type_text);
        rlType = findViewById(R.id.rl_type);
        llSearch = findViewById(R.id.ll_search);
        // Refresh and load-more are both off, so the whole list comes from one request and is only
        // replaced by a search.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        refreshLayout.setEnableNestedScroll(true);
        // createAdapter reads moduleType, so it needs initData to have run first, and the adapter
        // must exist before it is attached on the next line.
        createAdapter();
        recyclerView.setAdapter(mAdapter);

        tvSearch.setOnClickListener(v -> {
            // The keyword is sent untrimmed, and an empty keyword is still sent.
            keyWord = etKeyWord.getText().toString();
            JsonObject jsonObject = new JsonObject();
            // Only one property is set, chosen by searchKeyType, so each search filters on a
            // single field.
            if (searchKeyType == 0) {//场所名称
                jsonObject.addProperty("Name", keyWord);
            } else if (searchKeyType == 1) {//场所地址
                jsonObject.addProperty("Address", keyWord);
            } else if (searchKeyType == 2) {//责任人
                jsonObject.addProperty("OwnerName", keyWord);
            } else if (searchKeyType == 3) {//责任人手机号
                jsonObject.addProperty("OwnerPhone", keyWord);
            }
            appPresenter.getBindSearch(moduleType, jsonObject,new DialogObserver<List<Info>>(BindingPlaceActivity.this) {
                @Override
                public void onResponse(List<Info> data) {
                    // A search result replaces the whole list through formatData, the same path
                    // the initial load uses.
                    formatData(data);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    TSUtil.show(e.getMessage());
                }
            });
        });
        tv_commit.setOnClickListener(v -> {
            // Binding needs at least one selected row; otherwise only a toast is shown and no
            // request is made.
            if (mAdapter.getSelectList() != null && mAdapter.getSelectList().size() > 0) {
                commit();
            } else {
                TSUtil.show("请选择需要绑定的场所！");
            }
        });
        rlType.setOnClickListener( v-> showSearchTypeMenu());
    }

    /**
     * For the three building module types the intent id goes out as roomIds and the joined
     * selection as buildingId; for all other types the roles swap. Example: moduleType
     * "GeneralUnit", id_2 "B1" and selected ids "A" and "B" give roomIds "A,B" and buildingId
     * "B1". On success the screen closes; on error the message is shown and the screen stays open.
     */
    private void commit() {
        String roomIds = null, buildingId = null;
        if (moduleType.equals("PublicBuilding") || moduleType.equals("IndustrialBuilding") || moduleType.equals("HouseBuilding")) {
            roomIds = id_2;
            buildingId = getRoomIds(mAdapter.getSelectList());
        } else {
            roomIds = getRoomIds(mAdapter.getSelectList());
            buildingId = id_2;
        }
        appPresenter.bindRoom(buildingId, roomIds,new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("绑定成功！");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                TSUtil.show(e.getMessage());
            }
        });
    }

    /**
     * Joins the ids with commas and adds none after the last one. Example: ids 5, 7, 9 give
     * "5,7,9"; an empty list gives an empty string.
     */
    private String getRoomIds(List<Info> select) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < select.size(); i++) {
            builder.append(select.get(i).Id);
            if (i != select.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    @Override
    public void initNet() {
        super.initNet();
        // This overload takes no search body, so the first load is unfiltered; errors show the
        // message and leave the list empty.
        appPresenter.getBindSearch(moduleType,new DialogObserver<List<Info>>(BindingPlaceActivity.this) {
            @Override
            public void onResponse(List<Info> data) {
                formatData(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                TSUtil.show(e.getMessage());
            }
        });
    }

    /**
     * Makes one pass over data per module type in a fixed order, from HouseBuilding to
     * TempBuilding, so each group stays together even when the input is interleaved. A header Info
     * with no Id is added before a type's first match and renamed with the count once the pass
     * ends; types with no items get no header. Items whose type is not one of the nine are
     * dropped, and a null ModuleType on any item throws. Example: [GeneralUnit a, HouseBuilding b,
     * GeneralUnit c] becomes header "住宅建筑(1)", b, header "一般单位(2)", a, c.
     */
    private void formatData(List<Info> data) {
        // tempList is reused across calls, so it is emptied before rebuilding.
        tempList.clear();
        int itemCount = 0;
        int addIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            // The HouseBuilding header is created without a name; it is named at the count step
            // below, which always runs once a header exists.
            if (data.get(i).ModuleType.equals("HouseBuilding")) {
                if (itemCount == 0) {
                    Info info = new Info();
                    info.ModuleType = "HouseBuilding";
                    tempList.add(info);
                    // addIndex remembers where the header sits so its name can be changed to
                    // include the count after the pass.
                    addIndex = tempList.size() - 1;
                }
                itemCount += 1;
                tempList.add(data.get(i));
            }
        }
        // Resetting itemCount is what lets the next type's pass create its own header; without it
        // that header would be skipped.
        if (itemCount > 0) {
            tempList.get(addIndex).Name = "住宅建筑" + "(" + itemCount + ")";
            itemCount = 0;
            addIndex = 0;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).ModuleType.equals("SmallPlaces")) {
                if (itemCount == 0) {
                    Info info = new Info();
                    info.Name = "三小场所";
                    info.ModuleType = "SmallPlaces";
                    tempList.add(info);
                    addIndex = tempList.size() - 1;
                }
                itemCount += 1;
                tempList.add(data.get(i));
            }
        }
        if (itemCount > 0) {
            tempList.get(addIndex).Name = "三小场所" + "(" + itemCount + ")";
            itemCount = 0;
            addIndex = 0;
        }



        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).ModuleType.equals("IndustrialBuilding")) {
                if (itemCount == 0) {
                    Info info = new Info();
                    info.Name = "工业建筑";
                    info.ModuleType = "IndustrialBuilding";
                    tempList.add(info);
                    addIndex = tempList.size() - 1;
                }
                itemCount += 1;
                tempList.add(data.get(i));
            }
        }
        if (itemCount > 0) {
            tempList.get(addIndex).Name = "工业建筑" + "(" + itemCount + ")";
            itemCount = 0;
            addIndex = 0;
        }

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).ModuleType.equals("PublicPlace")) {
                if (itemCount == 0) {
                    Info info = new Info();
                    info.Name = "公共场所";
                    info.ModuleType = "PublicPlace";
                    tempList.add(info);
                    addIndex = tempList.size() - 1;
                }
                itemCount += 1;
                tempList.add(data.get(i));
            }
        }
        if (itemCount > 0) {
            tempList.get(addIndex).Name = "公共场所" + "(" + itemCount + ")";
            itemCount = 0;
            addIndex = 0;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).ModuleType.equals("IndustrialEnterprise")) {
                if (itemCount == 0) {
                    Info info = new Info();
                    info.Name = "工业企业";
                    info.ModuleType = "IndustrialEnterprise";
                    tempList.add(info);
                    addIndex = tempList.size() - 1;
                }
                itemCount += 1;
                tempList.add(data.get(i));
            }
        }
        if (itemCount > 0) {
            tempList.get(addIndex).Name = "工业企业" + "(" + itemCount + ")";
            itemCount = 0;
            addIndex = 0;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).ModuleType.equals("RentingHouse")) {
                if (itemCount == 0) {
                    Info info = new Info();
                    info.Name = "居住房";
                    info.ModuleType = "RentingHouse";
                    tempList.add(info);
                    addIndex = tempList.size() - 1;
                }
                itemCount += 1;
                tempList.add(data.get(i));
            }
        }
        if (itemCount > 0) {
            tempList.get(addIndex).Name = "居住房" + "(" + itemCount + ")";
            itemCount = 0;
            addIndex = 0;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).ModuleType.equals("GeneralUnit")) {
                if (itemCount == 0) {
                    Info info = new Info();
                    info.Name = "一般单位";
                    info.ModuleType = "GeneralUnit";
                    tempList.add(info);
                    addIndex = tempList.size() - 1;
                }
                itemCount += 1;
                tempList.add(data.get(i));
            }
        }
        if (itemCount > 0) {
            tempList.get(addIndex).Name = "一般单位" + "(" + itemCount + ")";
            itemCount = 0;
            addIndex = 0;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).ModuleType.equals("PublicBuilding")) {
                if (itemCount == 0) {
                    Info info = new Info();
                    info.Name = "公共建筑";
                    info.ModuleType = "PublicBuilding";
                    tempList.add(info);
                    addIndex = tempList.size() - 1;
                }
                itemCount += 1;
                tempList.add(data.get(i));
            }
        }
        if (itemCount > 0) {
            tempList.get(addIndex).Name = "公共建筑" + "(" + itemCount + ")";
            itemCount = 0;
            addIndex = 0;
        }


        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).ModuleType.equals("TempBuilding")) {
                if (itemCount == 0) {
                    Info info = new Info();
                    info.Name = "临时构建物";
                    info.ModuleType = "TempBuilding";
                    tempList.add(info);
                    addIndex = tempList.size() - 1;
                }
                itemCount += 1;
                tempList.add(data.get(i));
            }
        }
        // This is the final group, so the counters are not reset.
        if (itemCount > 0) {
            tempList.get(addIndex).Name = "临时构建物" + "(" + itemCount + ")";
        }
        // The adapter is cleared and refilled with the grouped list, which drops any rows it
        // showed before.
        mAdapter.clear();
        mAdapter.addAll(tempList);
    }

    /**
     * Being sticky, the most recent event is also delivered on subscribing, so a count posted
     * before this screen opened still reaches the label; codes other than 38 are ignored.
     */
    @Subscribe(sticky = true)
    public void onEvent(EventBeans beans) {
        if (beans.event == 38) {
            tvCount.setText(beans.data.toString());
        }

    }

    /**
     * Each option dismisses the popup, stores its search field and updates the label; it does not
     * rerun the search, so the choice only takes effect on the next tap of the search button.
     */
    private void showSearchTypeMenu() {
        (menuTypePopup = PopupBuilder.create(this).setContentView(R.layout.pop_place_screening)
                .setWidth(375).setBackGroundLevel(0.5f).setIsDimEnabled(true)
                .setOnClickListener(R.id.tv_name, view -> {
                    menuTypePopup.dismiss();
                    searchKeyType = 0;
                    tv_select.setText("场所名称");
                })
                .setOnClickListener(R.id.tv_address, view -> {
                    menuTypePopup.dismiss();
                    searchKeyType = 1;
                    tv_select.setText("场所地址");

                })
                .setOnClickListener(R.id.tv_person, view -> {
                    menuTypePopup.dismiss();
                    searchKeyType = 2;
                    tv_select.setText("责任人");
                }).setOnClickListener(R.id.tv_person_phone, view -> {
                    menuTypePopup.dismiss();
                    searchKeyType = 3;
                    tv_select.setText("责任人电话");
                }).create()).showAsDropDown(rlType);
    }

    private LinearLayout llSearch;
    private String keyWord;

    /**
     * Building module types get BindingPlaceAdapter with the place layouts, and all other types
     * get BindingBuildingAdapter with the building layouts. Both pick the group layout for rows
     * with an empty Id, which are the headers that formatData adds, and the child layout for real
     * items; spans are off.
     */
    private void createAdapter() {
        if (moduleType.equals("PublicBuilding") || moduleType.equals("IndustrialBuilding") || moduleType.equals("HouseBuilding")) {
            mAdapter = new BindingPlaceAdapter(this, list, new QuickMultiSupport<Info>() {
                @Override
                public int getLayoutId(Info data) {
                    if (TextUtils.isEmpty(data.Id)) {
                        return R.layout.item_binding_place_group;
                    } else {
                        return R.layout.item_binding_place_child;
                    }

                }

                @Override
                public boolean isSpan(Info data) {
                    return false;
                }

                @Override
                public int getSpanSize(Info data) {
                    return 0;
                }
            });
        } else {
            mAdapter = new BindingBuildingAdapter(this, list, new QuickMultiSupport<Info>() {
                @Override
                public int getLayoutId(Info data) {
                    if (TextUtils.isEmpty(data.Id)) {
                        return R.layout.item_binding_building_group;
                    } else {
                        return R.layout.item_binding_building_child;
                    }
                }

                @Override
                public boolean isSpan(Info data) {
                    return false;
                }

                @Override
                public int getSpanSize(Info data) {
                    return 0;
                }
            });
        }
    }
}
