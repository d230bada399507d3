/*
 * Shows the 消防安全组织架构 menu. The Info object read from the intent extra "Info" in initData is passed
 * on, under the same key, to PbJiaGouTuActivity when the architecture-chart row is tapped.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;

public class PbZuZhiJiaGouActivity extends AppActivity {
    private Info info;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全组织架构");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Read here so it is already set when the chart row's click handler runs.
        info = (Info)getIntent().getSerializableExtra("Info");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_zu_zhi_jia_gou;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        findViewById(R.id.rl_jia_gou_tu).setOnClickListener(view -> {
           Intent intent=new Intent(this,PbJiaGouTuActivity.class);
           intent.putExtra("Info",info);
           startActivity(intent);
        });

        findViewById(R.id.rl_guan_li_zhi_ze).setOnClickListener(view -> {

        });
    }
}
