/*
 * Supplies a three-page pager whose pages are PerformanceDataFragment instances that share this
 * adapter's type and differ only by page index 0, 1 or 2. getCount fixes the page count at 3,
 * which keeps getItem inside its switch; any other position throws.
 */
package com.talnevel.dgj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.base.log.LogUtils;
import com.talnevel.dgj.ui.main.performance.PerformanceDataFragment;

public final class PerformanceAdapter extends FragmentPagerAdapter {

    private final int type;

    public PerformanceAdapter(FragmentManager fm, int type) {
        super(fm);
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // that page yet, so this logs page creations.
        LogUtils.error("PerformanceAdapter","position = " + position);
        switch(position) {
            case 0:
                fragment = PerformanceDataFragment.factory.create(this.type,0);
                break;
            case 1:
                fragment =  PerformanceDataFragment.factory.create(this.type,1);
                break;
            case 2:
                fragment =  PerformanceDataFragment.factory.create(this.type,2);
                break;
            default:
                throw new RuntimeException("fragment position error!");
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

}
