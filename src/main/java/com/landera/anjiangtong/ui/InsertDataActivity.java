/*
 * On tapping the join button, parses four coordinate fields and a name into a
 * CacheCheckLocationModel and posts it as CHECK_LOCATION_CACHE; only subscribers registered at
 * that moment, such as BaoHuoService, receive it and store it with its distance.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.utils.TSUtil;

import android.view.View;
import android.widget.EditText;

import com.valratro.lib_public.model.CacheCheckLocationModel;

import scaq.com.xiaoanjian_android.R;

/**
 * Developer screen: records an inspection position by hand, the same way a submitted inspection
 * does (event 121), so the distance check can be tried.
 */
public class InsertDataActivity extends AppActivity {

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("插入数据");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_insert_data;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        findViewById(R.id.bt_join).setOnClickListener(v -> {
            CacheCheckLocationModel model = new CacheCheckLocationModel();
            // One bad field aborts the whole entry: an empty or non-numeric text throws
            // NumberFormatException, shows the toast and posts nothing.
            try {
                model.latitude = Double.parseDouble(text(R.id.et_latitude));
                model.longitude = Double.parseDouble(text(R.id.et_longitude));
                model.checkLatitude = Double.parseDouble(text(R.id.et_check_latitude));
                model.checkLongitude = Double.parseDouble(text(R.id.et_check_longitude));
            } catch (NumberFormatException e) {
                TSUtil.show("请输入正确的经纬度");
                return;
            }
            // The name is not checked and may be empty.
            model.name = text(R.id.et_name);
            EventBeans.crate(EventBeans.CHECK_LOCATION_CACHE).data(model).post();
            // The toast only confirms the post; it does not show whether anything was stored.
            TSUtil.show("插入成功");
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
