/*
 * Shows nine category entries, each made of an image view and a row layout, above a fixed tab bar,
 * a child TopFragment and an explain button. The selected tab goes to setVisinble, which hides or
 * shows the entries in two index groups, 1–5 and 6–9. A click on either view of an entry goes to
 * onClick, which opens the shared type-explain route through ARouter with a fixed type string.
 * Both views that onClick maps to one type always fall in the same visibility group.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppFragment;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;

import scaq.com.xiaoanjian_android.R;

public class CheckFragment extends AppFragment implements View.OnClickListener {
    /**
     * The image views and row layouts are paired by type in onClick, not by their number: ifv2
     * opens the same type as llc4, and ifv5 the same as llc2.
     */
    private ImageFilterView ifv1,ifv2,ifv3,ifv4,ifv5,ifv6,ifv7,ifv8,ifv9;
    private LinearLayoutCompat llc1,llc2,llc3,llc4,llc5,llc6,llc7,llc8,llc9;
    private TabLayout tbTitle;

    @Override
    protected Object getContentLayout() {
        // initView looks up every view below by id in this layout, so each of those ids must exist
        // in it.
        return R.layout.fragment_check;
    }

    @Override
    protected void initView(View contentView) {
        // Runs before the lookups below, which use the base class's findViewById on the inflated
        // content.
        super.initView(contentView);
        ifv1 = (ImageFilterView)findViewById(R.id.ifv_1);
        ifv2 = (ImageFilterView)findViewById(R.id.ifv_2);
        ifv3 = (ImageFilterView)findViewById(R.id.ifv_3);
        ifv4 = (ImageFilterView)findViewById(R.id.ifv_4);
        ifv5 = (ImageFilterView)findViewById(R.id.ifv_5);
        ifv6 = (ImageFilterView)findViewById(R.id.ifv_6);
        ifv7 = (ImageFilterView)findViewById(R.id.ifv_7);
        ifv8 = (ImageFilterView)findViewById(R.id.ifv_8);
        ifv9 = (ImageFilterView)findViewById(R.id.ifv_9);
        llc1 = (LinearLayoutCompat)findViewById(R.id.llc_1);
        llc2 = (LinearLayoutCompat)findViewById(R.id.llc_2);
        llc3 = (LinearLayoutCompat)findViewById(R.id.llc_3);
        llc4 = (LinearLayoutCompat)findViewById(R.id.llc_4);
        llc5 = (LinearLayoutCompat)findViewById(R.id.llc_5);
        llc6 = (LinearLayoutCompat)findViewById(R.id.llc_6);
        llc7 = (LinearLayoutCompat)findViewById(R.id.llc_7);
        llc8 = (LinearLayoutCompat)findViewById(R.id.llc_8);
        llc9 = (LinearLayoutCompat)findViewById(R.id.llc_9);
        tbTitle = (TabLayout)findViewById(R.id.tb_title);
        // Fixed mode gives every tab an equal share of the bar's width instead of making the bar
        // scroll.
        tbTitle.setTabMode(TabLayout.MODE_FIXED);
        // All eighteen views share this fragment as their click listener, and onClick tells them
        // apart by id. A new entry needs both a listener here and a case there.
        ifv1.setOnClickListener(this);
        ifv2.setOnClickListener(this);
        ifv3.setOnClickListener(this);
        ifv4.setOnClickListener(this);
        ifv5.setOnClickListener(this);
        ifv6.setOnClickListener(this);
        ifv7.setOnClickListener(this);
        ifv8.setOnClickListener(this);
        ifv9.setOnClickListener(this);
        llc1.setOnClickListener(this);
        llc2.setOnClickListener(this);
        llc3.setOnClickListener(this);
        llc4.setOnClickListener(this);
        llc5.setOnClickListener(this);
        llc6.setOnClickListener(this);
        llc7.setOnClickListener(this);
        llc8.setOnClickListener(this);
        llc9.setOnClickListener(this);
        // This fragment's child fragment manager does the replace, so TopFragment belongs to this
        // fragment rather than to the activity. commit() runs later, not before initView returns.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content_check,new TopFragment()).commit();
        // onTabSelected fires only when the selection changes. Until the user picks a tab, the
        // views keep the visibility the layout gives them, and reselecting the current tab has no
        // effect.
        tbTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setVisinble(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This button has its own lambda rather than the shared listener, so onClick never sees
        // its id.
        findViewById(R.id.ifv_explain).setOnClickListener(v->{
            startActivity(new Intent(getActivity(), RoomAndBuildingExplainActivity.class));
        });
    }

    /**
     * Sets all eighteen views for a tab position. Position 0 shows every entry, 1 shows entries
     * 1–5 only and 2 shows entries 6–9 only. Any other position changes nothing.
     */
    private void setVisinble(int position){
        if (position==0){
            ifv1.setVisibility(View.VISIBLE);
            ifv2.setVisibility(View.VISIBLE);
            ifv3.setVisibility(View.VISIBLE);
            ifv4.setVisibility(View.VISIBLE);
            ifv5.setVisibility(View.VISIBLE);
            ifv6.setVisibility(View.VISIBLE);
            ifv7.setVisibility(View.VISIBLE);
            ifv8.setVisibility(View.VISIBLE);
            ifv9.setVisibility(View.VISIBLE);
            llc1.setVisibility(View.VISIBLE);
            llc2.setVisibility(View.VISIBLE);
            llc3.setVisibility(View.VISIBLE);
            llc4.setVisibility(View.VISIBLE);
            llc5.setVisibility(View.VISIBLE);
            llc6.setVisibility(View.VISIBLE);
            llc7.setVisibility(View.VISIBLE);
            llc8.setVisibility(View.VISIBLE);
            llc9.setVisibility(View.VISIBLE);
        }else if (position==1){
            ifv1.setVisibility(View.VISIBLE);
            ifv2.setVisibility(View.VISIBLE);
            ifv3.setVisibility(View.VISIBLE);
            ifv4.setVisibility(View.VISIBLE);
            ifv5.setVisibility(View.VISIBLE);

            ifv6.setVisibility(View.GONE);
            ifv7.setVisibility(View.GONE);
            ifv8.setVisibility(View.GONE);
            ifv9.setVisibility(View.GONE);
            llc1.setVisibility(View.VISIBLE);
            llc2.setVisibility(View.VISIBLE);
            llc3.setVisibility(View.VISIBLE);
            llc4.setVisibility(View.VISIBLE);
            llc5.setVisibility(View.VISIBLE);

            llc6.setVisibility(View.GONE);
            llc7.setVisibility(View.GONE);
            llc8.setVisibility(View.GONE);
            llc9.setVisibility(View.GONE);
        }else if(position==2){
            ifv6.setVisibility(View.VISIBLE);
            ifv7.setVisibility(View.VISIBLE);
            ifv8.setVisibility(View.VISIBLE);
            ifv9.setVisibility(View.VISIBLE);
            ifv1.setVisibility(View.GONE);
            ifv2.setVisibility(View.GONE);
            ifv3.setVisibility(View.GONE);
            ifv4.setVisibility(View.GONE);
            ifv5.setVisibility(View.GONE);
            llc1.setVisibility(View.GONE);
            llc2.setVisibility(View.GONE);
            llc3.setVisibility(View.GONE);
            llc4.setVisibility(View.GONE);
            llc5.setVisibility(View.GONE);
            llc6.setVisibility(View.VISIBLE);
            llc7.setVisibility(View.VISIBLE);
            llc8.setVisibility(View.VISIBLE);
            llc9.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case pair sends one fixed type string to the same route. A tap on ifv_5 or on
        // llc_2, for example, opens it with type "RentingHouse".
        switch (v.getId()){
            case R.id.ifv_1:
            case R.id.llc_1:
                ARouter.getInstance()
                        .build("/lib_public/public/typeExplain")
                        .withString("type","SmallPlaces")
                        .navigation();

                break;

            case R.id.ifv_5:
            case R.id.llc_2:
                ARouter.getInstance()
                        .build("/lib_public/public/typeExplain")
                        .withString("type","RentingHouse")
                        .navigation();

                break;

            case R.id.ifv_3:
            case R.id.llc_3:
                ARouter.getInstance()
                        .build("/lib_public/public/typeExplain")
                        .withString("type","PublicPlace")
                        .navigation();

                break;


            case R.id.ifv_2:
            case R.id.llc_4:
                ARouter.getInstance()
                        .build("/lib_public/public/typeExplain")
                        .withString("type","IndustrialEnterprise")
                        .navigation();

                break;
            case R.id.ifv_4:
            case R.id.llc_5:
                ARouter.getInstance()
                        .build("/lib_public/public/typeExplain")
                        .withString("type","GeneralUnit")
                        .navigation();
                break;

            // From here on, every case handles views in the 6–9 group that position 2 of the tab
            // bar shows.
            case R.id.ifv_8:
            case R.id.llc_6:
                ARouter.getInstance()
                        .build("/lib_public/public/typeExplain")
                        .withString("type","HouseBuilding")
                        .navigation();

                break;
            case R.id.ifv_6:
            case R.id.llc_7:
                ARouter.getInstance()
                        .build("/lib_public/public/typeExplain")
                        .withString("type","IndustrialBuilding")
                        .navigation();

                break;
            case R.id.ifv_7:
            case R.id.llc_8:
                ARouter.getInstance()
                        .build("/lib_public/public/typeExplain")
                        .withString("type","PublicBuilding")
                        .navigation();
                break;
            case R.id.ifv_9:
            case R.id.llc_9:
                ARouter.getInstance()
                        .build("/lib_public/public/typeExplain")
                        .withString("type","TempBuilding")
                        .navigation();

                break;
                // Every id given this listener in initView has a case above, so this branch is
                // reached only if another view is given this listener later.
                default:break;
        }
    }
}
