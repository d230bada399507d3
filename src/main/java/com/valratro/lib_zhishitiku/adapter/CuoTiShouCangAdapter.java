/*
 * Binds each wrong or collected question to an adapter_cuo_ti_shou_cang row and opens
 * ShiTiActivity when the row is tapped. Each row shows the question text behind a coloured
 * single/multi-choice tag and a 1-based number. setType must run before any tap, because the click
 * handler reads type and F_ItemDetailId only when it fires. The intent it sends pairs the row
 * position with a daTiType of 4 or 5.
 */
package com.valratro.lib_zhishitiku.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.valratro.lib_zhishitiku.R;
import com.valratro.lib_zhishitiku.model.ShiTiModel;
import com.valratro.lib_zhishitiku.ui.ShiTiActivity;

import java.util.List;

public class CuoTiShouCangAdapter extends QuickAdapter<ShiTiModel> {

    /**
     * Sent as the "F_ItemDetailId" extra; it stays null until setType is called.
     */
    private String F_ItemDetailId;
    private int    type;

    public CuoTiShouCangAdapter(Activity context, List<ShiTiModel> data) {
        super(context, data, R.layout.adapter_cuo_ti_shou_cang);
    }

    @Override
    protected void convert(QuickViewHolder holder, ShiTiModel item, int position) {
        holder.setText(R.id.tv_desc, setSpander(item.SubjectContent, (position + 1) + "、", item.ISMulti == 0));
        holder.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ShiTiActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("F_ItemDetailId", F_ItemDetailId);
            // A type of 1 becomes daTiType 4, and every other value, including the default 0,
            // becomes 5. In AppPresenter these two codes select the wrong-question and collected
            // variants.
            if (type == 1) {
                intent.putExtra("daTiType", 4);
            } else {
                intent.putExtra("daTiType", 5);
            }
            mContext.startActivity(intent);
        });
    }

    /**
     * type  1 错题 2收藏的题
     */
    public void setType(int type, String ItemId) {
        this.type = type;
        this.F_ItemDetailId = ItemId;
    }

    /**
     * The tag is exactly four characters, so the span 0 to 4 covers it. For position 0 the number
     * "1、" is painted green over 4 to 6.
     */
    private SpannableString setSpander(String text, String position, boolean isDanXuan) {
        String content;
        if (isDanXuan) {
            content = "【单选】" + position + text;
        } else {
            content = "【多选】" + position + text;
        }
        SpannableString string = new SpannableString(content);
        ForegroundColorSpan span;
        if (isDanXuan) {
            span = new ForegroundColorSpan(Color.parseColor("#2E87FF"));
        } else {
            span = new ForegroundColorSpan(Color.parseColor("#EF9207"));
        }
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.GREEN);
        string.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        string.setSpan(styleSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//加粗

        string.setSpan(span1, 4, position.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return string;
    }
}
