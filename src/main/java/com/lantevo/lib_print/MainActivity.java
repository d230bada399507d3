/*
 * Shows a notice built from the PrintModel extra. initData reads the model, getContentLayout
 * builds a padded scroll view in code holding a text view and a button, and initView fills the
 * text from getNotice. The button only shows a toast.
 */
package com.lantevo.lib_print;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Stand-in for the printing module: the printer is a device, so this screen only shows the
 * rectification notice that would be printed, and its print button reports that no printer is
 * connected.
 */
@Route(path = "/lib_print/lib_print/mainactivity")
public class MainActivity extends AppActivity {

    private PrintModel model;
    private TextView tvNotice;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("打印整改通知书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The screen needs this extra, because getNotice reads model without a null check.
        model = (PrintModel) getIntent().getSerializableExtra("PrintModel");
    }

    @Override
    protected Object getContentLayout() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. At density 2.0 the padding is 32 px on every side.
        int p = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(p, p, p, p);
        // Kept in a field because this method only creates the view, and initView sets its text
        // later.
        tvNotice = new TextView(this);
        content.addView(tvNotice);
        Button btPrint = new Button(this);
        btPrint.setText("打印");
        btPrint.setOnClickListener(v -> TSUtil.show("未连接打印机"));
        content.addView(btPrint);
        // The scroll view lets a notice taller than the screen be scrolled.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        return scrollView;
    }

    @Override
    protected void initView(View contentView) {
        tvNotice.setText(getNotice());
    }

    private String getNotice() {
        StringBuilder sb = new StringBuilder(model.title + "整改通知书\n编号：" + model.No + "\n场所名称：" + model.name + "\n场所地址：" + model.address
                + "\n负责人：" + model.managerPerson + "  电话：" + model.phone + "\n检查日期：" + model.checkDate + "\n存在隐患：");
        // A null list adds no lines, but its heading is still written.
        if (model.yinHuanList != null) {
            // Each entry starts its own line, so a two-item list adds two lines under its heading.
            for (String s : model.yinHuanList) sb.append("\n").append(s);
        }
        sb.append("\n整改意见：");
        if (model.zhengGai != null) {
            for (String s : model.zhengGai) sb.append("\n").append(s);
        }
        return sb.append("\n整改期限：").append(model.zhengGaiDate).toString();
    }
}
