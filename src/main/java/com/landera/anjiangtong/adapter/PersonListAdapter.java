/*
 * Shows company people as a numbered list for picking one. Tapping a row posts event 115 carrying
 * that person and then finishes the hosting Activity, so the choice goes back to its listener
 * through the event bus, not as an activity result.
 */
package com.landera.anjiangtong.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.event.EventBeans;

import android.app.Activity;
import android.view.View;

import com.valratro.lib_public.model.CompanyPerson;

import java.util.List;

import scaq.com.xiaoanjian_android.R;

/**
 * describe : 添加人员Adapter
 */

public class PersonListAdapter extends QuickAdapter<CompanyPerson> {
    public PersonListAdapter(Activity context, List<CompanyPerson> data) {
        super(context, data, R.layout.item_person_list);
    }

    @Override
    protected void convert(QuickViewHolder holder, CompanyPerson item, int position) {
        holder.setText(com.lantevo.video.R.id.tv_index, "" + (position + 1));
        holder.setText(com.lantevo.video.R.id.tv_person_name, item.F_RealName);
        holder.setText(com.lantevo.video.R.id.tv_person_phone, item.F_Account);

        // The event is posted before finish(), and one tap both sends the choice and closes the
        // picker.
        holder.itemView.setOnClickListener(view -> {
            // 115: 选中人员事件
            EventBeans.crate(115).data(item).post();
            mContext.finish();
        });
    }

}
