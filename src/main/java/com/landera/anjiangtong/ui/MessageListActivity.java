/*
 * Keeps five fixed rows whose PushForm runs 1 to 5 and indexes NAMES as PushForm-1. initNet
 * fetches unread counts, merges them into those same row objects by PushForm and redraws; it runs
 * on pull-to-refresh and on onRestart, so counts update after returning from a category. Tapping a
 * row opens TouSuMessageActivity with its PushForm.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.presenter.QuickObserver;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.landera.anjiangtong.model.MessageCount;
import com.landera.anjiangtong.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import scaq.com.xiaoanjian_android.R;

/**
 * Message centre: one row per PushForm category with its unread count and latest message. A row
 * opens that category's list in TouSuMessageActivity.
 */
public class MessageListActivity extends AppActivity {
    /**
     * Order matters: position i names PushForm i+1, e.g. PushForm 2 shows 隐患投诉.
     */
    private static final String[] NAMES = {"系统通知", "隐患投诉", "部门通知", "互动消息", "红黑榜"};

    private AppPresenter appPresenter = new AppPresenter();
    private SmartRefreshLayout refreshLayout;
    private QuickRecyclerAdapter<MessageCount> mAdapter;
    private List<MessageCount> list = new ArrayList<>();

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        defTitleBar.setTitle("消息中心");
    }

    @Override
    protected Object getContentLayout() {
        return com.obvelia.zhuzhai.R.layout.layout_list_view;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Rows exist before any request, so every category shows even with no data yet.
        for (int i = 0; i < NAMES.length; i++) {
            MessageCount count = new MessageCount();
            count.PushForm = i + 1;
            list.add(count);
        }
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> initNet());
        HFRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new QuickRecyclerAdapter<MessageCount>(this, list, R.layout.item_message_count) {
            @Override
            protected void convert(QuickRecyclerViewHolder holder, MessageCount item, int position) {
                // The index stays in range because rows are created only with PushForm 1 to 5.
                holder.setText(R.id.tv_type, NAMES[item.PushForm - 1]);
                // Missing content shows a placeholder and a missing time shows blank.
                holder.setText(R.id.tv_message_desc, item.PushContent == null ? "暂无消息" : item.PushContent);
                holder.setText(R.id.tv_time, item.AddTime == null ? "" : item.AddTime);
                holder.setText(R.id.tv_message_count, "" + item.PushNum);
                // The count badge is hidden at zero.
                holder.setVisible(R.id.tv_message_count, item.PushNum > 0 ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(v -> startActivity(
                        new Intent(MessageListActivity.this, TouSuMessageActivity.class).putExtra("PushForm", item.PushForm)));
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initNet();
    }

    @Override
    public void initNet() {
        appPresenter.getUnreadMessageCount(new QuickObserver<List<MessageCount>>(this) {
            @Override
            public void onResponse(List<MessageCount> data) {
                // Each row's count resets to 0 first, so a category missing from the reply shows
                // no badge while its last content and time stay; reply entries with other PushForm
                // values match no row, and with duplicates the last wins.
                for (MessageCount row : list) {
                    row.PushNum = 0;
                    for (MessageCount count : data) {
                        if (count.PushForm == row.PushForm) {
                            row.PushNum = count.PushNum;
                            row.PushContent = count.PushContent;
                            row.AddTime = count.AddTime;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ends the pull-to-refresh animation once the request completes.
                refreshLayout.finishRefresh();
            }
        });
    }
}
