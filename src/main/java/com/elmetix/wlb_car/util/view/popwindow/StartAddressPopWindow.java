/*
 * Builds the picker from the raw address resource, a JSON array of objects that each hold a name
 * and a city array, and wires two ListViews over it. The cities field is the one list the
 * right-hand adapter shows: a province click refills it in place and notifies the adapter, and a
 * city click reads the province back from the left list's checked row. The constructor ends by
 * replaying the click on the saved province, so the right list is already filled when the pop-up
 * first shows.
 */
package com.elmetix.wlb_car.util.view.popwindow;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.elmetix.wlb.lib_poptabview.OnSelectInterFace;
import com.elmetix.wlb_car.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * A filter tab's city pop-up: provinces on the left (with "全国" first when {@code showAll} is
 * 1), the chosen province's cities on the right with "不限" first. It reports (tag, label, value):
 * "全国" and ""; a province and its name; a city and "province-city", as the address screen does.
 * The province last opened is kept under {@code key} and opened again next time.
 */
public class StartAddressPopWindow extends PopupWindow {

    private static final String ALL_COUNTRY = "全国";
    private static final String NO_LIMIT = "不限";
    /**
     * Backing list of the city adapter, changed only in place so the adapter keeps seeing it; it
     * stays empty until a province is clicked, so no city can be picked before that.
     */
    private final List<String> cities = new ArrayList<>();

    public StartAddressPopWindow(Context context, int tag, OnSelectInterFace onSelect, int showAll, String key) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_address, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        InputStream in = context.getResources().openRawResource(R.raw.address);
        // The \A delimiter makes the whole stream one token, so next() returns the entire file; an
        // empty resource makes next() throw.
        JSONArray data = JSON.parseArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        List<String> provinces = new ArrayList<>();
        // Only the value 1 adds the all-country row; any other value leaves the rows matching data
        // one to one.
        if (showAll == 1) {
            provinces.add(ALL_COUNTRY);
        }
        for (int i = 0; i < data.size(); i++) {
            provinces.add(data.getJSONObject(i).getString("name"));
        }
        SharedPreferences prefs = context.getSharedPreferences("address_pop", Context.MODE_PRIVATE);
        ListView provinceList = getContentView().findViewById(R.id.address_provinces);
        ListView cityList = getContentView().findViewById(R.id.address_cities);
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, cities);
        cityList.setAdapter(cityAdapter);
        provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        provinceList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, provinces));
        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            String province = provinces.get(position);
            if (ALL_COUNTRY.equals(province)) {
                dismiss();
                onSelect.selected(tag, ALL_COUNTRY, "");
                return;
            }
            // The all-country row returned above, so only real provinces are ever stored under
            // key.
            prefs.edit().putString(key, province).apply();
            cities.clear();
            cities.add(NO_LIMIT);
            // Rows are shifted by one when the all-country row leads: with showAll 1 and data [A,
            // B], row 2 is B and reads data index 1.
            cities.addAll(data.getJSONObject(position - (showAll == 1 ? 1 : 0)).getJSONArray("city").toJavaList(String.class));
            cityAdapter.notifyDataSetChanged();
        });
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            // Relies on CHOICE_MODE_SINGLE having checked the province row whose click filled
            // cities.
            String province = provinces.get(provinceList.getCheckedItemPosition());
            String city = cities.get(position);
            dismiss();
            if (NO_LIMIT.equals(city)) {
                onSelect.selected(tag, province, province);
            } else {
                onSelect.selected(tag, city, province + "-" + city);
            }
        });
        // A missing or unknown saved name gives -1 and nothing is restored, leaving the city list
        // empty.
        int last = provinces.indexOf(prefs.getString(key, ""));
        if (last >= 0 && !ALL_COUNTRY.equals(provinces.get(last))) {
            provinceList.setItemChecked(last, true);
            // Both calls are needed: the checked state is what the city listener reads, and the
            // click runs the province listener to save and load the cities.
            provinceList.performItemClick(null, last, last);
        }
        // Taps that neither list consumes land on the root and close the pop-up.
        getContentView().setOnClickListener(v -> dismiss());
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
