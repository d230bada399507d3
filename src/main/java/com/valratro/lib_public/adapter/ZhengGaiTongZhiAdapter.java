/*
 * Binds each Danger to a list row that shows its item number, title and remark, plus an editable
 * opinion field whose text is copied back into that Danger as the user types. convert removes any
 * watcher left on a recycled EditText, which is kept as a view tag keyed by the field's own id. It
 * then fills in the stored opinion and installs a focus listener that attaches a watcher only
 * while the field has focus. setEnabled changes one flag shared by all rows and rebinds them, so
 * every opinion field turns editable or read-only together.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Danger;

import java.util.List;

public class ZhengGaiTongZhiAdapter extends QuickAdapter<Danger> {
    /**
     * Read on every bind and defaults to true, so fields stay editable until setEnabled(false) is
     * called.
     */
    private boolean enabled = true;

    public ZhengGaiTongZhiAdapter(Activity context, List<Danger> data) {
        super(context, data, R.layout.adapter_zheng_gai_tong_zhi);
    }

    public ZhengGaiTongZhiAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, Danger item, final int position) {
        holder.setText(R.id.tv_tiao_mu_tag, "检查条目" + item.num + ":");
        holder.setText(R.id.tv_tiao_mu, item.F_QuickQuery);
        holder.setText(R.id.tv_miao_shu, item.Remark);
        EditText et_zheng_gai_yi_jian = holder.getView(R.id.et_zheng_gai_yi_jian);
        // The tag holds the watcher attached while this recycled view last had focus. It must be
        // removed before the setText below, or the new item's opinion would be copied into the
        // previous row's Danger.
        Object attachedWatcher = et_zheng_gai_yi_jian.getTag(R.id.et_zheng_gai_yi_jian);
        if (attachedWatcher instanceof TextWatcher) {
            et_zheng_gai_yi_jian.removeTextChangedListener((TextWatcher) attachedWatcher);
            et_zheng_gai_yi_jian.setTag(R.id.et_zheng_gai_yi_jian, null);
        }
        holder.setText(R.id.et_zheng_gai_yi_jian, item.Opinion);
        holder.getView(R.id.et_zheng_gai_yi_jian).setEnabled(enabled);
        // Only track edits while the field has focus, so recycled views don't write into the wrong item
        et_zheng_gai_yi_jian.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Created on focus gain and set to null on blur, so each focus session gets a fresh
            // watcher tied to the position captured by this bind.
            private MTextWatcher mMTextWatcher;
            @Override
            public void onFocusChange(View view, boolean b) {
                if (null == mMTextWatcher) {
                    mMTextWatcher = new MTextWatcher(1, position);
                }
                if (b) {
                    et_zheng_gai_yi_jian.addTextChangedListener(mMTextWatcher);
                    et_zheng_gai_yi_jian.setTag(R.id.et_zheng_gai_yi_jian, mMTextWatcher);
                } else {
                    et_zheng_gai_yi_jian.removeTextChangedListener(mMTextWatcher);
                    et_zheng_gai_yi_jian.setTag(R.id.et_zheng_gai_yi_jian, null);
                    mMTextWatcher = null;
                }
            }
        });
        // Rebinding does not fire a focus change, so a field that already has focus gets its
        // watcher by calling the new listener directly.
        if (et_zheng_gai_yi_jian.hasFocus()) {
            et_zheng_gai_yi_jian.getOnFocusChangeListener().onFocusChange(et_zheng_gai_yi_jian, true);
        }
    }

    /**
     * On each change, copies the field's whole text into the mData element at the stored position.
     * Type 1 writes Opinion, 2 writes Advise, 3 writes According, and any other value writes
     * nothing.
     */
    class MTextWatcher implements TextWatcher {
        private int positon;
        private int type;

        public MTextWatcher(int type, int positon) {
            this.type = type;
            this.positon = positon;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (type == 1) {
                mData.get(positon).Opinion = s.toString();
            } else if (type == 2) {
                mData.get(positon).Advise = s.toString();
            } else if (type == 3) {
                mData.get(positon).According = s.toString();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * notifyDataSetChanged makes convert run again for the shown rows, which is where the new flag
     * is applied.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }
}
