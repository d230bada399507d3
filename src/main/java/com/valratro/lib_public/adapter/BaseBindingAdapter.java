/*
 * Base class for selectable Info lists. It keeps one selection list that subclasses create on the
 * first row click, and it lets callers read, shrink or empty that list. Every selection change
 * here refreshes the list and posts event 38 with the new selection size, so listeners can track
 * the count.
 */
package com.valratro.lib_public.adapter;

import alan.event.EventBeans;
import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.content.Context;

import com.valratro.lib_public.model.Info;

import java.util.List;

public class BaseBindingAdapter extends QuickRecyclerAdapter<Info> {

    /**
     * Stays null until a subclass click handler creates it, so every method here checks for null
     * first.
     */
    protected List<Info> listInfo;


    public BaseBindingAdapter(Context context, List<Info> datas, QuickMultiSupport<Info> itemSupport) {
        super(context, datas, itemSupport);
    }

    /**
     * Returns the live list itself, and returns null if nothing has been clicked yet.
     */
    public List<Info> getSelectList() {
        return listInfo;
    }

    public void removeSelect(Info info) {
        if (listInfo != null) {
            listInfo.remove(info);
            notifyDataSetChanged();
            EventBeans.crate(38).data(listInfo.size()).post();
        }
    }

    public void clearSelect() {
        if (listInfo != null) {
            listInfo.clear();
            notifyDataSetChanged();
            EventBeans.crate(38).data(listInfo.size()).post();
        }
    }
    /**
     * Clears the rows and also empties the selection, so no selected entry refers to a row that is
     * gone. Unlike clearSelect, it posts no count event.
     */
    @Override
    public void clear() {
        super.clear();
        if (listInfo != null) {
            listInfo.clear();
        }
    }

    /**
     * Binds nothing; subclasses supply the row binding.
     */
    @Override
    protected void convert(QuickRecyclerViewHolder holder, Info item, int position) {

    }
}
