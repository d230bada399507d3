/*
 * Binds one quiz question per row and lets the user pick its options, keeping the picks on the
 * model itself. convert rebuilds the option views on every bind and recomputes the model's Correct
 * string from the options' ISAnswer flags. It restores each option's style from mAnswer, then
 * attaches a click handler that edits mAnswer. setDaAnBg is the single place that sets an option's
 * style and its selected flag. The click handler and setMultiOrSingle then read that selected flag
 * back to decide what to toggle.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantevo.video.R;
import com.lantevo.video.model.ShiTiModel;

import java.util.List;

/**
 * 活动答题
 */
public class HuoDongDaTiAdapter extends QuickAdapter<ShiTiModel> {

    public HuoDongDaTiAdapter(Activity context, List<ShiTiModel> data) {
        super(context, data, R.layout.adapter_huo_dong_da_ti);
    }

    public HuoDongDaTiAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, ShiTiModel boschFaGuiModel, int position) {
        LinearLayout llAnswer = (LinearLayout) holder.getView(R.id.ll_answer);
        // The holder may be a reused row, so the option views of an earlier question are dropped
        // before this question's options are added.
        llAnswer.removeAllViews();
        holder.setText(R.id.tv_ti_gan, boschFaGuiModel.SubjectContent);
        holder.setText(R.id.m_single, boschFaGuiModel.ISMulti == 0 ? "单选" : "多选");
        holder.setText(R.id.m_p, (position + 1) + "");

        // Correct is rebuilt from empty on each bind. Without the reset, every rebind would append
        // the same codes again. For example, if codes A and C have ISAnswer 1, the loop leaves
        // "AC".
        boschFaGuiModel.Correct = "";
        for (int i = 0; i < boschFaGuiModel.AnswerList.size(); i++) {
            View inflate = View.inflate(mContext, R.layout.view_answer_item, null);
            LinearLayout layout = inflate.findViewById(R.id.ll_da_an_item);
            TextView viewById = inflate.findViewById(R.id.tv_tag);
            TextView tv_desc = inflate.findViewById(R.id.tv_desc);
            viewById.setText(boschFaGuiModel.AnswerList.get(i).StoreCode + "、");
            tv_desc.setText(boschFaGuiModel.AnswerList.get(i).AnswerContent);
            // The option's StoreCode goes into the tag so the click handler can read it back
            // without reaching into the list.
            layout.setTag(boschFaGuiModel.AnswerList.get(i).StoreCode);
            llAnswer.addView(inflate);
            // Each option starts in the plain style, or the selected style if its code is already in mAnswer.
            String storeCode = String.valueOf(boschFaGuiModel.AnswerList.get(i).StoreCode);
            setDaAnBg(layout, boschFaGuiModel.mAnswer != null && boschFaGuiModel.mAnswer.contains(storeCode) ? 0 : 3);

            if (boschFaGuiModel.AnswerList.get(i).ISAnswer == 1) {
                boschFaGuiModel.Correct = boschFaGuiModel.Correct + boschFaGuiModel.AnswerList.get(i).StoreCode;
            }

            // The handler writes its result to the model rather than to the view, so the choice
            // outlives view reuse and is read again when the row is bound.
            layout.setOnClickListener(v -> {
                String answerId = layout.getTag().toString();

                // A selected option is unselected and its code is removed from mAnswer. For
                // example, "AC" with C tapped becomes "A".
                if (layout.isSelected()) {
                    setDaAnBg(layout, 3);
                    boschFaGuiModel.mAnswer = boschFaGuiModel.mAnswer.replace(answerId, "");
                } else {
                    // For single choice, every selected sibling is reset and mAnswer is emptied
                    // first, so at most one code is held.
                    if (boschFaGuiModel.ISMulti == 0) {
                        setMultiOrSingle(llAnswer);
                        boschFaGuiModel.mAnswer = "";
                    }
                    setDaAnBg(layout, 0);
                    // The code is appended only if it is absent, so a repeated tap does not
                    // duplicate it. A null mAnswer starts as the code alone.
                    if (boschFaGuiModel.mAnswer != null) {
                        if (!boschFaGuiModel.mAnswer.contains(answerId)) {
                            boschFaGuiModel.mAnswer = boschFaGuiModel.mAnswer + answerId;
                        }
                    } else {
                        boschFaGuiModel.mAnswer = answerId;
                    }

                }
            });
        }
    }

    /**
     * Styles one option row by type. Type 0 is the picked style with the tag icon hidden. Types 2
     * and 1 show the tag icon, each with its own background and text color. Type 3 is the plain
     * style.
     */
    private void setDaAnBg(LinearLayout llAnswer, int type) {
        // The row is marked selected first, so every type except 3, which clears it, leaves the
        // row selected. Other type values change only this flag.
        llAnswer.setSelected(true);
        ImageView iv_tag = (ImageView) llAnswer.findViewById(R.id.iv_tag);
        TextView tv_tag = (TextView) llAnswer.findViewById(R.id.tv_tag);
        TextView tv_desc = (TextView) llAnswer.findViewById(R.id.tv_desc);
        if (type == 0) {
            llAnswer.setBackgroundResource(R.drawable.app_ti_ku_da_ti_cuo_bg_selector);
            iv_tag.setVisibility(View.INVISIBLE);
            tv_tag.setTextColor(Color.parseColor("#2E87FF"));
            tv_desc.setTextColor(Color.parseColor("#2E87FF"));
        } else if (type == 2) {
            iv_tag.setVisibility(View.VISIBLE);
            llAnswer.setBackgroundResource(R.drawable.app_shape_da_ti_cuo_5px);
            tv_tag.setTextColor(Color.parseColor("#F86464"));
            tv_desc.setTextColor(Color.parseColor("#F86464"));
        } else if (type == 1) {
            iv_tag.setVisibility(View.VISIBLE);
            llAnswer.setBackgroundResource(R.drawable.app_shape_da_ti_dui_5px);
            tv_tag.setTextColor(Color.parseColor("#05A41A"));
            tv_desc.setTextColor(Color.parseColor("#05A41A"));
        } else if (type == 3) {
            llAnswer.setSelected(false);
            llAnswer.setBackgroundResource(R.drawable.shape_gray_broder_stroke_5dp);
            iv_tag.setVisibility(View.INVISIBLE);
            tv_tag.setTextColor(Color.parseColor("#333333"));
            tv_desc.setTextColor(Color.parseColor("#333333"));
        }

    }

    /**
     * Resets to the plain style each option row whose selected flag is set, leaving the others as
     * they are.
     */
    private void setMultiOrSingle(LinearLayout llAnswer) {
        for (int i = 0; i < llAnswer.getChildCount(); i++) {
            View inflate = llAnswer.getChildAt(i);
            LinearLayout layout = inflate.findViewById(R.id.ll_da_an_item);
            if (layout.isSelected()) {
                setDaAnBg(layout, 3);
            }
        }
    }
}
