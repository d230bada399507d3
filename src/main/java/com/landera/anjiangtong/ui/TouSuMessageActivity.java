/*
 * Shows one category of messages, chosen by the PushForm intent extra, in a paged list with
 * pull-to-refresh and load-more. initNet asks AppPresenter for one page and either replaces the
 * adapter's data (page 1) or appends to it. Marking all messages read and deleting one message
 * both go through a confirmation dialog and then a presenter call. A read-all result comes back to
 * this activity as event 28 on the event bus, while a delete removes the item directly. onEvent
 * also handles per-item read updates and delete requests that arrive as events.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratro.lib_public.model.MessageModel;
import com.lantevo.video.R;
import com.landera.anjiangtong.adapter.TouSuMessageAdapter;
import com.landera.anjiangtong.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TouSuMessageActivity extends AppActivity {

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private TouSuMessageAdapter mAdapter;
    private List<MessageModel> list = new ArrayList<>();

    private AppPresenter appPresenter = new AppPresenter();

    /**
     * This is the 1-based page index sent to getMessageList, and a refresh resets it to 1.
     */
    private int page = 1;

    private TextView tvRight;
    private QuickDialog quickDialogUnUpdate;

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        // PushForm values 1 to 5 each set a title, and any other value leaves the title bar
        // unchanged.
        if (PushForm == 2) {
            defTitleBar.setTitle("隐患投诉");
        } else if (PushForm == 1) {
            defTitleBar.setTitle("系统通知");
        } else if (PushForm == 3) {
            defTitleBar.setTitle("部门通知");
        } else if (PushForm == 4) {
            defTitleBar.setTitle("互动消息");
        } else if (PushForm == 5) {
            defTitleBar.setTitle("红黑榜");
        }


        // Category 3 gets no read-all button, so tvRight stays null there, and initView repeats
        // the same test before it touches tvRight.
        if (PushForm != 3) {
            View view = View.inflate(this, R.layout.view_title_text, null);
            tvRight = view.findViewById(R.id.tv_right);
            tvRight.setText("标记已读");
            defTitleBar.addRightView(view);
        }


    }

    /**
     * This stays 0 when the intent carries no PushForm extra, and 0 matches none of the title
     * cases.
     */
    private int PushForm = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            PushForm = getIntent().getIntExtra("PushForm", 0);
        }
    }

    @Override
    protected Object getContentLayout() {
        return com.obvelia.zhuzhai.R.layout.layout_list_view;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = findViewById(scaq.com.xiaoanjian_android.R.id.refresh_layout);
        recyclerView = findViewById(scaq.com.xiaoanjian_android.R.id.recyclerView);

        // The adapter shares this activity's list and is also told the category.
        mAdapter = new TouSuMessageAdapter(this, list, PushForm);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(mAdapter);

        if (PushForm != 3) {
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 28 selects the read-all version of the dialog, and the empty id is not
                    // used on that path.
                    showDeleteDialog(28, "");
                }
            });
        }


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                initNet();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                initNet();
                // The page only stays advanced once its response arrives.
                page--;
            }
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        // The page is captured before load-more's decrement runs, so the request uses the advanced
        // number. For example, with page 2, load-more sends 3, page falls back to 2, and
        // onResponse sets it to 3.
        final int requestPage = page;
        appPresenter.getMessageList(requestPage, PushForm, new QuickObserver<List<MessageModel>>(this) {
            @Override
            public void onResponse(List<MessageModel> models) {
                page = requestPage;
                // Only a page-1 response clears the old items, so a refresh replaces the list
                // while load-more appends to it.
                if (requestPage == 1) {
                    mAdapter.clear();
                }
                // A full page of 10 keeps load-more on, while a short page such as 7 items means
                // the end was reached and turns it off.
                refreshLayout.setEnableLoadMore(models.size() == 10);
                mAdapter.addAll(models);
            }

            @Override
            public void onComplete() {
                // Both indicators are stopped here because the same request serves refresh and
                // load-more.
                super.onComplete();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }


    private void showDeleteDialog(final int type, final String PushId) {

        // The dialog can't be cancelled, so only its two buttons close it, and the confirm button
        // dismisses it before the request starts.
        quickDialogUnUpdate = DialogBuilder.create(this)
            .setContentView(R.layout.dialog_delete_hint)
            .setWidthScale(0.85f)
            .setOnClickListener(com.lantevo.lib_equipment.R.id.bt_join, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quickDialogUnUpdate.dismiss();
                    deleteOrReadMessage(type, PushId);

                }
            }).setOnClickListener(com.lantevo.lib_equipment.R.id.bt_cancle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quickDialogUnUpdate.dismiss();
                }
            }).setCancelable(false).create();
        TextView tv_info = (TextView) quickDialogUnUpdate.getView(R.id.tv_info);
        TextView tv_hint_txt = (TextView) quickDialogUnUpdate.getView(com.obvelia.zhuzhai.R.id.tv_hint_txt);

        // Types other than 28 and 29 keep the layout's own hint text.
        if (type == 28) {
            tv_hint_txt.setText("是否将全部消息标为已读?");
        } else if (type == 29) {
            tv_hint_txt.setText("是否删除该条消息?");
        }
        tv_info.setVisibility(View.GONE);
        quickDialogUnUpdate.show();
    }


    private void deleteOrReadMessage(int type, final String PushId) {

        if (type == 28) {


            // Read-all sends "ALL" with the current category. On success the list isn't changed
            // here but through the event 28 that onEvent handles.
            appPresenter.postReadMessage("", "ALL", "",  "",PushForm, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object bool) {

                    EventBeans.crate(28).post();

                }
            });

        } else if (type == 29) {

            appPresenter.deleteMessage(PushId, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object o) {

                    // Only the first item whose PushId matches is removed, because the loop stops
                    // there.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).PushId.equals(PushId)) {
                            mAdapter.remove(i);
                            break;
                        }
                    }
                }
            });


        }

    }

    @Subscribe
    public void onEvent(final EventBeans eventBeans) {

        // Event 26 carries a PushReadId, and the first matching item gets ReadStatus 1 and the
        // list is redrawn.
        if (eventBeans.event == 26) {
            String readId = eventBeans.data.toString();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).PushReadId.equals(readId)) {
                    mAdapter.getData().get(i).ReadStatus = 1;
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }

        } else if (eventBeans.event == 28) {
            // Event 28 marks every loaded item as read, and items not yet paged in are untouched
            // here.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).ReadStatus = 1;
            }
            mAdapter.notifyDataSetChanged();

        } else if (eventBeans.event == 29) {
            // Event 29 carries the PushId to delete and goes through the same confirmation dialog
            // as read-all.
            showDeleteDialog(29, eventBeans.data.toString());
        }
    }

}
