/*
 * Shows each focus item's name, synopsis and logo. Tapping a row opens FaGuiDetailActivity with
 * that item and the adapter's mTypeModel as extras.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;

import com.lantevo.video.R;
import com.lantevo.video.model.JiaoDianGuanChaModel;
import com.lantevo.video.ui.FaGuiDetailActivity;

import java.util.List;

/**
 * Extends MListAdapter, not QuickAdapter directly, to get the mTypeModel field that the tap
 * handler forwards.
 */
public class JiaoDianGuanChaAdapter extends MListAdapter<JiaoDianGuanChaModel> {

    public JiaoDianGuanChaAdapter(Activity context, List<JiaoDianGuanChaModel> data) {
        super(context, data, R.layout.adapter_an_li_item);
    }

    public JiaoDianGuanChaAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final JiaoDianGuanChaModel item, int position) {
        holder.setText(R.id.tv_name, item.FocusName);
        holder.setText(R.id.tv_time, item.FocusSynopsis);
        holder.displayImage(R.id.iv_image, item.Logo);
        // mTypeModel is read when a row is tapped, not when it is bound. A setTypeModel call made
        // after binding still reaches rows already on screen.
        holder.itemView.setOnClickListener((v) -> {
            Intent intent = new Intent(mContext, FaGuiDetailActivity.class);
            intent.putExtra("JiaoDianGuanChaModel", item);
            intent.putExtra("TypeModel", mTypeModel);
            mContext.startActivity(intent);
        });
    }
}
