/*
 * Shows a scrolling series of explanation images for one of nine place or building categories,
 * chosen by the "type" intent extra. A tap on the last image leads either to that category's
 * existing list or to a new registration screen. initData reads the type, and initTitle and
 * initNet each match it against the same nine keys to pick a title and an image array.
 * toOtherPage, getClassByT and create repeat that match to pick a destination, so the shared type
 * field ties every step together and a new category must be added to every chain. Separately,
 * onEvent answers event 17 by posting event 101 over EventBus.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.MDataInfo;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.Subscribe;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 类型说明
 */
@Route(path = "/lib_public/public/typeExplain")
public class PbTypeExplainActivity extends AppActivity {

    /**
     * Category key from the "type" extra, such as "SmallPlaces" or "TempBuilding"; every branch
     * compares with "literal".equals(type), so a null value simply matches nothing.
     */
    private String type;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Relies on initData having already stored type; a missing or unrecognised key matches no
        // branch and leaves the title bar at whatever it shows by default.
        if ("SmallPlaces".equals(type)) {
            titleBar.setTitle("三小场所");
        } else if ("IndustrialEnterprise".equals(type)) {
            titleBar.setTitle("工业企业");
        } else if ("PublicPlace".equals(type)) {
            titleBar.setTitle("公共场所");
        } else if ("GeneralUnit".equals(type)) {
            titleBar.setTitle("一般单位");
        } else if ("RentingHouse".equals(type)) {
            titleBar.setTitle("居住房");
        } else if ("IndustrialBuilding".equals(type)) {
            titleBar.setTitle("工业建筑");
        } else if ("HouseBuilding".equals(type)) {
            titleBar.setTitle("住宅建筑");
        } else if ("PublicBuilding".equals(type)) {
            titleBar.setTitle("公共建筑");
        } else if ("TempBuilding".equals(type)) {
            titleBar.setTitle("临时构建物");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getStringExtra returns null when the extra is absent, so type can end up null here.
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_type_explain;
    }

    /**
     * Container that initNet appends image rows to; it must be looked up in initView before
     * initNet adds any children.
     */
    protected LinearLayoutCompat llcImageList;

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llcImageList = findViewById(R.id.llc_image_list);
    }

    /**
     * Each array lists one category's images in display order and ends with the shared
     * explain_bottom image, which is the entry made clickable in initNet; for example resYb has
     * five category images plus the bottom one, giving six rows.
     */
    private Integer[] resIds = {R.mipmap.explain_sx_1, R.mipmap.explain_sx_2, R.mipmap.explain_sx_3, R.mipmap.explain_sx_4, R.mipmap.explain_sx_5, R.mipmap.explain_sx_6, R.mipmap.explain_sx_7, R.mipmap.explain_sx_8, R.mipmap.explain_bottom};
    private Integer[] resQy = {R.mipmap.explain_qy_1, R.mipmap.explain_qy_2, R.mipmap.explain_qy_3, R.mipmap.explain_qy_4, R.mipmap.explain_qy_5, R.mipmap.explain_qy_6, R.mipmap.explain_qy_7, R.mipmap.explain_qy_8, R.mipmap.explain_bottom};
    private Integer[] resGc = {R.mipmap.explain_gc_1, R.mipmap.explain_gc_2, R.mipmap.explain_gc_3, R.mipmap.explain_gc_4, R.mipmap.explain_gc_5, R.mipmap.explain_gc_6, R.mipmap.explain_gc_7, R.mipmap.explain_gc_8, R.mipmap.explain_bottom};
    private Integer[] resYb = {R.mipmap.explain_yb_1, R.mipmap.explain_yb_2, R.mipmap.explain_yb_3, R.mipmap.explain_yb_4, R.mipmap.explain_yb_5, R.mipmap.explain_bottom};
    private Integer[] resJz = {R.mipmap.explain_jz_1, R.mipmap.explain_jz_2, R.mipmap.explain_jz_3, R.mipmap.explain_jz_4, R.mipmap.explain_jz_5, R.mipmap.explain_jz_6, R.mipmap.explain_jz_7, R.mipmap.explain_jz_8, R.mipmap.explain_bottom};
    private Integer[] resGy = {R.mipmap.explain_gy_1, R.mipmap.explain_gy_2, R.mipmap.explain_gy_3, R.mipmap.explain_gy_4, R.mipmap.explain_bottom};
    private Integer[] resZz = {R.mipmap.explain_zz_1, R.mipmap.explain_zz_2, R.mipmap.explain_zz_3, R.mipmap.explain_zz_4, R.mipmap.explain_zz_5, R.mipmap.explain_bottom};
    private Integer[] resGg = {R.mipmap.explain_gg_1, R.mipmap.explain_gg_2, R.mipmap.explain_gg_3, R.mipmap.explain_gg_4, R.mipmap.explain_bottom};
    private Integer[] resLs = {R.mipmap.explain_ls_1, R.mipmap.explain_ls_2, R.mipmap.explain_ls_3, R.mipmap.explain_ls_4, R.mipmap.explain_bottom};

    @Override
    public void initNet() {
        super.initNet();

        Integer[] resArray = null;

        // Same key order as initTitle, but array names do not follow the keys: "PublicPlace"
        // selects resGc and "RentingHouse" selects resJz.
        if ("SmallPlaces".equals(type)) {
            resArray = resIds;
        } else if ("IndustrialEnterprise".equals(type)) {
            resArray = resQy;
        } else if ("PublicPlace".equals(type)) {
            resArray = resGc;
        } else if ("GeneralUnit".equals(type)) {
            resArray = resYb;
        } else if ("RentingHouse".equals(type)) {
            resArray = resJz;
        } else if ("IndustrialBuilding".equals(type)) {
            resArray = resGy;
        } else if ("HouseBuilding".equals(type)) {
            resArray = resZz;
        } else if ("PublicBuilding".equals(type)) {
            resArray = resGg;
        } else if ("TempBuilding".equals(type)) {
            resArray = resLs;
        }

        // Inflates one view_explain_image row per resource and appends it, so the images stack top
        // to bottom in array order.
        for (int i = 0; i < resArray.length; i++) {
            View view = View.inflate(this, R.layout.view_explain_image, null);
            ((ImageFilterView) view.findViewById(R.id.imageView)).setImageResource(resArray[i]);
            llcImageList.addView(view);

            // Only the final row, which is always explain_bottom, gets a click listener; for resGy
            // with five entries that is index 4.
            if (i == (resArray.length - 1)) {
                view.setOnClickListener(v -> {
                    toOtherPage();
                });
            }
        }
    }

    /**
     * 跳转到对应的列表
     */
    private void toOtherPage() {
        // Reads the shared MDataInfo held by the application. Each category checks its own list
        // there, and a non-empty list means records already exist, so the category's ARouter list
        // route opens instead of registration. Field names do not always match the keys; for
        // example HouseBuilding checks BindingAnnal.
        MDataInfo mDataInfo = AnJianTongApplication.getmDataInfo();

        if ("SmallPlaces".equals(type)) {
            if (mDataInfo.SmallPlacesAnnal != null && mDataInfo.SmallPlacesAnnal.size() > 0) {
                ARouter.getInstance().build("/sanxiao/sanxiao/listFloorDetail").navigation();
            } else {
                create();
            }
        } else if ("IndustrialEnterprise".equals(type)) {
            if (mDataInfo.IndustrialEnterprise != null && mDataInfo.IndustrialEnterprise.size() > 0) {
                ARouter.getInstance().build("/gongyeqiye/gongyeqiye/listFloorDetail").navigation();
            } else {
                create();
            }
        } else if ("PublicPlace".equals(type)) {
            if (mDataInfo.PublicPlacesAnnal != null && mDataInfo.PublicPlacesAnnal.size() > 0) {
                ARouter.getInstance().build("/gonggongchangsuo/gonggongchangsuo/listFloorDetail").navigation();
            } else {
                create();
            }
        } else if ("GeneralUnit".equals(type)) {
            if (mDataInfo.GeneralUnit != null && mDataInfo.GeneralUnit.size() > 0) {
                ARouter.getInstance().build("/yibandanwei/yibandanwei/listFloorDetail").navigation();
            } else {
                create();
            }
        } else if ("RentingHouse".equals(type)) {
            if (mDataInfo.RentingHouse != null && mDataInfo.RentingHouse.size() > 0) {
                ARouter.getInstance().build("/chuzufang/chuzufang/listFloorDetail").navigation();
            } else {
                create();
            }
        } else if ("IndustrialBuilding".equals(type)) {
            if (mDataInfo.IndustrialBuildingAnnal != null && mDataInfo.IndustrialBuildingAnnal.size() > 0) {
                ARouter.getInstance().build("/gongyejianzhu/gongyejianzhu/listFloorDetail").navigation();
            } else {
                create();
            }
        } else if ("HouseBuilding".equals(type)) {
            if (mDataInfo.BindingAnnal != null && mDataInfo.BindingAnnal.size() > 0) {
                ARouter.getInstance().build("/zhuzhai/zhuzhai/listFloorDetail").navigation();
            } else {
                create();
            }
        } else if ("PublicBuilding".equals(type)) {
            if (mDataInfo.PublicBuilding != null && mDataInfo.PublicBuilding.size() > 0) {
                ARouter.getInstance().build("/gonggongjianzhu/gonggongjianzhu/listFloorDetail").navigation();
            } else {
                create();
            }
        } else if ("TempBuilding".equals(type)) {
            if (mDataInfo.TempBuilding != null && mDataInfo.TempBuilding.size() > 0) {
                ARouter.getInstance().build("/linshigoujianwu/linshigoujianwu/listFloorDetail").navigation();
            } else {
                create();
            }
        }

    }

    /**
     * With login info present, opens the registration activity resolved by getClassByT and passes
     * page_type 1; without it, navigates to the login route instead.
     */
    public void create() {
        if (AnJianTongApplication.getLoginInfo() != null) {
            Intent intent = new Intent(this, getClassByT());
            intent.putExtra("page_type", 1);
            startActivity(intent);
        } else {
            ARouter.getInstance().build("/app/app/login").navigation();
        }
    }

    /**
     * Maps the same nine keys to fully qualified activity names and loads the class at runtime
     * with Class.forName, so this module holds no compile-time reference to those activities; a
     * name that cannot be loaded is printed and null is returned.
     */
    public Class getClassByT() {
        String className = "";
        if ("SmallPlaces".equals(type)) {
            className = "com.landera.sanxiao.ui.SxAnQuanDengJiActivity";
        } else if ("IndustrialEnterprise".equals(type)) {
            className = "com.lantevo.gongyeqiye.ui.QyAnQuanDengJiActivity";
        } else if ("PublicPlace".equals(type)) {
            className = "com.lantevo.gonggongchangsuo.ui.GcAnQuanDengJiActivity";
        } else if ("GeneralUnit".equals(type)) {
            className = "com.lantevo.yibandanwei.ui.YbAnQuanDengJiActivity";
        } else if ("RentingHouse".equals(type)) {
            className = "com.lantevo.chuzufang.ui.CzAnQuanDengJiActivity";
        } else if ("IndustrialBuilding".equals(type)) {
            className = "com.lantevo.gongyejianzhu.ui.GyAnQuanDengJiActivity";
        } else if ("HouseBuilding".equals(type)) {
            className = "com.obvelia.zhuzhai.ui.AnQuanDengJiActivity";
        } else if ("PublicBuilding".equals(type)) {
            className = "com.lantevo.gonggongjianzhu.ui.GgAnQuanDengJiActivity";
        } else if ("TempBuilding".equals(type)) {
            className = "com.lantevo.linshigouzhuwu.ui.LsAnQuanDengJiActivity";
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * EventBus subscriber: event 17 is answered by posting event 101, and every other event code
     * is ignored.
     */
    @Subscribe
    public void onEvent(EventBeans beans) {

        switch (beans.event) {
            case 17: {
                EventBeans.crate(101).post();
                break;
            }
        }
    }

}
