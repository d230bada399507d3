/*
 * Shows the places bound to one building in an expandable list, grouped by module type, and lets
 * the user filter, search, add, bind and unbind them. Loads start from onResume or a filter tab,
 * which call getBuildingRoom with the current type, or from the keyword field, which calls search
 * with a JsonObject holding one chosen field. Both paths end in formatData. It clears and refills
 * the same two lists that were handed to the adapter, then notifies the adapter and expands the
 * groups. Dialogs route to create screens through ARouter, and unbinding reloads the list when it
 * succeeds.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;
import alan.utils.DensityUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;
import alan.view.tab.MsgView;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.ExpandablePlaceListAdapter;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.utils.RouteUrl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SiteManagementActivity extends AppActivity implements View.OnClickListener {

    /**
     * Read from the "BuildingId" extra and sent as the building key on every load and
     * unbind-related reload; also passed to the bind and create screens.
     */
    private String buildingId;
    protected String moduleType;
    private LinearLayoutCompat ll_select,ll_add,ll_binding,ll_binding_parent;
    private TextView tv_select;
    private EditText et_key_word;
    private QuickPopup menuTypePopup;
    private QuickDialog selTypeDialog,unBindPlaceDialog;
    private ExpandableListView recyclerView;
    /**
     * Child rows per group, filled by formatData; after it runs, index i holds the places whose
     * header is list.get(i).
     */
    private List<List<Info>> itemList=new ArrayList<>();
    /**
     * Group header rows that formatData builds itself, one for each non-empty module-type bucket.
     */
    private List<Info> list=new ArrayList<>();
    private LinearLayout ll_empty;
    private TextView tv_quanbu,tv_qzgl,tv_qita;
    private ExpandablePlaceListAdapter mAdapter;
    /**
     * Defaults to 0, so a search matches on name until a popup option changes it.
     */
    private int searchKeyType; //0-名称 1-地址 2-编号 3-责任人 4-责任人电话
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Sent as the filter by getBuildingRoom only; the keyword search does not include it.
     */
    private int type=0; //0-tv_quanbu 1-tv_qzgl 2-tv_qita


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        buildingId = getIntent().getStringExtra("BuildingId");
        moduleType = getIntent().getStringExtra("ModuleType");
    }
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("场所管理");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ll_select = findViewById(R.id.ll_select);
        recyclerView = findViewById(R.id.recyclerView);
        tv_select = findViewById(R.id.tv_select);
        ll_add = findViewById(R.id.ll_add);
        ll_binding = findViewById(R.id.ll_binding);
        ll_empty = findViewById(R.id.ll_empty);
        tv_quanbu = findViewById(R.id.tv_quanbu);
        tv_qzgl = findViewById(R.id.tv_qzgl);
        tv_qita = findViewById(R.id.tv_qita);
        ll_binding_parent = findViewById(R.id.ll_binding_parent);




        // Users who are not admins for this module and building never see the binding entry.
        if(!AnJianTong.isAdmin(moduleType,buildingId)){
            ll_binding_parent.setVisibility(View.GONE);
        }

        // The adapter gets the header list and child lists while both are still empty; the first
        // data arrives from the onResume load.
        mAdapter=new ExpandablePlaceListAdapter(this,list,itemList);
        recyclerView.setAdapter(mAdapter);

        //设置孩子点击事件
        recyclerView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // The child is looked up in itemList, which formatData keeps index-aligned with the
            // adapter's groups; returning false leaves default click handling in place.
            Info info=itemList.get(groupPosition).get(childPosition);
            RouteUrl.toDetailByInfo(info);
            return false;
        });
        mAdapter.setOnUnBindPlace(info -> {
            showUnBindPlaceDialog(info);
        });


        et_key_word = findViewById(R.id.et_key_word);
        et_key_word.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // 1 is InputType.TYPE_CLASS_TEXT, plain single-line text.
        et_key_word.setInputType(1);
        et_key_word.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // A search runs when the action is IME_ACTION_SEARCH (3), or IME_NULL (0) when a
            // KeyEvent comes with it. Returning true consumes the action.
            if (actionId == 3 || (actionId == 0 && keyEvent != null)) {
                search();
                return true;
            }
            return false;
        });

        // Keeps the first tab's highlight in step with the initial type value of 0.
        tv_quanbu.setSelected(true);

        ll_select.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        ll_binding.setOnClickListener(this);
        tv_quanbu.setOnClickListener(this);
        tv_qzgl.setOnClickListener(this);
        tv_qita.setOnClickListener(this);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_site_management;
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.ll_select){
            showSearchTypeMenu();
        }else if (view.getId()==R.id.ll_add){
            showSelTypeDialog();
        }else if(view.getId()==R.id.ll_binding){
            // The bind screen receives the module type and this building's id, the id under the
            // key "ID".
            Intent intent=new Intent(this,BindingPlaceActivity.class);
            intent.putExtra("ModuleType",moduleType);
            intent.putExtra("ID",buildingId);
            startActivity(intent);
        }else if(view.getId()==R.id.tv_quanbu){
            // Each tab sets type, highlights only itself and reloads; any typed keyword is ignored
            // by this reload.
            type=0;
            tv_quanbu.setSelected(true);
            tv_qzgl.setSelected(false);
            tv_qita.setSelected(false);
            getBuildingRoom();
        }else if(view.getId()==R.id.tv_qzgl){
            type=1;
            tv_quanbu.setSelected(false);
            tv_qzgl.setSelected(true);
            tv_qita.setSelected(false);
            getBuildingRoom();
        }else if(view.getId()==R.id.tv_qita){
            type=2;
            tv_quanbu.setSelected(false);
            tv_qzgl.setSelected(false);
            tv_qita.setSelected(true);
            getBuildingRoom();
        }
    }

    private void showSearchTypeMenu(){
        // The popup is rebuilt on each open. Each option closes it, sets searchKeyType and
        // relabels the selector, but does not run a search; the choice applies to the next search.
        menuTypePopup= PopupBuilder.create(this)
                .setContentView(R.layout.pop_place_screening)
                .setWidth(375)
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .setOnClickListener(R.id.tv_name, v -> {
                    menuTypePopup.dismiss();
                    searchKeyType=0;
                    tv_select.setText("场所名称");
                })
                .setOnClickListener(R.id.tv_address, v -> {
                    menuTypePopup.dismiss();
                    searchKeyType=1;
                    tv_select.setText("场所地址");
                })
                .setOnClickListener(R.id.tv_person, v -> {
                    menuTypePopup.dismiss();
                    searchKeyType=3;
                    tv_select.setText("责任人");
                })
                .setOnClickListener(R.id.tv_person_phone, v -> {
                    menuTypePopup.dismiss();
                    searchKeyType=4;
                    tv_select.setText("责任人电话");
                })
                .create();
        menuTypePopup.showAsDropDown(ll_select);
    }


    private void showSelTypeDialog(){
        // Any earlier instance is dismissed before a new one replaces the field, so only one is
        // open.
        if (selTypeDialog!=null)selTypeDialog.dismiss();

        selTypeDialog= DialogBuilder.create(this)
                .setContentView(R.layout.dialog_place_sel_type)
                .setWidth(DensityUtils.dip2px(this,300))
                .create();

        MsgView sxcsView=selTypeDialog.findViewById(R.id.mv_sxcs);
        MsgView gyqyView=selTypeDialog.findViewById(R.id.mv_gyqy);
        MsgView ggcsView=selTypeDialog.findViewById(R.id.mv_ggcs);
        MsgView ybdwView=selTypeDialog.findViewById(R.id.mv_ybdw);
        MsgView jzfView=selTypeDialog.findViewById(R.id.mv_jzf);

        // Only the views named in the matching branch are made visible, and the rest keep their
        // layout visibility. For example, "IndustrialBuilding" shows the gyqy option where the
        // other two types show jzf. Any other moduleType value changes nothing.
        if (moduleType.equals("PublicBuilding")){

            sxcsView.setVisibility(View.VISIBLE);
            jzfView.setVisibility(View.VISIBLE);
            ggcsView.setVisibility(View.VISIBLE);
            ybdwView.setVisibility(View.VISIBLE);

        }else if (moduleType.equals("IndustrialBuilding")){

            sxcsView.setVisibility(View.VISIBLE);
            gyqyView.setVisibility(View.VISIBLE);
            ggcsView.setVisibility(View.VISIBLE);
            ybdwView.setVisibility(View.VISIBLE);

        }else if (moduleType.equals("HouseBuilding")){

            sxcsView.setVisibility(View.VISIBLE);
            jzfView.setVisibility(View.VISIBLE);
            ggcsView.setVisibility(View.VISIBLE);
            ybdwView.setVisibility(View.VISIBLE);
        }

        // Every option opens its module's create route with this building id and page_type 1, then
        // closes the dialog.
        sxcsView.setOnClickListener(v -> {
            int pageType=1;
            ARouter.getInstance().build("/sanxiao/sanxiao/createFloor")
                    .withString("BuildingId", buildingId)
                    .withInt("page_type", pageType)
                    .navigation();
            selTypeDialog.dismiss();
        });

        gyqyView.setOnClickListener(v -> {
            int pageType=1;
            ARouter.getInstance().build("/gongyeqiye/gongyeqiye/createFloor")
                    .withString("BuildingId", buildingId)
                    .withInt("page_type", pageType)
                    .navigation();
            selTypeDialog.dismiss();
        });

        ggcsView.setOnClickListener(v -> {
            int pageType=1;
            ARouter.getInstance().build("/gonggongchangsuo/gonggongchangsuo/createFloor")
                    .withString("BuildingId", buildingId)
                    .withInt("page_type", pageType)
                    .navigation();
            selTypeDialog.dismiss();
        });

        ybdwView.setOnClickListener(v -> {
            int pageType=1;
            ARouter.getInstance().build("/yibandanwei/yibandanwei/createFloor")
                    .withString("BuildingId", buildingId)
                    .withInt("page_type", pageType)
                    .navigation();
            selTypeDialog.dismiss();
        });

        jzfView.setOnClickListener(v -> {
            int pageType=1;
            ARouter.getInstance().build("/chuzufang/chuzufang/createFloor")
                    .withString("BuildingId", buildingId)
                    .withInt("page_type", pageType)
                    .navigation();
            selTypeDialog.dismiss();
        });

        selTypeDialog.show();
    }

    private void showUnBindPlaceDialog(Info info){
        // Same single-instance pattern as the type dialog.
        if (unBindPlaceDialog!=null)unBindPlaceDialog.dismiss();

        unBindPlaceDialog= DialogBuilder.create(this)
                .setContentView(R.layout.dialog_unbind_place)
                .setWidth(DensityUtils.dip2px(this,300))
                .create();

        TextView nameView=unBindPlaceDialog.findViewById(R.id.tv_place_name);
        MsgView cancleView=unBindPlaceDialog.findViewById(R.id.mv_cancle);
        MsgView okView=unBindPlaceDialog.findViewById(R.id.mv_ok);

        // The dialog names the place so the user can confirm which one will be unbound.
        nameView.setText(info.Name);

        cancleView.setOnClickListener(v -> {
            unBindPlaceDialog.dismiss();
        });

        okView.setOnClickListener(v -> {
            // The request is started and the dialog closes at once, without waiting for the
            // response.
            unBindPlace(info);
            unBindPlaceDialog.dismiss();
        });

        unBindPlaceDialog.show();
    }

    @Override
    public void initNet() {
        super.initNet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the bind, create or
        // detail screens.
        getBuildingRoom();
    }

    private void search(){
        // An input of only spaces trims to empty and therefore falls back to the tab-filtered
        // load.
        String searchKey=et_key_word.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)){
             getBuildingRoom();
        }else {
            search(searchKey);
        }
    }

    /**
     * Exactly one property is added, chosen by searchKeyType. A value outside 0–4 leaves the
     * object empty, and the tab type is not part of this request.
     */
    public void search(String key){
        JsonObject obj = new JsonObject();
        if (searchKeyType == 0) {
            obj.addProperty("Name", key);
        } else if (searchKeyType == 1) {
            obj.addProperty("Address", key);
        } else if (searchKeyType == 2) {
            obj.addProperty("BuildingNo", key);
        } else if (searchKeyType == 3) {
            obj.addProperty("OwnerName", key);
        } else if (searchKeyType == 4) {
            obj.addProperty("OwnerPhone", key);
        }

        appPresenter.getBuildingRoom(buildingId, obj, new DialogObserver<List<Info>>(this){
            @Override
            public void onResponse(List<Info> list) {
                formatData(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Each failure is shown to the user as a toast with the exception message.
                TSUtil.show(e.getMessage());
            }
        });
    }

    private void getBuildingRoom(){
        // This overload sends the tab's integer type instead of a search object.
        appPresenter.getBuildingRoom(buildingId, type, new DialogObserver<List<Info>>(this){
            @Override
            public void onResponse(List<Info> list) {
                formatData(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                TSUtil.show(e.getMessage());
            }
        });
    }

    /**
     * Sorts the response into fixed buckets by ModuleType, drops the empty buckets and builds a
     * header for each remaining one. It then orders each bucket and refreshes the view. The header
     * list and child list must stay the same length and order, because the adapter and the child
     * click handler index both by group position.
     */
    private void formatData(List<Info> data){
        itemList.clear();
        list.clear();
        // There are nine buckets, one per known module type, and their order below decides the
        // on-screen group order; an item with any other ModuleType is left out.
        for (int i = 0; i <9; i++) {
            itemList.add(new ArrayList<>());
        }

        for (int i = 0; i <data.size(); i++) {
            Info info=data.get(i);
            if (info.ModuleType.equals("HouseBuilding")){
                itemList.get(0).add(data.get(i));
            }else if (info.ModuleType.equals("SmallPlaces")){
                itemList.get(1).add(data.get(i));
            }else if (info.ModuleType.equals("IndustrialBuilding")){
                itemList.get(2).add(data.get(i));
            }else if (info.ModuleType.equals("PublicPlace")){
                itemList.get(3).add(data.get(i));
            }else if (info.ModuleType.equals("IndustrialEnterprise")){
                itemList.get(4).add(data.get(i));
            }else if (info.ModuleType.equals("RentingHouse")){
                itemList.get(5).add(data.get(i));
            }else if (info.ModuleType.equals("GeneralUnit")){
                itemList.get(6).add(data.get(i));
            }else if (info.ModuleType.equals("PublicBuilding")){
                itemList.get(7).add(data.get(i));
            }else if (info.ModuleType.equals("TempBuilding")){
                itemList.get(8).add(data.get(i));
            }
        }

        //移除空组，并为每个非空组生成组标题
        for (int i = 0; i < itemList.size(); ) {
            if (itemList.get(i).size()>0){
                Info buildInfo=new Info();
                buildInfo.ModuleType=itemList.get(i).get(0).ModuleType;
                // The header text is the type's display name followed by the count in parentheses.
                // For example, a bucket of three gives the name with "(3)".
                buildInfo.Name= AnJianTong.getTypeNameByType(itemList.get(i).get(0).ModuleType)+"("+itemList.get(i).size()+")";
                list.add(buildInfo);
                i++;
            }else {
                itemList.remove(i);
            }
        }

        for (int i = 0; i < itemList.size(); i++) {
            // Every item in a bucket has the same ModuleType, so in practice only the first branch
            // runs and the bucket is ordered by AddTime in reverse, newest first. Sorting happens
            // after the headers are built, so the counts do not change.
            Collections.sort(itemList.get(i), (o1, o2) -> {
                if(o1.ModuleType.equals(o2.ModuleType)){
                    //降序排列
                    return o2.AddTime.compareTo(o1.AddTime);
                }else {
                    return o1.ModuleType.compareTo(o2.ModuleType);
                }
            });
        }

        // The adapter is notified before the expand calls so that the group positions they use
        // already exist.
        mAdapter.notifyDataSetChanged();
        //展开所有组
        for (int i = 0; i < list.size(); i++) {
            // Every header index is expanded, so all children show without tapping.
            recyclerView.expandGroup(i);
        }

        // The empty view appears only when no bucket survived, which includes an empty response.
        if (itemList.size()==0){
            ll_empty.setVisibility(View.VISIBLE);
        }else {
            ll_empty.setVisibility(View.GONE);
        }

    }

    private void unBindPlace(Info info){
        // The place is unbound by its Id. On success a toast confirms it and the list reloads with
        // the current tab type, not the last search.
        appPresenter.unBindRoom(info.Id, new DialogObserver<Object>(this){
            @Override
            public void onResponse(Object object) {
                TSUtil.show("解绑成功！");
                getBuildingRoom();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                TSUtil.show(e.getMessage());
            }
        });
    }

}
