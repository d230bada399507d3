/*
 * Binds a list of Danger records into collapsible cards. Each card shows a numbered title, the
 * check item, the description, an image grid and up to three editable fields whose edits are
 * written straight back into the matching Danger in mData. A field gets a TextWatcher only while
 * it has focus, and each watcher is stored as a tag on its EditText so it can be removed before
 * the view is rebound. This keeps programmatic setText calls and recycled views from writing into
 * the wrong record. Only one card is open at a time, because opening one clears isOpen on all the
 * others and rebinds.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.view.GridImages;

import java.util.ArrayList;
import java.util.List;

public class ExpertOpinionAdapter extends QuickAdapter<Danger> {

    /**
     * Read only during binding, and setVisible does not refresh the list, so set it before the
     * list is drawn or refresh afterwards.
     */
    private boolean isVisible;// 是否可见，false为不可见，true为可见

    /**
     * Controls whether the fields accept input; the opinion field is still forced off whenever
     * isVisible is true.
     */
    private boolean enabled = true;

    public ExpertOpinionAdapter(Activity context, List<Danger> data) {
        super(context, data, R.layout.adapter_expert_opinion);
    }

    public ExpertOpinionAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final Danger item, final int position) {
        // The title counts from 1 over the whole list; for example, position 2 in five items gives
        // 隐患(3/5) followed by item.num.
        holder.setText(R.id.msg_title, "隐患(" + (position + 1) + "/" + mData.size() + "): " + item.num);
        String ss = "检查条目：" + item.F_QuickQuery;
        holder.setText(R.id.tv_tiao_mu, ss);
        holder.setText(R.id.tv_miao_shu, "隐患描述：" + item.Remark);

        if (item.isOpen) {
            holder.setVisible(R.id.ll_content, View.VISIBLE);
            holder.setImageResource(R.id.iv_arrow, R.mipmap.zhuan_jia_up);
        } else {
            holder.setVisible(R.id.ll_content, View.GONE);
            holder.setImageResource(R.id.iv_arrow, R.mipmap.zhuan_jia_down);
        }

        // Watchers are detached before setText; otherwise filling a recycled field would fire its
        // old watcher and overwrite the record it was bound to earlier.
        detachWatcher((EditText) holder.getView(R.id.et_zheng_gai_yi_jian));
        detachWatcher((EditText) holder.getView(R.id.et_zhuan_jia_yi_jian));
        detachWatcher((EditText) holder.getView(R.id.et_zheng_gai_yi_ju));
        holder.setText(R.id.et_zheng_gai_yi_jian,  item.Opinion);

        // For example, isVisible true shows the expert and basis sections, hides the opinion
        // section and locks the opinion field even if enabled is true.
        if (isVisible) {
            holder.setVisible(R.id.ll_zhuan_jia, View.VISIBLE);
            holder.setVisible(R.id.ll_yi_ju, View.VISIBLE);
            holder.setVisible(R.id.ll_yi_jian, View.GONE);

            holder.getView(R.id.et_zheng_gai_yi_jian).setEnabled(false);
        } else {
            holder.setVisible(R.id.ll_zhuan_jia, View.GONE);
            holder.setVisible(R.id.ll_yi_ju, View.GONE);
            holder.setVisible(R.id.ll_yi_jian, View.VISIBLE);

            holder.getView(R.id.et_zheng_gai_yi_jian).setEnabled(enabled);
        }

        holder.setText(R.id.et_zhuan_jia_yi_jian, item.Advise);
        holder.setText(R.id.et_zheng_gai_yi_ju, item.According);

        holder.getView(R.id.et_zhuan_jia_yi_jian).setEnabled(enabled);
        holder.getView(R.id.et_zheng_gai_yi_ju).setEnabled(enabled);

        LinearLayout ll_images = (LinearLayout) holder.getView(R.id.ll_images);
        // The image area is cleared and rebuilt on every bind so a recycled card never shows
        // another record's images; when DangerImgs is null the new grid stays empty.
        ll_images.removeAllViews();
        GridImages mGridImages = new GridImages(mContext, ll_images);
        ll_images.addView(mGridImages.getContentView());
        if (item.DangerImgs != null) {
            List<String> mImages = new ArrayList<>();
            for (int i = 0; i < item.DangerImgs.size(); i++) {
                mImages.add(item.DangerImgs.get(i).DangerPath);
            }
            mGridImages.setData(mImages);
        }

        final EditText et_zheng_gai_yi_jian = (EditText) holder.getView(R.id.et_zheng_gai_yi_jian);
        final EditText et_zhuan_jia_yi_jian = (EditText) holder.getView(R.id.et_zhuan_jia_yi_jian);
        final EditText et_yi_ju = (EditText) holder.getView(R.id.et_zheng_gai_yi_ju);

        et_zheng_gai_yi_jian.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onFieldFocus(et_zheng_gai_yi_jian, hasFocus, 1, position);
            }
        });
        // Called once directly because a reused field may already hold focus, and then no focus
        // change would arrive to attach a watcher for the new position; type codes 1, 2 and 3 map
        // to Opinion, Advise and According.
        onFieldFocus(et_zheng_gai_yi_jian, et_zheng_gai_yi_jian.hasFocus(), 1, position);
        et_zhuan_jia_yi_jian.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onFieldFocus(et_zhuan_jia_yi_jian, hasFocus, 2, position);
            }
        });
        onFieldFocus(et_zhuan_jia_yi_jian, et_zhuan_jia_yi_jian.hasFocus(), 2, position);
        et_yi_ju.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onFieldFocus(et_yi_ju, hasFocus, 3, position);
            }
        });
        onFieldFocus(et_yi_ju, et_yi_ju.hasFocus(), 3, position);

        // Collapsing changes only this row, in place. Opening marks this item open and every other
        // item closed, then calls notifyData so all rows are rebound from their flags.
        holder.setOnClickListener(R.id.rl_arrow, v -> {
            if (holder.getView(R.id.ll_content).getVisibility() == View.VISIBLE) {
                holder.setVisible(R.id.ll_content, View.GONE);
                holder.setImageResource(R.id.iv_arrow, R.mipmap.zhuan_jia_down);
                item.isOpen = false;
            } else {
                for (int i = 0; i < mData.size(); i++) {
                    if (i != position) {
                        mData.get(i).isOpen = false;
                    } else {
                        mData.get(i).isOpen = true;
                    }
                }
                notifyData();
            }
        });
    }

    /**
     * The tag key is the field's own view id, which is a resource id as setTag(int, Object)
     * requires; clearing the tag makes a second detach do nothing.
     */
    private void detachWatcher(EditText et) {
        Object old = et.getTag(et.getId());
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        et.setTag(et.getId(), null);
    }

    /**
     * Any existing watcher is removed first so a field never holds two, and a new one is attached
     * only while the field is focused.
     */
    private void onFieldFocus(EditText et, boolean hasFocus, int type, int position) {
        detachWatcher(et);
        if (hasFocus) {
            MTextWatcher watcher = new MTextWatcher(type, position);
            et.addTextChangedListener(watcher);
            et.setTag(et.getId(), watcher);
        }
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Unlike setVisible, this refreshes the list straight away.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Holds the field type and the adapter position captured at bind time, and on every text
     * change copies the whole text into that Danger; beforeTextChanged and afterTextChanged do
     * nothing.
     */
    class MTextWatcher implements TextWatcher {

        private int type, positon;

        public MTextWatcher(int type, int posiont) {
            this.type = type;
            this.positon = posiont;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Type 1 writes Opinion, 2 writes Advise and 3 writes According; other values are
            // ignored.
            if (type == 1) {
                mData.get(positon).Opinion = s.toString();
            } else if (type == 2) {
                mData.get(positon).Advise = s.toString();
            } else if (type == 3) {
                mData.get(positon).According = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
