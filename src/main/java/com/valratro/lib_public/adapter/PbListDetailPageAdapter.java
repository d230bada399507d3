/*
 * Abstract ViewPager adapter that pages through place records of a BaseInfo subtype. Each page
 * shows owner, manager, address, grade and picture, with actions to report a hazard, open map
 * navigation and copy the record's archive. Subclasses supply getName and getId. A record where
 * both are empty is drawn as a grey placeholder with bare labels, a hidden location icon and no
 * report listener. The Context kept at construction must be an Activity, because the picture
 * preview casts it.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.viewpager.QuickPagerAdapter;
import alan.adapter.viewpager.QuickPagerHolder;
import alan.image.ImageHelper;
import alan.image.bean.ImageBean;
import alan.imageload.ImageLoader;
import alan.utils.StringUtils;
import alan.view.tab.MsgView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.utils.MapUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class PbListDetailPageAdapter<T extends BaseInfo> extends QuickPagerAdapter<T> {
    private Context mContent;

    /**
     * lopperAble is passed unchanged to the pager base, and the single layout is used for every
     * page.
     */
    public PbListDetailPageAdapter(Context context, List<T> list, boolean lopperAble) {
        super(list, R.layout.adapter_floor_detail, lopperAble);
        mContent = context;
    }

    public abstract String getName(T info);

    public abstract String getId(T info);

    public abstract String getType();

    /**
     * Returning POSITION_NONE makes the pager treat every page as changed, so after
     * notifyDataSetChanged all pages are recreated and rebound.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void onBind(QuickPagerHolder<T> holder, final T t, int position) {
        // Pages are numbered in reverse: with 3 items, position 0 shows 3 and position 2 shows 1.
        holder.setText(R.id.tv_index, (getCount() - position) + "");
        holder.setVisible(R.id.tv_index, View.VISIBLE);
        holder.setText(R.id.tv_name, getName(t));

        ImageView imageView = holder.getView(R.id.iv_pic);
        // Placeholder branch: labels get no values, and a CzInfo shows the household-owner label
        // instead of the responsible-person label.
        if (StringUtils.isEmpty(getId(t)) && StringUtils.isEmpty(getName(t))) {
            if(t instanceof CzInfo){
                holder.setText(R.id.tv_ze_ren_name, "户主:");
                holder.setText(R.id.tv_ze_ren_phone, "电话:");
            }else{
                holder.setText(R.id.tv_ze_ren_name, "责任人:");
                holder.setText(R.id.tv_ze_ren_phone, "电话:");
            }
            holder.setText(R.id.tv_manage_name, "管理人:");
            holder.setText(R.id.tv_manage_phone, "电话:");
            holder.setText(R.id.tv_address, "地址:");
            holder.setVisible(R.id.iv_location, View.GONE);
            holder.setBackgroundRes(R.id.bt_ju_bao, R.drawable.app_shape_999_20px);

            // A placeholder that is the only page also hides its index.
            if (getCount() == 1)
                holder.setVisible(R.id.tv_index, View.GONE);
        } else {
            if(t instanceof CzInfo){
                // Null names and addresses become empty strings after the label, and phones go
                // through StringUtils.getPhone.
                holder.setText(R.id.tv_ze_ren_name, "户主:" + (t.OwnerName == null ? "" : t.OwnerName));
                holder.setText(R.id.tv_ze_ren_phone, "电话:" + StringUtils.getPhone(t.OwnerPhone));
            }else{
                holder.setText(R.id.tv_ze_ren_name, "责任人:" + (t.OwnerName == null ? "" : t.OwnerName));
                holder.setText(R.id.tv_ze_ren_phone, "电话:" + StringUtils.getPhone(t.OwnerPhone));
            }
            holder.setText(R.id.tv_manage_name, "管理人:" + (t.ManageName == null ? "" : t.ManageName));
            holder.setText(R.id.tv_manage_phone, "电话:" + StringUtils.getPhone(t.ManagePhone));
            holder.setText(R.id.tv_address, "地址:" + (t.Address == null ? "" : t.Address));

            holder.setVisible(R.id.iv_location, View.VISIBLE);

            // The report button opens the routed hazard-report screen with page_type 1 and an Info
            // built from this record by AnJianTong.getInfoByT.
            holder.setOnClickListener(R.id.bt_ju_bao, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Info info = AnJianTong.getInfoByT(t);
                    ARouter.getInstance().build("/lib_public/public/yinhuanshangbao")
                            .withInt("page_type", 1)
                            .withSerializable("Info", info)
                            .navigation();
                }
            });
        }

        // A record with a picture shows it with rounded corners, and tapping it opens a one-image
        // preview. Without a picture, a grey house fallback marks a placeholder and the normal
        // house fallback is used for any other record.
        if (!StringUtils.isEmpty(t.HeadPicture)) {
            ImageLoader.displayRadiusImage(imageView, t.HeadPicture, R.mipmap.pic_house, 10f);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ImageBean> list = new ArrayList<>();
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageUrl = t.HeadPicture;
                    list.add(imageBean);
                    ImageHelper.preview((Activity) mContent, list, 0, true);
                }
            });
        } else {
            if (StringUtils.isEmpty(getId(t)) && StringUtils.isEmpty(getName(t))) {
                ImageLoader.displayRadiusImage(imageView, t.HeadPicture, R.mipmap.pic_house_gray, 10f);
            } else {
                ImageLoader.displayRadiusImage(imageView, t.HeadPicture, R.mipmap.pic_house, 10f);
            }
        }

        MsgView tvLevel = holder.getView(R.id.mv_level);
        // AnJianTong.setLevel fills the level badge from the record's Grade.
        AnJianTong.setLevel(tvLevel, t.Grade);

        // The location icon opens navigation to the record's Lat and Long through MapUtils.
        holder.setOnClickListener(R.id.iv_location, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (t != null) {
                    LocationInfo info = new LocationInfo(t.Lat, t.Long);
                    MapUtils.toDaoHang(mContent, info);
                }
            }
        });

        // The QR icon copies the record's archive data, built from the same Info conversion as the
        // report button.
        holder.setOnClickListener(R.id.iv_er_wei_ma, v -> AnJianTong.copyArchives(AnJianTong.getInfoByT(t), mContent));
    }

}
