/*
 * Builds two single-choice tag rows from string arrays, each with 不限 inserted at index 0. fill
 * gives a row a new adapter and checks the entry matching the current value. Reset reruns fill
 * with empty values, and confirm dismisses and reads each row through chosen.
 */
package com.elmetix.wlb_car.util.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.view.flow.FlowLayout;
import com.elmetix.wlb_car.util.view.flow.TagAdapter;
import com.elmetix.wlb_car.util.view.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The line cargo filter: one vehicle length and one vehicle type, each "不限" or a value from the
 * vehicle lists (lengths in metres, as the followed line keeps them). Confirm hands on the two
 * values ("" for 不限); reset goes back to 不限.
 */
public class PeihuoCarTypePopWindow extends PopupWindow {

    private static final String NO_LIMIT = "不限";

    public PeihuoCarTypePopWindow(Context context, String carlen, String cartype, CarlentypeInterFace inter) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_peihuo_cartype, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = getContentView();
        List<String> lens = withNoLimit(context.getResources().getStringArray(R.array.carlen_items));
        List<String> types = withNoLimit(context.getResources().getStringArray(R.array.cartype_items));
        TagFlowLayout lenLayout = view.findViewById(R.id.peihuo_pop_len);
        TagFlowLayout typeLayout = view.findViewById(R.id.peihuo_pop_type);
        // The length row shows its unit after each value but compares and returns the raw array
        // entries.
        fill(lenLayout, lens, carlen, "米");
        fill(typeLayout, types, cartype, "");
        view.findViewById(R.id.peihuo_pop_reset).setOnClickListener(v -> {
            fill(lenLayout, lens, "", "米");
            fill(typeLayout, types, "", "");
        });
        view.findViewById(R.id.peihuo_pop_confirm).setOnClickListener(v -> {
            dismiss();
            inter.getData(chosen(lenLayout, lens), chosen(typeLayout, types));
        });
        // A tap on the root outside the rows closes the pop-up without reporting anything.
        view.setOnClickListener(v -> dismiss());
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private static List<String> withNoLimit(String[] values) {
        List<String> list = new ArrayList<>();
        list.add(NO_LIMIT);
        list.addAll(Arrays.asList(values));
        return list;
    }

    private static void fill(TagFlowLayout layout, List<String> items, String current, String unit) {
        // setAdapter clears the selection and builds the tags, so the chosen position has to be
        // added afterwards and applied by notifyDataChanged, which rebuilds with that tag checked.
        layout.setAdapter(new TagAdapter<String>(items) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.views_tag, parent, false);
                // Position 0 is 不限 and gets no unit.
                tv.setText(position == 0 ? s : s + unit);
                return tv;
            }
        });
        // An empty current value maps to 不限 at 0; a value not in the list gives -1, clamped to 0,
        // so unknown values also show 不限.
        int index = items.indexOf(TextUtils.isEmpty(current) ? NO_LIMIT : current);
        layout.getSelectedList().add(Math.max(index, 0));
        layout.getAdapter().notifyDataChanged();
    }

    private static String chosen(TagFlowLayout layout, List<String> items) {
        // Empty when the user tapped the checked tag, since a tap on it unchecks it; that reports
        // the same "" as 不限.
        if (layout.getSelectedList().isEmpty()) {
            return "";
        }
        // The first element of the set is the single choice, since maxSelectCount stays at its
        // default of 1.
        String value = items.get(layout.getSelectedList().iterator().next());
        return NO_LIMIT.equals(value) ? "" : value;
    }

    public void show(View anchor, int yOffset) {
        // Drops below the anchor with x offset 0 and the given y offset.
        showAsDropDown(anchor, 0, yOffset);
    }

    public interface CarlentypeInterFace {
        void getData(String carlen, String cartype);
    }
}
