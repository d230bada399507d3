/*
 * Binds ShouYeModel items to grid cells with an icon and a name, and sends each click to a
 * destination. An item with a blank routeUrl shows a "not open yet" toast. Otherwise toRouteUrl
 * switches on the display name. Only "消防安全" navigates through ARouter. "小散工程" opens its route when
 * the login data's SmallPlacesAnnal list has entries, and otherwise opens PbHintCreateActivity.
 * The other listed names show the "not activated" toast.
 */
package com.landera.anjiangtong.ui.jiancha;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.utils.TSUtil;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.obvelia.zhuzhai.R;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.MDataInfo;
import com.valratro.lib_public.ui.PbHintCreateActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.landera.anjiangtong.model.ShouYeModel;

import java.util.List;

/**
 * 检查项目 gridview Adapter
 */
public class JianChaRootAdapter extends QuickAdapter<ShouYeModel> {
    public JianChaRootAdapter(Activity context, List<ShouYeModel> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(QuickViewHolder holder, ShouYeModel model, int position) {

        holder.setImageResource(R.id.iv_icon, model.imageId);
        holder.setText(alan.com.lib_pay.R.id.tv_name, model.name);
        // The listener is set again on every bind, so a recycled cell always acts on the model at
        // its current position.
        holder.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(model.routeUrl)) {
                toRouteUrl(model);
            } else {
                TSUtil.show("功能未开放，敬请期待！");
            }
        });
    }


    /**
     * 跳转
     */
    private void toRouteUrl(final ShouYeModel model) {
        MDataInfo mDataInfo = AnJianTongApplication.getmDataInfo();
        Log.e("dmk", "名字= " + model.name + "地址 = " + model.routeUrl);
        // The case labels must match the Config_Main names character for character. A name not
        // listed here goes to default and the click does nothing, not even a toast.
        switch (model.name) {
            case "安全生产":
                toOtherPage(model, false);
                break; //等待开通
            case "交通安全":
                toOtherPage(model, false);
                break; //未跳转
            case "社区三防":
                toOtherPage(model, false);
                break; //未跳转
            case "消防安全":
                toOtherPage(model, true);
                break; //已跳转
            case "电动车充电点":
                toOtherPage(model, false);
                break; //未跳转
            case "森林防火":
                toOtherPage(model, false);
                break; //未跳转
            case "应急救援":
                toOtherPage(model, false);
                break; //未跳转
            case "小散工程":
                // SmallPlacesAnnal is read from the application's current MDataInfo at click time,
                // so data loaded after binding still counts.
                toXiaoSanPage(model, mDataInfo.SmallPlacesAnnal); //跳转新页面
                break;
            case "危房及边坡":
                toOtherPage(model, false);
                break; //未跳转
            default:
                break;
        }

    }

    /**
     * 小散工程跳转
     */
    private void toXiaoSanPage(ShouYeModel mode, List list) {
        // A null or empty list sends the user to the create screen, and the name and routeUrl go
        // along as extras.
        if (list != null && list.size() > 0) {
            ARouter.getInstance().build(mode.routeUrl).navigation();
        } else {
            toCreate(mode);
        }
    }


    private void toCreate(ShouYeModel mode) {
        // The activity is started from the adapter's activity context, so no new-task flag is
        // needed.
        Intent intent = new Intent(mContext, PbHintCreateActivity.class);
        intent.putExtra("name", mode.name);
        intent.putExtra("routeUrl", mode.routeUrl);
        mContext.startActivity(intent);
    }

    /**
     * 点击非小散工程选项
     */
    private void toOtherPage(ShouYeModel model, boolean isActivated) {
        // Only a true flag navigates. A false flag shows a toast even though routeUrl is already
        // known to be non-blank.
        if (isActivated) {
            ARouter.getInstance().build(model.routeUrl).navigation();
        } else {
            showNotActivated();
        }

    }

    /**
     * 未开通
     */
    private void showNotActivated() {
        TSUtil.show("暂时未开通，敬请期待！");
    }
}
