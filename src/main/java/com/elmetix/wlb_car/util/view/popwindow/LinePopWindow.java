package com.elmetix.wlb_car.util.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elmetix.wlb.lib_poptabview.OnSelectInterFace;
import com.elmetix.wlb_car.R;

/**
 * A filter tab's pop-up with one list of choices (the sort orders); the checked one starts at
 * {@code checked}. A choice closes it and reports (tag, label, label); a tap on the dimmed area
 * below only closes it.
 */
public class LinePopWindow extends PopupWindow {

    public LinePopWindow(Context context, int tag, OnSelectInterFace onSelect, String[] items) {
        this(context, tag, onSelect, items, 0);
    }

    public LinePopWindow(Context context, int tag, OnSelectInterFace onSelect, String[] items, int checked) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView list = getContentView().findViewById(R.id.popup_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        list.setItemChecked(checked, true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            onSelect.selected(tag, items[position], items[position]);
        });
        getContentView().setOnClickListener(v -> dismiss());
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
