/*
 * Runs a safety check-in for one Info record: it loads the record's check items, shows them in a
 * list with a remark footer, and posts the checked items together with the current position.
 * initData reads the Info from the Intent, and initNet then uses its Id for two requests, one
 * filling the adapter and one filling a collapsible read-only list in the footer, and also starts
 * a location request. The current position reaches locationInfo only through onEvent, and
 * commitData will not post until it is set. commitData reads the check flags and images back from
 * the adapter's data.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.LogUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbDaKaDetailAdapter;
import com.valratro.lib_public.model.AnQuanDaKaItem;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.utils.LocationBulid;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description：安全打卡
 */

public class PbDaKaDetailActivity extends AppActivity {

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private PbDaKaDetailAdapter mAdapter;
    /**
     * Backing list handed to the adapter at construction; items are added through mAdapter.addAll,
     * and commitData reads them back with mAdapter.getData.
     */
    private List<AnQuanDaKaItem> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Record being checked in; it is dereferenced in initNet and commitData without a null check,
     * so the Intent must carry it under the key "Info".
     */
    private Info mInfo;
    private EditText etMark;
    private View bottomView;
    private LinearLayout llMore, llViews ;
    private TextView tvMore;
    /**
     * True while the extra items in llViews are expanded; it is flipped on each tap of llMore.
     */
    private boolean isLoadMore;
    /**
     * Latest position, written only by onEvent; while it is null, commitData stops before posting.
     */
    private LocationInfo locationInfo;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全打卡");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mInfo = (Info) intent.getSerializableExtra("Info");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_da_ka_detail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);

        // Both pull gestures are turned off, so the list is loaded once in initNet and never
        // paged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line));
        mAdapter = new PbDaKaDetailAdapter(this, list);
        recyclerView.setAdapter(mAdapter);

        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));

        findViewById(R.id.bt_join).setOnClickListener((v) -> commitData());
        findViewById(R.id.bt_cancle).setOnClickListener((v) -> finish());

        // The footer is inflated without a parent and attached with addFooterView, so the remark
        // box and the extra items scroll below the last check item.
        bottomView = View.inflate(this, R.layout.view_da_ka_bottom_view, null);
        llMore = (LinearLayout) bottomView.findViewById(R.id.ll_more);
        llViews = (LinearLayout) bottomView.findViewById(R.id.ll_views);
        etMark = (EditText) bottomView.findViewById(R.id.et_mark);
        tvMore = (TextView) bottomView.findViewById(R.id.tv_more);
        bottomView.findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
        TextView textView = (TextView) bottomView.findViewById(R.id.tv_tag);
        textView.setText("备注");
        recyclerView.addFooterView(bottomView);

        // The first tap shows llViews and switches the label to collapse; the next tap hides them
        // and switches it back.
        llMore.setOnClickListener((v) -> {
            isLoadMore = !isLoadMore;
            if (isLoadMore) {
                llViews.setVisibility(View.VISIBLE);
                tvMore.setText("收起" + " V");
            } else {
                llViews.setVisibility(View.GONE);
                tvMore.setText("更多" + " V");
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Loads the check items for this record, and the dialog observer's response builds the
        // adapter's content.
        appPresenter.daKaGetUserExamineItem(mInfo.Id
                , new DialogObserver<List<AnQuanDaKaItem>>(this) {
                    @Override
                    public void onResponse(List<AnQuanDaKaItem> data) {
                        LogUtils.i("===============================");
                        // Sorts by ItemType ascending so that items of the same type sit together;
                        // for example, types 2,1,1 become 1,1,2.
                        Collections.sort(data, new Comparator<AnQuanDaKaItem>() {
                            @Override
                            public int compare(AnQuanDaKaItem o1, AnQuanDaKaItem o2) {
                                return o1.ItemType - o2.ItemType;
                            }
                        });
                        // One empty item serves as a separator: it goes in front of the list, and
                        // again before the first item whose type is 2.
                        AnQuanDaKaItem pbDaKaItem = new AnQuanDaKaItem();
                        data.add(0, pbDaKaItem);
                        int position = 0;
                        // The search starts at 1 because index 0 now holds the separator;
                        // continuing the example, 1,1,2 became blank,1,1,2, the first type 2 is at
                        // index 3, and the result is blank,1,1,blank,2.
                        for (int i = 1; i < data.size(); i++) {
                            if (data.get(i).ItemType == 2) {
                                position = i;
                                break;
                            }
                        }
                        // If no item has type 2, position stays 0 and the second separator is
                        // appended at the end instead.
                        if (position > 0) {
                            data.add(position, pbDaKaItem);
                        } else {
                            data.add(pbDaKaItem);
                        }
                        mAdapter.addAll(data);
                    }
                });
        // Location is requested each time initNet runs, independently of the two item requests.
        initLocation();

        // Loads the extra items shown in the footer; each becomes a grey, disabled CheckBox, so it
        // can be viewed but not ticked.
        appPresenter.daKaGetUserExamineMoreItem(mInfo.Id
                , new QuickObserver<List<AnQuanDaKaItem>>(this) {
                    @Override
                    public void onResponse(List<AnQuanDaKaItem> data) {
                        // Clearing first keeps a repeated response from adding a second copy of
                        // every row.
                        llViews.removeAllViews();
                        bottomView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < data.size(); i++) {
                            View view = View.inflate(PbDaKaDetailActivity.this, R.layout.adapter_da_ka_detail, null);
                            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_name);
                            checkBox.setTextColor(Color.parseColor("#999999"));
                            checkBox.setText(data.get(i).ItemName);
                            checkBox.setEnabled(false);
                            llViews.addView(view);
                        }
                        // The rows start collapsed, and llMore's click handler expands them.
                        llViews.setVisibility(View.GONE);
                    }
                });
    }

    private void initLocation() {
        // The explanation popup is shown before the permission prompt and is closed in onDismiss.
        showPopup("获取定位权限说明", "为方便用户定位附近场所、建筑物，或创建场所、建筑物方便填入详细地址，请您允许小安检获取定位权限");
        XPermission.with(this).permissions(Permission.LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        // Starts a location request with address lookup switched off; its result
                        // is not read here, and locationInfo is filled only by onEvent.
                        LocationBulid.create(PbDaKaDetailActivity.this).setNeedAddress(false).start();
                    }

                    @Override
                    public void onDismiss() {
                        DismissPopup();
                    }
                });
    }

    private void commitData() {
        // A missing position triggers another permission and location request, but the method goes
        // on; the later locationInfo check still blocks posting until a position has arrived.
        if (locationInfo == null) {
            initLocation();
        }
        List<AnQuanDaKaItem> uploadData = new ArrayList<>();
        List<AnQuanDaKaItem> datas = mAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            //检验是否全部勾选 ItemType>0需要勾选
            if (datas.get(i).ItemType > 0 && datas.get(i).IsCheck == 0){
                TSUtil.show("没有全部勾选");
                return;
            }
            // Entries whose ItemId is null are skipped and never reach uploadData.
            if (datas.get(i).ItemId != null) {
                if (datas.get(i).vtcThree != null) {
                    //图片处理
                    List<ImageBean> uploadImages = datas.get(i).vtcThree.getUploadImages();
                    if (uploadImages == null){
                        return;
                    }
                    // When there are images, ImgList is replaced by a new list holding each
                    // image's imageUrl as FilePath; with an empty image list, ImgList keeps its
                    // earlier value.
                    if (uploadImages.size() > 0) {
                        datas.get(i).ImgList = new ArrayList<>();
                        for (int j = 0; j < uploadImages.size(); j++) {
                            // Images is an inner class, so a throwaway AnQuanDaKaItem is created
                            // in order to construct it.
                            AnQuanDaKaItem.Images images = new AnQuanDaKaItem().new Images();
                            images.FilePath = uploadImages.get(j).imageUrl;
                            datas.get(i).ImgList.add(images);
                        }
                    }
                }
                // The new item carries only ItemId, ItemType, IsCheck and ImgList, so no other
                // field of the adapter's item is sent.
                AnQuanDaKaItem uploadItem = new AnQuanDaKaItem();
                uploadItem.ItemId = datas.get(i).ItemId;
                uploadItem.ItemType = datas.get(i).ItemType;
                uploadItem.IsCheck = datas.get(i).IsCheck;
                uploadItem.ImgList = datas.get(i).ImgList;
                uploadData.add(uploadItem);
            }
        }
        if (locationInfo == null) {
            TSUtil.show("没有获取到当前位置");
            return;
        }
        // Distance between the record's stored point (mInfo.Lat, mInfo.Long) and the current
        // position, computed by LocationBulid and sent as Distance.
        float distance = LocationBulid.getDistance(new LocationInfo(mInfo.Lat, mInfo.Long),
                new LocationInfo(locationInfo.latitude, locationInfo.longitude));

        // This is reached only when every required item is checked, yet it still fails if no entry
        // had an ItemId.
        if (uploadData.size() == 0) {
            TSUtil.show("你没有勾选选项");
            return;
        }
        String remark = etMark.getText().toString();

        JsonObject params = new JsonObject();
        params.addProperty("ArchivesId", mInfo.Id);
        params.addProperty("Distance", distance);
        params.addProperty("Long", locationInfo.longitude);
        params.addProperty("Lat", locationInfo.latitude);
        params.addProperty("Remark", remark);
        params.addProperty("Address", locationInfo.address);
        // Gson turns uploadData into a JSON array under ItemList, next to the flat fields above.
        params.add("ItemList", new Gson().toJsonTree(uploadData));

        appPresenter.daKaAddExamine(params, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // The screen closes only after the server accepts the check-in.
                TSUtil.show("打卡成功");
                finish();
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Only events whose code is 22 are handled; their data is cast to LocationInfo and
        // replaces the current position.
        if (22 == eventBeans.event) {
            locationInfo = (LocationInfo) eventBeans.data;
        }
    }

}
