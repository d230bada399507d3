/*
 * Shows check-in statistics, one row per entry: user name, total, missing and qualified counts,
 * and a ratio rounded to two decimals with a percent sign. adminType, set through setAdminType,
 * decides whether the name column is shown. It also decides whether the first row is a highlighted
 * row that cannot be opened. Tapping a row with records opens PbDaKaTongJiListActivity with the
 * row and the JSON from setJsonObject, so setJsonObject must be called before rows can be tapped.
 */
package com.valratro.lib_public.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.TSUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.DaKaTongJi;
import com.valratro.lib_public.ui.PbDaKaTongJiListActivity;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

public class DaKaTongJiAdapter extends QuickRecyclerAdapter<DaKaTongJi> {

    /**
     * In the default mode 0, names are shown and position 0 is styled and handled as a special
     * row.
     */
    private int adminType = 0;
    private JsonObject jsonObject;

    public DaKaTongJiAdapter(Context context, List<DaKaTongJi> datas) {
        super(context, datas, R.layout.adapter_da_ka_tong_ji_item);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, DaKaTongJi item, int position) {
        // All five colours are set in both branches, because a recycled holder would otherwise
        // carry the position-0 highlight to other rows.
        if (adminType == 0 && position == 0) {
            holder.setTextColor(R.id.tv_user_name, Color.parseColor("#E52700"));
            holder.setTextColor(R.id.tv_xc_count,Color.parseColor("#E52700"));
            holder.setTextColor(R.id.tv_check_count,Color.parseColor("#E52700"));
            holder.setTextColor(R.id.tv_yh_count,Color.parseColor("#E52700"));
            holder.setTextColor(R.id.tv_zg_count,Color.parseColor("#E52700"));
        } else {
            holder.setTextColor(R.id.tv_user_name, Color.parseColor("#555555"));
            holder.setTextColor(R.id.tv_xc_count,Color.parseColor("#555555"));
            holder.setTextColor(R.id.tv_check_count,Color.parseColor("#555555"));
            holder.setTextColor(R.id.tv_yh_count,Color.parseColor("#555555"));
            holder.setTextColor(R.id.tv_zg_count,Color.parseColor("#555555"));
        }
        if (adminType == 0) {
            holder.setVisible(R.id.tv_user_name, View.VISIBLE);
        } else {
            holder.setVisible(R.id.tv_user_name, View.GONE);
        }
        holder.setText(R.id.tv_user_name, item.UserName);
        holder.setText(R.id.tv_xc_count, item.TotalNum + "次");
        holder.setText(R.id.tv_check_count, item.missingNum + "次");
        holder.setText(R.id.tv_yh_count, item.QualifiedNum + "次");
        // Rounds half-up to two places; for example, a ratio of 66.666 is shown as "66.67%".
        BigDecimal bigDecimal = new BigDecimal(item.ratioNum);
        double doubleValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.setText(R.id.tv_zg_count, doubleValue + "%");
        holder.itemView.setOnClickListener(v -> {
            // Rows with no records only show a toast. In mode 0 the first row never opens, while
            // in any other mode every row with records does.
            if (item.TotalNum > 0) {
                if (adminType == 0 && position > 0) {
                    Intent intent=new Intent(mContext,PbDaKaTongJiListActivity .class);
                    intent.putExtra("DaKaTongJi",item);
                    // The query JSON travels as its string form, not as an object.
                    intent.putExtra("JsonObject",jsonObject.toString());
                    mContext.startActivity(intent);
                } else if (adminType != 0) {
                    Intent intent=new Intent(mContext,PbDaKaTongJiListActivity .class);
                    intent.putExtra("DaKaTongJi",item);
                    intent.putExtra("JsonObject",jsonObject.toString());
                    mContext.startActivity(intent);
                }
            } else {
                TSUtil.show("当前时间段没有打过卡");
            }
        });
    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }
}
