/*
 * A menu of five rows, each opening PbDanWeiZeRenShuListActivity with the received Info and a
 * "type" extra. Row N sends type N, for N from 1 to 5. The list screen uses that value to pick its
 * title, its header text and which detail screen it opens. Event 72 calls initNet, which this
 * class does not override, so the base class decides what happens.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;

import org.greenrobot.eventbus.Subscribe;

public class PbDanWeiZeRenShuActivity extends AppActivity {

    private Info info;

    @Override
    protected void initTitle(DefTitleBar mTitleBar) {
        mTitleBar.setTitle("单位安全管理责任书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // A missing extra leaves info null, and it is forwarded unchanged to every row's
            // intent.
            info = (Info) getIntent().getSerializableExtra("Info");
        }
    }

    /**
     * Each field is bound in initView and gets one listener there; the number in the name equals
     * the type it sends.
     */
    private LinearLayout llHeadItem5;
    private LinearLayout llHeadItem1;
    private LinearLayout llHeadItem2;
    private LinearLayout llHeadItem3;
    private LinearLayout llHeadItem4;

    @Override
    protected Object getContentLayout() {
        return R.layout.view_head_dan_wei_ze_ren_shu;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llHeadItem1 = findViewById(R.id.ll_head_item1);
        llHeadItem2 = findViewById(R.id.ll_head_item2);
        llHeadItem3 = findViewById(R.id.ll_head_item3);
        llHeadItem4 = findViewById(R.id.ll_head_item4);
        llHeadItem5 = findViewById(R.id.ll_head_item5);
        // Rows 1 to 5 build identical intents except for the type value, so adding a sixth kind
        // means adding a row here and a case in the list screen.
        llHeadItem1.setOnClickListener(v -> {
            Intent intent = new Intent(this, PbDanWeiZeRenShuListActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("Info", info);
            startActivity(intent);
        });
        llHeadItem2.setOnClickListener(v -> {
            Intent intent = new Intent(this, PbDanWeiZeRenShuListActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("Info", info);
            startActivity(intent);
        });
        llHeadItem3.setOnClickListener(v -> {
            Intent intent = new Intent(this, PbDanWeiZeRenShuListActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("Info", info);
            startActivity(intent);
        });
        llHeadItem4.setOnClickListener(v -> {
            Intent intent = new Intent(this, PbDanWeiZeRenShuListActivity.class);
            intent.putExtra("Info", info);
            intent.putExtra("type", 4);
            startActivity(intent);
        });
        llHeadItem5.setOnClickListener(v -> {
            Intent intent = new Intent(this, PbDanWeiZeRenShuListActivity.class);
            intent.putExtra("Info", info);
            intent.putExtra("type", 5);
            startActivity(intent);
        });
    }

    @Subscribe
    public void onEvent(EventBeans msg) {
        switch (msg.event) {
            // The list screen handles the same event number, so one message reloads both screens.
            case 72:
                initNet();
                break;
        }
    }
}
