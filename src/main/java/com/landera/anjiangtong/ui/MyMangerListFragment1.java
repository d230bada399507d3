/*
 * Fetches Info records through three server queries chosen by jumpType and shows them in an
 * ExpandableListView with one group per ModuleType. list holds one header Info per group and
 * itemList the matching children, kept index-aligned so group i has header list.get(i) and
 * children itemList.get(i); the adapter is built over both. MDialogObserver passes each response
 * to formatData, which rebuilds both lists, refreshes the adapter and expands every group. Tapping
 * a child opens its detail through RouteUrl, and events 61 and 1 reload.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.valratro.lib_public.adapter.ExpandableListviewAdapter;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.utils.RouteUrl;
import com.google.gson.JsonObject;
import com.lantevo.video.R;
import com.landera.anjiangtong.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyMangerListFragment1 extends AppFragment {
    private ExpandableListView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<Info> list = new ArrayList<>();
    private ExpandableListviewAdapter mAdapter;
    private int createType;
    private int jumpType;
    private String userId ;
    private AppPresenter appPresenter = new AppPresenter();
    private com.valratro.lib_public.net.AppPresenter pbAppPresenter = new com.valratro.lib_public.net.AppPresenter();
    /**
     * Children per group, parallel to list; formatData clears and refills both in place because
     * the adapter was given these exact list objects.
     */
    private List<List<Info>> itemList = new ArrayList<>();

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view2;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments()!= null){
            createType = getArguments().getInt("createType");
            jumpType = getArguments().getInt("jumpType");
            userId = getArguments().getString("userId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = findViewById(scaq.com.xiaoanjian_android.R.id.refresh_layout);
        recyclerView = findViewById(scaq.com.xiaoanjian_android.R.id.recyclerView);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableNestedScroll(true);

        mAdapter = new ExpandableListviewAdapter(getActivity(),list,itemList);
        recyclerView.setAdapter(mAdapter);

        // Indexes itemList directly with the group and child positions, which depends on itemList
        // staying aligned with the shown groups; returning false leaves the click unconsumed.
        recyclerView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            RouteUrl.toDetailByInfo(itemList.get(groupPosition).get(childPosition));
            return false;
        });
    }

    @Override
    protected void initNet() {
        super.initNet();
        JsonObject object = new JsonObject();
        object.addProperty("Examine",0);
        if (jumpType == 0){
            object.addProperty("ISAdmin",createType);
        }else if (jumpType == 2){
            object.addProperty("UserId",userId);
            // jumpType 2 sends ISAdmin 0 together with UserId, and the request goes out only if
            // userId is non-empty.
            object.addProperty("ISAdmin",0);
        }else if (jumpType == 1){
            object.addProperty("ISAdmin",0);
        }
        search(object);
    }

    public void search(JsonObject jsonObject){
        if (jumpType==0){
            appPresenter.getNewMyManager(jsonObject, new MDialogObserver(getActivity()));
        }else if (jumpType == 2){
            search(userId,jsonObject);
        }else if (jumpType == 1){
            pbAppPresenter.getCompanyManage(jsonObject, new MDialogObserver(getActivity()));
        }

    }

    public void search(String userId,JsonObject jsonObject){
        if (!TextUtils.isEmpty(userId)){
            jsonObject.addProperty("UserId",userId);
            pbAppPresenter.getCompanyUserManage(jsonObject, new MDialogObserver(getActivity()));
        }
    }

    public class  MDialogObserver extends DialogObserver<List<Info>> {
            public MDialogObserver(Activity activity) {
                super(activity);
            }

            @Override
            public void onResponse(List<Info> data) {
                formatData(data);
                // Posts 32 when createType is 0 and 33 otherwise, carrying the raw response size,
                // which includes items of types formatData ignores.
                if (createType == 0){
                    EventBeans.crate(32).data(data.size()).post();
                }else {
                    EventBeans.crate(33).data(data.size()).post();
                }

            }
        }

    private void formatData(List<Info> f){
        itemList.clear();
        list.clear();
        // One bucket per module type
        for (int i = 0; i<9;i++){
            itemList.add(new ArrayList<>());
        }
        // Bucket order is fixed, HouseBuilding at 0 through TempBuilding at 8, and becomes the
        // group order on screen; items with any other ModuleType are dropped.
        for (int i = 0;i<f.size();i++){
            if (f.get(i).ModuleType.equals("HouseBuilding")){
                itemList.get(0).add(f.get(i));
            }else if (f.get(i).ModuleType.equals("SmallPlaces")){
                itemList.get(1).add(f.get(i));
            }else if (f.get(i).ModuleType.equals("IndustrialBuilding")){
                itemList.get(2).add(f.get(i));
            }else if (f.get(i).ModuleType.equals("PublicPlace")){
                itemList.get(3).add(f.get(i));
            }else if (f.get(i).ModuleType.equals("IndustrialEnterprise")){
                itemList.get(4).add(f.get(i));
            }else if (f.get(i).ModuleType.equals("RentingHouse")){
                itemList.get(5).add(f.get(i));
            }else if (f.get(i).ModuleType.equals("GeneralUnit")){
                itemList.get(6).add(f.get(i));
            }else if (f.get(i).ModuleType.equals("PublicBuilding")){
                itemList.get(7).add(f.get(i));
            }else if (f.get(i).ModuleType.equals("TempBuilding")){
                itemList.get(8).add(f.get(i));
            }
        }
        // Drop empty buckets and build a group header for each remaining one
        for (int i = 0;i<itemList.size();){
            // i advances only when a bucket is kept, because remove shifts the next bucket into
            // index i. Example: sizes 2, 0, 1 and six empty buckets leave two buckets and two
            // headers with counts 2 and 1.
            if (itemList.get(i).size()>0){
                Info info = new Info();
                info.ModuleType = itemList.get(i).get(0).ModuleType;
                // The label is AnJianTong.getTypeNameByType for the bucket's type followed by the
                // count in parentheses.
                info.Name = AnJianTong.getTypeNameByType(itemList.get(i).get(0).ModuleType)+"("+ itemList.get(i).size()+")";
                list.add(info);
                i=i+1;
            }else {
                itemList.remove(i);
            }
        }
        for (int z = 0;z<itemList.size();z++){
            // Each bucket holds one ModuleType, so the type branch never decides here and children
            // are ordered newest AddTime first.
            Collections.sort(itemList.get(z),(o1, o2) -> {
                if (o1.ModuleType.equals(o2.ModuleType)){
                    return o2.AddTime.compareTo(o1.AddTime);
                }else {
                    return o1.ModuleType.compareTo(o2.ModuleType);
                }
            });
        }
        mAdapter.notifyDataSetChanged();
        for (int i = 0;i<list.size();i++){
            // Every group is expanded after the refresh, so all children show without tapping a
            // header.
            recyclerView.expandGroup(i);
        }
        // Empty when no item matched any of the nine types.
        if (itemList.size() == 0){
            mLoadingLayout.showEmpty();
        }else {
            mLoadingLayout.showContent();
        }
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        if (beans.event==61||beans.event==1){
            initNet();
        }
    }

    /**
     * Flattens the groups into one list, each header followed by its children, or returns null
     * when there are no groups; it relies on list and itemList having equal length.
     */
    public List<Info> getListInfo(){
        if (itemList!= null&&itemList.size()>0){
            List<Info> listAll = new ArrayList<>();
            for (int i = 0;i<list.size();i++){
                listAll.add(list.get(i));
                listAll.addAll(itemList.get(i));
            }
            return listAll;
        }else {
            return null;
        }

    }
}
