/*
 * Fills two single-choice lists, lengths and types, from string-array resources, with optional
 * no-limit entries ahead of them. It checks the rows that match the incoming values, and on submit
 * returns the two picks and a combined label. submit() will not finish until both lists have a
 * checked row.
 */
package com.elmetix.wlb_car.ui.huoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.view.MyToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a vehicle length and a vehicle type. Extras "carlen" and "cartype" preselect the current
 * choice; "wuxian" true adds the no-limit entries "配货" (length) and "车型不限" (type), which an
 * empty preselection stands for. Returns "carlen", "cartype" and the label "car", for example
 * "9.6米/厢式" or "配货/车型不限".
 */
public class CarlenTypeActivity extends BaseRxDetailActivity {
    public static final String LEN_NO_LIMIT = "配货";
    public static final String TYPE_NO_LIMIT = "车型不限";
    ListView lenList;
    ListView typeList;
    List<String> lens = new ArrayList<>();
    List<String> types = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carlentype);
        ((TextView) findViewById(R.id.toolbar_title)).setText("选择车长车型");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        // The no-limit entries are added before the resource items, so each sits at index 0 of its
        // list.
        if (getIntent().getBooleanExtra("wuxian", false)) {
            lens.add(LEN_NO_LIMIT);
            types.add(TYPE_NO_LIMIT);
        }
        lens.addAll(Arrays.asList(getResources().getStringArray(R.array.carlen_items)));
        types.addAll(Arrays.asList(getResources().getStringArray(R.array.cartype_items)));
        lenList = findViewById(R.id.carlentype_len);
        typeList = findViewById(R.id.carlentype_type);
        show(lenList, lens, getIntent().getStringExtra("carlen"), LEN_NO_LIMIT);
        show(typeList, types, getIntent().getStringExtra("cartype"), TYPE_NO_LIMIT);
        findViewById(R.id.carlentype_sub).setOnClickListener(v -> submit());
    }

    void show(ListView list, List<String> items, String current, String noLimit) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, items));
        // An empty or missing value looks up the no-limit entry. If that entry is absent because
        // wuxian is false, or the value is not in the list, indexOf gives -1 and no row is
        // checked.
        int index = items.indexOf(TextUtils.isEmpty(current) ? noLimit : current);
        if (index >= 0) {
            list.setItemChecked(index, true);
        }
    }

    void submit() {
        int len = lenList.getCheckedItemPosition();
        int type = typeList.getCheckedItemPosition();
        // INVALID_POSITION means no row is checked, as when the preselection matched nothing and
        // the user tapped nothing. The toast asks for that list and the screen stays open.
        if (len == ListView.INVALID_POSITION) {
            MyToast.toastShow("请选择车长", this);
            return;
        }
        if (type == ListView.INVALID_POSITION) {
            MyToast.toastShow("请选择车型", this);
            return;
        }
        // The checked positions index the same lists the adapters were built from, so they map
        // straight back to the strings.
        String carlen = lens.get(len);
        String cartype = types.get(type);
        // 米 is appended only to a real length: length "4.2" with type "平板" gives "4.2米/平板", while
        // the no-limit length is used as is.
        String car = (LEN_NO_LIMIT.equals(carlen) ? carlen : carlen + "米") + "/" + cartype;
        setResult(RESULT_OK, new Intent().putExtra("car", car).putExtra("carlen", carlen).putExtra("cartype", cartype));
        finish();
    }
}
