/*
 * Lists Info records by name, and each row offers three buttons that open the detail, record list
 * and statistics screens for that record. Each tap starts its screen with the row's Info under the
 * extra key Info, so the target screens must read that same key.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.ui.PbAnQuanDaKaJiLuListActivity;
import com.valratro.lib_public.ui.PbDaKaDetailActivity;
import com.valratro.lib_public.ui.PbDaKaTongJiActivity;

import java.util.List;

public class PbAnQuanDaKaAdapter extends QuickAdapter<Info> {

    public PbAnQuanDaKaAdapter(Activity context, List<Info> data) {
        super(context, data, R.layout.adapter_da_ka_person);
    }

    @Override
    protected void convert(QuickViewHolder holder, final Info item, int position) {
        holder.setText(R.id.tv_name, item.Name);
        // The lambdas capture this bind's item and the listeners are reset on every bind, so a
        // recycled row opens its current record; Info has to be Serializable or Parcelable for
        // putExtra to accept it.
        holder.setOnClickListener(R.id.rl_da_ka, v -> {
            Intent intent = new Intent(mContext, PbDaKaDetailActivity.class);
            intent.putExtra("Info", item);
            mContext.startActivity(intent);
        });
        holder.setOnClickListener(R.id.rl_ji_lu, v -> {
            Intent intent = new Intent(mContext, PbAnQuanDaKaJiLuListActivity.class);
            intent.putExtra("Info", item);
            mContext.startActivity(intent);
        });
        holder.setOnClickListener(R.id.rl_tong_ji, v -> {
            Intent intent = new Intent(mContext, PbDaKaTongJiActivity.class);
            intent.putExtra("Info", item);
            mContext.startActivity(intent);
        });
    }
}
