/*
 * Shows a list of image URLs in a grid and opens a full-screen preview when one is tapped.
 * initView builds a CommAdapter over mData and attaches it to an XGridLayout. setData replaces the
 * adapter contents, and each cell's click passes its position to itemClick. itemClick turns the
 * adapter's current URLs into ImageBeans for ImageHelper.preview.
 */
package com.valratro.lib_public.view;

import alan.adapter.QuickViewHolder;
import alan.app.base.ViewCreator;
import alan.image.ImageHelper;
import alan.image.bean.ImageBean;
import alan.view.adapterview.XGridLayout;
import alan.view.adapterview.adapter.CommAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valratro.lib_public.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格布局
 *
 * 使用方法 new GridImages(Activity, contentView)
 *        实现接口  setData(List<String>)
 */
public class GridImages extends ViewCreator {

    private CommAdapter<String> mAdapter;
    private XGridLayout mGridLayout;
    private List<String> mData;

    public GridImages(Activity mActivity, ViewGroup contentView) {
        super(mActivity, contentView);
    }

    public GridImages(Activity mActivity) {
        super(mActivity);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.view_select_image;
    }

    @Override
    protected void initView(View contentView) {
        mData = new ArrayList<>();
        mGridLayout = findViewById(R.id.grid_layout);
        // Each cell hides the add-image placeholder, shows the image frame and loads the URL with
        // corner radius 10, so this grid only displays images and never adds them.
        mAdapter = new CommAdapter<String>(mActivity, mData, R.layout.view_select_image_item) {
            @Override
            public void convert(QuickViewHolder holder, String item, final int position) {
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick(position);
                    }
                });

                holder.setVisible(R.id.tv_add_image, View.GONE);
                holder.setVisible(R.id.sfl, View.VISIBLE);
                holder.displayRadiusImage(R.id.iv_image, item, 10);
            }
        };
        mGridLayout.setAdapter(mAdapter);
    }


    /**
     * Replaces all items. If mAdapter has not been set by initView yet, the call does nothing.
     */
    public void setData(List<String> list) {
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.addAll(list);
        }
    }

    /**
     * 点击图片，查看大图
     */
    private void itemClick(int position) {
        // The preview list mirrors the adapter data in order, so position indexes the tapped URL:
        // tapping the third cell starts the preview at index 2.
        if (mAdapter.getData() != null) {
            List<ImageBean> imageBeanList = new ArrayList<>();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = mAdapter.getData().get(i);
                imageBeanList.add(imageBean);
            }
            ImageHelper.preview(mActivity, imageBeanList, position, true);
        }
    }

}
