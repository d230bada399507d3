/*
 * Builds the home grid from the parallel arrays in Config_Main and hands it to a ShouYeAdapter on
 * an ExpandableGridView. getNotchParams separately inspects the window's display cutout and, when
 * the cutout has bounding rects, computes header layout params offset by its safe top inset.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppFragment;
import alan.utils.DensityUtils;
import alan.view.ExpandableGridView;

import android.graphics.Rect;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.widget.RelativeLayout;

import com.landera.anjiangtong.adapter.ShouYeAdapter;
import com.landera.anjiangtong.model.ShouYeModel;
import com.landera.anjiangtong.net.AppPresenter;
import com.landera.anjiangtong.utils.Config_Main;

import java.util.ArrayList;
import java.util.List;

import scaq.com.xiaoanjian_android.R;

public class ShouYeFragment extends AppFragment {
    private ExpandableGridView ebGridview;
    private AppPresenter appPresenter = new AppPresenter();
    private List<ShouYeModel> gridList = new ArrayList<>();

    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_shouye;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ebGridview = (ExpandableGridView) findViewById(R.id.eb_gridview);
        // Clearing first keeps a repeated initView from doubling the items. The loop bound is
        // names.length, so images and routeUrls must hold at least as many entries, with index i
        // of each array describing one tile.
        gridList.clear();
        ShouYeModel model;
        for (int i = 0; i < Config_Main.names.length; i++) {
            model = new ShouYeModel();
            model.imageId = Config_Main.images[i];
            model.name = Config_Main.names[i];
            model.routeUrl = Config_Main.routeUrls[i];
            gridList.add(model);
        }
        ebGridview.setAdapter(new ShouYeAdapter(getActivity(), gridList, R.layout.adapter_shou_ye_nine_view));
    }

    public void getNotchParams() {
        // Returns quietly at each missing step: no activity, no window, no root insets or no
        // cutout.
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        View decorView = getActivity().getWindow().getDecorView();
        if (decorView == null || decorView.getRootWindowInsets() == null)
            return;
        DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
        if (displayCutout == null) {
            return;
        }
        //获取刘海尺寸:
        List<Rect> rects = displayCutout.getBoundingRects();
        if (rects == null || rects.size() == 0) {
            Log.e("TAG", "不是刘海屏");
        } else {
            // -1 is MATCH_PARENT width with a 50dp height; side and bottom margins are 15dp and
            // the top is the safe inset minus 10 pixels, so an 80px safe inset gives a top margin
            // of 70.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, DensityUtils.dip2px(getActivity(), 50.0F));
            int m = DensityUtils.dip2px(getActivity(), 15.0F);
            lp.setMargins(m, displayCutout.getSafeInsetTop() - 10, m, m);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
