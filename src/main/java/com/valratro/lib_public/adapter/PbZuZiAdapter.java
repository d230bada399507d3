/*
 * Binds organization entries as name rows. The entry set through setCurrentZuZi is drawn in fake
 * bold with a highlight color, and every other entry in normal weight. Tapping a row posts event
 * 100 with that entry and finishes the hosting activity, so the list closes after one pick.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickMultiSupport;
import alan.adapter.QuickViewHolder;
import alan.event.EventBeans;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.ZuZiModel;

import java.util.List;

/**
 * 组织架构
 */

public class PbZuZiAdapter extends QuickAdapter<ZuZiModel> {

    private ZuZiModel mZuZiModel;

    public PbZuZiAdapter(Activity context, List<ZuZiModel> list) {
        super(context, list, R.layout.adapter_zu_zi_list_item);
    }

    public PbZuZiAdapter(Activity context, List<ZuZiModel> list, QuickMultiSupport<ZuZiModel> support) {
        super(context, list, support);
    }

    @Override
    protected void convert(QuickViewHolder helpers, final ZuZiModel item, int position) {

        TextView view = helpers.getView(R.id.tv_zz_name);
        // Matching uses ZuZiModel's equals. Both branches set weight and color so that a reused
        // view does not keep the previous row's style.
        if (mZuZiModel != null && mZuZiModel.equals(item)) {
            view.getPaint().setFakeBoldText(true);
            view.invalidate();
            view.setTextColor(Color.parseColor("#0873ee"));
        } else {
            view.setTypeface(Typeface.create(view.getTypeface(),Typeface.NORMAL),0);
            view.invalidate();
            view.setTextColor(Color.parseColor("#333333"));
        }

        helpers.setText(R.id.tv_zz_name, "· " + item.F_FullName);

        helpers.itemView.setOnClickListener(v -> {
            EventBeans.crate(100).data(item).post();
            // mContext is an Activity here, which is what the constructors require.
            mContext.finish();
        });
    }

    public void setCurrentZuZi(ZuZiModel item) {
        mZuZiModel = item;
    }
}
