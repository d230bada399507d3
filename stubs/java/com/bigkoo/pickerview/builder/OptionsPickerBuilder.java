// Stand-in for Android-PickerView's OptionsPickerBuilder (not served): builds the small option picker of this folder.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private boolean restoreItem;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Whether a change in a column sets the columns after it back to their first option. */
    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) {
        this.restoreItem = restoreItem;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, restoreItem);
    }
}
