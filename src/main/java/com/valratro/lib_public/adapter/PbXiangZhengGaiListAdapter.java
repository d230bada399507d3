/*
 * Lists self-check records as two kinds of rows. A row with a non-empty yM uses its own layout and
 * shows only yM. Every other row shows the name, check count, a number, the date and an icon when
 * ExamineWay is 1. Record rows alternate between two backgrounds each time the date changes. A tap
 * on a record row calls toDetail, which is empty in this class and can be overridden.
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

public class PbXiangZhengGaiListAdapter extends QuickRecyclerAdapter<ZiChaInfo> {
    public PbXiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data) {
        // The layout is chosen per item: adapter_jian_cha_list_item_1 when yM is non-empty,
        // adapter_jian_cha_list_item otherwise. isSpan returning false means no row spans columns.
        super(context, data, new QuickMultiSupport<ZiChaInfo>() {
            @Override
            public int getLayoutId(ZiChaInfo data) {
                if (TextUtils.isEmpty(data.yM)){
                    return R.layout.adapter_jian_cha_list_item;
                }else {
                    return R.layout.adapter_jian_cha_list_item_1;
                }
            }

            @Override
            public boolean isSpan(ZiChaInfo data) {
                return false;
            }

            @Override
            public int getSpanSize(ZiChaInfo data) {
                return 0;
            }
        });
    }

    protected int white = R.drawable.app_list_item_select_bg;
    protected int grayId2 = R.drawable.app_list_item_select_bg_1;
    protected int currentId;
    /**
     * currentDate and currentId are worked out again from the top of the list on each bind, so a
     * row's background does not depend on the rows bound before it.
     */
    protected String currentDate;
    protected String dangerId;

    public PbXiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data, QuickMultiSupport<ZiChaInfo> multiSupport) {
        super(context, data, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, ZiChaInfo item, int position) {
        // Rows with yM only get their text set; they receive no background, number or tap handler.
        if (!TextUtils.isEmpty(item.yM)) {
            holder.setText(R.id.msg_view,item.yM);
        } else {

            if (item.ExamineWay == 1) {
                holder.setImageResource(R.id.iv_chou, R.mipmap.chou);
                holder.setVisible(R.id.iv_chou,View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space in the layout when ExamineWay is anything but
                // 1.
                holder.setVisible(R.id.iv_chou,View.INVISIBLE);
            }

            holder.setText(R.id.tv_info, item.RealName);
            holder.setText(R.id.tv_state, item.Num + "次");
            holder.setTextColor(R.id.tv_state, Color.parseColor("#009A11"));
            // The shown number comes from the item's own position field, not from the adapter
            // position.
            holder.setText(R.id.tv_position, "" + item.position);

            String addTime = item.AddTime;
            // alternate the row background each time the date changes, counted from the first
            // row, whose background is white
            currentDate = null;
            // Starting from gray, the first record row flips the background to white. Each later
            // record row whose AddTime differs from the last seen date flips it again, and yM rows
            // are skipped. For example, yM, A, A, B gives white for both A rows and gray for B.
            // Each bind walks rows 0 to position, so its cost grows with the position.
            currentId = grayId2;
            for (int i = 0; i <= position; i++) {
                ZiChaInfo row = mData.get(i);
                if (TextUtils.isEmpty(row.yM) && (currentDate == null || !currentDate.equals(row.AddTime))) {
                    currentDate = row.AddTime;
                    if (currentId == white) {
                        currentId = grayId2;
                    } else {
                        currentId = white;
                    }
                }
            }
            holder.setBackgroundRes(R.id.ll_content, currentId);
            holder.setText(R.id.tv_date, addTime);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        toDetail(item);

                }
            });
        }
    }

    /**
     * Called with the tapped record; does nothing unless a subclass overrides it.
     */
    public void toDetail(ZiChaInfo item) {

    }
}
