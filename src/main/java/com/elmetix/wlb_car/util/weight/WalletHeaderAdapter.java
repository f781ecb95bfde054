/*
 * BaseQuickAdapter inflates layoutResId for each row and calls convert with that row's Integer,
 * which is written to yongjin_renwu_count, with null shown as 0.
 */
package com.elmetix.wlb_car.util.weight;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmetix.wlb_car.R;

import java.util.List;

/**
 * The commission centre's header cards: each shows one count.
 */
public class WalletHeaderAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public WalletHeaderAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.yongjin_renwu_count, item == null ? "0" : String.valueOf(item));
    }
}
