/*
 * A ViewPager that sets its height to that of its tallest attached page. Each child is measured
 * with the pager's width spec and an unbounded height, the largest result is kept, and that is
 * then passed as an exact height to the normal ViewPager measure.
 */
package com.talnevel.dgj.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 动态高度的ViewPager
 *
 */
public final class DynamicHeightViewPager extends ViewPager {

    protected DynamicHeightViewPager() {
        super(null);
    }

    public DynamicHeightViewPager(Context context) {
        super(context);
    }

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the view pager as tall as its tallest child.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // Measure the child using unspecified constraints.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            int childHeight = child.getMeasuredHeight();
            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }
        }

        // With no children, or only zero-height ones, the incoming height spec is used unchanged;
        // pages the adapter has not created yet do not count.
        if (maxHeight != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
