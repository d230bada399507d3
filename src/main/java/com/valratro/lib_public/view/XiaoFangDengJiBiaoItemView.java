/*
 * Shows one read-only equipment inspection record. setData copies a XiaoFangSheBeiDetail into the
 * count, status, image and remark widgets and keeps the record, so that a tap on the image can
 * open a full-screen preview of DeviceImg.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.image.ImageHelper;
import alan.image.bean.ImageBean;
import alan.imageload.ImageLoader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.XiaoFangSheBeiDetail;

import java.util.ArrayList;
import java.util.List;

public class XiaoFangDengJiBiaoItemView extends ViewCreator {
    /**
     * 应有设备
     */
    private TextView tv_count;
    /**
     * 状况
     */
   private TextView tv_status;
    /**
     * 缺失或损坏情形
     */
    private ImageView iv_image;
    /**
     * 备注
     */
    private TextView tv_remark;
    /**
     * Record from the latest setData call. The image click handler reads its DeviceImg at tap
     * time, not when the listener is set.
     */
    private XiaoFangSheBeiDetail detail;
    public XiaoFangDengJiBiaoItemView(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.view_xiao_fang_she_shi_detail;
    }

    @Override
    protected void initView(View view) {
        tv_count = findViewById(R.id.tv_count);
        tv_status = findViewById(R.id.tv_status);
        iv_image = findViewById(R.id.iv_image);
        tv_remark = findViewById(R.id.tv_remark);
        // The preview opens as a one-item list starting at index 0, and only when the record has
        // an image URL.
        iv_image.setOnClickListener(v -> {
            if(TextUtils.isEmpty(detail.DeviceImg)) return;
            List<ImageBean> list = new ArrayList<>();
            ImageBean bean = new ImageBean();
            bean.imageUrl = detail.DeviceImg;
            list.add(bean);
            ImageHelper.preview(mActivity, list, 0);
        });
    }

    public void setData(XiaoFangSheBeiDetail d) {
        detail = d;
        String sb = d.DeviceState;
        // Empty fields are skipped rather than cleared, so the widget keeps whatever it showed
        // before.
        if(!TextUtils.isEmpty(d.DeviceNum))
            tv_count.setText(d.DeviceNum);
        // Status code "1" shows 正常, any other non-empty code such as "0" shows 异常, and an empty or
        // null code shows 无.
        if(!TextUtils.isEmpty(sb)){
            if(sb.equals("1"))
                tv_status.setText("正常");
            else
                tv_status.setText("异常");
        }else{
            tv_status.setText("无");
        }
        if(!TextUtils.isEmpty(d.DeviceImg))
            ImageLoader.displayRadiusImage(iv_image,d.DeviceImg,R.mipmap.pic_house,5);
        if(!TextUtils.isEmpty(d.Remark))
            tv_remark.setText(d.Remark);
    }
}
