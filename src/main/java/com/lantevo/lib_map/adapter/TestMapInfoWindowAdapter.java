/*
 * Builds a custom AMap info window for a marker. It inflates a layout, loads an image into it from
 * a fixed URL, and fills the text views from the marker's title and snippet. The returned view
 * replaces the whole default window, so getInfoContents returns null.
 */
package com.lantevo.lib_map.adapter;

import alan.imageload.ImageLoader;
import alan.utils.LogUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.lantevo.lib_map.R;

public class TestMapInfoWindowAdapter extends MapInfoWindowAdapter {
    private Context mContext;
    private TextView tvTitle, tvAddress, tvPhone;
    private ImageView ivDaoHang, ivPic;
    public TestMapInfoWindowAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Inflates a fresh layout on every call and reassigns the view fields, so the fields only ever
     * refer to the most recently built window.
     */
    public View getInfoWindow(Marker marker) {
        LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.map_info_window, null);
        tvTitle = view.findViewById(R.id.tv_name);
        tvAddress = view.findViewById(R.id.tv_address);
        tvPhone = view.findViewById(R.id.tv_phone);
        ivDaoHang = view.findViewById(R.id.iv_dao_hang);
        ivPic = view.findViewById(R.id.iv_pic);
        String icon="http://file.example/webapi/20200109/34b95378-a4f4-4b21-97fd-21849b51bd1f.jpg";
        // The image loader runs whenever the URL string is non-empty; the bundled placeholder
        // drawable is used otherwise.
        if(!TextUtils.isEmpty(icon)){
            ImageLoader.displayImage(ivPic,icon);
        }else {
            ivPic.setImageResource(R.mipmap.map_pic_house);
        }
        tvTitle.setText(marker.getTitle());
        tvAddress.setText(marker.getSnippet());
        tvPhone.setText(marker.getSnippet());
        // The listener is set on each newly inflated window, because earlier windows' views are
        // not reused.
        ivDaoHang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Logs whatever object is attached to the marker, at info level.
        LogUtils.i("===========getObject======" + marker.getObject());
        return view;
    }

    public View getInfoContents(Marker marker) {
        return null;
    }
}
