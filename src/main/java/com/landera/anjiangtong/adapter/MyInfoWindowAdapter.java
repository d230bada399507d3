/*
 * Builds a custom map info window for markers whose attached object is an Info. Each getInfoWindow
 * call inflates a new layout and fills the title and address from the marker. It shows the Info's
 * HeadPicture, or a placeholder when that is empty, plus an owner line with a formatted phone
 * number. A navigate icon sends the marker's position and title to MapUtils.toDaoHang, and a close
 * icon hides the window. getInfoContents returns null, so all rendering happens in getInfoWindow.
 */
package com.landera.anjiangtong.adapter;

import alan.imageload.ImageLoader;
import alan.utils.StringUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.MapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lantevo.lib_map.adapter.MapInfoWindowAdapter;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.video.R;

/**
 * describe : 地图标记信息窗口
 */
public class MyInfoWindowAdapter extends MapInfoWindowAdapter {
    private Context mContext;

    public MyInfoWindowAdapter(Context context) {
        this.mContext = context;
    }

    private TextView tvTitle;
    private TextView tvAddress;
    private TextView tvPhone;
    private ImageView ivDaoHang;
    private ImageView ivClose;
    private ImageView ivPic;

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A parentless inflate on each call means the fields below always point at the newest
        // window only.
        LinearLayout linearLayout = (LinearLayout) View.inflate(mContext, R.layout.map_info_window, null);

        tvTitle = linearLayout.findViewById(alan.com.lib_pay.R.id.tv_name);
        tvAddress = linearLayout.findViewById(com.landera.sanxiao.R.id.tv_address);
        tvPhone = linearLayout.findViewById(com.obvelia.zhuzhai.R.id.tv_phone);
        ivDaoHang = linearLayout.findViewById(R.id.iv_dao_hang);
        ivPic = linearLayout.findViewById(com.obvelia.zhuzhai.R.id.iv_pic);
        ivClose = linearLayout.findViewById(com.obvelia.zhuzhai.R.id.iv_close);

        String url = "";
        // Only an Info attachment sets the picture URL and the owner line; any other object leaves
        // the placeholder picture and tv_phone's layout text.
        if (marker.getObject() != null && marker.getObject() instanceof Info) {
            Info item = (Info) marker.getObject();
            url = item.HeadPicture;
            // String concatenation turns a null OwnerName into the text "null"; only the phone
            // goes through StringUtils.getPhone.
            tvPhone.setText("责任人：" + item.OwnerName + "     电话：" + StringUtils.getPhone(item.OwnerPhone));
        }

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
                LatLng latLng = marker.getPosition();
                LocationInfo info = new LocationInfo(latLng.latitude, latLng.longitude);
                // The marker title is sent as aoiName, so navigation gets a place name along with
                // the coordinates.
                info.aoiName = marker.getTitle();
                MapUtils.toDaoHang(mContext, info);
            }
        });

        // The lambda captures this window's marker, so the close icon hides that marker's window
        // even after later windows are built.
        ivClose.setOnClickListener(v -> marker.hideInfoWindow());

        return linearLayout;
    }
}
