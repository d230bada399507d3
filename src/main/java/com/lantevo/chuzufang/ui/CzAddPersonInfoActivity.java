/*
 * Collects details of one or more people staying in a rental room and submits them as one batch.
 * The room arrives as a serialized CzInfo extra in initData. initView builds the first
 * PersonInfoView row, and the add and remove icons grow or shrink the rows while keeping infoViews
 * in step with the children of llPersonInfo. The join button runs commitData, which gathers each
 * row's data, stamps it with the room id and sends the batch through AppPresenter; on response it
 * shows a toast, posts event code 2 and closes.
 */
package com.lantevo.chuzufang.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valratro.lib_public.model.CzInfo;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.PersonInfo;
import com.lantevo.chuzufang.net.AppPresenter;
import com.lantevo.chuzufang.view.PersonInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 出租房登记入住人员信息页面
 */
public class CzAddPersonInfoActivity extends AppActivity implements View.OnClickListener {
    private ImageView ivAddItem;
    private ImageView ivRemoveItem;
    private LinearLayout llPersonInfo;
    private Button btJoin;
    private Button btCancle;

    private CzInfo mCzInfo;

    /**
     * Holds the rows in the same order as llPersonInfo's children, because both are appended and
     * trimmed only at the end.
     */
    private List<PersonInfoView> infoViews = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("登记入住人员信息");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.cz_activity_person_info;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ivAddItem=findViewById(R.id.iv_add_item);
        ivRemoveItem=findViewById(R.id.iv_remove_item);
        llPersonInfo=findViewById(R.id.ll_person_info);
        btJoin=findViewById(R.id.bt_join);
        btCancle=findViewById(R.id.bt_cancle);

        // A first row is created here so the form never starts empty.
        PersonInfoView view = new PersonInfoView(this, llPersonInfo);
        llPersonInfo.addView(view.getContentView());
        infoViews.add(view);

        ivAddItem.setOnClickListener(this);
        ivRemoveItem.setOnClickListener(this);
        btJoin.setOnClickListener(this);
        btCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivAddItem) {
            PersonInfoView view = new PersonInfoView(this, llPersonInfo);
            llPersonInfo.addView(view.getContentView());
            infoViews.add(view);
        } else if (v == ivRemoveItem) {
            int childCount = llPersonInfo.getChildCount();
            // At least one row is kept. With three rows, the child at index 2 and the last
            // infoViews entry are removed; with one row nothing happens.
            if (childCount > 1) {
                llPersonInfo.removeViewAt(childCount - 1);
                infoViews.remove(infoViews.size() - 1);
            }
        } else if (v == btJoin) {
            commitData();
        } else if (v == btCancle) {
            finish();
        }
    }

    /** 提交入住人员信息到服务器 */
    private void commitData() {
        List<PersonInfo> list = new ArrayList<>();
        for (int i = 0; i < infoViews.size(); i++) {
            PersonInfo data = infoViews.get(i).getData();
            // A single null row aborts the whole submission, so nothing is sent unless every row
            // returns data.
            if (data == null) {
                return;
            }
            // Each person is tied to the room passed in, and the same room id is also passed to
            // the request itself.
            data.RoomId = mCzInfo.RoomId;
            list.add(data);
        }

        appPresenter.addInsertPersonInfo(list, mCzInfo.RoomId, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("添加成功");
                EventBeans.crate(2).post();
                finish();
            }
        });
    }
}
