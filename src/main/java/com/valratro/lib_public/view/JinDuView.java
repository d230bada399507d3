/*
 * Draws a progress bar of up to four numbered nodes joined by three lines. setCurrent first resets
 * every node to a white circle with a gray border and gray text. It then colors the nodes before
 * the current one green with their icon shown, colors the current one blue and leaves later ones
 * gray. setNO3Visible and setNO4Visible shorten the bar by hiding trailing nodes and resizing the
 * node that becomes last. Every public method reads views bound in initView.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.utils.DensityUtils;
import alan.view.tab.MsgView;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;

/**
 * 节点状态证书进度控件
 * 提供 无数据，普通情况下的 二节点、三节点、四节点，
 */
public class JinDuView extends ViewCreator {

    /**
     * Index n in each group belongs to node n, and lineN joins node N to node N+1.
     */
    private LinearLayout llNO1, llNO2, llNO3, llNO4;
    private MsgView m1, m2, m3, m4;
    private View line1, line2, line3;
    private TextView tv1, tv2, tv3, tv4;
    private ImageView iv1, iv2, iv3, iv4;

    /**
     * blueColor marks the current node, and greenColor marks finished nodes and their lines.
     * whiteColor, blackColor and cccColor make up the idle look set by init.
     */
    private int blueColor = Color.parseColor("#0099FF");
    private int greenColor = Color.parseColor("#67C23A");
    private int whiteColor = Color.parseColor("#ffffff");
    private int blackColor = Color.parseColor("#999999");
    private int cccColor = Color.parseColor("#CCCCCC");

    public JinDuView(Activity mActivity, ViewGroup contentView) {
        super(mActivity, contentView);
    }

    public JinDuView(Activity mActivity) {
        super(mActivity);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.view_huo_dong_jin_du;
    }

    @Override
    protected void initView(View contentView) {
        llNO1 = findViewById(R.id.ll_NO1);
        llNO2 = findViewById(R.id.ll_NO2);
        llNO3 = findViewById(R.id.ll_NO3);
        llNO4 = findViewById(R.id.ll_NO4);
        m1 = findViewById(R.id.m_1);
        m2 = findViewById(R.id.m_2);
        m3 = findViewById(R.id.m_3);
        m4 = findViewById(R.id.m_4);
        line1 = findViewById(R.id.line_1);
        line2 = findViewById(R.id.line_2);
        line3 = findViewById(R.id.line_3);
        tv1 = findViewById(R.id.tv_1);
        tv2 = findViewById(R.id.tv_2);
        tv3 = findViewById(R.id.tv_3);
        tv4 = findViewById(R.id.tv_4);
        iv1 = findViewById(R.id.iv_1);
        iv2 = findViewById(R.id.iv_2);
        iv3 = findViewById(R.id.iv_3);
        iv4 = findViewById(R.id.iv_4);
    }

    /**
     * Baseline for setCurrent: hides all four icons, gives each node a white fill and a cccColor
     * border of stroke width 1, and grays the three lines and all text. Node 4 has no line after
     * it.
     */
    private void init() {
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        setViewBg(m1, whiteColor);
        setborder(m1, cccColor);
        setViewBg(line1, cccColor);
        tv1.setTextColor(blackColor);
        m1.setTextColor(blackColor);
        setViewBg(m2, whiteColor);
        setborder(m2, cccColor);
        setViewBg(line2, cccColor);
        tv2.setTextColor(blackColor);
        m2.setTextColor(blackColor);
        setViewBg(m3, whiteColor);
        setborder(m3, cccColor);
        setViewBg(line3, cccColor);
        tv3.setTextColor(blackColor);
        m3.setTextColor(blackColor);
        setViewBg(m4, whiteColor);
        setborder(m4, cccColor);
        tv4.setTextColor(blackColor);
        m4.setTextColor(blackColor);
    }

    /**
     * 设置当前进度
     */
    public void setCurrent(int jindu) {

        init();

        // The four cases exclusively match one value each. Any other value, such as 0 or 5, leaves
        // the bar in the idle state from init. Stroke width 0 removes the border that init gave a
        // colored node.
        if (jindu == 1) {
            setViewBg(m1, blueColor);
            tv1.setTextColor(blueColor);
            m1.setTextColor(whiteColor);
            m1.setStrokeWidth(0);
        }

        if (jindu == 2) {
            iv1.setVisibility(View.VISIBLE);
            setViewBg(m1, greenColor);
            setViewBg(line1, greenColor);
            tv1.setTextColor(greenColor);
            setViewBg(m2, blueColor);
            tv2.setTextColor(blueColor);
            m1.setTextColor(whiteColor);
            m1.setStrokeWidth(0);
            m2.setTextColor(whiteColor);
            m2.setStrokeWidth(0);
        }

        // Example for 3: nodes 1 and 2 turn green with their icons shown, line1 and line2 turn
        // green, node 3 turns blue, and line3 and node 4 stay gray.
        if (jindu == 3) {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            setViewBg(m1, greenColor);
            setViewBg(line1, greenColor);
            tv1.setTextColor(greenColor);
            setViewBg(m2, greenColor);
            setViewBg(line2, greenColor);
            tv2.setTextColor(greenColor);
            setViewBg(m3, blueColor);
            tv3.setTextColor(blueColor);
            m1.setTextColor(whiteColor);
            m1.setStrokeWidth(0);
            m2.setTextColor(whiteColor);
            m2.setStrokeWidth(0);
            m3.setTextColor(whiteColor);
            m3.setStrokeWidth(0);
        }

        // No case ever shows iv4, so node 4 keeps its icon hidden even when it is current.
        if (jindu == 4) {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            setViewBg(m1, greenColor);
            setViewBg(line1, greenColor);
            tv1.setTextColor(greenColor);
            setViewBg(m2, greenColor);
            setViewBg(line2, greenColor);
            tv2.setTextColor(greenColor);
            setViewBg(m3, greenColor);
            setViewBg(line3, greenColor);
            tv3.setTextColor(greenColor);
            setViewBg(m4, blueColor);
            tv4.setTextColor(blueColor);
            m1.setTextColor(whiteColor);
            m1.setStrokeWidth(0);
            m2.setTextColor(whiteColor);
            m2.setStrokeWidth(0);
            m3.setTextColor(whiteColor);
            m3.setStrokeWidth(0);
            m4.setTextColor(whiteColor);
            m4.setStrokeWidth(0);
        }

    }

    private void setViewBg(View v, int color) {
        v.setBackgroundColor(color);
    }

    /**
     * init is the only caller that sets width 1. setCurrent sets the width to 0 for colored nodes,
     * and the next init restores it.
     */
    private void setborder(MsgView msgView, int color) {
        msgView.setStrokeColor(color);
        msgView.setStrokeWidth(1);
    }

    /**
     * 设置第4个节点的显示隐藏状态
     *
     * @param visible 是否显示
     */
    public void setNO4Visible(int visible) {
        llNO4.setVisibility(visible);
        tv4.setVisibility(visible);
        line3.setVisibility(visible);
        // Applied whatever the visibility: node 3 and its label get wrap-content width and 20dp
        // height, replacing their previous layout params. Both views share one LayoutParams
        // object.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mActivity, 20));
        llNO3.setLayoutParams(layoutParams);
        tv3.setLayoutParams(layoutParams);
    }

    /**
     * 设置第3个节点的显示隐藏状态
     *
     * @param visible 是否显示
     *                <p>
     *                如果节点3隐藏，那么节点4也隐藏
     */
    public void setNO3Visible(int visible) {
        // Calls setNO4Visible first, so node 4 always follows node 3. Node 2 then gets the same
        // fixed size that node 3 got there.
        setNO4Visible(visible);
        llNO3.setVisibility(visible);
        tv3.setVisibility(visible);
        line2.setVisibility(visible);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mActivity, 20));
        llNO2.setLayoutParams(layoutParams);
        tv2.setLayoutParams(layoutParams);
    }

}
