/*
 * Lets the user pick an identity from a list headed by a fixed 普通用户 entry followed by the
 * companies returned by getCompanyList. The user can also join a company by entering an invitation
 * account and code in a dialog. The current identity passed in the intent is marked on the
 * adapter. When a scanned ErWeiMaModel is passed in, the join dialog opens at once, pre-filled. A
 * successful join calls initNet again, so the list is reloaded from the server.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbZuZiAdapter;
import com.valratro.lib_public.model.ErWeiMaModel;
import com.valratro.lib_public.model.ZuZiModel;
import com.valratro.lib_public.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/lib_public/public/zuzilist")
public class PbZuZiListActivity extends AppActivity {

    private List<ZuZiModel> listData = new ArrayList<>();

    private PbZuZiAdapter mAdapter;
    private HFRecyclerView recyclerView;
    /**
     * Fixed first entry, built from "0" and 普通用户. initView and every reload put it at the top of
     * the list.
     */
    private ZuZiModel temp = new ZuZiModel("0", "普通用户");
    private AppPresenter appPresenter = new AppPresenter();

    private SmartRefreshLayout refreshLayout;
    private LinearLayout llAddZz;
    protected QuickDialog addZuZiDialog;
    private EditText etYqZh;
    private EditText etCodePs;
    private ZuZiModel mZuZiModel;
    private ErWeiMaModel erWeiMaModel;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("切换用户身份");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mZuZiModel = (ZuZiModel) getIntent().getSerializableExtra("ZuZiModel");
            erWeiMaModel = (ErWeiMaModel) getIntent().getSerializableExtra("ErWeiMaModel");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_zu_zi_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        llAddZz = findViewById(R.id.ll_add_zz);
        // Added before the adapter is created, so the fixed entry shows even before initNet
        // returns.
        listData.add(temp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));

        mAdapter = new PbZuZiAdapter(this, listData);
        // With no ZuZiModel in the intent, no current entry is set on the adapter.
        if (mZuZiModel != null) {
            mAdapter.setCurrentZuZi(mZuZiModel);
        }
        recyclerView.setAdapter(mAdapter);
        // Both pull gestures are disabled, so the list changes only through initNet.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        llAddZz.setOnClickListener(view -> showAddZuZiDialog());

        // A scanned invitation opens the join dialog as soon as the screen is built.
        if (erWeiMaModel != null) {
            showAddZuZiDialog();
        }

    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getCompanyList(new DialogObserver<List<ZuZiModel>>(this) {
            @Override
            public void onResponse(List<ZuZiModel> data) {
                // A null response leaves the current list untouched. Otherwise the list is rebuilt
                // with the fixed entry first and the server entries after it.
                if (data != null) {
                    mAdapter.clear();
                    mAdapter.add(temp);
                    mAdapter.addAll(data);
                }
            }
        });

    }

    /**
     * Each call builds a new dialog and reassigns addZuZiDialog, etYqZh and etCodePs. The click
     * handlers read these fields, so they always act on the most recently built dialog. It is 85%
     * of screen width and cannot be dismissed by back or outside touch, only by its buttons.
     */
    public void showAddZuZiDialog() {
        addZuZiDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_add_zu_zi)
                .setWidthScale(0.85f)
                .setOnClickListener(R.id.bt_join, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both fields are checked after trimming, so input of only spaces is
                        // rejected with a toast and no request is sent.
                        if (TextUtils.isEmpty(etYqZh.getText().toString().trim())) {
                            TSUtil.show("邀请账号不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(etCodePs.getText().toString().trim())) {
                            TSUtil.show("邀请码不能为空");
                            return;
                        }

                        appPresenter.inviteCompanyUser(etYqZh.getText().toString().trim(), etCodePs.getText().toString().trim(), new QuickObserver<Object>(PbZuZiListActivity.this) {
                            @Override
                            public void onResponse(Object data) {
                                addZuZiDialog.dismiss();
                                TSUtil.show("申请成功");
                                // Reloads the company list so a newly joined company appears.
                                initNet();
                            }
                        });
                    }
                })
                .setOnClickListener(R.id.bt_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addZuZiDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();

        // The fields are looked up after create() but before show(). The click handlers run only
        // after this, so the fields are set by then.
        etYqZh = addZuZiDialog.getView(R.id.et_yq_zh);
        etCodePs = addZuZiDialog.getView(R.id.et_code_ps);
        if (erWeiMaModel != null && erWeiMaModel.d != null) {
            etYqZh.setText(erWeiMaModel.d.i);
            etCodePs.setText(erWeiMaModel.d.m);
            // Clearing the scanned data makes later openings of the dialog start empty rather than
            // pre-filled again.
            erWeiMaModel = null;
        }

        addZuZiDialog.show();
    }

}
