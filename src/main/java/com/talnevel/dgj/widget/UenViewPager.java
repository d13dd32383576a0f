/*
 * ViewPager whose finger swiping can be switched off. While canScroll is false, both touch hooks
 * return false, so the pager neither intercepts nor consumes drags and touches go on to the child
 * pages. Page changes made in code are not affected.
 */
package com.talnevel.dgj.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UenViewPager extends ViewPager {

    public UenViewPager(Context context) {
        this(context, null);
    }

    public UenViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否可以让viewpager滚动
     */
    public boolean canScroll = true;

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
