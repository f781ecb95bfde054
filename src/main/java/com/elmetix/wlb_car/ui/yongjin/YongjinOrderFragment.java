/*
 * Creates one YongjinOrderChildFragment for each CargoOrderCommissionStatusEnum value, in enum
 * order, and passes each the same period and leixing along with its status code. The children sit
 * in a ViewPager with tabs titled by each status's description, and all of them are kept alive.
 * setValue fills the header's time range and amount; it is public so a child can report the
 * figures.
 */
package com.elmetix.wlb_car.ui.yongjin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.MyFragmentPagerAdapter;
import com.elmetix.wlb_car.ui.BaseRxDetailFragment;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.constants.CargoOrderCommissionStatusEnum;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One period's page of YongjinOrderActivity: a tab per commission status, each a
 * YongjinOrderChildFragment, under the period's from/to and amount, which the "all" child
 * reports through setValue.
 */
public class YongjinOrderFragment extends BaseRxDetailFragment {
    /**
     * Both are null until onCreateView runs, so setValue must not be called before the view
     * exists.
     */
    TextView yongjinorderTime;
    TextView yongjinorderAmount;

    /** Without leixing the children read the general order list, as with leixing 0. */
    public static YongjinOrderFragment newInstance(int period) {
        return newInstance(period, 0);
    }

    /**
     * The values go into the arguments Bundle, which Android restores when it recreates the
     * fragment; a constructor parameter would be lost.
     */
    public static YongjinOrderFragment newInstance(int period, int leixing) {
        Bundle args = new Bundle();
        args.putInt("period", period);
        args.putInt("leixing", leixing);
        YongjinOrderFragment fragment = new YongjinOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yongjin_order, container, false);
        yongjinorderTime = view.findViewById(R.id.yongjinorder_time);
        yongjinorderAmount = view.findViewById(R.id.yongjinorder_amount);
        // Arguments are read here and assume the fragment was made through newInstance.
        int period = getArguments().getInt("period");
        int leixing = getArguments().getInt("leixing");
        CargoOrderCommissionStatusEnum[] statuses = CargoOrderCommissionStatusEnum.values();
        List<Fragment> children = new ArrayList<>();
        String[] titles = new String[statuses.length];
        // With N enum values there are N tabs: child i gets statuses[i]'s code and tab i gets its
        // description, so the two always line up.
        for (int i = 0; i < statuses.length; i++) {
            children.add(YongjinOrderChildFragment.newInstance(period, statuses[i].getCode(), leixing));
            titles[i] = statuses[i].getDescription();
        }
        ViewPager pager = view.findViewById(R.id.yongjinorder_pager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), children, titles));
        // A limit equal to the page count keeps every status tab created, so swiping between them
        // does not rebuild or reload a child.
        pager.setOffscreenPageLimit(children.size());
        ((TabLayout) view.findViewById(R.id.yongjinorder_tab)).setupWithViewPager(pager);
        return view;
    }

    /** The period's bounds (none for the all-time period) and the commission in it. */
    public void setValue(Date from, Date to, BigDecimal amount) {
        // A null from shows the all-time label and ignores to; otherwise both ends are formatted
        // as yyyy.MM.dd and joined with " - ".
        yongjinorderTime.setText(from == null ? "累计" : DatetimeUtil.formatDate(from, "yyyy.MM.dd") + " - " + DatetimeUtil.formatDate(to, "yyyy.MM.dd"));
        yongjinorderAmount.setText("佣金：¥" + Utils.getValue(amount));
    }
}
