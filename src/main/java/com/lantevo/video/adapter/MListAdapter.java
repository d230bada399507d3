/*
 * Adds a TypeModel field to QuickAdapter. Subclasses read it in convert, and callers set it
 * through setTypeModel or directly, since the field is public.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;

import android.app.Activity;

import com.lantevo.video.model.TypeModel;

import java.util.List;

public abstract class MListAdapter<T> extends QuickAdapter<T> {
    public TypeModel mTypeModel;

    public void setTypeModel(TypeModel typeModel) {
        mTypeModel = typeModel;
    }

    public MListAdapter(Activity context, List<T> data, int layoutId) {
        super(context, data, layoutId);
    }

    public MListAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }
}
