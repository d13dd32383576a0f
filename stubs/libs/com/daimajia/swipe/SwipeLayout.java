// Stands in for daimajia's SwipeLayout (not served): the last child (surface) drags left to reveal the first (bottom view).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public enum ShowMode {
        /** The bottom view stays in place under the surface. */
        LayDown,
        /** The bottom view slides in with the surface. */
        PullOut
    }

    private ShowMode showMode = ShowMode.PullOut;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        offsetTo(surface() == null ? 0 : surface().getTranslationX());
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View bottom() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private void offsetTo(float offset) {
        View surface = surface();
        View bottom = bottom();
        if (surface == null || bottom == null) {
            return;
        }
        // Only a leftward drag is possible here, limited to the bottom view's width, unlike the
        // library, which also supports other drag edges.
        offset = Math.max(-bottom.getWidth(), Math.min(0, offset));
        surface.setTranslationX(offset);
        bottom.setTranslationX(showMode == ShowMode.PullOut ? bottom.getWidth() + offset : 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        offsetTo(surface() == null ? 0 : surface().getTranslationX());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            startOffset = surface() == null ? 0 : surface().getTranslationX();
            return false;
        }
        float dx = ev.getX() - downX;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && bottom() != null
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startOffset = surface() == null ? 0 : surface().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                offsetTo(startOffset + event.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View bottom = bottom();
                if (bottom != null) {
                    boolean open = -(startOffset + event.getX() - downX) > bottom.getWidth() / 2f;
                    // The surface jumps straight to open or closed at half the bottom view's
                    // width, unlike the library, which slides it there with an animation.
                    offsetTo(open ? -bottom.getWidth() : 0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
