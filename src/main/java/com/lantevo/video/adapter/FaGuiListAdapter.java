/*
 * Binds regulation records into numbered rows whose text joins the rule name and the synopsis,
 * with the synopsis part tinted. Tapping a row opens PbPDFActivity with the record and the
 * adapter's mTypeModel.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.lantevo.video.R;
import com.lantevo.video.model.FaGuiModel;
import com.lantevo.video.ui.PbPDFActivity;

import java.util.List;

public class FaGuiListAdapter extends MListAdapter<FaGuiModel> {

    public FaGuiListAdapter(Activity context, List<FaGuiModel> data) {
        super(context, data, R.layout.adapter_fa_gui_item);
    }

    public FaGuiListAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final FaGuiModel item, int position) {

        // Numbering starts at 1: position 0 with RuleName "A" gives "1  A", and its length 4
        // becomes the start of the span.
        String name = (position + 1) + "  " + item.RuleName;
        String RuleSynopsis = item.RuleSynopsis;

        // The span runs from the end of the numbered name to the end of the whole text, so only
        // the synopsis gets the colour. An empty synopsis gives an empty span.
        holder.setText(R.id.tv_name, getSpannableString(name + RuleSynopsis, name.length(), (name + RuleSynopsis).length()));

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PbPDFActivity.class);
            intent.putExtra("FaGuiModel", item);
            intent.putExtra("TypeModel", mTypeModel);
            mContext.startActivity(intent);
        });
    }

    /**
     * Wraps value in a SpannableString and tints the range start to end, start included and end
     * excluded, with one fixed colour.
     */
    private SpannableString getSpannableString(String value, int start, int end) {
        SpannableString spStr = new SpannableString(value);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#88053cb1"));
        spStr.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spStr;
    }
}
