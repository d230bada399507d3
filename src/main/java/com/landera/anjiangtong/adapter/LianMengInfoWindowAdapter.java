/*
 * Builds a custom map info window for markers whose attached object is a LianMengModel.
 * getInfoWindow inflates a fresh layout on every call and fills the title and address from the
 * marker's title and snippet, the picture and tv_phone from the model's Logo and Slogan, and wires
 * the navigate icon to the marker's position. getInfoContents returns null, so all rendering
 * happens in getInfoWindow.
 */
package com.landera.anjiangtong.adapter;

import alan.imageload.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.utils.MapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lantevo.lib_map.adapter.MapInfoWindowAdapter;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.video.R;
import com.lantevo.video.model.LianMengModel;

/**
 * describe : 联盟点
 */
public class LianMengInfoWindowAdapter extends MapInfoWindowAdapter {
    private Context mContext;

    public LianMengInfoWindowAdapter(Context context){
        this.mContext = context;
    }

    /**
     * These view fields are reassigned on every getInfoWindow call, so they only ever point at the
     * most recently built window.
     */
    private TextView tvTitle;
    private TextView tvAddress;
    private TextView tvPhone;
    private ImageView ivDaoHang;
    private ImageView ivPic;

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The layout is inflated without a parent, so each call returns a new view tree and never
        // reuses an earlier one.
        LinearLayout linearLayout = (LinearLayout) View.inflate(mContext, R.layout.map_info_window, null);

        tvTitle = linearLayout.findViewById(alan.com.lib_pay.R.id.tv_name);
        tvAddress = linearLayout.findViewById(com.landera.sanxiao.R.id.tv_address);
        tvPhone = linearLayout.findViewById(com.obvelia.zhuzhai.R.id.tv_phone);
        ivDaoHang = linearLayout.findViewById(R.id.iv_dao_hang);
        ivPic = linearLayout.findViewById(com.obvelia.zhuzhai.R.id.iv_pic);

        String url = "";
        // Only a LianMengModel attachment supplies a logo and slogan; for any other object, or
        // none, url stays empty and tv_phone keeps its layout text.
        if (marker.getObject() != null && marker.getObject() instanceof LianMengModel){
            LianMengModel item = (LianMengModel) marker.getObject();
            url = item.Logo;
            tvPhone.setText(item.Slogan);
        }

        // TextUtils.isEmpty counts null as empty, so a model with a null Logo also falls back to
        // pic_house.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.displayImage(ivPic, url);
        } else {
            ivPic.setImageResource(R.mipmap.pic_house);
        }

        tvTitle.setText(marker.getTitle());
        tvAddress.setText(marker.getSnippet());

        ivDaoHang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the icon is tapped, not when the window is built.
                LatLng latLng = marker.getPosition();
                LocationInfo info = new LocationInfo(latLng.latitude, latLng.longitude);
                MapUtils.toDaoHang(mContext, info);
            }
        });

        return linearLayout;
    }
}
