/*
 * Lists rewards with their time, grant state and name. Only rewards of type 3 or 4 show their
 * amount and a claim button. The button hands the reward type to the hosting RewardListActivity.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.view.View;

import com.lantevo.video.R;
import com.lantevo.video.model.RewardModel;
import com.lantevo.video.ui.RewardListActivity;

import java.util.List;

public class RewardListAdapter extends QuickAdapter<RewardModel> {
    public RewardListAdapter(Activity context, List<RewardModel> data) {
        super(context, data, R.layout.adapter_reward_list);
    }

    @Override
    protected void convert(QuickViewHolder holder, RewardModel item, int position) {
        // 0未领取1已领取
        holder.setText(R.id.tv_time, "获得时间：" + item.RewardTime);
        // An IsGrant of 0 reads as not granted. Any other value reads as granted, and the state
        // icon below follows the same split.
        holder.setText(R.id.tv_state, "领取状态：" + (item.IsGrant == 0 ? "未领取" : "已领取"));

        // For types 3 and 4 the amount is appended with 元, and the claim button is shown only
        // while IsGrant is 0. All other types never show the button.
        if (item.RewardType == 3 || item.RewardType == 4) {
            holder.setText(R.id.tv_name, "奖品：" + item.RewardName + item.Amount + "元");
            if (item.IsGrant == 0) {
                holder.setVisible(R.id.m_hong_bao, View.VISIBLE);
            } else {
                holder.setVisible(R.id.m_hong_bao, View.GONE);
            }
        } else {
            holder.setText(R.id.tv_name, "奖品：" + item.RewardName);
            holder.setVisible(R.id.m_hong_bao, View.GONE);
        }
        if (item.IsGrant == 0) {
            holder.setImageResource(R.id.iv_state, R.mipmap.jiang_pin_ke_ling);
        } else {
            holder.setImageResource(R.id.iv_state, R.mipmap.jiang_pin_shi_xiao);
        }

        // The claim handler does nothing unless the context is a RewardListActivity and the type
        // is 3 or 4.
        holder.setOnClickListener(R.id.m_hong_bao, v -> {
            if (mContext instanceof RewardListActivity) {
                RewardListActivity rewardListActivity = (RewardListActivity) mContext;
                if (item.RewardType == 3 || item.RewardType == 4) {
                    rewardListActivity.getReward(item.RewardType);
                }
            }
        });
    }
}
