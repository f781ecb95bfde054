/*
 * Lists the vehicle lengths from the carlen_items array as single-choice rows and returns the
 * tapped row to the caller as the "carlen" result extra.
 */
package com.elmetix.wlb_car.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a vehicle length. Extra "carlen" (the current text, for example "9.6米") is preselected;
 * a tap returns "carlen" in the same form.
 */
public class CarlenActivity extends BaseRxDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carlen);
        ((TextView) findViewById(R.id.toolbar_title)).setText("选择车长");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        final List<String> lens = new ArrayList<>();
        for (String len : getResources().getStringArray(R.array.carlen_items)) {
            // "米" is added to each value so that the rows match the form of the incoming extra and
            // of the result. The bare array values would never be matched by indexOf.
            lens.add(len + "米");
        }
        ListView list = findViewById(R.id.carlen_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, lens));
        // indexOf returns -1 when the extra is missing (null) or is not one of the lengths, and
        // then no row is checked.
        int index = lens.indexOf(getIntent().getStringExtra("carlen"));
        if (index >= 0) {
            list.setItemChecked(index, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("carlen", lens.get(position)));
            finish();
        });
    }
}
