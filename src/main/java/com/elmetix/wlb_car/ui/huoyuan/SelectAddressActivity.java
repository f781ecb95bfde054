package com.elmetix.wlb_car.ui.huoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Picks a province, then one of its cities, from res/raw/address.json (the full names a location
 * reports, as Utils.getLocalAddress keeps them), and returns extra "address" as "province-city". "provicebuxian" true adds "全国" above the provinces (returned as "全国");
 * "buxian" (default true) adds "不限" above a province's cities, which returns the province alone.
 * The title is extra "title". Callers all pass "showchangfa" false, so no frequent places are
 * listed. Back from the cities returns to the provinces.
 */
public class SelectAddressActivity extends BaseRxDetailActivity {
    public static final String ALL_COUNTRY = "全国";
    public static final String NO_LIMIT = "不限";
    ListView listView;
    JSONArray provinces;
    /**
     * The province whose cities are listed, or null while the provinces are listed.
     */
    JSONObject province;
    List<String> items = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectaddress);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackPressedSupport());
        InputStream in = getResources().openRawResource(R.raw.address);
        provinces = JSON.parseArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        listView = findViewById(R.id.selectaddress_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(items.get(position)));
        showProvinces();
    }

    void showProvinces() {
        province = null;
        items.clear();
        if (getIntent().getBooleanExtra("provicebuxian", false)) {
            items.add(ALL_COUNTRY);
        }
        for (int i = 0; i < provinces.size(); i++) {
            items.add(provinces.getJSONObject(i).getString("name"));
        }
        adapter.notifyDataSetChanged();
    }

    void pick(String item) {
        if (province == null) {
            if (ALL_COUNTRY.equals(item)) {
                done(ALL_COUNTRY);
                return;
            }
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.getJSONObject(i).getString("name").equals(item)) {
                    province = provinces.getJSONObject(i);
                }
            }
            items.clear();
            if (getIntent().getBooleanExtra("buxian", true)) {
                items.add(NO_LIMIT);
            }
            items.addAll(province.getJSONArray("city").toJavaList(String.class));
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
        } else if (NO_LIMIT.equals(item)) {
            done(province.getString("name"));
        } else {
            done(province.getString("name") + "-" + item);
        }
    }

    void done(String address) {
        setResult(RESULT_OK, new Intent().putExtra("address", address));
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        if (province != null) {
            showProvinces();
        } else {
            finish();
        }
    }
}
