/*
 * Binds product records to rows with name, price and rounded logo. Tapping a row opens
 * AnQuanChanPinDetailActivity with the record and the adapter's type value.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lantevo.video.R;
import com.lantevo.video.model.ChanPinModel;
import com.lantevo.video.ui.AnQuanChanPinDetailActivity;

import java.util.List;

public class AnQuanChanPinAdapter extends QuickAdapter<ChanPinModel> {

    /**
     * Sent as the "type" extra on tap. It stays 0 unless setType is called.
     */
    private int type;

    public AnQuanChanPinAdapter(Activity context, List<ChanPinModel> data) {
        super(context, data, R.layout.adapter_an_quan_chan_pin_item);
    }

    public AnQuanChanPinAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final ChanPinModel item, int position) {
        holder.setText(R.id.tv_name, item.ProductName);
        holder.setText(R.id.tv_jia_ge, "￥" + item.Price);
        holder.displayRadiusImage(R.id.iv_image, item.Logo, 10);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AnQuanChanPinDetailActivity.class);
                intent.putExtra("ChanPinModel", item);
                // type is read when the row is tapped, not when it is bound, so a setType call
                // made after binding still affects later taps.
                intent.putExtra("type", type);
                mContext.startActivity(intent);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }
}
