/*
 * Supplies the fragments in its list to a pager by position, with the page count equal to the list
 * size.
 */
package com.talnevel.dgj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class LogisticsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    protected LogisticsPagerAdapter() {
        super(null);
    }

}
