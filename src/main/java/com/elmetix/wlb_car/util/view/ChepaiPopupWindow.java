/*
 * Lets the user enter a plate from two parts: a flow of province tags from views_plate_provinces
 * and a text field for the rest. Confirm joins the selected province with the upper-cased field
 * and hands it to the callback; setText splits an existing plate back into these two parts, and
 * show() puts the window at the bottom of the activity.
 */
package com.elmetix.wlb_car.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.view.flow.FlowLayout;
import com.elmetix.wlb_car.util.view.flow.TagAdapter;
import com.elmetix.wlb_car.util.view.flow.TagFlowLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Plate number entry from the bottom of the screen: pick the province character, type the rest;
 * confirm hands the whole plate on.
 */
public class ChepaiPopupWindow extends PopupWindow {

    private final Context context;
    private final List<String> provinces;
    private final TagFlowLayout provinceLayout;
    private final EditText edit;

    public ChepaiPopupWindow(Context context, ChepaiInterface chepaiInterface) {
        // The last argument makes the window focusable, which the text field needs to receive the
        // keyboard.
        super(LayoutInflater.from(context).inflate(R.layout.popup_chepai, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        View view = getContentView();
        // List positions match tag positions, so a selected tag index maps straight back to its
        // province text.
        provinces = Arrays.asList(context.getResources().getStringArray(R.array.views_plate_provinces));
        provinceLayout = view.findViewById(R.id.chepai_provinces);
        provinceLayout.setAdapter(new TagAdapter<String>(provinces) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.views_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        });
        edit = view.findViewById(R.id.chepai_edit);
        view.findViewById(R.id.chepai_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.chepai_confirm).setOnClickListener(v -> {
            // The selected set holds tag positions; the first one its iterator returns is used,
            // and with none selected the plate has no province prefix.
            String province = provinceLayout.getSelectedList().isEmpty() ? ""
                    : provinces.get(provinceLayout.getSelectedList().iterator().next());
            dismiss();
            // Locale.ROOT keeps the upper-casing the same whatever the device language.
            chepaiInterface.onChepai(province + edit.getText().toString().toUpperCase(Locale.ROOT));
        });
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** Shows a plate already entered: its province checked and the rest in the field. */
    public void setText(String plate) {
        // Old selection is cleared first, so a plate without a known province shows no tag
        // checked.
        provinceLayout.getSelectedList().clear();
        String rest = plate == null ? "" : plate;
        // For a 7-character plate whose first character is an array entry, that entry's position
        // is checked and the other 6 characters go to the field; otherwise the whole text goes to
        // the field.
        if (rest.length() > 0 && provinces.contains(rest.substring(0, 1))) {
            provinceLayout.getSelectedList().add(provinces.indexOf(rest.substring(0, 1)));
            rest = rest.substring(1);
        }
        // The flow layout redraws the checked state only after notifyDataChanged.
        provinceLayout.getAdapter().notifyDataChanged();
        edit.setText(rest);
    }

    public void show() {
        // The context must be an Activity: the cast takes its decor view as the anchor.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface ChepaiInterface {
        void onChepai(String chepai);
    }
}
