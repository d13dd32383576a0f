/*
 * Draws a pill-shaped track and a round knob; position places the knob on a scale from 0 (off,
 * left) to 1 (on, right). setOpened jumps straight to a state. toggleSwitch sets the state at once
 * and animates position over 200 ms. When a listener is set, a click only reports the requested
 * change and leaves opened unchanged until the listener calls toggleSwitch or setOpened.
 */
package com.talnevel.dgj.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An iOS-style switch. A tap asks the listener (onOpened / onClosed), which applies the new state
 * with toggleSwitch; without a listener the tap toggles it.
 */
public class IosSwitchView extends View {
    public interface OnStateChangedListener {
        void onOpened(IosSwitchView view);

        void onClosed(IosSwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    /**
     * This is the drawn position, separate from opened; during an animation the two can disagree.
     */
    private float position;
    private OnStateChangedListener listener;

    public IosSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener == null) toggleSwitch(!opened);
            else if (opened) listener.onClosed(this);
            else listener.onOpened(this);
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        position = opened ? 1 : 0;
        invalidate();
    }

    /** Moves the knob over to the new state. */
    public void toggleSwitch(boolean open) {
        opened = open;
        // The animation starts from the current position, so a toggle given mid-animation
        // continues from where the knob is.
        ValueAnimator animator = ValueAnimator.ofFloat(position, open ? 1 : 0).setDuration(200);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        rect.set(0, 0, w, h);
        // The track turns green once the knob is past halfway, not when opened changes.
        paint.setColor(position > 0.5f ? Color.rgb(76, 217, 100) : Color.rgb(220, 220, 220));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob centre moves from r to w - r. With w 100 and h 40, position 0.5 places it at 20
        // + 60 * 0.5 = 50.
        canvas.drawCircle(r + (w - h) * position, r, r - 2, paint);
    }
}
