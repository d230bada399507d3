/*
 * Shows safety-duty appointment letters as numbered, dated rows and opens a screen on tap that
 * depends on the letter's Type and on whether it is a default letter. The Info given through
 * setInfo() is read when a row is tapped and sent with every launched Intent, together with the
 * tapped SafeDutyModel.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.utils.DateFormatUtils;

import android.app.Activity;
import android.content.Intent;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.SafeDutyModel;
import com.valratro.lib_public.ui.PbAddRenMingShuActivity;
import com.valratro.lib_public.ui.PbDanWeiRenMingShuActivity;
import com.valratro.lib_public.ui.PbDepartmentRenMingShuActivity;
import com.valratro.lib_public.ui.PbEmployeesRenMingShuActivity;

import java.util.List;

public class PbDanWeiZeRenShuAdapter extends QuickAdapter<SafeDutyModel> {
    private Info info;

    public PbDanWeiZeRenShuAdapter(Activity context, List<SafeDutyModel> data) {
        super(context, data, R.layout.adapter_ren_ming_shu_item);
    }

    @Override
    protected void convert(QuickViewHolder holder, final SafeDutyModel item, int position) {
        // Type =4 部门   =5 员工
        if (item.Type != 4) {
            // Rows of any Type other than 4 show position + 2, so the first such row shows 2. Type
            // 4 rows show position + 1.
            holder.setText(R.id.tv_position, "" + (position + 2));
        } else {
            holder.setText(R.id.tv_position, "" + (position + 1));
        }

        // Default letters get the fixed appointment-letter suffix after Title, while other letters
        // show Title alone.
        if (item.IsDefault == 1) {
            holder.setText(R.id.tv_info, item.Title + "消防安全责任人任命书");
        } else {
            holder.setText(R.id.tv_info, item.Title);
        }
        holder.setText(R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(v -> {

            // Default letters open a viewer chosen by Type. Types 1 to 3 share the unit screen,
            // which also receives the Type; 4 opens the department screen and 5 the employee
            // screen; any other Type does nothing. Non-default letters of every Type open
            // PbAddRenMingShuActivity with the Type and page_type 3.
            if (item.IsDefault == 1) {
                if (item.Type == 1 || item.Type == 2 || item.Type == 3) {
                    Intent intent = new Intent(mContext, PbDanWeiRenMingShuActivity.class);
                    intent.putExtra("type", item.Type);
                    intent.putExtra("Info", info);
                    intent.putExtra("SafeDutyModel", item);
                    mContext.startActivity(intent);
                } else if (item.Type == 4) {
                    Intent intent = new Intent(mContext, PbDepartmentRenMingShuActivity.class);
                    intent.putExtra("Info",info);
                    intent.putExtra("page_type",3);
                    intent.putExtra("SafeDutyModel", item);
                    mContext.startActivity(intent);
                }else if(item.Type == 5){
                    Intent intent = new Intent(mContext, PbEmployeesRenMingShuActivity.class);
                    intent.putExtra("Info",info);
                    intent.putExtra("SafeDutyModel", item);
                    mContext.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(mContext, PbAddRenMingShuActivity.class);
                intent.putExtra("Info",info);
                intent.putExtra("SafeDutyModel", item);
                intent.putExtra("type", item.Type);
                intent.putExtra("page_type",3);
                mContext.startActivity(intent);
            }

        });
    }

    /**
     * Read at click time, so this call also affects rows that are already bound.
     */
    public void setInfo(Info info) {
        this.info = info;
    }
}
