/*
 * Shows one ZGDanger record's after-remark, time and image in a card. setDate loads the path of
 * every DangerImgs entry of type 1 into the single ImageView and also gathers those paths as
 * ImageBeans. Tapping the image opens a preview of all gathered images, starting at the first.
 * setDate needs the views bound by initView first.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.image.ImageHelper;
import alan.image.bean.ImageBean;
import alan.imageload.ImageLoader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.ZGDanger;

import java.util.ArrayList;
import java.util.List;

public class XiangZGItem extends ViewCreator {
    public XiangZGItem(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    public XiangZGItem(Activity activity) {
        super(activity);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.item_xiang_zg;
    }

    private TextView tv_after_remark;
    private TextView tv_after_time;

    private ImageView iv_after_remark;
    private ZGDanger oldModel;

    @Override
    protected void initView(View contentView) {
        tv_after_remark = (TextView) findViewById(R.id.tv_after_remark);
        tv_after_time = (TextView) findViewById(R.id.tv_after_time);
        iv_after_remark = (ImageView) findViewById(R.id.iv_after_remark);

    }

    public void setDate(ZGDanger data) {
        oldModel = data;
        // Fails on a null model, and the loop below also needs DangerImgs to be non-null.
        tv_after_remark.setText(data.AfterRemark);
        tv_after_time.setText(oldModel.AddTime);
        final List<ImageBean> list = new ArrayList<>();
        for (int i = 0; i < data.DangerImgs.size(); i++) {
            if (data.DangerImgs.get(i).DangerImgType == 1) {
                // With several type-1 entries, each load replaces the previous one, so only the
                // last shows while the preview still contains all of them.
                ImageLoader.displayBigImage(iv_after_remark, data.DangerImgs.get(i).DangerPath);
                ImageBean bean = new ImageBean();
                bean.imageUrl = data.DangerImgs.get(i).DangerPath;
                list.add(bean);

            }
        }

        // Set even when no type-1 image exists, in which case the preview receives an empty list.
        iv_after_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageHelper.preview(mActivity, list, 0, true);
            }
        });

    }
}
