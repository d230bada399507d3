/*
 * Binds regulation records into rows of name plus tinted synopsis, with an optional rounded logo.
 * Tapping a row opens PbPDFActivity with the record and mTypeModel. Unlike FaGuiListAdapter, it
 * has no numbering, sets text size and colour itself, hides the time view and inflates
 * adapter_fa_gui_item_new.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lantevo.video.R;
import com.lantevo.video.model.FaGuiModel;
import com.lantevo.video.ui.PbPDFActivity;

import java.util.List;

public class FaGuiListAdapter1 extends MListAdapter<FaGuiModel> {

    public FaGuiListAdapter1(Activity context, List<FaGuiModel> data) {
        super(context, data, R.layout.adapter_fa_gui_item_new);
    }

    public FaGuiListAdapter1(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final FaGuiModel item, int position) {
        String name = item.RuleName;
        String RuleSynopsis = item.RuleSynopsis;

        TextView textView = ((TextView) holder.getView(R.id.tv_name));
        // Size and base colour are set on every bind. The span set below overrides the colour for
        // the synopsis part only.
        textView.setTextSize(18);

        textView.setTextColor(Color.parseColor("#053cb1"));
        // With no number prefix, the span starts right at the length of RuleName. For example,
        // name "AB" and synopsis "CD" colour indexes 2 to 4.
        holder.setText(R.id.tv_name, getSpannableString(name + RuleSynopsis, name.length(), (name + RuleSynopsis).length()));
        holder.setVisible(R.id.tv_time, View.GONE);

        // Visibility is set in both branches because the row may be a reused one. Setting it each
        // time keeps one item's logo state from carrying over to another item.
        if (TextUtils.isEmpty(item.Logo)) {
            holder.setVisible(R.id.iv_image, View.GONE);
        } else {
            holder.setVisible(R.id.iv_image, View.VISIBLE);
            holder.displayRadiusImage(R.id.iv_image, item.Logo, 10);
        }

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PbPDFActivity.class);
            intent.putExtra("FaGuiModel", item);
            intent.putExtra("TypeModel", mTypeModel);
            mContext.startActivity(intent);
        });
    }

    private SpannableString getSpannableString(String value, int start, int end) {
        SpannableString spStr = new SpannableString(value);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#88053cb1"));
        spStr.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spStr;
    }
}
