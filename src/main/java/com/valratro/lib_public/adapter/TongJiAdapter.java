/*
 * Binds one statistics row per TongJi item, showing the user name, patrol and check counts
 * suffixed 次, and danger and rectified counts suffixed 处. Binding only sets text, so the adapter
 * keeps no click handling or per-row state.
 */
package com.valratro.lib_public.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.content.Context;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.TongJi;

import java.util.List;

public class TongJiAdapter extends QuickRecyclerAdapter<TongJi> {

    public TongJiAdapter(Context context, List<TongJi> list, QuickMultiSupport<TongJi> support) {
        super(context, list, support);
    }

    public TongJiAdapter(Context context, List<TongJi> list) {
        super(context, list, R.layout.adapter_tong_ji_item);
    }

    @Override
    protected void convert(final QuickRecyclerViewHolder helpers, final TongJi item, int position) {

        // Numbers are concatenated as they are, so a count of 0 is shown as 0次 or 0处 rather than
        // hidden.
        helpers.setText(R.id.tv_user_name, item.UserName);
        helpers.setText(R.id.tv_xc_count, item.PatrolNum + "次");
        helpers.setText(R.id.tv_check_count, item.CheckNum + "次");
        helpers.setText(R.id.tv_yh_count, item.DangerNum + "处");
        helpers.setText(R.id.tv_zg_count, item.AfterNum + "处");
    }
}
