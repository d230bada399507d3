/*
 * Builds the check-items home screen: a grid of entries from parallel arrays in Config_Main, with
 * a TopFragment placed in the container above it. generateGridViewData fills gridList before the
 * adapter is created. getNotchParams reads the display cutout and builds layout params from its
 * safe top inset.
 */
package com.landera.anjiangtong.ui.jiancha;

import alan.app.AppFragment;
import alan.utils.DensityUtils;
import alan.view.ExpandableGridView;

import android.graphics.Rect;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.landera.anjiangtong.model.ShouYeModel;
import com.landera.anjiangtong.net.AppPresenter;
import com.landera.anjiangtong.ui.TopFragment;
import com.landera.anjiangtong.utils.Config_Main;

import java.util.ArrayList;
import java.util.List;

import scaq.com.xiaoanjian_android.R;

/**
 * 检查项目首页
 */
public class JianChaRootFragment extends AppFragment {

    private ExpandableGridView ebGridview;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Shared with JianChaRootAdapter, which keeps this same list as its data.
     */
    private List<ShouYeModel> gridList = new ArrayList<>();

    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_jiancha_root;
    }


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        ebGridview = findViewById(R.id.eb_gridview_root);
        generateGridViewData();
        // The adapter is created after the data is generated, so the grid has all its items on
        // first layout.
        ebGridview.setAdapter(new JianChaRootAdapter(getActivity(), gridList, R.layout.adapter_shou_ye_nine_view));

        // Goes through the child fragment manager. replace keeps one TopFragment in the
        // container each time the view is built.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content_jian_cha_root, new TopFragment()).commit();
    }



    /**
     * 顶部适配
     */
    public void getNotchParams() {
        // Each early return covers a missing window, missing insets, or a display with no cutout.
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        final View decorView = getActivity().getWindow().getDecorView();
        if (decorView == null || decorView.getRootWindowInsets() == null) {
            return;
        }
        DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
        if (displayCutout == null) {
            return;
        }
        List<Rect> rects = displayCutout.getBoundingRects();
        if (rects == null || rects.size() == 0) {
            Log.e("TAG", "不是刘海屏");
        } else {

            // For example, a safe top inset of 80px gives a top margin of 70px, a height of 50dp
            // and side margins of 15dp.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 50));
            int margin = DensityUtils.dip2px(getActivity(), 15);
            layoutParams.setMargins(margin, displayCutout.getSafeInsetTop() - 10, margin, margin);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 生成gridview的数据
     */
    private void generateGridViewData() {
        // The list is cleared first, so building the view again does not add the entries twice.
        gridList.clear();
        // The loop length comes from the names array, and the image and route arrays are read with
        // the same index. Both must have at least as many entries, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < Config_Main.jianCahRootNames.length; i++) {
            ShouYeModel model = new ShouYeModel();
            model.imageId = Config_Main.jianChaRootImg[i];
            model.name = Config_Main.jianCahRootNames[i];
            model.routeUrl = Config_Main.jianChaRootrouteUrls[i];
            gridList.add(model);
        }
    }
}
