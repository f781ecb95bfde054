/*
 * Shows a driver's regular routes as one text row each, start city then end city, inside a
 * LinearLayout, with a placeholder when there are none. Data arrives only through setData. show()
 * draws it, and until onCreateView has run it waits for the view to exist.
 */
package com.elmetix.wlb_car.ui.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.VehicleLineResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver card's tab of the driver's regular lines, as handed over by setData.
 */
public class Zhaocar_XianluFragment extends BaseRxDetailFragment {
    /**
     * Never null, because setData replaces a null list with an empty one.
     */
    private List<VehicleLineResponse> data = new ArrayList<>();
    private View rootView;

    public static Zhaocar_XianluFragment newInstance() {
        return new Zhaocar_XianluFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_zhaocar_list, container, false);
        show();
        return rootView;
    }

    /**
     * May come before the view exists; the view then shows it when created.
     */
    public void setData(List<VehicleLineResponse> lines) {
        data = lines == null ? new ArrayList<>() : lines;
        show();
    }

    private void show() {
        if (rootView == null) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.zhaocar_empty)).setText("暂无常跑线路");
        rootView.findViewById(R.id.zhaocar_empty).setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        LinearLayout list = rootView.findViewById(R.id.zhaocar_list);
        // Rows are rebuilt from scratch on every show(), so calling setData twice does not
        // duplicate them.
        list.removeAllViews();
        for (VehicleLineResponse line : data) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_text_row, list, false);
            // For a line with start city 上海 and end city 杭州, the row reads "上海 → 杭州".
            row.setText(line.getStartCity() + " → " + line.getEndCity());
            list.addView(row);
        }
    }
}
