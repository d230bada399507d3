/*
 * Base screen for adding administrator accounts that lays out a growable list of AdminView rows
 * and leaves the submit step to subclasses through commitData. initView adds one row, the add icon
 * appends a row and the remove icon drops the last one. viewList is kept in the same order as the
 * children of llViews, so entry i of the list matches row i on screen.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.view.AdminView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 添加管理员
 */
public abstract class PbAddAdminActivity extends AppActivity implements View.OnClickListener {

    private LinearLayout llViews;
    private TextView tvTag;
    private ImageView ivAddItem;
    private ImageView ivRemoveItem;
    private Button btJoin;
    private Button btCancle;
    /**
     * Protected so a subclass's commitData can reach the rows; it must stay index-aligned with the
     * children of llViews.
     */
    protected List<AdminView> viewList = new ArrayList<>();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("添加管理员账号");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_add_admin;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llViews = findViewById(R.id.ll_views);
        tvTag = findViewById(R.id.tv_tag);
        ivAddItem = findViewById(R.id.iv_add_item);
        ivRemoveItem = findViewById(R.id.iv_remove_item);
        btJoin = findViewById(R.id.bt_join);
        btCancle = findViewById(R.id.bt_cancle);

        tvTag.setText("管理员信息");
        // The first row is created here, so the list is never empty when the screen opens.
        AdminView adminView = new AdminView(this, llViews);
        llViews.addView(adminView.getContentView());
        viewList.add(adminView);
        ivAddItem.setOnClickListener(this);
        ivRemoveItem.setOnClickListener(this);
        btJoin.setOnClickListener(this);
        btCancle.setOnClickListener(this);
    }

    /**
     * Called from the submit button; subclasses decide how the rows are checked and sent.
     */
    protected abstract void commitData();

    @Override
    public void onClick(View v) {
        if (v == ivAddItem) {
            AdminView adminView = new AdminView(this, llViews);
            llViews.addView(adminView.getContentView());
            viewList.add(adminView);
        } else if (v == ivRemoveItem) {
            // The child-count check always keeps at least one row; removing from the end of both
            // llViews and viewList keeps them aligned, e.g. with three rows the third view and the
            // third list entry are removed together.
            if (llViews.getChildCount() > 1) {
                llViews.removeViewAt(llViews.getChildCount() - 1);
                viewList.remove(viewList.size() - 1);
            }
        } else if (v == btJoin) {
            commitData();
        } else if (v == btCancle) {
            finish();
        }
    }
}
