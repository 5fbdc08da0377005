/*
 * Hands a pager a fixed list of fragments, using the list's indices as page positions and its size
 * as the page count.
 */
package com.valnolix.chiapet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Serves the given fragments to the pager in list order.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is held as passed in, so later changes to it change what the pager serves.
     */
    private List<Fragment> fragments;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
