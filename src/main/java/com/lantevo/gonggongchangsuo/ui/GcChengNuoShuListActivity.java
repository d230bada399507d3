/*
 * Lists the pledge records for one place, fetched by RoomId, and makes sure a fire-safety pledge
 * entry is always present. Every record of DutyType 1 has its title overwritten. If none arrives,
 * a placeholder of DutyType 1 carrying only a title is added. The add icon inherited from
 * PbBaseTitleActivity opens GcAddChengNuoShuActivity with the place's GcInfo. Refresh gestures are
 * off, so event 18 is the trigger for reloading. info and ivAdd are inherited and used without
 * being declared here.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.adapter.ChengNuoShuAdapter;
import com.lantevo.gonggongchangsuo.model.ZeRenShu;
import com.lantevo.gonggongchangsuo.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GcChengNuoShuListActivity extends PbBaseTitleActivity<GcInfo> {

    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ChengNuoShuAdapter mAdapter;
    /**
     * Handed to the adapter at construction; initNet clears it before each fetch.
     */
    private List<ZeRenShu> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private TextView tvContent;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);

        titleBar.setTitle("消防安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (getIntent() != null) {
            info = (GcInfo) getIntent().getSerializableExtra("GcInfo");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new ChengNuoShuAdapter(this,list);
        recyclerView.setAdapter(mAdapter);
        // With both gestures disabled, the list changes only through initNet.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GcChengNuoShuListActivity.this, GcAddChengNuoShuActivity.class);
                intent.putExtra("GcInfo",info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();
        // info must be set, because its RoomId selects which place's records are fetched.
        appPresenter.getChengNuoShuList(info.RoomId, new QuickObserver<List<ZeRenShu>>(this) {
            @Override
            public void onResponse(List<ZeRenShu> data) {
                // Clearing happens in the callback, so the previous items stay on screen until the
                // response arrives.
                mAdapter.clear();
                if (data!=null){
                    boolean ht = false;
                    for(int i=0;i<data.size();i++){
                        // For example, data [type 2, type 1] gets the type-1 entry retitled and no
                        // placeholder, while data [type 2] gets a placeholder at index 0, giving
                        // [placeholder, type 2].
                        if (data.get(i).DutyType==1){
                            data.get(i).DutyTitle = "消防安全承诺书";
                            ht = true;
                        }
                    }
                    mAdapter.addAll(data);
                    if (!ht) {
                        ZeRenShu zeRenShu = new ZeRenShu();
                        zeRenShu.DutyType = 1;
                        zeRenShu.DutyTitle = "消防安全承诺书";
                        mAdapter.add(0, zeRenShu);
                    }
                }else {
                    // A null response yields a list holding only the placeholder; an empty list
                    // ends the same way through the branch above.
                    ZeRenShu zeRenShu = new ZeRenShu();
                    zeRenShu.DutyType = 1;
                    zeRenShu.DutyTitle = "消防安全承诺书";
                    mAdapter.add(zeRenShu);
                }
            }
        });
    }


    /**
     * Returns the inherited info set in initData.
     */
    public GcInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        // This is the same code GcChengNuoShuDefaultActivity posts after a successful upload, so
        // the list reloads after signing.
        if(event.event== 18){
            initNet();
        }
    }
}
