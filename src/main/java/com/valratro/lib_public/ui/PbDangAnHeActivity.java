/*
 * Abstract base for the archive-box screen: it fixes the title and layout, and binds thirteen
 * clickable rows with their name labels. It also binds position labels for rows 8 to 13, a
 * divider, and the archive name, address, responsible person, phone and time fields. All thirteen
 * rows get this activity as their click listener. The class implements OnClickListener without
 * defining onClick, so each concrete subclass supplies it and fills the protected fields.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;

/**
 * A single onClick receives all thirteen rows, so a subclass has to tell them apart by the clicked
 * view or its id.
 */
public abstract class PbDangAnHeActivity extends AppActivity implements View.OnClickListener {

    protected TextView tvName;
    protected LinearLayout llNum1;
    protected TextView tvName1;
    protected LinearLayout llNum2;
    protected TextView tvName2;
    protected LinearLayout llNum3;
    protected TextView tvName3;
    protected LinearLayout llNum4;
    protected TextView tvName4;
    protected LinearLayout llNum5;
    protected TextView tvName5;
    protected LinearLayout llNum6;
    protected TextView tvName6;
    protected LinearLayout llNum7;
    protected TextView tvName7;
    protected LinearLayout llNum8;
    protected TextView tvName8;
    protected LinearLayout llNum9;
    protected TextView tvName9;
    protected LinearLayout llNum10;
    protected TextView tvName10;
    protected LinearLayout llNum11;
    protected TextView tvName11;
    protected LinearLayout llNum12;
    protected TextView tvName12;
    protected LinearLayout llNum13;
    protected TextView tvName13;
    /**
     * Only rows 8 to 13 have a position label; these are bound from tv_position8 to tv_position13.
     */
    protected TextView tvPio8;
    protected TextView tvPio9;
    protected TextView tvPio10;
    protected TextView tvPio11;
    protected TextView tvPio12;
    protected TextView tvPio13;
    /**
     * Bound here but not used again in this class; subclasses may use it, for example to show or
     * hide the divider.
     */
    protected View viewLine7;
    /**
     * Tag and value pairs for the archive summary; this class binds them but never sets their
     * text.
     */
    protected TextView tvDangAnNameTag;
    protected TextView tvDangAnName;
    protected TextView tvDangAnAddressTag;
    protected TextView tvDangAnAddress;
    protected TextView tvDangAnZeRenRen;
    protected TextView tvZeRenPhone;
    protected TextView tvDangAnTime;

    @Override
    protected void initTitle(DefTitleBar mTitleBar) {
        mTitleBar.setTitle("档案盒");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.pb_activity_dang_an_he;
    }

    @Override
    protected void initView(View contentView) {
        // The base initView runs first, and every lookup below depends on the content layout being
        // attached by then. A subclass that overrides initView must call super before touching
        // these fields, or they stay null.
        super.initView(contentView);

        tvName = findViewById(R.id.tv_name);
        llNum1 = findViewById(R.id.ll_num1);
        tvName1 = findViewById(R.id.tv_name1);
        llNum2 = findViewById(R.id.ll_num2);
        tvName2 = findViewById(R.id.tv_name2);
        llNum3 = findViewById(R.id.ll_num3);
        tvName3 = findViewById(R.id.tv_name3);
        llNum4 = findViewById(R.id.ll_num4);
        tvName4 = findViewById(R.id.tv_name4);
        llNum5 = findViewById(R.id.ll_num5);
        tvName5 = findViewById(R.id.tv_name5);
        llNum6 = findViewById(R.id.ll_num6);
        tvName6 = findViewById(R.id.tv_name6);
        llNum7 = findViewById(R.id.ll_num7);
        tvName7 = findViewById(R.id.tv_name7);
        llNum8 = findViewById(R.id.ll_num8);
        tvName8 = findViewById(R.id.tv_name8);
        llNum9 = findViewById(R.id.ll_num9);
        tvName9 = findViewById(R.id.tv_name9);
        llNum10 = findViewById(R.id.ll_num10);
        tvName10 = findViewById(R.id.tv_name10);
        llNum11 = findViewById(R.id.ll_num11);
        tvName11 = findViewById(R.id.tv_name11);
        llNum12 = findViewById(R.id.ll_num12);
        tvName12 = findViewById(R.id.tv_name12);
        llNum13 = findViewById(R.id.ll_num13);
        tvName13 = findViewById(R.id.tv_name13);

        tvPio8 = findViewById(R.id.tv_position8);
        tvPio9 = findViewById(R.id.tv_position9);
        tvPio10 = findViewById(R.id.tv_position10);
        tvPio11 = findViewById(R.id.tv_position11);
        tvPio12 = findViewById(R.id.tv_position12);
        tvPio13 = findViewById(R.id.tv_position13);

        viewLine7 = findViewById(R.id.view_line7);

        tvDangAnNameTag = findViewById(R.id.tv_dang_an_name_tag);
        tvDangAnName = findViewById(R.id.tv_dang_an_name);
        tvDangAnAddressTag = findViewById(R.id.tv_dang_an_address_tag);
        tvDangAnAddress = findViewById(R.id.tv_dang_an_address);
        tvDangAnZeRenRen = findViewById(R.id.tv_dang_an_ze_ren_ren);
        tvZeRenPhone = findViewById(R.id.tv_ze_ren_phone);
        tvDangAnTime = findViewById(R.id.tv_dang_an_time);

        // Registration needs the bindings above, so it comes after them. A row id missing from the
        // layout would give a null row and throw here.
        llNum1.setOnClickListener(this);
        llNum2.setOnClickListener(this);
        llNum3.setOnClickListener(this);
        llNum4.setOnClickListener(this);
        llNum5.setOnClickListener(this);
        llNum6.setOnClickListener(this);
        llNum7.setOnClickListener(this);
        llNum8.setOnClickListener(this);
        llNum9.setOnClickListener(this);
        llNum10.setOnClickListener(this);
        llNum11.setOnClickListener(this);
        llNum12.setOnClickListener(this);
        llNum13.setOnClickListener(this);

    }
}
