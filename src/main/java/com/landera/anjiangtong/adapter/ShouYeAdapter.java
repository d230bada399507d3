/*
 * Binds home-screen tiles, each with an icon and a name, and handles taps. A tile with no route
 * shows a not-yet-available toast. A tile with a route looks up the matching record list in the
 * application-level MDataInfo by the tile's name. If that list has entries, the tile's route opens
 * through ARouter; if it is null or empty, PbHintCreateActivity opens with the tile's name and
 * route so a first record can be created.
 */
package com.landera.anjiangtong.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.utils.TSUtil;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obvelia.zhuzhai.R;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.MDataInfo;
import com.valratro.lib_public.ui.PbHintCreateActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.landera.anjiangtong.model.ShouYeModel;

import java.util.List;

/**
 * describe : 首页item适配器
 */

public class ShouYeAdapter extends QuickAdapter<ShouYeModel> {


    public ShouYeAdapter(Activity context, List<ShouYeModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, ShouYeModel item, int position) {
        holder.setImageResource(R.id.iv_icon, item.imageId);
        holder.setText(alan.com.lib_pay.R.id.tv_name, item.name);
        holder.itemView.setOnClickListener(v -> {
            // TextUtils.isEmpty treats both null and "" as having no route.
            if (!TextUtils.isEmpty(item.routeUrl)) {
                toRouteUrl(item);
            } else {
                TSUtil.show("功能未开放，敬请期待！");
            }
        });
    }

    private void toRouteUrl(ShouYeModel item) {
        // mDataInfo is dereferenced with no null check, so it must already be set when a tile
        // whose name has a case is tapped.
        MDataInfo mDataInfo = AnJianTongApplication.getmDataInfo();
        // Names are matched exactly; a tile whose name has no case does nothing on tap even if it
        // has a route.
        switch (item.name) {
            case "一般单位":
                toOtherPage(item, mDataInfo.GeneralUnit);
                break;
            case "住宅建筑":
                toOtherPage(item, mDataInfo.BindingAnnal);
                break;
            case "工业建筑":
                toOtherPage(item, mDataInfo.IndustrialBuildingAnnal);
                break;
            case "公共建筑":
                toOtherPage(item, mDataInfo.PublicBuilding);
                break;
            case "工业企业":
                toOtherPage(item, mDataInfo.IndustrialEnterprise);
                break;
            case "三小场所":
                toOtherPage(item, mDataInfo.SmallPlacesAnnal);
                break;
            case "公共场所":
                toOtherPage(item, mDataInfo.PublicPlacesAnnal);
                break;
            case "临时构建物":
                toOtherPage(item, mDataInfo.TempBuilding);
                break;
            case "居住房":
                toOtherPage(item, mDataInfo.RentingHouse);
                break;
        }
    }

    /**
     * 去新建页面
     *
     * @param item
     */
    private void toCreate(ShouYeModel item) {
        // The create screen gets the tile's name and route, so it knows which module the new
        // record belongs to.
        Intent intent = new Intent(mContext, PbHintCreateActivity.class);
        intent.putExtra("name", item.name);
        intent.putExtra("routeUrl", item.routeUrl);
        mContext.startActivity(intent);
    }


    /**
     * For example, a GeneralUnit list with 3 entries opens item.routeUrl, while a null or empty
     * list sends the user to the create screen.
     */
    private void toOtherPage(ShouYeModel item, List list) {
        if (list != null && list.size() > 0) {
            ARouter.getInstance().build(item.routeUrl).navigation();

        } else {
            //去新增台帐页面
            toCreate(item);
        }
    }

}
