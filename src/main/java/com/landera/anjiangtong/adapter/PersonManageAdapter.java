/*
 * Lists company users with their invite account and code, showing either seal and detail buttons
 * or an unseal button depending on manageType. Seal and unseal both open the same confirm dialog;
 * confirming seal sets State to 2, confirming unseal sets it to 1, and either one passes the item
 * to PersonManageActivity.sealCompanyUser. Those buttons act only when the adapter's context is a
 * PersonManageActivity. manageType is read on each bind, so setManageType has to be called before
 * rows are bound, or the list rebound afterwards, for the change to show.
 */
package com.landera.anjiangtong.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.utils.DensityUtils;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valratro.lib_public.model.CompanyPerson;
import com.landera.anjiangtong.ui.MyCreateListActivity;
import com.landera.anjiangtong.ui.PersonManageActivity;

import java.util.List;

import scaq.com.xiaoanjian_android.R;

/**
 * describe :人员管理Adapter
 */

public class PersonManageAdapter extends QuickAdapter<CompanyPerson> {
    /**
     * Holds the dialog most recently built by showHintZuZhiDialog so that confirm and cancel can
     * dismiss it; each call replaces it.
     */
    private QuickDialog hintZuZhiDialog;
    /**
     * A value of 1 shows seal and detail; any other value, including the default 0, shows only
     * unseal.
     */
    private int manageType;

    public PersonManageAdapter(Activity context, List<CompanyPerson> data) {
        super(context, data, R.layout.item_person_manage);
    }

    public PersonManageAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, CompanyPerson item, int position) {
        holder.setText(com.lantevo.video.R.id.tv_index, "" + (position + 1));
        holder.setText(com.lantevo.video.R.id.tv_person_name, item.F_RealName);
        holder.setText(com.lantevo.video.R.id.tv_person_phone, item.F_Account);
        holder.setText(R.id.tv_zhang_hao, "邀请账号：" + item.InviteName);
        holder.setText(R.id.tv_pass_word, "邀请码" + item.InvitePcypher);


        // All three buttons are set on both branches, so a recycled row never keeps buttons left
        // over from the other mode.
        if (manageType == 1) {
            holder.setVisible(R.id.m_feng_cun, View.VISIBLE);
            holder.setVisible(R.id.m_detail, View.VISIBLE);
            holder.setVisible(R.id.m_jie_feng, View.GONE);
        } else {
            holder.setVisible(R.id.m_jie_feng, View.VISIBLE);
            holder.setVisible(R.id.m_feng_cun, View.GONE);
            holder.setVisible(R.id.m_detail, View.GONE);
        }

        // The detail screen gets jumpType 2 plus the user's id and name as extras.
        holder.setOnClickListener(R.id.m_detail, view -> {
            Intent intent = new Intent(mContext, MyCreateListActivity.class);
            intent.putExtra("jumpType", 2);
            intent.putExtra("userId", item.UserId);
            intent.putExtra("userName", item.F_RealName);
            mContext.startActivity(intent);
        });
        holder.setOnClickListener(R.id.m_feng_cun, view -> {
            // In any other host Activity, tapping seal does nothing.
            if (mContext instanceof PersonManageActivity) {
                showHintZuZhiDialog(view1 -> {
                    if (hintZuZhiDialog != null) {
                        hintZuZhiDialog.dismiss();
                    }
                    // State is written into the list's own object before it is passed on, so the
                    // row's model carries the new value from then on.
                    item.State = 2;
                    ((PersonManageActivity) mContext).sealCompanyUser(item);
                });
            }
        });
        holder.setOnClickListener(R.id.m_jie_feng, view -> {
            // Unseal follows the same path as seal and differs only in writing State 1.
            if (mContext instanceof PersonManageActivity) {
                showHintZuZhiDialog(view1 -> {
                    if (hintZuZhiDialog != null) {
                        hintZuZhiDialog.dismiss();
                    }
                    item.State = 1;
                    ((PersonManageActivity) mContext).sealCompanyUser(item);
                });
            }
        });

    }

    public void setManageType(int manageType) {
        this.manageType = manageType;
    }

    /**
     * 显示人员管理弹框
     *
     * @param onClickListener 弹框点击事件
     */
    public void showHintZuZhiDialog(View.OnClickListener onClickListener) {
        // A new dialog is built on every call. The cancel lambda reads the field only when tapped,
        // and by then the assignment has finished.
        hintZuZhiDialog = DialogBuilder.create(mContext)
                .setContentView(com.lantevo.video.R.layout.dialog_app_hint_user_zu_zhi)
                .setWidth(DensityUtils.dip2px(mContext, 350))
                .setOnClickListener(com.lantevo.video.R.id.mv_ok, onClickListener)
                .setOnClickListener(com.lantevo.video.R.id.mv_cancle, view -> hintZuZhiDialog.dismiss())
                .setCancelable(true)
                .setContentViewBgRadius(10)
                .create();
        // One fixed prompt covers both seal and unseal, so the text does not say which action is
        // being confirmed.
        TextView tvText = (TextView) hintZuZhiDialog.getView(com.obvelia.zhuzhai.R.id.tv_text);
        MsgView ok = (MsgView) hintZuZhiDialog.getView(com.lantevo.video.R.id.mv_ok);
        MsgView cancel = (MsgView) hintZuZhiDialog.getView(com.lantevo.video.R.id.mv_cancle);
        ok.setText("确定");
        cancel.setText("取消");
        tvText.setText("确定要 封存/解封 当前账号吗？");
        hintZuZhiDialog.show();
    }

}
