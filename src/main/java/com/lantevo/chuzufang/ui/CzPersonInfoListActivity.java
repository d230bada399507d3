/*
 * Lists the residents of one rental room and links to their detail and add screens. initData puts
 * the CzInfo extra into the inherited info field, and initView wires the inherited add button to
 * CzAddPersonInfoActivity. initNet fetches the residents by info.RoomId and rebuilds the rows.
 * onEvent reruns initNet on event 2, which the detail screen posts after saving, so the list
 * reflects edits without being reopened.
 */
package com.lantevo.chuzufang.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.PersonInfo;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CzPersonInfoListActivity extends PbBaseTitleActivity<CzInfo> {

    private AppPresenter appPresenter = new AppPresenter();
    private LinearLayout llPersonContent;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        }
    }

    @Override
    protected void initTitle(DefTitleBar for_ui_cusTitle) {
        super.initTitle(for_ui_cusTitle);
        for_ui_cusTitle.setTitle("入住人员信息列表");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.cz_activity_person_info_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llPersonContent = (LinearLayout) findViewById(R.id.ll_person_content);
        // The room is passed on so the add screen knows which room the new resident belongs to.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CzPersonInfoListActivity.this, CzAddPersonInfoActivity.class);
                intent.putExtra("CzInfo", info);
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Only event 2 is handled; every other event is ignored.
        switch (beans.event) {
            case 2:
                initNet();
                break;
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // Needs info from initData; the rows are rebuilt on every response.
        appPresenter.getInsertPersonInfoList(info.RoomId, new DialogObserver<List<PersonInfo>>(this) {
            @Override
            public void onResponse(final List<PersonInfo> data) {
                // Clearing first keeps a reload from duplicating rows.
                llPersonContent.removeAllViews();
                // A null or empty list shows the empty state instead of content.
                if (data != null && data.size() > 0) {
                    mLoadingLayout.showContent();
                    for (int i = 0; i < data.size(); i++) {
                        View view = getLayoutInflater().inflate(R.layout.cz_layout_person_info_item, llPersonContent, false);
                        // Each row is followed by a separator line, so the container holds two
                        // views per resident.
                        View lineView = getLayoutInflater().inflate(R.layout.layout_line_shi_1dp, llPersonContent, false);
                        TextView tvNum = view.findViewById(R.id.tv_num);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        TextView tvCount = view.findViewById(R.id.tv_count);
                        TextView tvState = view.findViewById(R.id.tv_state);

                        // Declared final so the click listener captures this row's record.
                        final PersonInfo model = data.get(i);
                        // Numbering is 1-based: the first resident shows 1 and the third shows 3.
                        tvNum.setText(i + 1 + "");
                        tvName.setText(model.PeopleName);
                        // The count field holds the phone number, and the state field holds the
                        // formatted entry time.
                        tvCount.setText(model.PeoplePhone);
                        tvState.setText(DateFormatUtils.getDate(model.EnterTime));
                        llPersonContent.addView(view);
                        llPersonContent.addView(lineView);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent detailIntent = new Intent(CzPersonInfoListActivity.this, CzPersonInfoDetailActivity.class);
                                // Both the person and the room go to the detail screen, which
                                // needs RoomId for its admin check and update.
                                detailIntent.putExtra("PersonInfo", model);
                                detailIntent.putExtra("CzInfo", info);
                                startActivity(detailIntent);
                            }
                        });
                    }

                } else {
                    mLoadingLayout.showEmpty();
                }
            }
        });
    }
}
