/*
 * Takes the TabLayout's first child as the strip that holds the tab views. It gives each tab
 * equal-weight layout params with the given side margins.
 */
package com.talnevel.dgj.util.common;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Narrows the TabLayout indicator by giving each tab view side margins.
 */
public final class ReflectUtil {
    public static void setTabIndicatorMargin(TabLayout tabLayout, int left, int right) {
        if (tabLayout == null || tabLayout.getChildCount() == 0) return;
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            // Width 0 with weight 1 shares the strip equally among the tabs; the margins then
            // narrow each tab and the indicator drawn under it.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = left;
            lp.rightMargin = right;
            tab.setLayoutParams(lp);
            tab.invalidate();
        }
    }
}
