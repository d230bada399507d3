/*
 * Shows one of three explanation pages under the title "关于小安检". The "page" intent extra picks
 * which one: 0 shows the ll_page1 layout, 1 and 2 show the images iv_page2 and iv_page3, and the
 * other two views are hidden.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import scaq.com.xiaoanjian_android.R;

public class XiaoAnJianExplainActivity extends AppActivity {

    private int page;
    private LinearLayout ll_page1;
    private ImageFilterView iv_page2,iv_page3;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("关于小安检");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_xiao_an_jian_explain;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // A missing extra defaults to 0, the first page.
        page = getIntent().getIntExtra("page",0);

        ll_page1 = findViewById(R.id.ll_page1);
        iv_page2 = findViewById(R.id.iv_page2);
        iv_page3 = findViewById(R.id.iv_page3);

        // Values other than 0, 1 or 2 match no case, so all three views keep the visibility set in
        // the layout XML.
        switch (page){
            case 0:
                ll_page1.setVisibility(View.VISIBLE);
                iv_page2.setVisibility(View.GONE);
                iv_page3.setVisibility(View.GONE);
                break;
            case 1:
                ll_page1.setVisibility(View.GONE);
                iv_page2.setVisibility(View.VISIBLE);
                iv_page3.setVisibility(View.GONE);
                break;
            case 2:
                ll_page1.setVisibility(View.GONE);
                iv_page2.setVisibility(View.GONE);
                iv_page3.setVisibility(View.VISIBLE);
                break;
        }
    }
}
