/*
 * Builds a home grid from three parallel arrays in Config_Main, with one ShouYeModel per index,
 * and hands the list to ShouYeAdapter on the ExpandableGridView from fragment_shouye_jiu. Once the
 * grid is set, initView puts a TopFragment into the fl_content_shou_ye container. getNotchParams
 * is a separate Android P and later routine. It reads the window's display cutout and, when there
 * is one, computes top-bar layout params offset by the cutout's safe inset.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppFragment;
import alan.utils.DensityUtils;
import alan.view.ExpandableGridView;

import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.landera.anjiangtong.adapter.ShouYeAdapter;
import com.landera.anjiangtong.model.ShouYeModel;
import com.landera.anjiangtong.net.AppPresenter;
import com.landera.anjiangtong.utils.Config_Main;

import java.util.ArrayList;
import java.util.List;

import scaq.com.xiaoanjian_android.R;

public class ShouYeJiuFragment extends AppFragment {

    private AppPresenter appPresenter = new AppPresenter();

    private ExpandableGridView eb_gridview;
    /**
     * initView rebuilds this list in place, and the adapter is given this same list instance.
     */
    private List<ShouYeModel> gridList = new ArrayList<>();



    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_shouye_jiu;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        eb_gridview = (ExpandableGridView) findViewById(R.id.eb_gridview);

        // Clearing first keeps a repeated initView from appending a second copy of every entry.
        gridList.clear();
        // The loop is bounded by names only, so images and routeUrls must each hold at least as
        // many entries or the indexing throws.
        for (int i = 0; i < Config_Main.names.length; i++) {
            ShouYeModel shouYeModel = new ShouYeModel();
            shouYeModel.imageId = Config_Main.images[i];
            shouYeModel.name = Config_Main.names[i];
            shouYeModel.routeUrl = Config_Main.routeUrls[i];
            gridList.add(shouYeModel);
        }

        eb_gridview.setAdapter(new ShouYeAdapter(getActivity(), gridList, R.layout.adapter_shou_ye_nine_view));


        // This goes through the child fragment manager, so this fragment owns TopFragment.
        // Each initView replaces whatever fragment is already in fl_content_shou_ye.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_content_shou_ye, new TopFragment()).commit();


    }


    @RequiresApi(api = Build.VERSION_CODES.P)
    public void getNotchParams() {
        // Returns without doing anything when the fragment has no activity or window, since there
        // is nothing to inspect.
        if (getActivity () == null || getActivity () .getWindow () == null) {
            return;
        }
        View decorView = getActivity () .getWindow ().getDecorView ();
        if (decorView != null) {
            WindowInsets windowInsets = decorView.getRootWindowInsets ();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout ();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects ();
                    // A cutout with no bounding rectangles is treated as no notch and is only
                    // logged.
                    if (rects == null || rects.size () == 0) {
                        Log.e("TAG","不是刘海屏");
                    } else {
                        // 这里只是部分安全区域的处理
                        RelativeLayout.LayoutParams paramTop = new RelativeLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(),50));
                        int margin = DensityUtils.dip2px(getActivity(), 15);
                        // The top margin is the safe inset minus 10 px, so an inset of 80 gives
                        // 70, and the sides and bottom use a 15 dp margin.
                        paramTop.setMargins (margin,displayCutout.getSafeInsetTop()-10, margin,margin);

                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
