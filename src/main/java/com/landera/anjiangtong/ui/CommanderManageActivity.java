/*
 * Menu screen titled with the logged-in organisation's full name. It has two rows: one opens
 * person management, and the other opens MyCreateListActivity with a jumpType extra of 1.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.ZuZiModel;

import scaq.com.xiaoanjian_android.R;

public class CommanderManageActivity extends AppActivity {
    private RelativeLayout rlRenYuan,rlChangSuo;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // The title is left unset when the login info carries no organisation model.
        // getLoginInfo() itself is not null-checked.
        ZuZiModel zuZiModel = AnJianTongApplication.getLoginInfo().zuZiModel;
        if (zuZiModel != null)
            titleBar.setTitle(zuZiModel.F_FullName);
    }

    @Override
    protected Object getContentLayout(){
        return R.layout.activity_commander;
    }

    @Override
    protected void initView(View contentView){
        super.initView(contentView);
        rlRenYuan = findViewById(R.id.rl_ren_yuan);
        rlChangSuo = findViewById(R.id.rl_chang_suo);

        rlRenYuan.setOnClickListener(v -> startActivity(new Intent(this, PersonManageActivity.class)));

        rlChangSuo.setOnClickListener(v -> {
            Intent intent = new Intent(this, MyCreateListActivity.class);
            // Sends jumpType 1 as an int extra to the list screen.
            intent.putExtra("jumpType", 1);
            startActivity(intent);
        });
    }

}
