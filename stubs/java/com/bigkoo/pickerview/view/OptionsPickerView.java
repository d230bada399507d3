// Stand-in for Android-PickerView's OptionsPickerView (not served): a dialog with one list per column; 确定 hands the chosen options to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final boolean restoreItem;
    private final int[] selected = new int[3];
    private final ListView[] columns = new ListView[3];
    private List<T> options1;
    private List<?> options2, options3;
    /** true: column 2 depends on column 1 and column 3 on both (setPicker); false: each stands alone (setNPicker). */
    private boolean linked;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, boolean restoreItem) {
        this.context = context;
        this.listener = listener;
        this.restoreItem = restoreItem;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        int height = (int) (220 * context.getResources().getDisplayMetrics().density);
        for (int c = 0; c < 3; c++) {
            final int column = c;
            columns[c] = new ListView(context);
            columns[c].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            columns[c].setOnItemClickListener((parent, view, position, id) -> {
                selected[column] = position;
                if (linked && restoreItem) {
                    for (int next = column + 1; next < 3; next++) {
                        selected[next] = 0;
                    }
                }
                showColumns(column + 1);
            });
            row.addView(columns[c], new LinearLayout.LayoutParams(0, height, 1));
        }
        showColumns(0);
        // Choosing works by tapping rows in plain ListViews inside an AlertDialog, not by
        // scrolling the wheel views that Android-PickerView shows. As in the library, the chosen
        // values reach the listener only when 确定 is pressed.
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) ->
                        listener.onOptionsSelect(selected[0], selected[1], selected[2], null))
                .show();
    }

    private List<?> items(int column) {
        if (column == 0) {
            return options1;
        }
        List<?> list = column == 1 ? options2 : options3;
        if (!linked || list == null) {
            return list;
        }
        Object level = list.size() > selected[0] ? list.get(selected[0]) : null;
        if (column == 2 && level != null) {
            List<?> inner = (List<?>) level;
            level = inner.size() > selected[1] ? inner.get(selected[1]) : null;
        }
        return (List<?>) level;
    }

    private void showColumns(int from) {
        for (int c = from; c < 3; c++) {
            List<?> items = items(c);
            columns[c].setVisibility(items == null ? View.GONE : View.VISIBLE);
            if (items == null) {
                continue;
            }
            selected[c] = Math.max(0, Math.min(selected[c], items.size() - 1));
            List<String> texts = new ArrayList<>();
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
            columns[c].setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, texts));
            columns[c].setItemChecked(selected[c], true);
            columns[c].setSelection(selected[c]);
        }
    }
}
