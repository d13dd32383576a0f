/*
 * A ViewPager whose swiping can be switched off and which can attach a card-scaling transformer to
 * its adapter. When touchable is false, both the intercept and touch handlers return false without
 * passing the event to the pager. The scrollTo and setCurrentItem overrides only delegate to the
 * parent.
 */
package com.talnevel.dgj.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BezierViewPager extends ViewPager {
   private boolean touchable = true;

    public BezierViewPager(Context context) {
        super(context);
    }

    public BezierViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ShadowTransformer shadowTransformer;

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The short-circuit means a false touchable never reaches super, so the pager sees no
        // drag.
        return touchable && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchable && super.onInterceptTouchEvent(ev);

    }

    /**
     * Must be called after setAdapter; with a non-CardProvider adapter it does nothing, and each
     * call registers one more ShadowTransformer on the pager.
     */
    public void setShadowFactor(float shadowFactor) {
        if (CardProvider.class.isInstance(this.getAdapter())) {
            shadowTransformer = new ShadowTransformer();
            shadowTransformer.attach(this, (CardProvider) this.getAdapter());
            shadowTransformer.setScaleFactor(shadowFactor);
        }
    }
}
