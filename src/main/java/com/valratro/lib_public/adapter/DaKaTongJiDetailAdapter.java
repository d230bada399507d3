/*
 * Renders one block per month: a title, then a nested 7-column grid of day cells built from that
 * month's tongJiList. Each cell with a positive index shows its number and a background chosen by
 * its counts. Tapping a cell with records opens PbDaKaTongJiDetailActivity with ids read from the
 * JSON given to setJsonObject and the cell's Time. The nested adapter casts the context to
 * Activity, so this adapter must be created with an Activity context.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.DaKaListModel;
import com.valratro.lib_public.model.DaKaTongJi;
import com.valratro.lib_public.ui.PbDaKaTongJiDetailActivity;
import com.google.gson.JsonObject;

import java.util.List;

public class DaKaTongJiDetailAdapter extends QuickRecyclerAdapter<DaKaListModel> {
    private JsonObject jsonObject;

    public DaKaTongJiDetailAdapter(Context context, List<DaKaListModel> datas) {
        super(context, datas, R.layout.adapter_da_ka_tong_ji_detail);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, DaKaListModel item, int position) {
        holder.setText(R.id.mv_month, item.titleMonth);
        RecyclerView rlRecyclerView = (RecyclerView) holder.getView(R.id.rl_recyclerView);
        // Seven columns per grid row, filled vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 7);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlRecyclerView.setLayoutManager(layoutManager);
        // A new layout manager and adapter are set on every bind, so a recycled holder never shows
        // the previous month's cells.
        QuickAdapter<DaKaTongJi> adapter = new QuickAdapter<DaKaTongJi>((Activity) mContext, item.tongJiList, R.layout.adapter_da_ka_tong_ji_detail_gidview_item) {

            // Inside this override, holder, item and position refer to the grid cell, hiding the
            // month row's parameters of the same names.
            @Override
            protected void convert(QuickViewHolder holder, DaKaTongJi item, int position) {
                // Cells with an index of 0 or less get no text, background or click handler here.
                if (item.index > 0) {
                    holder.setText(R.id.tv_text, item.index + "");
                    LinearLayout llBg = (LinearLayout) holder.getView(R.id.ll_text);
                    // Qualified records win over other records. For example, TotalNum 3 with
                    // QualifiedNum 0 gives bg3, QualifiedNum 1 gives bg2, and both at 0 give bg1
                    // with dark text.
                    if (item.QualifiedNum > 0) {
                        llBg.setBackgroundResource(R.drawable.app_da_ka_table_bg2);
                        holder.setTextColor(R.id.tv_text, Color.WHITE);
                    } else if (item.TotalNum > 0) {
                        llBg.setBackgroundResource(R.drawable.app_da_ka_table_bg3);
                        holder.setTextColor(R.id.tv_text, Color.WHITE);
                    } else {
                        llBg.setBackgroundResource(R.drawable.app_da_ka_table_bg1);
                        holder.setTextColor(R.id.tv_text, Color.parseColor("#333333"));
                    }
                    holder.itemView.setOnClickListener(v -> {
                        if (item.TotalNum > 0) {
                            Intent intent = new Intent(mContext, PbDaKaTongJiDetailActivity.class);
                            // UserId and ArchivesId are read without checks and must be present in
                            // the JSON. DepartmentId is added only when the JSON has it.
                            String userId = jsonObject.get("UserId").getAsString();
                            String archivesId = jsonObject.get("ArchivesId").getAsString();
                            if (jsonObject.get("DepartmentId") != null) {
                                intent.putExtra("DepartmentId", jsonObject.get("DepartmentId").getAsString());
                            }
                            intent.putExtra("UserId", userId);
                            intent.putExtra("NowTime", item.Time);
                            intent.putExtra("ArchivesId", archivesId);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        };

        rlRecyclerView.setAdapter(adapter);

    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
