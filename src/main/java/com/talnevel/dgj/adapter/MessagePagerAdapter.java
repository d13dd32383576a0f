/*
 * Supplies a two-page pager of message tabs. Page 0 is a TimelyMessageFragment created with false,
 * page 1 is an OfficialMessageFragment created with true, and getPageTitle supplies the matching
 * tab titles.
 */
package com.talnevel.dgj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talnevel.dgj.ui.business.user.message.tab.OfficialMessageFragment;
import com.talnevel.dgj.ui.business.user.message.tab.TimelyMessageFragment;

public final class MessagePagerAdapter extends FragmentPagerAdapter {
    public MessagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TimelyMessageFragment.Companion.newInstance(false);
            case 1:
                return OfficialMessageFragment.Companion.newInstance(true);
            default:
                // Positions outside 0 and 1 throw; getCount keeps requests within that range, so
                // the two methods must change together.
                throw new RuntimeException("fragment position error!");

        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "即时消息";
            case 1:
                return "官方公告";
            default:
                // An out-of-range position gets an empty title rather than an exception, unlike
                // getItem.
                return "";
        }
    }
}
