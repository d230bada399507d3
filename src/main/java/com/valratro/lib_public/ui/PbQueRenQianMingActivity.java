/*
 * A base for the hazard-rectification notice screen. initData builds a JianCha from the Examine
 * passed in the intent. formatData normalizes a check result, stamps it with that Examine's id and
 * broadcasts it as event 13. Event 12 triggers a reload through initNet.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;

import android.os.Bundle;
import android.text.TextUtils;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;

import org.greenrobot.eventbus.Subscribe;

public abstract class PbQueRenQianMingActivity<T> extends AppActivity {
    protected JianCha mJianCha;
    protected Examine tiJiao;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("整改隐患通知书");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_cha_detail1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            tiJiao = (Examine) getIntent().getSerializableExtra("Examine");
            mJianCha = new JianCha();
            // ExamineSpeed is 1 when EntirePeriod has text, and 0 when it is null or empty.
            if (!TextUtils.isEmpty(tiJiao.EntirePeriod)) {
                mJianCha.ExamineSpeed = 1;
            } else {
                mJianCha.ExamineSpeed = 0;
            }
            mJianCha.ExamineId = tiJiao.ExamineId;
        }
    }


    /**
     * Relies on initData having run, because it reads tiJiao.ExamineId. A null argument returns
     * early and posts nothing.
     */
    protected  <T extends BaseInfo> void formatData(RiChangJianCha<T> jianCha) {
        if (jianCha == null) {
            return;
        }
        RiChangJianCha cha = ModelUtlis.formatData(jianCha);
        cha.ExamineInfo.Id = tiJiao.ExamineId;
        EventBeans.crate(13).setData(cha).post();
    }


    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        int event = eventBeans.event;
        if (event == 12) {
            initNet();
        }
    }
}
