/*
 * Supplies a two-page fragment pager. Page 0 is an InstitutionsFragment built with false, and page
 * 1 a DirectlyFragment built with true, each with a matching tab title. getCount fixes the page
 * count at 2, which keeps the pager's getItem requests to positions 0 and 1.
 */
package com.talnevel.dgj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talnevel.dgj.ui.business.home.team.DirectlyFragment;
import com.talnevel.dgj.ui.business.home.team.InstitutionsFragment;

public final class TeamManagementPagerAdapter extends FragmentPagerAdapter {
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch(position) {
            case 0:
                fragment = (Fragment)InstitutionsFragment.Companion.newInstance(false);
                break;
            case 1:
                fragment = (Fragment)DirectlyFragment.Companion.newInstance(true);
                break;
            default:
                // Any other position throws here, while getPageTitle returns an empty title for
                // the same positions.
                throw new RuntimeException("fragment position error!");
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title;
        switch(position) {
            case 0:
                title = (CharSequence)"机构";
                break;
            case 1:
                title = (CharSequence)"直营";
                break;
            default:
                title = (CharSequence)"";
        }

        return title;
    }

    public TeamManagementPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
