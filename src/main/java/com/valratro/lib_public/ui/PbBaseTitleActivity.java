/*
 * Base title bar for screens that show one record in info. It adds the right-hand add icon and
 * shows it only when AnJianTong.isAdmin accepts the record's type key together with its BuildingId
 * or RoomId.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.utils.LogUtils;

import android.view.View;
import android.widget.ImageView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.utils.AnJianTong;

public abstract class PbBaseTitleActivity<T extends BaseInfo> extends AppActivity {
    protected ImageView ivAdd;
    /**
     * Must be set before initTitle runs; while it is null no branch matches and the add icon stays
     * hidden.
     */
    protected T info;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        View view = View.inflate(this, R.layout.view_title_add, null);
        // The shared title layout also holds a search icon, which this screen hides.
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        ivAdd = view.findViewById(R.id.iv_add);
        titleBar.addRightView(view);
        boolean isShow =false;
        // Each model maps to a fixed type key. Building-style models pass BuildingId and
        // room-style ones pass RoomId; an unmatched model leaves isShow false.
        if (info instanceof JianZhuInfo) {
            isShow = AnJianTong.isAdmin("HouseBuilding", ((JianZhuInfo) info).BuildingId);
        } else if (info instanceof SxInfo) {
            isShow = AnJianTong.isAdmin("SmallPlaces", ((SxInfo) info).RoomId);
        } else if (info instanceof YbInfo) {
            isShow = AnJianTong.isAdmin("GeneralUnit", ((YbInfo) info).RoomId);
        } else if (info instanceof LsInfo) {
            isShow = AnJianTong.isAdmin("TempBuilding", ((LsInfo) info).BuildingId);
        } else if (info instanceof QyInfo) {
            isShow = AnJianTong.isAdmin("IndustrialEnterprise", ((QyInfo) info).RoomId);
        } else if (info instanceof GgInfo) {
            isShow = AnJianTong.isAdmin("PublicBuilding", ((GgInfo) info).BuildingId);
        } else if (info instanceof GyInfo) {
            isShow = AnJianTong.isAdmin("IndustrialBuilding", ((GyInfo) info).BuildingId);
        } else if (info instanceof GcInfo) {
            isShow = AnJianTong.isAdmin("PublicPlace", ((GcInfo) info).RoomId);
        } else if (info instanceof CzInfo) {
            isShow = AnJianTong.isAdmin("RentingHouse", ((CzInfo) info).RoomId);
        }
        LogUtils.i("==========isShow=" + isShow);
        // GONE rather than INVISIBLE, so the hidden icon takes no room in the title bar.
        ivAdd.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
