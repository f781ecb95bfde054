/*
 * Backs a ListView of text options where at most one is selected. getView binds each
 * TuikuanModel's text and selected flag to a recycled row. Tapping a row calls Change to move the
 * selection, then tells tuikuanInterface.qita whether the tapped text is exactly "其他".
 * getSelectText reads the choice back from the same Data list, so the selection state lives in the
 * caller's model objects.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.listenser.TuikuanInterface;
import com.elmetix.wlb_car.moudle.TuikuanModel;

import java.util.List;

public class TuikuanAdapter extends BaseAdapter {
    private List<TuikuanModel> Data;
    private Context context;
    private TuikuanInterface tuikuanInterface;

    public TuikuanAdapter(List<TuikuanModel> data, Context context, TuikuanInterface tuikuanInterface) {
        Data = data;
        this.context = context;
        this.tuikuanInterface = tuikuanInterface;
    }

    @Override
    public int getCount() {
        return Data.size();
    }

    @Override
    public Object getItem(int i) {
        return Data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates only when no recycled row is offered; the holder is kept in the row's tag so
        // later binds skip findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_tuikuan_listview, null);
            viewHolder.text = view.findViewById(R.id.tuikuanlistview_text);
            viewHolder.button = view.findViewById(R.id.tuikuanlistview_btn);
            viewHolder.linear = view.findViewById(R.id.tuikuanlistview_linear);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.text.setText(Data.get(position).getText());
        // Set on every bind because a recycled row may still show the previous item's selected
        // state.
        viewHolder.button.setSelected(Data.get(position).isSelected());
        viewHolder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Change runs before the callback, so a getSelectText call made from qita already
                // returns the tapped item.
                Change(position);
                if (Data.get(position).getText().equals("其他")) {
                    tuikuanInterface.qita(true);
                } else {
                    tuikuanInterface.qita(false);
                }
            }
        });
        return view;
    }

    /**
     * Clears every flag and then sets one, so after a tap exactly one item is selected;
     * notifyDataSetChanged redraws all rows so the old choice is unmarked.
     */
    public void Change(int position) {
        for (TuikuanModel d : Data) {
            d.setSelected(false);
        }
        Data.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected text, e.g. "B" after row "B" was tapped, or an empty string if no
     * row was tapped yet.
     */
    public String getSelectText() {
        for (TuikuanModel d : Data) {
            if (d.isSelected()) {
                return d.getText();
            }
        }
        return "";
    }

    class ViewHolder {
        TextView text;
        TextView button;
        LinearLayout linear;
    }
}
