/*
 * LookChooseActivity lists the Info items chosen on another screen, which arrive through the
 * sticky event 39. Join opens SettingTransferActivity with the same menu_type and posts the
 * current items as the sticky event 51. Clear empties the list and posts event 41, and event 61
 * closes the screen.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.adapter.PublicAdapter;
import com.valratro.lib_public.model.Info;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.R;

public class LookChooseActivity extends AppActivity {
    private HFRecyclerView recyclerView;
    private PublicAdapter mAdapter;
    private List<Info> list = new ArrayList<>();
    private int menu_type;

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_look_choose;
    }

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        defTitleBar.setTitle("已选择");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // menu_type falls back to 1 when the intent carries no extra, and it is passed on
        // unchanged by Join.
        if (getIntent() != null)
            menu_type = getIntent().getIntExtra("menu_type", 1);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        recyclerView = findViewById(R.id.recyclerView);
        btJoin = findViewById(com.lantevo.lib_equipment.R.id.bt_join);
        btClear = findViewById(R.id.bt_clear);
        btCancle = findViewById(com.lantevo.lib_equipment.R.id.bt_cancle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.lantevo.video.R.drawable.base_width_line_tran));
        mAdapter = new PublicAdapter(this, list);
        mAdapter.setPagePath(31);
        recyclerView.setAdapter(mAdapter);
        btCancle.setOnClickListener(v -> finish());
        btJoin.setOnClickListener(v -> {
            // An empty list does nothing, so SettingTransferActivity is never opened without
            // items.
            if(mAdapter.getData().size()>0){
                startActivity(new Intent(this, SettingTransferActivity.class).putExtra("menu_type", menu_type));
                // Posting as sticky lets the started activity receive the items even though it
                // subscribes after this post.
                EventBeans.crate(51).data(mAdapter.getData()).postSticky();
            }
        });
        btClear.setOnClickListener(v -> {
            mAdapter.clear();
            EventBeans.crate(41).post();
        });

    }

    /**
     * Sticky delivery lets this screen receive an event 39 that was posted before it registered.
     */
    @Subscribe(sticky = true)
    public void onEvent(EventBeans beans) {
        if (beans.event == 39) {
            List<Info> infos = (List<Info>) beans.data;
            // Items are appended to what the adapter already holds, not swapped in.
            mAdapter.addAll(infos);
        } else if (beans.event == 61) {
            finish();
        }
    }

    private Button btJoin;
    private Button btClear;
    private Button btCancle;
}
