/*
 * Lists the entries BaoHuoService has stored, newest first, reading them once when the view is
 * built; entries added while the screen is open show only after it is reopened.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.view.View;
import android.widget.ListView;

import com.landera.anjiangtong.adapter.CheckDistanceAdapter;
import com.landera.anjiangtong.serivce.BaoHuoService;

/**
 * Developer screen: how far from the place each recorded inspection was made.
 */
public class CheckDistanceActivity extends AppActivity {

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("核查距离");
    }

    @Override
    protected Object getContentLayout() {
        return com.valratro.lib_public.R.layout.list_view1;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // In this layout the id recyclerView belongs to a ListView.
        ListView listView = findViewById(com.valratro.lib_public.R.id.recyclerView);
        listView.setAdapter(new CheckDistanceAdapter(this, BaoHuoService.getCheckLocations()));
    }
}
