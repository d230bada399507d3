/*
 * Shows the records returned by AppPresenter.getNewMyManager, grouped under a header row for each
 * category, and passes the rows the user selects on to LookChooseActivity. menu_type comes from
 * the launching intent and picks the title. When it is 3, the search bar is hidden and initNet
 * skips the query, so the list is filled only by event 114. A search click stores the keyword and
 * calls initNet, whose response goes through formatData into the adapter. The search-type popup
 * only sets searchKeyType for the next query. Events 38, 40, 41, 61 and 114 update the count, the
 * selection or the list, or close the screen.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.QuickMultiSupport;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.adapter.PublicAdapter;
import com.valratro.lib_public.model.Info;
import com.landera.anjiangtong.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.R;

public class ChooseTransferActivity extends AppActivity{

    private AppPresenter appPresenter = new AppPresenter();
    private TextView tvSearch;
    private EditText etKeyWord;
    private TextView tvCount,tvLook;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private LinearLayout llSearch;
    /**
     * Built over the list field, and filled and emptied through its own clear and addAll calls.
     */
    private PublicAdapter mAdapter;
    /**
     * Stays null until the search button is pressed, so any earlier initNet call sends a null
     * keyword.
     */
    private String keyName;
    private TextView tvTypeText;
    private RelativeLayout rlType;
    private QuickPopup menuTypePopup;
    /**
     * Stays 0 until initData reads the intent, which falls back to 1 when the extra is missing.
     */
    private int menu_type;
    private List<Info> list=new ArrayList<>();
    /**
     * Scratch buffer that formatData clears and refills on every response before handing it to the
     * adapter.
     */
    private List<Info> tempList=new ArrayList<>();
    /**
     * Search field selector sent with the next query: 0 after name, 1 after address and 2 after
     * code is chosen in the popup.
     */
    private int searchKeyType=0;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Any value other than 1, 2 or 3 leaves the title bar's title unset.
        if (menu_type == 1){
            titleBar.setTitle("添加管理员");
        }else if (menu_type == 2 || menu_type == 3){
            titleBar.setTitle("转移");
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null)
            menu_type = getIntent().getIntExtra("menu_type",1);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_choose_transfer;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvSearch = (TextView)findViewById(R.id.tv_search);
        etKeyWord = (EditText)findViewById(R.id.et_key_word);
        tvCount = (TextView)findViewById(R.id.tv_count);
        tvLook = (TextView)findViewById(R.id.tv_look);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView)findViewById(R.id.recyclerView);
        rlType = (RelativeLayout)findViewById(R.id.rl_type);
        llSearch = (LinearLayout)findViewById(R.id.ll_search);
        tvTypeText = (TextView)findViewById(R.id.tv_type_text);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(this,R.drawable.base_width_line_tran));
        refreshLayout.setEnableNestedScroll(true);
        mAdapter = new PublicAdapter(this,
                list,
                new QuickMultiSupport<Info>() {
                    @Override
                    public int getLayoutId(Info data) {
                        // formatData never sets Id on the header rows it creates, so they get the
                        // title layout and every fetched record gets the list-row layout.
                        if (TextUtils.isEmpty(data.Id)){
                            return R.layout.layout_view_manager_title;
                        }else {
                            return R.layout.adapter_my_list;
                        }

                    }

                    @Override
                    public int getSpanSize(Info data) {
                        // No spanning is used, which fits the plain LinearLayoutManager set above.
                        return 0;
                    }

                    @Override
                    public boolean isSpan(Info data) {
                        return false;
                    }
                });
        mAdapter.setPagePath(21);
        recyclerView.setAdapter(mAdapter);
        tvSearch.setOnClickListener(v -> {
            // The keyword is read only on this click. Text typed later is not sent until the
            // button is pressed again.
            keyName = etKeyWord.getText().toString();
            initNet();
        });
        tvLook.setOnClickListener(v -> {
            // With nothing selected the click is ignored. Otherwise the next screen is started
            // first, and the selection is then posted as sticky event 39 with the same menu_type
            // carried in the intent.
            if (mAdapter.getSelectList()!=null && mAdapter.getSelectList().size()>0){
                startActivity(new Intent(this,LookChooseActivity.class)
                        .putExtra("menu_type",menu_type));
                EventBeans.crate(39)
                        .data(mAdapter.getSelectList())
                        .postSticky();
            }

        });
        rlType.setOnClickListener(v -> showSearchTypeMenu());
        // Type 3 has no search UI, which matches initNet skipping the request for it.
        if (menu_type == 3){
            llSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        if (menu_type != 3){
            // keyName and searchKeyType are the only user-driven arguments, and the result is
            // replaced wholesale by formatData.
            appPresenter.getNewMyManager(0, keyName,
                    "",
                    "",
                    0,
                    searchKeyType,
                    new DialogObserver<List<Info>>(this) {
                        @Override
                        public void onResponse(List<Info> data) {
                            formatData(data);
                        }
                    });
        }

    }

    /**
     * Builds the grouped list in nine passes over data, one per ModuleType, in this fixed order:
     * HouseBuilding, SmallPlaces, IndustrialBuilding, PublicPlace, IndustrialEnterprise,
     * RentingHouse, GeneralUnit, PublicBuilding, TempBuilding. Records keep their relative order
     * inside a group, and records of any other type are dropped. data must be non-null, and every
     * element needs a non-null ModuleType because equals is called on it.
     */
    private void formatData(List<Info> data){
        tempList.clear();
        int count=0;
        int index=0;
        for (int i = 0; i <data.size() ; i++) {
            if (data.get(i).ModuleType.equals("HouseBuilding")){
                // The first match of a group inserts an empty header and remembers its position,
                // so the header always comes right before its members.
                if (count==0){
                    Info info = new Info();
                    info.ModuleType="HouseBuilding";
                    tempList.add(info);
                    index = tempList.size()-1;
                }
                count++;
                tempList.add(data.get(i));
            }
        }
        // The header's name gets the final count only after the pass. For input [SmallPlaces A,
        // HouseBuilding B, SmallPlaces C], the result is [house header "(1)", B, small-places
        // header "(2)", A, C].
        if (count>0){
            tempList.get(index).Name="住宅建筑("+count+")";
            // The reset is needed because the next pass detects its first match by count == 0.
            // Without it, the following group would get no header and its count would run on from
            // this one.
            count=0;
            index=0;
        }


        for (int i = 0; i <data.size() ; i++) {
            if (data.get(i).ModuleType.equals("SmallPlaces")){
                if (count==0){
                    Info info = new Info();
                    info.Name = "三小场所";
                    info.ModuleType="SmallPlaces";
                    tempList.add(info);
                    index = tempList.size()-1;
                }
                count++;
                tempList.add(data.get(i));
            }
        }
        if (count>0){
            tempList.get(index).Name="三小场所("+count+")";
            count=0;
            index=0;
        }

        for (int i = 0; i <data.size() ; i++) {
            if (data.get(i).ModuleType.equals("IndustrialBuilding")){
                if (count==0){
                    Info info = new Info();
                    info.Name = "工业建筑";
                    info.ModuleType="IndustrialBuilding";
                    tempList.add(info);
                    index = tempList.size()-1;
                }
                count++;
                tempList.add(data.get(i));
            }
        }
        if (count>0){
            tempList.get(index).Name="工业建筑("+count+")";
            count=0;
            index=0;
        }
        for (int i = 0; i <data.size() ; i++) {
            if (data.get(i).ModuleType.equals("PublicPlace")){
                if (count==0){
                    Info info = new Info();
                    info.Name = "公共场所";
                    info.ModuleType="PublicPlace";
                    tempList.add(info);
                    index = tempList.size()-1;
                }
                count++;
                tempList.add(data.get(i));
            }
        }
        if (count>0){
            tempList.get(index).Name="公共场所("+count+")";
            count=0;
            index=0;
        }

        for (int i = 0; i <data.size() ; i++) {
            if (data.get(i).ModuleType.equals("IndustrialEnterprise")){
                if (count==0){
                    Info info = new Info();
                    info.Name = "工业企业";
                    info.ModuleType="IndustrialEnterprise";
                    tempList.add(info);
                    index = tempList.size()-1;
                }
                count++;
                tempList.add(data.get(i));
            }
        }
        if (count>0){
            tempList.get(index).Name="工业企业("+count+")";
            count=0;
            index=0;
        }

        for (int i = 0; i <data.size() ; i++) {
            if (data.get(i).ModuleType.equals("RentingHouse")){
                if (count==0){
                    Info info = new Info();
                    info.Name = "居住房";
                    info.ModuleType="RentingHouse";
                    tempList.add(info);
                    index = tempList.size()-1;
                }
                count++;
                tempList.add(data.get(i));
            }
        }
        if (count>0){
            tempList.get(index).Name="居住房("+count+")";
            count=0;
            index=0;
        }
        for (int i = 0; i <data.size() ; i++) {
            if (data.get(i).ModuleType.equals("GeneralUnit")){
                if (count==0){
                    Info info = new Info();
                    info.Name = "一般单位";
                    info.ModuleType="GeneralUnit";
                    tempList.add(info);
                    index = tempList.size()-1;
                }
                count++;
                tempList.add(data.get(i));
            }
        }
        if (count>0){
            tempList.get(index).Name="一般单位("+count+")";
            count=0;
            index=0;
        }

        for (int i = 0; i <data.size() ; i++) {
            if (data.get(i).ModuleType.equals("PublicBuilding")){
                if (count==0){
                    Info info = new Info();
                    info.Name = "公共建筑";
                    info.ModuleType="PublicBuilding";
                    tempList.add(info);
                    index = tempList.size()-1;
                }
                count++;
                tempList.add(data.get(i));
            }
        }
        if (count>0){
            tempList.get(index).Name="公共建筑("+count+")";
            count=0;
            index=0;
        }

        for (int i = 0; i <data.size() ; i++) {
            if (data.get(i).ModuleType.equals("TempBuilding")){
                if (count==0){
                    Info info = new Info();
                    info.Name = "临时构建物";
                    info.ModuleType="TempBuilding";
                    tempList.add(info);
                    index = tempList.size()-1;
                }
                count++;
                tempList.add(data.get(i));
            }
        }
        // This is the last group, so no reset follows.
        if (count>0){
            tempList.get(index).Name="临时构建物("+count+")";
        }
        // Replaces the whole list, so an empty or unmatched response leaves the screen empty.
        mAdapter.clear();
        mAdapter.addAll(tempList);
    }

    /**
     * Sticky subscription, so an event of this type posted before this activity subscribes is
     * still delivered once it does.
     */
    @Subscribe(sticky = true)
    public void onEvent(EventBeans beans){
        if (beans.event == 38){
            // Event 38 shows the payload's string form as the count, whatever its type.
            tvCount.setText(beans.data.toString());
        }else if(beans.event == 40){
            if (beans.data instanceof Info){
                Info info = (Info) beans.data;
                // Event 40 removes one selected item, but only when the payload is an Info. Other
                // payloads are ignored.
                mAdapter.removeSelect(info);
            }
        }else if(beans.event == 41){
            mAdapter.clearSelect();
        }else if(beans.event == 61){
            finish();
        }else if(beans.event == 114){
            // Event 114 must carry a List of Info, because the unchecked cast fails on anything
            // else. This local name shadows the adapter's backing field.
            List<Info> list = (List<Info>) beans.data;
            mAdapter.clear();
            mAdapter.addAll(list);
        }

    }
    /**
     * 显示选择搜索类型
     */
    private void showSearchTypeMenu() {
        // Builds a new popup on every call and stores it in the field, because the click handlers
        // dismiss it through that field once create has returned.
        menuTypePopup = PopupBuilder.create(this)
                .setContentView(R.layout.pop_my_create_search_type_menu)
                .setWidth(375)
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .setOnClickListener(alan.com.lib_pay.R.id.tv_name, view -> {
                    menuTypePopup.dismiss();
                    // Choosing an option only changes the selector, the label and the hint. The
                    // list is not reloaded until the search button is pressed.
                    searchKeyType = 0;
                    tvTypeText.setText("名称");
                    etKeyWord.setHint("建筑或场所名称");
                })
                .setOnClickListener(R.id.tv_address, view -> {
                    menuTypePopup.dismiss();
                    searchKeyType = 1;
                    tvTypeText.setText("地址");
                    etKeyWord.setHint("建筑或场所地址");
                })
                .setOnClickListener(R.id.tv_no, view -> {
                    menuTypePopup.dismiss();
                    searchKeyType = 2;
                    tvTypeText.setText("建筑编码");
                    etKeyWord.setHint("请输入建筑编码");
                })
                .create();
        // Anchored under the type selector that opened it.
        menuTypePopup.showAsDropDown(rlType);
    }
}
