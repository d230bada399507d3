/*
 * Binds self-inspection summary rows, using a title layout for items with a non-empty yM and a
 * content layout for the rest. Content rows show a name, a count whose source depends on type, a
 * position and a date. Their background alternates each time the AddTime date changes from one
 * content row to the next. A row tap calls toDetail, which is empty here and public, so a subclass
 * may override it. setType should be called before binding for the count mode to apply.
 */
package com.valratro.lib_public.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.ZiChaInfo;

import java.util.List;

public class PbZiChaListAdapter extends QuickRecyclerAdapter<ZiChaInfo> {

    /**
     * With 0 the row shows RectifyNum; with 1 it shows DangerNum, in one color when the count is
     * above zero and in another when it is zero or less.
     */
    protected int type = 0;
    protected int white = R.drawable.app_list_item_select_bg;
    protected int grayId2 = R.drawable.app_list_item_select_bg_1;

    /**
     * These are worked out again from the top of the list on each bind, so a row's background
     * does not depend on the row bound before it.
     */
    protected int currentId;
    protected String currentDate;

    public PbZiChaListAdapter(Context context, List<ZiChaInfo> list) {
        super(context, list, new QuickMultiSupport<ZiChaInfo>() {
            @Override
            public int getLayoutId(ZiChaInfo itemBean) {
                if (TextUtils.isEmpty(itemBean.yM)) {
                    return R.layout.adapter_zgjl_list_item;
                }
                return R.layout.adapter_zgjl_title_list_item;
            }

            @Override
            public int getSpanSize(ZiChaInfo data) {
                return 0;
            }

            @Override
            public boolean isSpan(ZiChaInfo data) {
                return false;
            }
        });
    }

    public PbZiChaListAdapter(Context context, List<ZiChaInfo> list, QuickMultiSupport<ZiChaInfo> support) {
        super(context, list, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder helpers, final ZiChaInfo item, int position) {

        if (!TextUtils.isEmpty(item.yM)) {
            helpers.setText(R.id.msg_view, item.yM);
            return;
        }

        helpers.setText(R.id.tv_info, item.RealName);
        if (type == 1) {
            if (item.DangerNum > 0) {
                helpers.setText(R.id.tv_state, item.DangerNum + "条");
                helpers.setTextColor(R.id.tv_state, Color.parseColor("#FF3B3A"));
            } else {
                helpers.setText(R.id.tv_state, item.DangerNum + "条");
                helpers.setTextColor(R.id.tv_state, Color.parseColor("#009A11"));
            }
        } else {
            helpers.setText(R.id.tv_state, item.RectifyNum + "条");
            helpers.setTextColor(R.id.tv_state, Color.parseColor("#009A11"));
        }
        helpers.setText(R.id.tv_position, "" + item.position);
        String date = item.AddTime;
        // alternate the background whenever the date changes, counted from the first row, whose
        // background is white
        currentDate = null;
        // Starting from grayId2 makes the first content row's toggle land on white.
        currentId = grayId2;
        // Example: content rows dated A, A, B give white, white, grayId2. Title rows are skipped
        // and neither toggle nor reset the date. Because each bind rescans rows 0 to position,
        // binding row n costs n+1 steps.
        for (int i = 0; i <= position; i++) {
            ZiChaInfo row = mData.get(i);
            // The currentDate == null check also toggles when a row's AddTime is null, because the
            // null is stored and the next row again sees currentDate as null.
            if (TextUtils.isEmpty(row.yM) && (currentDate == null || !currentDate.equals(row.AddTime))) {
                currentDate = row.AddTime;
                if (currentId == white) {
                    currentId = grayId2;
                } else {
                    currentId = white;
                }
            }
        }

        helpers.setBackgroundRes(R.id.ll_content, currentId);
        helpers.setText(R.id.tv_date, date);


        helpers.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    public void toDetail(ZiChaInfo item) {

    }
}
