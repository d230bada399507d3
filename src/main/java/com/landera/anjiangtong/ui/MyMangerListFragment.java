/*
 * Loads a list of Info records from one of three server queries, chosen by the jumpType argument,
 * and shows them in a single RecyclerView grouped by ModuleType, with a header row before each
 * group. initData reads the arguments, initView builds the list and adapter, and initNet builds
 * the request body and calls search, whose MDialogObserver hands the response to formatData.
 * formatData rebuilds the rows in tempList, sorts them, replaces the adapter's contents and
 * switches the loading layout between empty and content. An event bus subscription reruns the
 * query on events 61 and 1, and getListInfo exposes the current rows, headers included.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.QuickMultiSupport;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.adapter.PublicAdapter;
import com.valratro.lib_public.model.Info;
import com.google.gson.JsonObject;
import com.lantevo.lib_equipment.R;
import com.landera.anjiangtong.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyMangerListFragment extends AppFragment {
    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter at construction; later updates go through the adapter's
     * clear and addAll rather than through this field.
     */
    private List<Info> list = new ArrayList<>();
    private PublicAdapter mAdapter;
    /**
     * Sent as ISAdmin when jumpType is 0, and picks event 32 (value 0) or 33 (any other value)
     * when a response arrives.
     */
    private int createType;
    /**
     * Selects the query: 0 uses appPresenter.getNewMyManager, 1 pbAppPresenter.getCompanyManage, 2
     * pbAppPresenter.getCompanyUserManage; any other value sends no request.
     */
    private int jumpType;
    /**
     * Only read when jumpType is 2; a null or empty value means no request is sent.
     */
    private String userId ;
    private AppPresenter appPresenter = new AppPresenter();
    private com.valratro.lib_public.net.AppPresenter pbAppPresenter = new com.valratro.lib_public.net.AppPresenter();
    /**
     * Scratch buffer reused by every formatData call; it is cleared first, so rows never pile up
     * across reloads.
     */
    private List<Info> tempList = new ArrayList<>();

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without arguments the three fields keep their defaults, so jumpType 0 and createType 0
        // apply and userId stays null.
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
        // Pull-to-refresh and load-more are both off; the whole list comes from one request and
        // reloads only through initNet.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearItemDecoration(getActivity(), com.lantevo.video.R.drawable.base_width_line_tran));
        refreshLayout.setEnableNestedScroll(true);
        mAdapter = new PublicAdapter(getActivity(), list, new QuickMultiSupport<Info>() {
            @Override
            public int getLayoutId(Info data) {
                // Items without an Id are group title rows
                if (TextUtils.isEmpty(data.Id)){
                    return com.lantevo.video.R.layout.layout_view_manager_title;
                }else {
                    return com.lantevo.video.R.layout.adapter_my_list;
                }
            }

            // Every row reports no spanning, matching the single-column linear layout.
            @Override
            public int getSpanSize(Info data) {
                return 0;
            }

            @Override
            public boolean isSpan(Info data) {
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initNet() {
        super.initNet();
        JsonObject object = new JsonObject();
        // Examine is always 0; the other fields depend on jumpType, and for values other than 0, 1
        // and 2 only Examine is set.
        object.addProperty("Examine",0);
        if (jumpType == 0){
            object.addProperty("ISAdmin",createType);
        }else if (jumpType == 2){
            // The UserId set here is written again with the same value by search(String,
            // JsonObject).
            object.addProperty("UserId",userId);
        }else if (jumpType == 1){
            object.addProperty("ISAdmin",0);
        }
        search(object);
    }

    public void search(JsonObject jsonObject){
        if (jumpType==0){
            // Each branch builds a fresh MDialogObserver on the current activity, so the reply
            // lands in this fragment's formatData.
            appPresenter.getNewMyManager(jsonObject, new MDialogObserver(getActivity()));
        }else if (jumpType == 2){
            search(userId,jsonObject);
        }else if (jumpType == 1){
            pbAppPresenter.getCompanyManage(jsonObject, new MDialogObserver(getActivity()));
        }

    }

    /**
     * Adds UserId and queries getCompanyUserManage only when userId is non-empty; otherwise
     * nothing is requested and the list keeps its previous rows.
     */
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
               // Rows are rebuilt before the event is posted; the posted number is the raw
               // response size, which counts items of unknown ModuleType that formatData drops and
               // excludes header rows.
               formatData(data);
                if (createType == 0){
                    EventBeans.crate(32).data(data.size()).post();
                }else {
                    EventBeans.crate(33).data(data.size()).post();
                }

            }
        }

    /**
     * Builds the grouped rows in nine passes over the input, one per known ModuleType, ignoring
     * items of any other type. Each pass adds a blank Info as header on its first match, records
     * its index in titlePosition and counts matches in num; after the pass the header gets the
     * group label with the count and the group's ModuleType, and both counters reset for the next
     * pass.
     */
    private void formatData(List<Info> f){
        tempList.clear();
        int titlePosition = 0;
        int num = 0;
        for (int i = 0;i<f.size();i++){
            // Example: input A(HouseBuilding), B(SmallPlaces), C(HouseBuilding) gives header, A, C
            // from this pass with the header labelled with count 2 below; the next pass appends a
            // header and B.
            if (f.get(i).ModuleType.equals("HouseBuilding")){
                if (num ==0){
                    // This header starts without a Name; the block after the loop fills it in.
                    Info info = new Info();
                    tempList.add(info);
                    titlePosition = tempList.size()-1;
                }
                num = num+1;
                tempList.add(f.get(i));
            }
        }
        // The header takes its group's ModuleType so the sort below keeps it with its items; with
        // no match no header exists and the block is skipped.
        if (num >0){
            tempList.get(titlePosition).Name = "住宅建筑"+"("+num+")";
            tempList.get(titlePosition).ModuleType = "HouseBuilding";
            titlePosition = 0;
            num = 0;
        }
        for (int i = 0;i<f.size();i++){
            if (f.get(i).ModuleType.equals("SmallPlaces")){
                if (num ==0){
                    Info info = new Info();
                    info.Name = "三小场所";
                    tempList.add(info);
                    titlePosition = tempList.size()-1;
                }
                num = num+1;
                tempList.add(f.get(i));
            }
        }
        if (num >0){
            tempList.get(titlePosition).Name = "三小场所"+"("+num+")";
            tempList.get(titlePosition).ModuleType = "SmallPlaces";
            titlePosition = 0;
            num = 0;
        }
        for (int i = 0;i<f.size();i++){
            if (f.get(i).ModuleType.equals("IndustrialBuilding")){
                if (num ==0){
                    Info info = new Info();
                    info.Name = "工业建筑";
                    tempList.add(info);
                    titlePosition = tempList.size()-1;
                }
                num = num+1;
                tempList.add(f.get(i));
            }
        }
        if (num >0){
            tempList.get(titlePosition).Name = "工业建筑"+"("+num+")";
            tempList.get(titlePosition).ModuleType = "IndustrialBuilding";
            titlePosition = 0;
            num = 0;
        }
        for (int i = 0;i<f.size();i++){
            if (f.get(i).ModuleType.equals("PublicPlace")){
                if (num ==0){
                    Info info = new Info();
                    info.Name = "公共场所";
                    tempList.add(info);
                    titlePosition = tempList.size()-1;
                }
                num = num+1;
                tempList.add(f.get(i));
            }
        }
        if (num >0){
            tempList.get(titlePosition).Name = "公共场所"+"("+num+")";
            tempList.get(titlePosition).ModuleType = "PublicPlace";
            titlePosition = 0;
            num = 0;
        }
        for (int i = 0;i<f.size();i++){
            if (f.get(i).ModuleType.equals("IndustrialEnterprise")){
                if (num ==0){
                    Info info = new Info();
                    info.Name = "工业企业";
                    tempList.add(info);
                    titlePosition = tempList.size()-1;
                }
                num = num+1;
                tempList.add(f.get(i));
            }
        }
        if (num >0){
            tempList.get(titlePosition).Name = "工业企业"+"("+num+")";
            tempList.get(titlePosition).ModuleType = "IndustrialEnterprise";
            titlePosition = 0;
            num = 0;
        }
        for (int i = 0;i<f.size();i++){
            if (f.get(i).ModuleType.equals("RentingHouse")){
                if (num ==0){
                    Info info = new Info();
                    info.Name = "居住房";
                    tempList.add(info);
                    titlePosition = tempList.size()-1;
                }
                num = num+1;
                tempList.add(f.get(i));
            }
        }
        if (num >0){
            tempList.get(titlePosition).Name = "居住房"+"("+num+")";
            tempList.get(titlePosition).ModuleType = "RentingHouse";
            titlePosition = 0;
            num = 0;
        }
        for (int i = 0;i<f.size();i++){
            if (f.get(i).ModuleType.equals("GeneralUnit")){
                if (num ==0){
                    Info info = new Info();
                    info.Name = "一般单位";
                    tempList.add(info);
                    titlePosition = tempList.size()-1;
                }
                num = num+1;
                tempList.add(f.get(i));
            }
        }
        if (num >0){
            tempList.get(titlePosition).Name = "一般单位"+"("+num+")";
            tempList.get(titlePosition).ModuleType = "GeneralUnit";
            titlePosition = 0;
            num = 0;
        }
        for (int i = 0;i<f.size();i++){
            if (f.get(i).ModuleType.equals("PublicBuilding")){
                if (num ==0){
                    Info info = new Info();
                    info.Name = "公共建筑";
                    tempList.add(info);
                    titlePosition = tempList.size()-1;
                }
                num = num+1;
                tempList.add(f.get(i));
            }
        }
        if (num >0){
            tempList.get(titlePosition).Name = "公共建筑"+"("+num+")";
            tempList.get(titlePosition).ModuleType = "PublicBuilding";
            titlePosition = 0;
            num = 0;
        }
        for (int i = 0;i<f.size();i++){
            if (f.get(i).ModuleType.equals("TempBuilding")){
                if (num ==0){
                    Info info = new Info();
                    info.Name = "临时构建物";
                    tempList.add(info);
                    titlePosition = tempList.size()-1;
                }
                num = num+1;
                tempList.add(f.get(i));
            }
        }
        if (num > 0){
            tempList.get(titlePosition).Name = "临时构建物"+"("+num+")";
            tempList.get(titlePosition).ModuleType = "TempBuilding";
        }
        // Groups end up ordered by ModuleType string comparison, not by pass order, so GeneralUnit
        // sorts before HouseBuilding although its pass runs later. Within a group the header, the
        // only row with an empty Id, comes first, and items follow newest AddTime first because o2
        // is compared to o1.
        Collections.sort(tempList,(o1, o2) -> {
            if (o1.ModuleType.equals(o2.ModuleType)){
                if (TextUtils.isEmpty(o1.Id) != TextUtils.isEmpty(o2.Id)){
                    return TextUtils.isEmpty(o1.Id) ? -1 : 1;
                }
                return o2.AddTime.compareTo(o1.AddTime);
            }else {
                return o1.ModuleType.compareTo(o2.ModuleType);
            }
        });
        // The adapter content is replaced wholesale, so a reload leaves no stale rows.
        mAdapter.clear();
        mAdapter.addAll(tempList);
        // The empty view shows only when no item had a known ModuleType, since every kept item
        // comes with its header.
        if (mAdapter.getData().size() == 0){
            mLoadingLayout.showEmpty();
        }else {
            mLoadingLayout.showContent();
        }
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 61 or 1 reruns the query with the stored arguments; other events are ignored.
        if (beans.event==61||beans.event==1){
            initNet();
        }
    }

    /**
     * Returns the adapter's rows, header rows included, or null when the adapter is not built yet
     * or holds no rows.
     */
    public List<Info> getListInfo(){
        if (mAdapter!= null&&mAdapter.getData().size()>0){
            return mAdapter.getData();
        }else {
            return null;
        }

    }
}
