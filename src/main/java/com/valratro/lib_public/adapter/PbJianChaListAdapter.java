/*
 * Binds inspection records into a RecyclerView. Entries with a non-empty yM are header rows that
 * show only that text, and all other entries are record rows. A record row shows an icon set by
 * ExamineWay and text coloured by ExamineMode. It also shows a place name or a person name
 * depending on type, a hazard count, and a background that alternates each time the date changes.
 * Taps are handed to the ToDetailListener set by the owner.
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
import com.valratro.lib_public.model.JianCha;

import java.util.List;

public class PbJianChaListAdapter extends QuickRecyclerAdapter<JianCha> {


    protected int type = 0;
    /**
     * These two drawables are the backgrounds that the date striping swaps between.
     */
    protected int white = R.drawable.app_list_item_select_bg;
    protected int grayId2 = R.drawable.app_list_item_select_bg_1;
    /**
     * currentDate and currentId are worked out again from the top of the list in each convert()
     * call, so a row's background does not depend on the order in which rows are bound.
     */
    protected String currentDate;
    protected int currentId;
    private ToDetailListener toDetailListener;

    public void setToDetailListener(ToDetailListener toDetailListener) {
        this.toDetailListener = toDetailListener;
    }

    public PbJianChaListAdapter(Context context, List<JianCha> data) {
        super(context, data, new QuickMultiSupport<JianCha>() {
            @Override
            public int getLayoutId(JianCha data) {
                // An empty yM selects the record layout and a non-empty one selects the header
                // layout.
                if (TextUtils.isEmpty(data.yM)) {
                    return R.layout.adapter_jian_cha_list_item;
                }
                return R.layout.adapter_jian_cha_list_item_1;
            }

            @Override
            public boolean isSpan(JianCha data) {
                return false;
            }

            @Override
            public int getSpanSize(JianCha data) {
                return 0;
            }
        });
    }

    public PbJianChaListAdapter(Context context, List<JianCha> data, QuickMultiSupport<JianCha> multiSupport) {
        super(context, data, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final JianCha item, int position) {
        if(!TextUtils.isEmpty(item.yM)){
            holder.setText(R.id.msg_view,item.yM);
            return;
        }
        // ExamineWay 1 shows the chou icon and any other value shows chou_ok.
        if (item.ExamineWay == 1) {
            holder.setImageResource(R.id.iv_chou, R.mipmap.chou);
        } else {
            holder.setImageResource(R.id.iv_chou, R.mipmap.chou_ok);
        }

        // ExamineMode 2 turns the index, name and date blue. Other modes use dark grey, with a
        // lighter grey for the date.
        if (item.ExamineMode == 2) {
            holder.setTextColor(R.id.tv_position, Color.parseColor("#0873ee"));
            holder.setTextColor(R.id.tv_info, Color.parseColor("#0873ee"));
            holder.setTextColor(R.id.tv_date, Color.parseColor("#0873ee"));
        } else {
            holder.setTextColor(R.id.tv_position, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_info, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_date, Color.parseColor("#666666"));
        }

        // In type 2 the row shows a place rather than a person. Other types show RealName, with a
        // group-owner suffix when ExamineType is 5.
        if (type == 2) {
            // 显示楼栋名，没有则显示房间名
            if (!TextUtils.isEmpty(item.BuildingName)) {
                holder.setText(R.id.tv_info, item.BuildingName);
            } else {
                holder.setText(R.id.tv_info, item.RoomName);
            }
        } else {
            if (item.ExamineType == 5) {
                holder.setText(R.id.tv_info, item.RealName + "(群主)");
            } else {
                holder.setText(R.id.tv_info, item.RealName);
            }
        }

        // Both branches show the count; a positive count is red and zero or less is green.
        if (item.DangerNum > 0) {
            holder.setText(R.id.tv_state, item.DangerNum + "条隐患");
            holder.setTextColor(R.id.tv_state, Color.parseColor("#FF3B3A"));
        } else {
            holder.setText(R.id.tv_state, item.DangerNum + "条隐患");
            holder.setTextColor(R.id.tv_state, Color.parseColor("#009A11"));
        }

        // The shown index is the item's own position field rather than the adapter position, so
        // header rows do not shift it.
        holder.setText(R.id.tv_position, "" + item.position);
        String date = item.AddTime;
        // 日期变化时切换背景色, counted from the first row, whose background is white
        currentDate = null;
        currentId = grayId2;
        for (int i = 0; i <= position; i++) {
            JianCha row = mData.get(i);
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
        holder.setText(R.id.tv_date, date);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item);
            }
        });
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void toDetail(JianCha item) {
        if (toDetailListener != null) {
            toDetailListener.toDetail(item);
        }
    }

    /**
     * Read during bind, so only rows bound after the call use the new value.
     */
    public void setType(int type) {

        this.type = type;
    }

    public int getType() {
        return type;
    }

    public interface ToDetailListener {
        void toDetail(JianCha item);
    }
}
