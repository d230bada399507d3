/*
 * Reads the ModuleType extra in initData and uses it twice: for the title and to pick which list
 * of the cached MDataInfo fills the adapter. The list is built once in initView from memory, so
 * refresh and load-more are switched off and nothing is fetched.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.MDataInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.landera.anjiangtong.adapter.AllListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import scaq.com.xiaoanjian_android.R;

/**
 * Every place of one type that the user has, when the ledger pager shows only the first four.
 */
@Route(path = "/app/app/all_list")
public class AllListActivity extends AppActivity {
    private String ModuleType;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initTitle and initView both read this, so it must be set first; a missing extra leaves
        // it null and the list empty.
        ModuleType = getIntent().getStringExtra("ModuleType");
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("全部" + AnJianTong.getTypeNameByType(ModuleType));
    }

    @Override
    protected Object getContentLayout() {
        return com.obvelia.zhuzhai.R.layout.layout_list_view;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        HFRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AllListAdapter(this, getList(), ModuleType));
    }

    /**
     * Returns an empty list, never null, when no MDataInfo is cached, ModuleType is missing or
     * unknown, or the chosen field is null.
     */
    private List<Object> getList() {
        List<Object> list = new ArrayList<>();
        MDataInfo m = AnJianTongApplication.getmDataInfo();
        if (m == null || ModuleType == null)
            return list;
        List<?> data = null;
        // Keys do not always match field names: PublicPlace reads PublicPlacesAnnal and
        // HouseBuilding reads BindingAnnal; an unknown key matches no case and leaves data null.
        switch (ModuleType) {
            case "GeneralUnit": data = m.GeneralUnit; break;
            case "PublicPlace": data = m.PublicPlacesAnnal; break;
            case "IndustrialEnterprise": data = m.IndustrialEnterprise; break;
            case "RentingHouse": data = m.RentingHouse; break;
            case "HouseBuilding": data = m.BindingAnnal; break;
            case "IndustrialBuilding": data = m.IndustrialBuildingAnnal; break;
            case "SmallPlaces": data = m.SmallPlacesAnnal; break;
            case "PublicBuilding": data = m.PublicBuilding; break;
            case "TempBuilding": data = m.TempBuilding; break;
        }
        // Copies into a List<Object> because the adapter takes that type and a List<?> cannot be
        // passed as one.
        if (data != null)
            list.addAll(data);
        return list;
    }
}
