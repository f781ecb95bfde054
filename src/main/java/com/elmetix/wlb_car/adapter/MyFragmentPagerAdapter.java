/*
 * Serves the fragment and the title at each position from the list and the array given at
 * construction. The page count follows the fragment list, so the titles array must be at least
 * that long or getPageTitle fails.
 */
package com.elmetix.wlb_car.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, with the titles a TabLayout shows, in the same order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
        // that position yet, so the listed fragments are reused rather than rebuilt.
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragments, not the titles.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
